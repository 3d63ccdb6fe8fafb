package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.plugin.base.util.NameHelper;

import host.JobHost;

import io.solvotec.application.view.activity.AddressListActivity;
import io.solvotec.application.view.activity.ApplyAgentActivity;
import io.solvotec.application.view.activity.ImportAccountActivity;
import io.solvotec.application.view.activity.NewImportSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The EOS vote and resource screens, the DApp page and the import choice, each opened as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListenerJobsTest {

    private static NewImportSelectActivity importSelect(int chainId) {
        Intent start = new Intent().putExtra("chain_id", chainId);
        NewImportSelectActivity screen = Robolectric.buildActivity(NewImportSelectActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void agentVoteCardOpensTheAgentApplication() throws Exception {
        try (JobHost host = new JobHost()) {
            AgentVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/agent/vote"));
            vote.getBinding().cardView.performClick();
            assertEquals(ApplyAgentActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void cpuNetAddressIconOpensTheAddressBook() throws Exception {
        try (JobHost host = new JobHost()) {
            CpuNetManageActivity cpuNet = JobHost.show(ARouter.getInstance().build("/main/activity/cpu/net/manage"));
            cpuNet.getBinding().ivCnAddressList.performClick();
            Intent next = JobHost.nextStarted();
            assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void dappPageLoadsItsUrlWithItsHostAsReferer() throws Exception {
        try (JobHost host = new JobHost()) {
            DAppFragment dapp = JobHost.show(ARouter.getInstance().build("/main/activity/dapp/api/fragment")
                    .withString("url", "https://dapp.wallet.example/game?id=7"));
            WebView web = dapp.getBinding().webView;
            assertEquals("https://dapp.wallet.example/game?id=7", shadowOf(web).getLastLoadedUrl());
            assertEquals("https://dapp.wallet.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        }
    }

    @Test
    public void importChoiceOpensTheImportScreenForItsChain() throws Exception {
        try (JobHost host = new JobHost()) {
            int eos = Network.INSTANCE.getEOS().getId();
            NewImportSelectActivity screen = importSelect(eos);
            assertFalse(screen.getSecondaryFragment().isHidden());
            screen.getSecondaryFragment().getBinding().thirdItem.performClick();
            Intent next = JobHost.nextStarted();
            assertEquals(ImportAccountActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("select", 0));
            assertEquals(eos, next.getIntExtra("chain_id", 0));
        }
    }

    @Test
    public void newImportKeepsTheNameAndShowsTheImportChoice() throws Exception {
        try (JobHost host = new JobHost()) {
            NewImportSelectActivity screen = importSelect(Network.INSTANCE.getBTC().getId());
            assertFalse(screen.getPrimaryFragment().isHidden());
            screen.getPrimaryFragment().getBinding().searchInput.setText("savings");
            screen.getPrimaryFragment().getBinding().submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("savings", NameHelper.INSTANCE.getCustomWalletName());
            assertFalse(screen.getSecondaryFragment().isHidden());
        }
    }

    @Test
    public void nodeVoteRankingTabShowsTheTopThirty() throws Exception {
        try (JobHost host = new JobHost()) {
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            vote.getBinding().eleventhText.performClick();
            assertEquals(2, vote.getMode());
            assertEquals("30", vote.getBinding().thirdText.getText().toString());
            assertEquals(vote.getString(R.string.vote_txt_go), vote.getBtnTeansferConfirm().getText().toString());
        }
    }

    @Test
    public void ramSwitchShowsTheReceiverOnlyWhileOn() throws Exception {
        try (JobHost host = new JobHost()) {
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/ram/manage"));
            ram.getBinding().toggleSwitch.performClick();
            assertEquals(View.VISIBLE, ram.getBinding().footerLayout.getVisibility());
            ram.getBinding().toggleSwitch.performClick();
            assertEquals(View.GONE, ram.getBinding().footerLayout.getVisibility());
        }
    }
}
