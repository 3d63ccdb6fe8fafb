package io.solvotec.application.view.iost.activity;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IOST frozen assets and redeem-for-others open from their route. */
@RunWith(RobolectricTestRunner.class)
public class IostJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void frozenAssetsBackCloses() throws Exception {
        FrozenAssetsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/frozen/assets"));
        screen.getBinding().iconView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redeemOthersBackCloses() throws Exception {
        RedeemOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/redeem/others"));
        screen.getBinding().emptyImage.performClick();
        assertTrue(screen.isFinishing());
    }
}
