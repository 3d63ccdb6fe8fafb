package router.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.constant.Network;

import host.JobHost;
import io.solvotec.application.view.activity.NewImportSelectActivity;
import io.solvotec.application.view.activity.SettingPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route interceptors: a route that needs the app's password has one set first, then goes on to its screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterJobsTest {

    @Test
    public void importRouteSetsThePasswordFirstThenOpens() throws Exception {
        try (JobHost host = new JobHost()) {
            JobHost.open(ARouter.getInstance().build("/main/activity/share"));
            Thread.sleep(100);
            String path = "/main/activity/new/import/select";
            ARouter.getInstance().build(path).withInt("chain_id", Network.INSTANCE.getEOS().getId()).navigation(RuntimeEnvironment.getApplication());
            SettingPasswordActivity password = JobHost.start(JobHost.nextStarted());
            assertEquals(path, password.getIntent().getExtras().getString("u_path"));
            // PasswordJumpInterceptor drops a second jump to one route within 500 ms.
            Thread.sleep(500);
            password.getBinding().phoneEdit.setText("Secret-pass1");
            password.getBinding().passwordEdit.setText("Secret-pass1");
            password.getBinding().submitButton.performClick();
            assertEquals(NewImportSelectActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /** A signed-in user's first visit to the cloud backup asks to agree to its agreement, drawn with its link and its two buttons. */
    @Test
    public void cloudBackupFirstAsksForTheAgreement() throws Exception {
        try (JobHost host = new JobHost()) {
            app.prefs.PreferenceStore.put("key_user_token", "{\"token\":\"token-ann\"}");
            app.prefs.PreferenceStore.put("is_agree_cloud_aggreement", false);
            JobHost.open(ARouter.getInstance().build("/main/activity/share"));
            JobHost.freshTap();
            ARouter.getInstance().build("/main/activity/cloud/backup/wallet").navigation(RuntimeEnvironment.getApplication());
            io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            android.widget.TextView text = JobHost.text(dialog, RuntimeEnvironment.getApplication().getString(com.soldedex.iso.dbcore.R.string.cloud_agreement_content));
            assertTrue(JobHost.drawn(text));
            android.text.Spanned spanned = (android.text.Spanned) text.getText();
            assertEquals(1, spanned.getSpans(spanned.toString().indexOf("《"), spanned.length(), android.text.style.ClickableSpan.class).length);
            JobHost.shot(dialog, "CloudAgreementDialog");
            JobHost.apart(dialog, com.soldedex.iso.dbcore.R.id.label_six_2, com.soldedex.iso.dbcore.R.id.label, com.soldedex.iso.dbcore.R.id.title_3, com.soldedex.iso.dbcore.R.id.subtitle);
            android.view.View cancel = dialog.findViewById(com.soldedex.iso.dbcore.R.id.title_3), agree = dialog.findViewById(com.soldedex.iso.dbcore.R.id.subtitle);
            assertTrue(JobHost.above(dialog.findViewById(com.soldedex.iso.dbcore.R.id.label_six_2), text) && JobHost.above(text, cancel) && JobHost.above(text, agree));
            JobHost.tap(cancel); // Cancel closes it, not agreed
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertFalse(app.prefs.PreferenceStore.get("is_agree_cloud_aggreement", false));
            JobHost.freshTap();
            ARouter.getInstance().build("/main/activity/cloud/backup/wallet").navigation(RuntimeEnvironment.getApplication());
            io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            JobHost.freshTap();
            JobHost.tap(asked.findViewById(com.soldedex.iso.dbcore.R.id.subtitle)); // Agree is kept and goes on to the backup
            assertTrue(app.prefs.PreferenceStore.get("is_agree_cloud_aggreement", false) && !asked.isShowing());
        }
    }
}
