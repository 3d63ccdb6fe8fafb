package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import io.solvotec.application.view.activity.NodeSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A route path opens its screen: ARouter, started as the app starts it, finds the generated tables on the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTest {

    @Test
    public void routePathStartsItsScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);

        ARouter.getInstance().build("/main/activity/node/setup").navigation(app);

        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertEquals(NodeSetupActivity.class.getName(), started.getComponent().getClassName());
    }
}
