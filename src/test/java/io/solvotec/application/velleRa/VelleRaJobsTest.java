package io.solvotec.application.velleRa;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flash exchange: home and history open from their route. */
@RunWith(RobolectricTestRunner.class)
public class VelleRaJobsTest {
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
    public void homeBackCloses() throws Exception {
        VelleRaHomeActivity screen = JobHost.open(ARouter.getInstance().build("/flash/exchange/home"));
        JobHost.upForASecond();
        screen.getBinding().btnBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyBackCloses() throws Exception {
        VelleRaHistoryActivity screen = JobHost.open(ARouter.getInstance().build("/flash/exchange/history"));
        JobHost.upForASecond();
        screen.getBinding().btnBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
