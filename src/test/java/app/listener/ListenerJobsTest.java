package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.plugin.base.util.NameHelper;

import backend.EosNodeStandIn;
import host.JobHost;
import host.StartTest;

import io.solvotec.application.view.activity.AddressListActivity;
import io.solvotec.application.view.activity.AgentDetailsActivity;
import io.solvotec.application.view.activity.ApplyAgentActivity;
import io.solvotec.application.view.activity.ConfirmVoteActivity;
import io.solvotec.application.view.activity.ImportAccountActivity;
import io.solvotec.application.view.activity.NewImportSelectActivity;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.VoteManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The EOS vote and resource screens, the DApp page and the import choice, each opened as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListenerJobsTest {

    private static NewImportSelectActivity importSelect(int chainId) {
        Intent start = new Intent().putExtra("chain_id", chainId);
        NewImportSelectActivity screen = Robolectric.buildActivity(NewImportSelectActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** An EOS wallet in use whose account is on the EOS node stand-in picked as the network's node. */
    private static EosNodeStandIn node() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        return ScreensCLJobsTest.eosNode();
    }

    @Test
    public void agentVoteCardOpensTheAgentApplication() throws Exception {
        try (JobHost host = new JobHost()) {
            AgentVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/agent/vote"));
            vote.getBinding().cardView.performClick();
            assertEquals(ApplyAgentActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /**
     * The backend's proxies are drawn as rows, each with what is staked through it under its label; the account's
     * votes stand under the label the page sets, with the token, and "Not voted"; a search that matches no account shows
     * the empty note in the list's place, the clear icon empties it and the row is back; the second order is the
     * fewest votes first. Tapping a row opens its details.
     */
    @Test
    public void agentVoteListsTheProxiesAndARowOpensItsDetails() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            AgentVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/agent/vote"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(vote.getView(), "Proxy One")));
            app.ui.binding.MainScreenBinding shown = vote.getBinding();
            ScreensCLJobsTest.await(() -> JobHost.drawn(shown.textTwo));
            JobHost.shot(vote.getView(), "AgentVoteFragment");
            JobHost.apart(vote.getView(), R.id.cardView, R.id.titleText, R.id.textEight, R.id.textNine); // the header
            JobHost.labelled(vote.getView(), "You can vote", shown.textOne, "You can vote", shown.textSix,
                    "Staked through this proxy", JobHost.text(vote.getView(), "1200"));
            assertEquals("EOS", shown.textSix.getText().toString());
            assertEquals("Not voted", shown.textTwo.getText().toString());
            shown.inputField.setText("zzz");
            assertTrue(JobHost.drawn(JobHost.text(vote.getView(), "No proxies to show")) && JobHost.drawn(shown.iconView));
            JobHost.tap(shown.iconView); // clears the search
            assertEquals("", shown.inputField.getText().toString());
            assertTrue(JobHost.drawn(JobHost.text(vote.getView(), "Proxy One")));
            JobHost.tap(JobHost.text(vote.getView(), "Fewest votes first"));
            assertEquals(1, vote.getSortType());
            JobHost.tap(JobHost.text(vote.getView(), "Proxy One"));
            assertEquals(AgentDetailsActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /**
     * The account's CPU and NET, what is available, the total and what is staked, each under its label, and the
     * balance under its own on both tabs. The stake panel's radio group offers unstaking (Unstake ticked, Stake not),
     * each amount field under its label (CPU's over CPU's, NET's over NET's), the available CPU and NET (with its unit)
     * and the total staked (with its token) under theirs; the rent tab shows the rent panel in place of the stake one,
     * its amount fields under their labels and no blank gap; its worded switch shows the hinted receiver's field with
     * its address book, and renting 10 EOS of CPU for the typed account is pushed with that receiver and applied on the
     * node (its fee within the max payment the app offers).
     */
    @Test
    public void cpuNetOffersUnstakingAndRenting() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            EosCpuNetManageFragment cpuNet = JobHost.show(ARouter.getInstance().build("/main/activity/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(cpuNet.getBinding().tvCnBalance.getText().toString()));
            amountsUnderTheirLabels(cpuNet, R.string.cpunet_pledge_cpu_zh_num, R.string.cpunet_pledge_net_zh_num);
            JobHost.tap(JobHost.text(cpuNet.getBinding().radioGroupRes, cpuNet.getString(R.string.cpunet_redeem_txt)));
            assertFalse(cpuNet.getTypePledges());
            unstakeTicked(cpuNet.getBinding().radioGroupRes);
            assertEquals(cpuNet.getString(R.string.cpunet_redeem_txt), cpuNet.getBinding().btnCnSure.getText().toString());
            amountsUnderTheirLabels(cpuNet, R.string.cpunet_redeem_cpu_num, R.string.cpunet_redeem_net_num);
            app.ui.binding.CpuNetManageBinding shown = cpuNet.getBinding();
            assertEquals("EOS", shown.tvCnCompany.getText().toString());
            JobHost.labelled(cpuNet.getView(), "Available CPU (ms)", shown.tvCnCpu, "Available NET", shown.tvCnNet,
                    "Available NET", shown.tvNetCompany, "Total staked", shown.tvCnTotal, "Total staked", shown.tvCnCompany);
            JobHost.labelled(cpuNet.getView(), "CPU available", shown.tvCpuAvailable, "CPU in total", shown.tvCpuMax,
                    "CPU staked", shown.tvCpuStake, "NET available", shown.tvNetAvailable, "NET in total", shown.tvNetMax,
                    "NET staked", shown.tvNetStake, "Balance", shown.tvCnBalance);
            assertEquals(cpuNet.getString(R.string.buy_txt_oneself_cpu) + "1.0000 EOS", shown.tvCpuStake.getText().toString()); // all its own: no "others" part
            assertFalse(JobHost.drawn(shown.tvCpuTip)); // CPU is left: no "Not enough CPU"
            JobHost.tap(cpuNet.getBinding().tvCnIsOthers); // unstake from another account: its own screen
            assertEquals(io.solvotec.application.view.activity.RedeemOthersActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            JobHost.shot(cpuNet.getView(), "EosCpuNetManageFragment");
            JobHost.tap(cpuNet.getBinding().tabLayout.getTabAt(1).view);
            assertTrue(JobHost.drawn(cpuNet.getBinding().btnRentSure));
            assertFalse(JobHost.drawn(cpuNet.getBinding().btnCnSure));
            JobHost.labelled(cpuNet.getView(), "Balance", shown.tvRentBalance);
            assertTrue(JobHost.above(JobHost.text(cpuNet.getView(), "CPU rent amount"), shown.editRentCpuNum));
            assertTrue(JobHost.above(shown.editRentCpuNum, JobHost.text(cpuNet.getView(), "NET rent amount")));
            assertTrue(JobHost.above(JobHost.text(cpuNet.getView(), "NET rent amount"), shown.editRentNetNum));
            assertTrue(app.iost.cpunet.CpuNetJobsTest.blanks(shown.rentLayout).isEmpty()); // the unfilled text views are gone
            assertTrue(JobHost.above(JobHost.text(cpuNet.getView(), "Rent for another account"), shown.sbRentOther));
            assertFalse(JobHost.drawn(shown.editRentAddress));
            JobHost.tap(shown.sbRentOther);
            assertTrue(JobHost.drawn(shown.editRentAddress) && JobHost.drawn(shown.ivRentAddressList));
            assertEquals(cpuNet.getString(R.string.wallet_please_input_receive_account), shown.editRentAddress.getHint().toString());
            JobHost.shot(cpuNet.getView(), "EosCpuNetManageFragmentRent");
            JobHost.apart(cpuNet.getView(), R.id.view_3e0, R.id.view_105); // the address book's picture, Rent
            JobHost.tap(shown.ivRentAddressList);
            Intent next = JobHost.nextStarted();
            assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
            shown.editRentAddress.setText("friend12345a");
            shown.editRentCpuNum.setText("10");
            JobHost.upForASecond();
            JobHost.tap(cpuNet.getBinding().btnRentSure);
            ScreensCLJobsTest.password(cpuNet.requireActivity().getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1); // the powerup, applied by the node within its max payment
            assertTrue(node.pushed().get(0).toLowerCase().contains(name("account1") + name("friend12345a"))); // payer, receiver
        }
    }

    /**
     * Renting for another account with the receiver left empty: the node refuses the powerup, the app says why, nothing
     * is charged; the same rent for an existing account then costs what a first rent costs (0.1901 EOS).
     */
    @Test
    public void cpuNetRentForNoAccountFailsAndChargesNothing() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            EosCpuNetManageFragment cpuNet = JobHost.show(ARouter.getInstance().build("/main/activity/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(cpuNet.getBinding().tvCnBalance.getText().toString()));
            JobHost.tap(cpuNet.getBinding().tabLayout.getTabAt(1).view);
            JobHost.tap(cpuNet.getBinding().sbRentOther);
            cpuNet.getBinding().editRentCpuNum.setText("10");
            JobHost.upForASecond();
            JobHost.tap(cpuNet.getBinding().btnRentSure);
            ScreensCLJobsTest.password(cpuNet.requireActivity().getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null
                    && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), "assertion failure with message: account  does not exist"));
            assertEquals("10.0000 EOS", node.balance("account1"));
            cpuNet.getBinding().editRentAddress.setText("friend12345a"); // the same rent again, for an account: its fee as if none had been refused
            JobHost.upForASecond();
            JobHost.tap(cpuNet.getBinding().btnRentSure);
            ScreensCLJobsTest.password(cpuNet.requireActivity().getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1);
            assertEquals("9.8099 EOS", node.balance("account1"));
        }
    }

    /** An EOS name as a transaction packs it: its 64 bits, little-endian, in hex. */
    private static String name(String account) throws Exception {
        return String.format("%016x", Long.reverseBytes(new io.solvotec.jeos.Name(account).getValue()));
    }

    /** The stake/unstake group (EOS and IOST) shows Unstake ticked and Stake not. */
    public static void unstakeTicked(android.widget.RadioGroup choice) {
        assertTrue(((android.widget.RadioButton) choice.getChildAt(1)).isChecked());
        assertFalse(((android.widget.RadioButton) choice.getChildAt(0)).isChecked());
    }

    private static void amountsUnderTheirLabels(EosCpuNetManageFragment cpuNet, int cpu, int net) {
        View shown = cpuNet.getView();
        assertTrue(JobHost.above(JobHost.text(shown, cpuNet.getString(cpu)), cpuNet.getBinding().editCnCpuNum));
        assertTrue(JobHost.above(cpuNet.getBinding().editCnCpuNum, JobHost.text(shown, cpuNet.getString(net))));
        assertTrue(JobHost.above(JobHost.text(shown, cpuNet.getString(net)), cpuNet.getBinding().editCnNetNum));
    }

    /**
     * Staking for another account: the worded switch shows the receiver's hinted field and its address book; Stake asks
     * whether the staked EOS stay the account's or go to the receiver, and the tapped "give" row's stake is pushed to
     * the node with its transfer flag.
     */
    @Test
    public void cpuNetStakesForAnotherAccountGivingItTheStake() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            EosCpuNetManageFragment cpuNet = JobHost.show(ARouter.getInstance().build("/main/activity/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(cpuNet.getBinding().tvCnBalance.getText().toString()));
            assertFalse(JobHost.drawn(cpuNet.getBinding().editCnNumber));
            assertTrue(JobHost.drawn(JobHost.text(cpuNet.getView(), cpuNet.getString(R.string.lc_stake_others))));
            JobHost.tap(cpuNet.getBinding().sbDialogIs);
            assertTrue(JobHost.drawn(cpuNet.getBinding().editCnNumber));
            assertEquals(cpuNet.getString(R.string.wallet_please_input_receive_account), cpuNet.getBinding().editCnNumber.getHint().toString());
            JobHost.shot(cpuNet.getView(), "EosCpuNetManageFragmentForAnother");
            JobHost.tap(cpuNet.getBinding().ivCnAddressList);
            Intent next = JobHost.nextStarted();
            assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
            cpuNet.getBinding().editCnNumber.setText("friend12345a");
            cpuNet.getBinding().editCnCpuNum.setText("1");
            JobHost.upForASecond();
            JobHost.tap(cpuNet.getBinding().btnCnSure);
            androidx.fragment.app.FragmentManager screen = cpuNet.requireActivity().getSupportFragmentManager();
            ScreensCLJobsTest.await(() -> screen.findFragmentByTag("select") instanceof app.dialog3.PledgeDialog
                    && ((app.dialog3.PledgeDialog) screen.findFragmentByTag("select")).getView() != null);
            View choice = ((app.dialog3.PledgeDialog) screen.findFragmentByTag("select")).getBinding().getRoot();
            JobHost.upForASecond();
            JobHost.shot(choice, "PledgeDialog");
            assertTrue(JobHost.drawn(JobHost.text(choice, "Keep the staked EOS: you can unstake them later")));
            JobHost.tap(JobHost.text(choice, "Give the staked EOS to that account"));
            ScreensCLJobsTest.password(screen);
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1);
            assertTrue(node.pushed().get(0).endsWith("0100")); // the delegatebw's last field, transfer, set; no extensions
            assertEquals("9.0000 EOS", node.balance("account1"));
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

    /**
     * A DApp page's typed data (EIP-712) to sign, two orders one after the other: each, confirmed with the password,
     * answers the page with its own signature, which recovers the wallet's address from that order's data.
     */
    @Test
    public void dappTypedDataSignatureRecoversTheWalletFromItsData() throws Exception {
        try (JobHost host = new JobHost()) {
            org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
            com.soldedex.iso.dbcore.DBWallet db = DBHelper.getInstance().getDb();
            db.baseChainDao().insertAll(com.soldedex.iso.dbcore.constant.BaseChain.INSTANCE.getETH());
            db.networkDao().insertAll(Network.INSTANCE.getETH());
            int id = (int) db.walletDao().insert(new com.soldedex.iso.dbcore.table.WalletTable(0, "eth", Network.INSTANCE.getETH().getId(),
                    key.getAddress(), 9999, false, "", false, false));
            com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("pw12345678");
            db.walletDataDao().insert(new com.soldedex.iso.dbcore.table.WalletDataTable(0, id, key.getAddress(), com.soldedex.iso.dbcore.CryptHelper.INSTANCE
                    .encrypt(key.getEcKeyPair().getPrivateKey().toString(16), "pw12345678"), "", "", "", false, ""));
            DBHelper.getInstance().setNowWalletId(id);
            DAppFragment dapp = JobHost.show(ARouter.getInstance().build("/main/activity/dapp/api/fragment")
                    .withString("url", "https://dapp.wallet.example/game?id=7"));
            ScreensCLJobsTest.await(() -> dapp.getPresenter().getWalletLiveData().getValue() != null
                    && dapp.getPresenter().getWalletLiveData().getValue().getId() == id);
            org.robolectric.shadows.ShadowWebView web = shadowOf(dapp.getBinding().webView);
            String[] signed = new String[2];
            for (int order = 0; order < 2; order++) {
                String typed = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"version\",\"type\":\"string\"},"
                        + "{\"name\":\"chainId\",\"type\":\"uint256\"},{\"name\":\"verifyingContract\",\"type\":\"address\"}],"
                        + "\"Order\":[{\"name\":\"maker\",\"type\":\"address\"},{\"name\":\"amount\",\"type\":\"uint256\"}]},\"primaryType\":\"Order\","
                        + "\"domain\":{\"name\":\"Dex\",\"version\":\"1\",\"chainId\":1,\"verifyingContract\":\"0xcccccccccccccccccccccccccccccccccccccccc\"},"
                        + "\"message\":{\"maker\":\"" + key.getAddress() + "\",\"amount\":" + (order + 1) + "}}";
                ((io.solvotec.application.view.utils.dapp.ETHScatterJsInterface) web.getJavascriptInterface("ethdapp")).postMessage("{\"name\": \"signTypedMessage\", \"id\": "
                        + (order + 2) + ", \"object\": {\"data\": " + org.json.JSONObject.quote(typed) + "}}"); // as the page's script posts it
                JobHost.upForASecond();
                View sheet = ((androidx.fragment.app.DialogFragment) dapp.requireActivity().getSupportFragmentManager().findFragmentByTag("signTypedMessage"))
                        .getDialog().getWindow().getDecorView();
                JobHost.shot(sheet, "EthTypedDataSheet" + order);
                StartTest.press(JobHost.text(sheet, dapp.getString(R.string.confirm)));
                ScreensCLJobsTest.password(dapp.requireActivity().getSupportFragmentManager());
                String answer = "window.ethereum.sendResponse(" + (order + 2) + ", \"";
                ScreensCLJobsTest.await(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith(answer));
                signed[order] = web.getLastEvaluatedJavascript().substring(answer.length(), web.getLastEvaluatedJavascript().indexOf("\");"));
                byte[] signature = org.web3j.utils.Numeric.hexStringToByteArray(signed[order]);
                java.math.BigInteger publicKey = org.web3j.crypto.Sign.signedMessageHashToKey(new org.web3j.crypto.StructuredDataEncoder(typed).hashStructuredData(),
                        new org.web3j.crypto.Sign.SignatureData(signature[64], java.util.Arrays.copyOfRange(signature, 0, 32), java.util.Arrays.copyOfRange(signature, 32, 64)));
                assertEquals(key.getAddress(), "0x" + org.web3j.crypto.Keys.getAddress(publicKey));
            }
            assertNotEquals(signed[0], signed[1]);
            db.walletDao().deleteByWalletId(id); // the databases outlive a test: the next ones don't see this wallet
        }
    }

    /** A DApp page's ETH message to sign: its sheet says it is a signature request, over the message within margins and a finger-high Confirm. */
    @Test
    public void dappEthMessageSheetNamesTheSignatureRequest() throws Exception {
        try (JobHost host = new JobHost()) {
            DAppFragment dapp = JobHost.show(ARouter.getInstance().build("/main/activity/dapp/api/fragment")
                    .withString("url", "https://dapp.wallet.example/game?id=7"));
            ((io.solvotec.application.view.utils.dapp.ETHScatterJsInterface) shadowOf(dapp.getBinding().webView).getJavascriptInterface("ethdapp"))
                    .postMessage("{\"name\": \"signMessage\", \"id\": 1, \"object\": {\"data\": \"0x48656c6c6f\"}}"); // as the page's script posts it
            JobHost.upForASecond();
            View sheet = ((androidx.fragment.app.DialogFragment) dapp.requireActivity().getSupportFragmentManager().findFragmentByTag("signMessage"))
                    .getDialog().getWindow().getDecorView();
            View message = JobHost.text(sheet, "0x48656c6c6f"), confirm = JobHost.text(sheet, dapp.getString(R.string.confirm));
            JobHost.labelled(sheet, dapp.getString(R.string.dapp_authenticate), message);
            int[] at = new int[2];
            message.getLocationOnScreen(at);
            float dp = sheet.getResources().getDisplayMetrics().density;
            assertTrue(at[0] >= 12 * dp && at[0] + message.getWidth() <= sheet.getWidth() - 12 * dp && confirm.getHeight() >= 48 * dp);
            JobHost.shot(sheet, "EthMessageSheet");
            JobHost.shot(dapp.getView(), "EthMessageSheetScreen");
        }
    }

    @Test
    public void importChoiceOpensTheImportScreenForItsChain() throws Exception {
        try (JobHost host = new JobHost()) {
            int eos = Network.INSTANCE.getEOS().getId();
            NewImportSelectActivity screen = importSelect(eos);
            assertFalse(screen.getSecondaryFragment().isHidden());
            JobHost.apart(screen.getSecondaryFragment().getView(), R.id.thirdItem, R.id.fourthItem, R.id.fifthItem, R.id.sixthItem);
            JobHost.tap(JobHost.text(screen.getSecondaryFragment().getView(), screen.getString(R.string.import_by_keystore)));
            Intent next = JobHost.nextStarted();
            assertEquals(ImportAccountActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("select", 0));
            assertEquals(eos, next.getIntExtra("chain_id", 0));
            JobHost.freshTap();
            JobHost.tap(JobHost.text(screen.getSecondaryFragment().getView(), screen.getString(R.string.import_by_watch)));
            assertEquals(3, JobHost.nextStarted().getIntExtra("select", 0));
            View back = screen.getSecondaryFragment().getBinding().backButton; // the bar's back arrow: EOS starts here, so it closes
            assertTrue(JobHost.backArrow(back));
            JobHost.tap(back);
            assertTrue(screen.isFinishing());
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
    public void nodeVoteShowsTheNodesStakeAndItsRankingTabTheTopThirty() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            ScreensCLJobsTest.await(() -> vote.getBinding().ninthText.getText().toString().equals("4.0000"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(vote.getBinding().recyclerView, "producer1111")); // the backend's nodes
            ScreensCLJobsTest.await(() -> vote.getAccountResponse() != null);
            JobHost.apart(vote.getView(), R.id.view_121);
            JobHost.tap(vote.getBtnTeansferConfirm()); // the vote, before any producer is picked
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null
                    && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), vote.getString(R.string.vote_not)));
            JobHost.tap(vote.getBinding().eleventhText); // the ranking tab
            assertEquals(2, vote.getMode());
            assertEquals("30", vote.getBinding().thirdText.getText().toString());
            assertEquals(vote.getString(R.string.vote_txt_go), vote.getBtnTeansferConfirm().getText().toString());
        }
    }

    /** The voted tab's list, pulled down by finger inside the scrolling vote page, reloads the account's votes: one cast meanwhile elsewhere shows. */
    @Test
    public void nodeVoteListPulledDownShowsAVoteCastMeanwhile() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            ScreensCLJobsTest.await(() -> vote.getAccountResponse() != null && JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            JobHost.tap(vote.getTVVoteCast()); // the voted tab: none yet
            assertFalse(JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            node.vote("account1", "producer1111");
            JobHost.pull(vote.getBinding().recyclerView, 300); // a finger on the list's top pulls it down 300 dp and lets go
            ScreensCLJobsTest.await(() -> JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            JobHost.shot(vote.getView(), "NodeVotePulled");
        }
    }

    /**
     * A vote cast by finger on the vote screen's producers' page: a producer's box picked, the vote confirmed on the
     * screen it opens; back on the vote screen, the voted tab lists the producer with no pull.
     */
    @Test
    public void nodeVoteCastThroughItsConfirmationShowsOnTheVotedTab() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            VoteManageActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/vote/Manage"));
            NodeVoteFragment vote = (NodeVoteFragment) screen.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof NodeVoteFragment).findFirst().get();
            ScreensCLJobsTest.await(() -> vote.getAccountResponse() != null && JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            View row = (View) JobHost.text(vote.getBinding().recyclerView, "producer1111").getParent().getParent();
            JobHost.tap(row.findViewById(R.id.view_162));
            JobHost.upForASecond();
            JobHost.tap(vote.getBtnTeansferConfirm());
            Intent confirmation = JobHost.nextStarted();
            ConfirmVoteActivity confirm = JobHost.start(confirmation);
            JobHost.upForASecond();
            JobHost.tap(confirm.getBTnConfirmConfirm());
            app.binding.SwitchFormDataBinding amount = ((app.dialog3.AmountInputDialog) confirm.getSupportFragmentManager().findFragmentByTag("AccountList")).binding;
            ScreensCLJobsTest.await(() -> JobHost.drawn(amount.actionButton));
            JobHost.tap(amount.actionButton); // no more staked
            ScreensCLJobsTest.password(confirm.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null
                    && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), confirm.getString(R.string.vote_succes_hint)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the toast's time: the screen closes with it
            ScreensCLJobsTest.await(confirm::isFinishing);
            shadowOf(screen).receiveResult(confirmation, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
            JobHost.tap(vote.getTVVoteCast()); // the voted tab
            ScreensCLJobsTest.await(() -> JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            JobHost.shot(vote.getView(), "NodeVoteVotedAfterAVote");
        }
    }

    /** The vote page's header row shows the list's column words; a finger's double tap there picks the top producers (the backend's two). */
    @Test
    public void nodeVoteHeaderDoubleTappedPicksTheTopProducers() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(vote.getBinding().recyclerView, "producer2222"));
            View header = vote.getBinding().firstLayout;
            JobHost.tap(header);
            JobHost.tap(header);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the wait that tells a double tap
            assertEquals("2", vote.getBinding().tenthText.getText().toString());
            for (String producer : new String[] {"producer1111", "producer2222"}) {
                View row = (View) JobHost.text(vote.getBinding().recyclerView, producer).getParent().getParent();
                assertTrue(producer + " picked", ((android.widget.CheckBox) row.findViewById(R.id.view_162)).isChecked());
            }
            assertTrue(JobHost.drawn(JobHost.text(header, vote.getString(R.string.vote_txt_producer)))
                    && JobHost.drawn(JobHost.text(header, vote.getString(R.string.vote_txt_num))));
            JobHost.shot(vote.getView(), "NodeVoteHeader");
        }
    }

    /** On a phone the vote page's figures stand by their labels, each value beside its symbol; on the voted tab only the vote reads "Refresh vote". */
    @Test
    public void nodeVoteFiguresStandByTheirLabels() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            node.vote("account1", "producer1111");
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            ScreensCLJobsTest.await(() -> vote.getAccountResponse() != null && JobHost.drawn(vote.getBinding().recyclerView, "producer1111"));
            JobHost.tap(vote.getTVVoteCast()); // the voted tab: the vote, all of it still picked, reads "Refresh vote"
            assertNotEquals(vote.getBtnTeansferConfirm().getText().toString(), vote.getbtnRefresh().getText().toString());
            assertEquals("Refresh vote", vote.getBtnTeansferConfirm().getText().toString()); // its tap pushes the same vote again, as the weight's refresh does: not a reload of the list
            assertTrue(JobHost.above(vote.getBinding().sixthText, vote.getBinding().ninthText));
            JobHost.labelled(vote.getView(), vote.getString(R.string.lc_vote_weight), vote.getBinding().thirteenthText, vote.getString(R.string.word_selected), vote.getBinding().tenthText);
            JobHost.spaced(vote.getView(), R.id.view_954, R.id.view_957);
            JobHost.spaced(vote.getView(), R.id.view_959, R.id.view_966, R.id.view_95b, R.id.view_104);
            JobHost.shot(vote.getView(), "NodeVoteFigures");
        }
    }

    /** Refreshing the vote weight signs the account's current vote again and pushes it to the node. */
    @Test
    public void nodeVoteRefreshPushesTheAccountsVoteAgain() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            node.vote("account1", "producer1111", "producer2222");
            ScreensCLJobsTest.ownerKey(DBHelper.getInstance().getNowWalletId());
            NodeVoteFragment vote = JobHost.show(ARouter.getInstance().build("/main/activity/node/vote/list"));
            ScreensCLJobsTest.await(() -> vote.getAccountResponse() != null);
            assertEquals("(100%)", vote.getBinding().fourteenthText.getText().toString()); // the weight is the stake's today
            vote.getbtnRefresh().performClick();
            ScreensCLJobsTest.password(vote.getfragmentManager());
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1); // the signed voteproducer, applied
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null
                    && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), vote.getString(R.string.vote_refresh_success)));
        }
    }

    /**
     * On the default (automatic) node setting the built-in node, first in the list, has no such path (404), so the
     * resources screen's node calls go on to the listed node: the CPU/NET page shows the account's balance, and the RAM
     * tab, tapped, the node's RAM price.
     */
    @Test
    public void resourcesOnTheAutomaticNodeSettingShowTheListedNodesAccount() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        try (JobHost host = new JobHost(); EosNodeStandIn node = ScreensCLJobsTest.listedEosNode(host)) {
            io.solvotec.application.view.activity.ResourcesCpuNetActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/resources/cpu/net"));
            EosCpuNetManageFragment cpuNet = (EosCpuNetManageFragment) screen.getFragments().get(0);
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(cpuNet.getView(), "10.0000 EOS")));
            JobHost.upForASecond();
            JobHost.tap(screen.getBinding().leadProxyPay.textView); // the proxy-pay guide, seen
            JobHost.tap(((android.view.ViewGroup) screen.getBinding().tabLayout.getChildAt(0)).getChildAt(1)); // RAM
            RamManageFragment ram = (RamManageFragment) screen.getFragments().get(1);
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(ram.getView(), "0.074506 EOS/KB")));
        }
    }

    /**
     * A RAM package paid by PayPal (the English choice) from the resources screen's RAM page: its confirmation orders it
     * from the backend for the account, and PayPal opens at the order's payment link.
     */
    @Test
    public void ramPackagePaidByPayPalOpensTheOrdersPaymentLink() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            io.solvotec.application.view.activity.ResourcesCpuNetActivity screen = JobHost.open(ARouter.getInstance()
                    .build("/main/activity/resources/cpu/net").withInt("selectIndexKey", 1));
            RamManageFragment ram = (RamManageFragment) screen.getFragments().get(1);
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(ram.getBinding().listView, "RAM 8 KB")));
            JobHost.upForASecond();
            JobHost.tap(screen.getBinding().leadProxyPay.textView); // the proxy-pay guide, seen
            JobHost.tap(JobHost.text(ram.getBinding().listView, "RAM 8 KB"));
            Intent buy = JobHost.nextStarted();
            io.solvotec.application.view.activity.ConfirmFrenchBuyActivity confirm = JobHost.start(buy);
            JobHost.upForASecond();
            JobHost.tap(confirm.getBinding().actionButton); // pay
            ScreensCLJobsTest.await(confirm::isFinishing);
            shadowOf(screen).receiveResult(buy, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
            io.solvotec.application.view.activity.PayPalActivity payPal = JobHost.start(JobHost.nextStarted());
            assertEquals(host.backend.baseUrl() + "resbank/pay?orderCode=1&receiveAccount=account1&amount=0.25&currency=USD",
                    shadowOf(payPal.getBinding().webView).getLastLoadedUrl());
        }
    }

    /**
     * The EOS RAM page: its figures under their labels, each once (the presenter's number/unit copies of them stand
     * nowhere), no blank gap; a package's amount beside its unit; the amount field under its label and hinted with the
     * balance, the worded Buy button under it, whose tap asks for an amount, then for the checked minimum; the worded switch shows the hinted
     * receiver's field only while on.
     */
    @Test
    public void ramShowsTheNodesRamPriceAndItsSwitchShowsTheReceiverOnlyWhileOn() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/ram/manage"));
            // 5,000,000 EOS in the market over its free RAM (64 GiB less the accounts' quotas), a KB's price
            ScreensCLJobsTest.await(() -> "0.074506 EOS/KB".equals(ram.getBinding().ramPriceText.getText().toString()));
            ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(ram.getBinding().balanceText.getText().toString())); // its own request
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(ram.getBinding().listView, "RAM 8 KB"))); // the chain's RAM package
            String priceLabel = ram.getString(R.string.ram_manage_txt_price, "EOS", "KB"); // the presenter's label
            ScreensCLJobsTest.await(() -> priceLabel.equals(ram.getBinding().optionTextB.getText().toString()));
            JobHost.upForASecond();
            JobHost.shot(ram.getView(), "RamManageFragmentEos");
            JobHost.labelled(ram.getView(), ram.getString(R.string.lc_balance), ram.getBinding().balanceText,
                    ram.getString(R.string.lc_ram_available), ram.getBinding().ramAvailableText,
                    ram.getString(R.string.lc_ram_total), ram.getBinding().ramTotalText, priceLabel, ram.getBinding().ramPriceText);
            assertEquals("5.07 KB", ram.getBinding().ramAvailableText.getText().toString());
            for (String bare : new String[] {"5.07", "8.00", "KB", "0.074506"}) {
                assertEquals(bare, null, JobHost.text(ram.getView(), bare));
            }
            // no blank text drawn but the amount's estimate (filled as one types)
            assertEquals(java.util.Collections.singletonList(ram.getBinding().unitText), app.iost.cpunet.CpuNetJobsTest.blanks(ram.getView()));
            android.graphics.Rect amount = new android.graphics.Rect(), unit = new android.graphics.Rect();
            assertTrue(JobHost.text(ram.getBinding().listView, "8").getGlobalVisibleRect(amount)
                    && JobHost.text(ram.getBinding().listView, "EOS RAM").getGlobalVisibleRect(unit));
            assertTrue("the package's amount beside its unit", amount.top == unit.top && amount.right <= unit.left);
            assertEquals(ram.getString(R.string.ram_manage_buy_num), ram.getBinding().extraText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().extraText, ram.getBinding().inputField));
            assertEquals(ram.getString(R.string.ram_manage_buy_num_hint, "10.0000 EOS"), ram.getBinding().inputField.getHint().toString());
            assertEquals(ram.getString(R.string.ram_manage_txt_purchase), ram.getBinding().titleText.getText().toString());
            assertTrue(JobHost.above(ram.getBinding().inputField, ram.getBinding().titleText)
                    && ram.getBinding().titleText.getHeight() >= 48 * ram.getResources().getDisplayMetrics().density);
            JobHost.tap(JobHost.text(ram.getBinding().listView, "RAM 8 KB")); // bought through its confirmation
            assertEquals(io.solvotec.application.view.activity.ConfirmFrenchBuyActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            assertTrue(JobHost.drawn(JobHost.text(ram.getView(), ram.getString(R.string.lc_buy_ram_others))));
            JobHost.tap(ram.getBinding().toggleSwitch);
            assertTrue(JobHost.drawn(ram.getBinding().secondInputField) && JobHost.drawn(ram.getBinding().iconView));
            assertEquals(ram.getString(R.string.wallet_please_input_receive_account), ram.getBinding().secondInputField.getHint().toString());
            JobHost.tap(ram.getBinding().toggleSwitch);
            assertFalse(JobHost.drawn(ram.getBinding().secondInputField));
            JobHost.tap(ram.getBinding().titleText); // Buy, with no amount typed
            assertTrue(ShadowToast.getLatestToast() != null
                    && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), ram.getString(R.string.ram_txt_imput_buy)));
            ram.getBinding().inputField.setText("0.0001"); // under the 0.0002 that a buy is checked against
            JobHost.tap(ram.getBinding().titleText);
            assertTrue(ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), "Buy at least 0.0002 EOS"));
        }
    }

    /** A node that stops answering after the first of the ping's three connects is reported unreachable. */
    @Test
    public void pingOfANodeThatStopsAnsweringReportsItUnreachable() throws Exception {
        java.net.InetAddress loopback = java.net.InetAddress.getLoopbackAddress();
        java.net.ServerSocket node = new java.net.ServerSocket(0, 50, loopback);
        java.net.ProxySelector before = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() { // asked before each connect: the node closes before the second
            int connects;

            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                if (++connects == 2) {
                    try {
                        node.close();
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }
                return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        try {
            assertEquals(-2, app.ping.TcpPing.ping(loopback.getHostAddress(), node.getLocalPort()).status);
        } finally {
            java.net.ProxySelector.setDefault(before);
            node.close();
        }
    }

    /**
     * A stake made after the EOS RAM page opened leaves less on the node; a finger's pull down on the page reloads it:
     * the balance and the amount field's cap show the node's new balance.
     */
    @Test
    public void ramPagePulledDownShowsTheNodesNewBalance() throws Exception {
        try (JobHost host = new JobHost(); EosNodeStandIn node = node()) {
            RamManageFragment ram = JobHost.show(ARouter.getInstance().build("/main/activity/ram/manage"));
            ScreensCLJobsTest.await(() -> "10.0000 EOS".equals(ram.getBinding().balanceText.getText().toString()));
            node.delegate("account1", "account1", "0.4000 EOS", "0.5258 EOS"); // staked meanwhile: 9.0742 EOS left
            JobHost.drag(ram.getBinding().extraText, ram.getBinding().ramPriceText); // the page pulled down from its top
            ScreensCLJobsTest.await(() -> "9.0742 EOS".equals(ram.getBinding().balanceText.getText().toString()));
            assertEquals(ram.getString(R.string.ram_manage_buy_num_hint, "9.0742 EOS"), ram.getBinding().inputField.getHint().toString());
            JobHost.shot(ram.getView(), "RamManageFragmentEosPulled");
        }
    }

    /** The token choice open as the phone turns (the screen made anew) is made anew, not a crash. */
    @Test
    public void tokenSelectOpenAsTheScreenTurnsIsMadeAgain() throws Exception {
        try (JobHost host = new JobHost()) {
            org.robolectric.android.controller.ActivityController<JobHost.Screen> screen = Robolectric.buildActivity(JobHost.Screen.class).setup();
            new app.dialog3.TokenSelectDialog(new java.util.ArrayList<>(java.util.List.of(new kotlin.Triple<>("EOS", "eosio.token", ""))), "Token",
                    com.soldedex.iso.dbcore.constant.Token.INSTANCE.getEOS()).show(screen.get().getSupportFragmentManager(), "token");
            shadowOf(Looper.getMainLooper()).idle();
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("token") instanceof app.dialog3.TokenSelectDialog);
        }
    }
}
