package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The host's part of the process start: a phone creates the manifest's content providers before the Application's
 * onCreate (androidx.startup's InitializationProvider starts the process lifecycle there); Robolectric creates one
 * only when its authority is first asked for. Here each is asked for once, then the Application is created. Each
 * test is a new process: the process lifecycle of the last test's start ends (its observers go) and a new one is
 * started for this one, and the current wallet that the last one's start kept (CurrentWalletUtil's LiveData) is
 * new again: no wallet, no observer and no post pending (the host drops what the last test left on the main looper,
 * and a LiveData whose post was dropped takes no later one). The event bus (LiveEventBus) is new too: the screens that
 * earlier tests left open heard each wallet switch on it and reloaded (a node's request and a thread each), so that
 * late tests' io work, such as the import screen's network look-up, waited seconds behind them. Registered in
 * robolectric.properties.
 */
@Implements(Instrumentation.class)
public class ShadowProviderStart extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        LifecycleRegistry last = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        if (last.getCurrentState() != Lifecycle.State.INITIALIZED) {
            last.setCurrentState(Lifecycle.State.DESTROYED);
            set(ProcessLifecycleOwner.get(), "registry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
            set(ProcessLifecycleOwner.get(), "startedCounter", 0);
            set(ProcessLifecycleOwner.get(), "resumedCounter", 0);
            set(ProcessLifecycleOwner.get(), "pauseSent", true);
            set(ProcessLifecycleOwner.get(), "stopSent", true);
            set(null, AppInitializer.class.getDeclaredField("sInstance"), null);
            LiveData<?> fresh = new MutableLiveData<>();
            for (Field field : LiveData.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    set(CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData(), field, field.get(fresh));
                }
            }
            LiveEventBusCore bus = LiveEventBusCore.get();
            Field events = LiveEventBusCore.class.getDeclaredField("bus");
            events.setAccessible(true);
            synchronized (bus) {
                ((java.util.Map<?, ?>) events.get(bus)).clear();
            }
        }
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        reflector(Start.class, realObject).callApplicationOnCreate(app);
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        set(owner, owner.getClass().getDeclaredField(name), value);
    }

    private static void set(Object owner, Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(owner, value);
    }

    @ForType(Instrumentation.class)
    interface Start {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
