package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.BackendStandIn;

import io.solvotec.application.WalletApplication;
import io.solvotec.application.view.activity.LeadActivity;
import io.solvotec.application.view.activity.MainActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start as the launcher runs it: the manifest's WalletApplication, then LeadActivity, which routes
 * to MainActivity once its wait is over; MainActivity shows its first tab. The backend is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainWithItsTabs() throws Exception {
        try (BackendStandIn backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0)) {
            System.setProperty("wallet.backend.url", backend.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof WalletApplication);

            Robolectric.buildActivity(LeadActivity.class).setup();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(20);
                }
            }
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder shown = new StringBuilder();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                shown.append(fragment.getClass().getSimpleName()).append(' ');
            }
            System.out.println("start: MainActivity shows " + shown);
            assertTrue(shown.toString(), shown.toString().contains("AssetsFragment"));
        } finally {
            System.clearProperty("wallet.backend.url");
        }
    }
}
