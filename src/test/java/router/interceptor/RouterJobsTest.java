package router.interceptor;

import static org.junit.Assert.assertEquals;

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
}
