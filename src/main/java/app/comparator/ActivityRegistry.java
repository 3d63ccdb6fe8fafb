package app.comparator;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one flow (create, import, register ...) register here while they live, so the
 * flow can close them all at once when it ends.
 */
public final class ActivityRegistry {
    public static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static synchronized void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    public static void add(Activity activity) {
        register(activity);
    }

    public static void remove(Activity activity) {
        unregister(activity);
    }

    public static void addActivity(Activity activity) {
        register(activity);
    }

    public static void removeActivity(Activity activity) {
        unregister(activity);
    }

    /** Finishes every registered screen and forgets them. */
    public static void finishAll() {
        List<Activity> open;
        synchronized (ActivityRegistry.class) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** The flow is done (its last dialog was dismissed): its screens close. */
    public static void notifyDismissed() {
        finishAll();
    }

    public void clear() {
        finishAll();
    }
}
