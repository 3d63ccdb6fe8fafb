package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import app.binding.RelativeRootBinding3;
import app.biometric.InputDialogFragment;
import app.prefs.PreferenceStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.R;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DataHelper;
import com.soldedex.iso.dbcore.crypt.Sha512;

import host.JobHost;

import io.solvotec.application.view.activity.AdvertisementActivity;
import io.solvotec.application.view.activity.ApplicationLockActivity;
import io.solvotec.application.view.activity.MainActivity;
import io.solvotec.application.view.activity.ScreenshotsWarnActivity;
import io.solvotec.application.view.activity.SecuritySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

/** The switch and countdown listeners of the settings, backup and advert screens, as those screens register them. */
@RunWith(RobolectricTestRunner.class)
public class ListenersJobsTest {

    @Test
    public void advertCountdownOpensMainWhenSkipIsNotAllowed() throws Exception {
        try (JobHost host = new JobHost()) {
            PreferenceStore.INSTANCE.putString("app_advert", "{\"allowSkip\":false,\"duration\":2,\"resourcePath\":\"\",\"background\":\"\"}");
            AdvertisementActivity advert = JobHost.open(ARouter.getInstance().build("/main/activity/advertisement"));
            org.junit.Assert.assertNull(JobHost.text(advert.getWindow().getDecorView(), advert.getString(R.string.word_skip))); // no skip offered
            for (int i = 0; i < 200 && !advert.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("1", advert.getBinding().itemRight.getText().toString());
            assertEquals(MainActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /** With skip allowed the skip area goes at the last second, and MainActivity still follows the ad. */
    @Test
    public void advertCountdownOpensMainWhenSkipIsAllowed() throws Exception {
        try (JobHost host = new JobHost()) {
            PreferenceStore.INSTANCE.putString("app_advert", "{\"allowSkip\":true,\"duration\":2,\"resourcePath\":\"\",\"background\":\"\"}");
            AdvertisementActivity advert = JobHost.open(ARouter.getInstance().build("/main/activity/advertisement"));
            for (int i = 0; i < 200 && !advert.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(android.view.View.GONE, advert.getBinding().skipLayout.getVisibility());
            assertEquals(MainActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void screenshotWarnConfirmTurnsTealOnceAllThreeAreChecked() throws Exception {
        try (JobHost host = new JobHost()) {
            ScreenshotsWarnActivity warn = JobHost.open(ARouter.getInstance().build("/main/activity/screenshot/warn"));
            warn.getBinding().optionOne.setChecked(true);
            warn.getBinding().optionTwo.setChecked(true);
            assertEquals(Color.parseColor("#cccccc"), warn.getBinding().actionText.getDelegate().getBackgroundColor());
            warn.getBinding().optionThree.setChecked(true);
            assertEquals(Color.parseColor("#4BC0B9"), warn.getBinding().actionText.getDelegate().getBackgroundColor());
        }
    }

    @Test
    public void fingerprintSwitchStoresTheFingerAfterThePasswordAndTheLockOpensWithIt() throws Exception {
        try (JobHost host = new JobHost()) {
            SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
            Thread.sleep(1100); // the switch ignores taps in the screen's first second
            security.getBinding().switchTwo.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(security.getBinding().switchTwo.isChecked());
            InputDialogFragment dialog = (InputDialogFragment) security.getSupportFragmentManager().findFragmentByTag("PasswordDialog");
            CryptHelper.INSTANCE.setPassword("Secret123");
            dialog.binding.input.setText("Wrong1234");
            dialog.binding.leftButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(security.getString(R.string.password_error),
                    RelativeRootBinding3.bind(ShadowToast.getLatestToast().getView()).firstText.getText().toString());
            dialog.binding.input.setText("Secret123");
            dialog.binding.leftButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); // a finger on the sensor
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Sha512.from("Secret123".getBytes()).toString(), DataHelper.INSTANCE.getFingerData());
            assertTrue(security.getBinding().switchTwo.isChecked());
            ApplicationLockActivity lock = JobHost.open(ARouter.getInstance().build("/main/activity/setting/applicationlock"));
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(lock.isFinishing());
        }
    }
}
