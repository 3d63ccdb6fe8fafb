package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import backend.BackendStandIn;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The jobs' tests' host: the backend stand-in the app talks to, the screens that routes start, routed fragments. */
public final class JobHost implements AutoCloseable {

    public final BackendStandIn backend;

    public JobHost() throws ReflectiveOperationException, IOException {
        pointRouter();
        freshTap();
        app.cache.TimedCache.INSTANCE.clear(); // the process's memory cache (a chain's tools) starts empty, as on a start
        backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0);
        System.setProperty("wallet.backend.url", backend.baseUrl());
        System.setProperty("wallet.backend.key", backend.publicKey());
        BackendStandIn.HOSTS.forEach(h -> System.setProperty("wallet.backend.url." + h, backend.baseUrl()));
    }

    /**
     * Each test gets a new Application, but ARouter, started once per process, keeps the first one for the routes
     * that name no context; here each test is a new start of the program.
     */
    public static void pointRouter() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * A new phone: the wallet database, which the process opens once (DBHelper) and so keeps from an earlier test's
     * start with that test's changes, is opened anew in this test's data, as the start opens it on a new phone.
     */
    public static void newPhone() throws ReflectiveOperationException {
        Field db = com.soldedex.iso.dbcore.DBHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        db.set(com.soldedex.iso.dbcore.DBHelper.getInstance(), null);
        com.soldedex.iso.dbcore.DBHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Override
    public void close() {
        System.clearProperty("wallet.backend.url");
        System.clearProperty("wallet.backend.key");
        BackendStandIn.HOSTS.forEach(h -> System.clearProperty("wallet.backend.url." + h));
        backend.close();
    }

    /** A phone has been up for longer than the 500 ms that a throttled click waits for. */
    public static void upForASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // and past PasswordJumpInterceptor's 80 ms, which it reads on the real clock
        java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L);
    }

    /**
     * Runs what is due on the main looper. A test that pauses the frames (a screen that animates for ever) lets one
     * frame pass here: a layout asked for in between holds a barrier at the head of the queue until its frame, and
     * that barrier holds back every plain post (ARouter's start, RxAndroid's main thread) behind it. A frame asked for
     * while paused is still due after the test lets the frames run again: it comes only when the clock reaches it.
     */
    public static void idle() {
        if (ShadowChoreographer.isPaused() || ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app started, waiting for the route's work on the main looper. */
    public static Intent nextStarted() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        return started;
    }

    /** The screens that start opened and that are still open, the last on top: the task the system keeps. */
    private static final java.util.List<ActivityController<?>> TASK = new java.util.ArrayList<>();

    /**
     * Starts the screen of an intent the app sent, as the system would: a screen that the manifest makes singleTask
     * and that is open takes the intent (onNewIntent), and the screens above it close; a new task closes them all.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        TASK.stream().filter(shown -> shown.get().isFinishing() && !shown.get().isDestroyed() && shown.get().getApplication() == RuntimeEnvironment.getApplication())
                .forEach(ActivityController::close); // a screen that finished is ended as the system ends it: its window goes
        TASK.removeIf(shown -> shown.get().isFinishing() || shown.get().getApplication() != RuntimeEnvironment.getApplication());
        boolean singleTask = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0)
                .launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !TASK.isEmpty()) {
            TASK.remove(TASK.size() - 1).get().finish(); // a new task: the open screens close
        }
        for (int i = TASK.size() - 1; singleTask && i >= 0; i--) {
            if (TASK.get(i).get().getClass() == type) {
                while (TASK.size() > i + 1) {
                    TASK.get(i + 1).get().finish();
                    TASK.remove(i + 1).close(); // ended as the system ends it: its window goes
                }
                TASK.get(i).newIntent(intent);
                idle();
                return (A) TASK.get(i).get();
            }
        }
        ActivityController<A> shown = Robolectric.buildActivity(type, intent).setup();
        TASK.add(shown);
        idle();
        return shown.get();
    }

    /**
     * PasswordJumpInterceptor drops a jump within 80 ms of the last, or to the same route within 500 ms, on the real
     * clock: a test's own navigation is a user's tap long after any earlier jump.
     */
    public static void freshTap() {
        tools.ByteArrays.lastJumpTime = 0L;
        tools.ByteArrays.lastJumpPath = null;
    }

    /** Navigates a route and starts the screen it opens, with the pauses around it that a user's taps have. */
    public static <A extends Activity> A open(Postcard route) throws Exception {
        Thread.sleep(100);
        freshTap();
        route.navigation(RuntimeEnvironment.getApplication());
        A screen = start(nextStarted());
        Thread.sleep(100);
        return screen;
    }

    /**
     * Fails unless each view is on screen with a size, carries a word or a picture, and lies clear of the others: a
     * control that a user can read and tap.
     */
    public static void apart(View root, int... ids) {
        Rect[] shown = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = root.findViewById(ids[i]);
            shown[i] = new Rect();
            assertTrue(view + " shown with a word", view.isShown() && view.getGlobalVisibleRect(shown[i]) && worded(view));
            for (int j = 0; j < i; j++) {
                assertFalse(view + " clear of " + root.findViewById(ids[j]), Rect.intersects(shown[i], shown[j]));
            }
        }
    }

    /**
     * Fails unless the views of a row, left to right, lie clear of each other and of root's edges with room between
     * (6dp at least): none glued to the next or cut by the screen's edge.
     */
    public static void spaced(View root, int... ids) {
        Rect edge = new Rect(), last = new Rect();
        root.getGlobalVisibleRect(edge);
        last.set(edge.left, edge.top, edge.left, edge.bottom);
        float room = 6 * root.getResources().getDisplayMetrics().density;
        for (int id : ids) {
            Rect at = new Rect();
            assertTrue(root.getResources().getResourceEntryName(id) + " drawn", root.findViewById(id).getGlobalVisibleRect(at));
            assertTrue(root.getResources().getResourceEntryName(id) + " with room before it", at.left - last.right >= room);
            last = at;
        }
        assertTrue("room after the row's last view", edge.right - last.right >= room);
    }

    private static boolean worded(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (worded(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a row that list has laid out draws text: a shown text view holding it, with a size on screen. */
    public static boolean drawn(android.view.ViewGroup list, String text) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        for (int i = 0; i < list.getChildCount(); i++) views.add(list.getChildAt(i));
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.widget.TextView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && text.equals(((android.widget.TextView) v).getText().toString())) return true;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** A plain screen of the program (its screens are BaseActivity: the open-screen stack knows them). */
    public static class Screen extends app.activity.BaseActivity {}

    /** The fragment a route makes, shown in a plain host screen. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F show(Postcard route) {
        F fragment = (F) route.navigation();
        AppCompatActivity host = Robolectric.buildActivity(Screen.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** True when the user sees the view (scrolled to, as a user does): shown, laid out with a size, and on its window. */
    public static boolean drawn(android.view.View view) {
        if (view != null && view.isShown()) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** True when both are drawn (scrolled to) and the first lies wholly above the second: a label over its value. */
    public static boolean above(android.view.View upper, android.view.View lower) {
        Rect top = new Rect(), bottom = new Rect();
        return drawn(lower) && drawn(upper) && upper.getGlobalVisibleRect(top) && lower.getGlobalVisibleRect(bottom) && top.bottom <= bottom.top;
    }

    /** Fails unless each label (a text shown under root) is drawn over its value, a text value holding a word: pairs of label and value. */
    public static void labelled(android.view.View root, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            View value = (View) pairs[i + 1];
            assertTrue(pairs[i] + " over its value", above(text(root, (String) pairs[i]), value)
                    && (!(value instanceof TextView) || ((TextView) value).length() > 0));
        }
    }

    /** True when a bar's back control is drawn with the other bars' back arrow (the framework's ic_menu_revert). */
    public static boolean backArrow(android.view.View view) {
        android.graphics.drawable.Drawable arrow = ((ImageView) view).getDrawable();
        return drawn(view) && arrow instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) arrow).getBitmap()
                .sameAs(((android.graphics.drawable.BitmapDrawable) view.getContext().getDrawable(android.R.drawable.ic_menu_revert)).getBitmap());
    }

    /** True when a screen's bar stands at its top: the back arrow drawn, the title at its right, both over the content. */
    public static boolean barOver(android.view.View back, android.widget.TextView title, android.view.View content) {
        return backArrow(back) && above(title, content) && title.getLeft() > back.getRight();
    }

    /** The shown text view under root that reads text (null when none does). */
    public static android.widget.TextView text(android.view.View root, String text) {
        if (root.isShown() && root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.TextView found = text(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger's tap at the centre of the view as it is drawn, handed to its window's views: a view with no size, or one
     * that another covers, takes none.
     */
    public static void tap(android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, as a user does
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** A finger held on the centre of from until the long press, moved in steps to a quarter of to past its centre (the row dragged past to's edge), and lifted. */
    public static void drag(android.view.View from, android.view.View to) {
        int[] at = new int[2], end = new int[2];
        from.getLocationInWindow(at);
        to.getLocationInWindow(end);
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f, toY = end[1] + to.getHeight() * (end[1] > at[1] ? 3 : 1) / 4f;
        long down = android.os.SystemClock.uptimeMillis();
        finger(from.getRootView(), down, android.view.MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 10; step++) {
            finger(from.getRootView(), down, android.view.MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        finger(from.getRootView(), down, android.view.MotionEvent.ACTION_UP, x, toY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row settles in its new place
    }

    /** One finger event at (x, y) of a touch that went down at down, handed to the window's views. */
    public static void finger(android.view.View root, long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put on view near its top, moved down by dp in steps and lifted: a pull down, as on a refresh layout. */
    public static void pull(android.view.View view, float dp) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10, travel = dp * view.getResources().getDisplayMetrics().density;
        long down = android.os.SystemClock.uptimeMillis();
        finger(view.getRootView(), down, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            finger(view.getRootView(), down, android.view.MotionEvent.ACTION_MOVE, x, y + travel * step / 10);
        }
        finger(view.getRootView(), down, android.view.MotionEvent.ACTION_UP, x, y + travel);
        idle();
    }

    /** A finger that pushes the list up, again and again, to its end and on to each new end, till it holds count rows or can go no further. */
    public static void pushToEnd(androidx.recyclerview.widget.RecyclerView rows, int count) throws InterruptedException {
        for (int i = 0; i < 20 && (rows.canScrollVertically(1) || rows.getAdapter().getItemCount() < count); i++) {
            int[] at = new int[2];
            rows.getLocationInWindow(at);
            long down = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                finger(rows.getRootView(), down, action, at[0] + rows.getWidth() / 2f, at[1] + rows.getHeight() * (0.9f - 0.08f * Math.min(step, 10)));
                idle();
            }
            Thread.sleep(100);
            idle();
        }
    }

    /** Adds copies of a backend data list's first row until it holds n, each copy's field numbered ("Notice 2"). */
    public static void rows(com.google.gson.JsonArray rows, int n, String field) {
        for (int i = rows.size() + 1; rows.size() < n; i++) {
            com.google.gson.JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty(field, row.get(field).getAsString() + " " + i);
            rows.add(row);
        }
    }

    /** Saves a PNG of the view's window, as the start does, in target/screens (-Dscreens.dir). */
    public static void shot(android.view.View view, String name) throws IOException {
        android.view.View root = view.getRootView();
        root.jumpDrawablesToCurrentState(); // a control's state animation (a radio's tick) drawn ended, as a phone shows it once it has run
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
