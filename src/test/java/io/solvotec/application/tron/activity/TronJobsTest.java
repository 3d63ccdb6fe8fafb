package io.solvotec.application.tron.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.soldedex.iso.dbcore.R;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TRON screens: each opens from its route and does its first thing. */
@RunWith(RobolectricTestRunner.class)
public class TronJobsTest {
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
    public void backupPrivateKeyShowsTheKeyAndCopiesIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("privateKey", "da146374a75310b9666e834ee4ad0866d6f4035967bfc76217c5a495fff9f0d0");
        BackupPrivateKeyActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/backup/private").with(extras));
        assertEquals(extras.getString("privateKey"), screen.getBinding().privateKeyText.getText().toString());
        screen.getBinding().confirmButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(extras.getString("privateKey"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void createAccountBackButtonCloses() throws Exception {
        CreateAccountActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/create"));
        screen.getBinding().clearButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resourcesOpensInFreezeMode() throws Exception {
        ResourcesTronActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/resources"));
        assertEquals(screen.getString(R.string.tron_resource_btn_frozen), screen.getBinding().confirmButton.getText().toString());
    }

    @Test
    public void transferDetailsShowsTheTransfer() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("transfer_name", "TRX");
        TransferDetailsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/transfer/details").with(extras));
        assertEquals("TRX", screen.getBinding().textThree.getText().toString());
    }

    @Test
    public void unfreezeOthersBackButtonCloses() throws Exception {
        UnFreezeOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/unfreeze/others"));
        screen.getBinding().avatarImage.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void voteCountsNoSelectedVotes() throws Exception {
        VoteTronActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/vote"));
        assertEquals(screen.getString(R.string.tron_vote_selected_format, 0), screen.getBinding().amountText.getText().toString());
    }
}
