package io.solvotec.application.view.sollaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.wallet5.TokenRecordViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sollaza lock-up and vote income screens open from their route. */
@RunWith(RobolectricTestRunner.class)
public class SollazaJobsTest {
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
    public void lockUpBackCloses() throws Exception {
        LockUpActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/lock/up"));
        screen.getBinding().iconImage.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void voteIncomeBackCloses() throws Exception {
        VoteIncomeActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income"));
        screen.getBinding().iconImage.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Its pull-to-refresh loads the first page of records; with no EOS wallet the load ends as failed. */
    @Test
    public void voteIncomeListRefreshLoadsRecords() throws Exception {
        VoteIncomeListActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/list"));
        TokenRecordViewModel records = (TokenRecordViewModel) screen.getViewModel();
        for (int i = 0; i < 50 && records.getSucceeded().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, records.getSucceeded().getValue());
    }

    /** The rules are drawn (the art it looks up by name), and back closes the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voteIncomeRuleShowsTheRulesAndBackCloses() throws Exception {
        VoteIncomeRuleActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/sollaza/vote/income/rule"));
        for (int i = 0; i < 100 && !(screen.getBinding().incomeTitleImg.getDrawable() != null && JobHost.drawn(screen.getBinding().incomeTitleImg)); i++) {
            JobHost.idle();
            Thread.sleep(20);
        }
        assertTrue(JobHost.drawn(screen.getBinding().incomeTitleImg));
        screen.getBinding().backIcon.performClick();
        assertTrue(screen.isFinishing());
    }
}
