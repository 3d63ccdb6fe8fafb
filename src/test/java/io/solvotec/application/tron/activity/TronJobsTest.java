package io.solvotec.application.tron.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import app.model.TronAccount;
import app.ui.binding.EditFormBinding2;
import app.ui.holder.BindingViewHolder;
import com.soldedex.iso.plugin.base.util.WalletUtil;
import backend.TronNodeStandIn;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBWallet;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;
import host.JobHost;
import host.StartTest;
import io.solvotec.application.view.activity.ConfirmTransferActivity;
import io.solvotec.application.view.activity.ScreensAbJobsTest;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.TransferActivity;
import io.solvotec.application.view.activity.TransferRecordActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.ReplaySubject;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        RxJavaPlugins.setOnObservableSubscribe(null);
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

    /**
     * The resources screen shows the bandwidth the node gives the wallet; a freeze of 10 TRX for bandwidth, confirmed
     * with the password, is built by the node, signed and applied: the balance drops and the bandwidth grows by the
     * frozen TRX's share of the network's limit.
     */
    @Test
    public void resourcesShowsTheNodesBandwidthAndFreezesWithThePassword() throws Exception {
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            int id = tronWallet(node);
            ResourcesTronActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/resources"));
            ScreensCLJobsTest.await(() -> screen.getBinding().textView3.getText().toString().equals(WalletUtil.INSTANCE.getNetFileSizeDescription(600, true)));
            screen.getBinding().editFrozenAmount.setText("10");
            java.util.List<android.app.Dialog> earlier = new java.util.ArrayList<>(ShadowDialog.getShownDialogs()); // earlier tests' screens keep theirs
            JobHost.tap(screen.getBinding().helpText); // the slot the screen gives the confirm (ResourceClickListener 1)
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.balance(FROM) == 10_000_000L);
            ScreensCLJobsTest.await(() -> screen.getBinding().textView3.getText().toString().equals(WalletUtil.INSTANCE.getNetFileSizeDescription(643, true)));
            assertFalse("Loading… left over the page", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && !earlier.contains(d)));
            StartTest.press(screen.findViewById(com.soldedex.iso.dbcore.R.id.view_157)); // unfreeze, by a finger sent to the top window: the form stays, its receiver goes
            assertTrue(JobHost.drawn(screen.getBinding().helpText) && !screen.getBinding().addressInput.isShown());
            JobHost.apart(screen.getBinding().getRoot(), com.soldedex.iso.dbcore.R.id.view_152, com.soldedex.iso.dbcore.R.id.view_157,
                    com.soldedex.iso.dbcore.R.id.view_150, com.soldedex.iso.dbcore.R.id.view_151, com.soldedex.iso.dbcore.R.id.btn_confirm);
            JobHost.freshTap();
            JobHost.tap(screen.getBinding().unfreezeButton); // what was frozen for others
            assertEquals(UnFreezeOthersActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            dropWallet(id);
        }
    }

    /**
     * A TRON transfer: its status a word over each value under its label (amount, from, to, memo, hash, time); a tapped
     * hash is copied, the explorer link opens the transaction on Tronscan, back closes.
     */
    @Test
    public void transferDetailsShowsTheTransfer() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("transfer_name", FROM);
        extras.putString("receivables_name", "TEdea7WvtoCNceWPwaz7JbkBjbb6omTQcL");
        extras.putString("amount", "1.5 TRX");
        extras.putInt("network", Network.INSTANCE.getTRON().getId());
        extras.putString("remarks_name", "thanks");
        extras.putString("order_id", "tx-1");
        extras.putString("order_time", "2024-05-01 10:00");
        TransferDetailsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/transfer/details").with(extras));
        assertEquals(FROM, screen.getBinding().textThree.getText().toString());
        android.view.View shown = screen.getWindow().getDecorView();
        assertTrue(JobHost.above(JobHost.text(shown, "Succeeded"), JobHost.text(shown, "Amount")));
        JobHost.labelled(shown, "Amount", screen.getBinding().textOne, "From", screen.getBinding().textThree, "To", screen.getBinding().textFive,
                "Memo", screen.getBinding().textTwo, "Transaction hash", screen.getBinding().textFour, "Time", screen.getBinding().textSix);
        JobHost.shot(shown, "TronTransferDetailsActivity");
        JobHost.tap(screen.getBinding().textFour);
        assertEquals("tx-1", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.freshTap();
        JobHost.tap(JobHost.text(shown, screen.getString(com.soldedex.iso.dbcore.R.string.record_view_explorer)));
        assertEquals("https://tronscan.org/#/transaction/tx-1", JobHost.nextStarted().getStringExtra("url"));
        JobHost.tap(screen.getBinding().secondIcon);
        assertTrue(screen.isFinishing());
    }

    /** An account that delegated nothing: the bar at the top (back, then the title), a note in words over the empty list; back closes. */
    @Test
    public void unfreezeOthersSaysNothingIsDelegatedAndBackCloses() throws Exception {
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            int id = tronWallet(node);
            UnFreezeOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/unfreeze/others"));
            ScreensCLJobsTest.await(() -> node.requests().stream().anyMatch(path -> path.contains("getdelegatedresourceaccountindex")));
            android.view.View back = screen.getBinding().avatarImage;
            androidx.recyclerview.widget.RecyclerView list = screen.getBinding().listRecycler;
            android.widget.TextView title = JobHost.text(screen.findViewById(com.soldedex.iso.dbcore.R.id.toolbar), screen.getString(com.soldedex.iso.dbcore.R.string.lc_unfreeze_others));
            ScreensCLJobsTest.await(() -> JobHost.drawn(list, screen.getString(com.soldedex.iso.dbcore.R.string.lc_no_records)));
            JobHost.shot(list, "UnFreezeOthersActivity");
            assertTrue(JobHost.barOver(back, title, list));
            JobHost.tap(back);
            assertTrue(screen.isFinishing());
            dropWallet(id);
        }
    }

    /** What the wallet froze for another account's energy is listed, with the amount, as delegated to others. */
    @Test
    public void unfreezeOthersListsWhatTheWalletDelegated() throws Exception {
        String other = "TEdea7WvtoCNceWPwaz7JbkBjbb6omTQcL";
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            node.account(other, 0);
            node.freeze(FROM, other, "ENERGY", 4_000_000L);
            int id = tronWallet(node);
            UnFreezeOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/unfreeze/others"));
            ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(screen.getBinding().listRecycler, "TEde...TQcL"));
            assertTrue(ScreensCLJobsTest.shows(screen.getBinding().listRecycler,
                    screen.getString(com.soldedex.iso.dbcore.R.string.tron_resource_frozen_energy_amount, "4TRX")));
            dropWallet(id);
        }
    }

    /**
     * A TRC-20 send from a wallet with no energy warns first: its title over its message, Cancel left of OK on one row,
     * each worded; Cancel closes the warning and the form stays, OK goes on to the confirm panel.
     */
    @Test
    public void energyWarningStandsTitleOverMessageAndCancelLeftOfOk() throws Exception {
        String payee = new TronAccount("01".repeat(32)).getAddress(), contract = new TronAccount("02".repeat(32)).getAddress();
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            node.token(FROM, contract, 5_000_000L);
            int id = tronWallet(node);
            DBWallet db = DBHelper.getInstance().getDb();
            com.soldedex.iso.dbcore.table.TokenTable token = new com.soldedex.iso.dbcore.table.TokenTable(0, Network.INSTANCE.getTRON().getId(),
                    "Tether USD", contract, "USDT", "", 0, 0.0, "0", "0", 6, false);
            token.setId((int) db.tokenDao().insert(token));
            db.walletTokenDao().insert(new WalletTokenTable(0, token.getId(), id, "5", true, 2, 0));
            TransferActivity form = form(node, token.getId()); // once it has the account's energy
            ScreensAbJobsTest.type(form.getEditAccount(), payee);
            ScreensAbJobsTest.type(form.getEditedMoney(), "1");
            for (int button : new int[] {com.soldedex.iso.dbcore.R.id.btn_left, com.soldedex.iso.dbcore.R.id.btn_right}) {
                JobHost.upForASecond();
                JobHost.tap(form.getBtnConfirm()); // Next
                android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                android.view.View shown = warning.getWindow().getDecorView();
                assertTrue("title over message", JobHost.above(JobHost.text(shown, form.getString(com.soldedex.iso.dbcore.R.string.tron_energy_not_enough_title)),
                        JobHost.text(shown, form.getString(com.soldedex.iso.dbcore.R.string.tron_energy_not_enough_content))));
                android.widget.TextView cancel = JobHost.text(shown, "Cancel"), ok = JobHost.text(shown, "OK");
                JobHost.apart(shown, com.soldedex.iso.dbcore.R.id.btn_left, com.soldedex.iso.dbcore.R.id.btn_right);
                android.graphics.Rect left = new android.graphics.Rect(), right = new android.graphics.Rect();
                assertTrue(cancel.getId() == com.soldedex.iso.dbcore.R.id.btn_left && ok.getId() == com.soldedex.iso.dbcore.R.id.btn_right
                        && cancel.getGlobalVisibleRect(left) && ok.getGlobalVisibleRect(right) && left.right <= right.left && left.top == right.top);
                JobHost.shot(shown, "TronEnergyWarning");
                JobHost.tap(shown.findViewById(button));
                assertTrue(!warning.isShowing() && !form.isFinishing());
            }
            // Cancel started nothing: the one screen started is OK's confirm panel
            assertEquals(ConfirmTransferActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            assertEquals(null, JobHost.nextStarted());
            db.tokenDao().deleteAll(token);
            dropWallet(id);
        }
    }

    /**
     * The vote screen lists the backend's witnesses and the wallet's TRON power from the node (5 frozen TRX); 3 votes
     * for the second witness, confirmed with the password, are built by the node, signed and applied.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void voteListsTheWitnessesAndCastsTheVotesWithThePassword() throws Exception {
        String witness = "TEdea7WvtoCNceWPwaz7JbkBjbb6omTQcL"; // the second of the backend's list
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            node.freeze(FROM, 5_000_000L);
            node.witness(witness);
            int id = tronWallet(node);
            VoteTronActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/vote"));
            ScreensCLJobsTest.await(() -> screen.getBinding().priceText.getText().toString().equals("5")
                    && screen.getBinding().listView.findViewHolderForAdapterPosition(1) != null);
            EditFormBinding2 row = ((BindingViewHolder<EditFormBinding2>) screen.getBinding().listView.findViewHolderForAdapterPosition(1)).getBinding();
            assertEquals(witness, row.firstText.getText().toString());
            row.editText.setText("3");
            row.editText.getOnFocusChangeListener().onFocusChange(row.editText, false);
            JobHost.apart(screen.getBinding().getRoot(), com.soldedex.iso.dbcore.R.id.emptyLayout, com.soldedex.iso.dbcore.R.id.titleText);
            JobHost.tap(screen.getBinding().titleText); // vote
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> Map.of(witness, 3L).equals(node.votes(FROM)));
            dropWallet(id);
        }
    }

    /**
     * With 18 votes, 6 typed on the first witness and 20 on the second: the second is lowered to the 12 still free, as is
     * a count of more digits than a Long holds.
     * Then 9 typed there and a tap back into the first (filled) field: the vote, tapped while that field still has the
     * focus, casts what the fields show, as the first row's own 6 stay free for it. The page then shows the node's 15 in
     * "My votes", and a pull reloads it: 2 TRX frozen meanwhile make 20 in all.
     */
    @Test
    public void voteCastsEachTypedFieldWithTheFocusedOne() throws Exception {
        String one = "THHsfg2eNiv6MSXC4y5d4t5wkvRVADRKiF", two = "TEdea7WvtoCNceWPwaz7JbkBjbb6omTQcL";
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 40_000_000L);
            node.freeze(FROM, 18_000_000L);
            node.witness(one);
            node.witness(two);
            int id = tronWallet(node);
            VoteTronActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/tron/vote"));
            ScreensCLJobsTest.await(() -> screen.getBinding().priceText.getText().toString().equals("18")
                    && screen.getBinding().listView.findViewHolderForAdapterPosition(1) != null);
            JobHost.labelled(screen.getBinding().getRoot(), "Total votes", screen.getBinding().priceText, "My votes", screen.getBinding().remarkText); // shown over the witness rows
            ScreensAbJobsTest.type(voteField(screen, 0), "6");
            ScreensAbJobsTest.type(voteField(screen, 1), "20");
            JobHost.tap(voteField(screen, 0));
            assertEquals("12", voteField(screen, 1).getText().toString());
            ScreensAbJobsTest.type(voteField(screen, 1), "99999999999999999999"); // more digits than a Long: lowered alike
            JobHost.tap(voteField(screen, 0));
            assertEquals("12", voteField(screen, 1).getText().toString());
            ScreensAbJobsTest.type(voteField(screen, 1), "9");
            JobHost.tap(voteField(screen, 0));
            assertTrue(voteField(screen, 0).hasFocus());
            JobHost.tap(screen.getBinding().titleText); // vote
            assertEquals("6", voteField(screen, 0).getText().toString());
            JobHost.shot(screen.getWindow().getDecorView(), "VoteTronActivity");
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> !node.votes(FROM).isEmpty());
            assertEquals(Map.of(one, 6L, two, 9L), node.votes(FROM));
            ScreensCLJobsTest.await(() -> screen.getBinding().remarkText.getText().toString().equals("15")
                    && screen.getBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None); // the reload ended
            node.freeze(FROM, 2_000_000L);
            JobHost.pull(screen.getBinding().listView, 300);
            ScreensCLJobsTest.await(() -> screen.getBinding().priceText.getText().toString().equals("20"));
            JobHost.shot(screen.getWindow().getDecorView(), "VoteTronReloaded");
            dropWallet(id);
        }
    }

    @SuppressWarnings("unchecked")
    private static android.widget.EditText voteField(VoteTronActivity screen, int row) {
        return ((BindingViewHolder<EditFormBinding2>) screen.getBinding().listView.findViewHolderForAdapterPosition(row)).getBinding().editText;
    }

    /** A TRX transfer through the transfer screen and its confirm panel: the payee gets the entered amount. */
    @Test
    public void trxTransferIsBuiltSignedAndBroadcast() throws Exception {
        String payee = new TronAccount("01".repeat(32)).getAddress();
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            int id = tronWallet(node);
            send(form(node, Token.INSTANCE.getTRON().getId()), payee, "1.5", "Succeeded");
            assertEquals(1_500_000L, node.balance(payee));
            assertTrue(ScreensAbJobsTest.pending("1.5 TRX")); // kept as the wallet's pending record
            ScreensAbJobsTest.recordRow(Token.INSTANCE.getTRON().getId(), "-1.5 TRX"); // the records list it at its amount
            dropWallet(id);
        }
    }

    /** A TRON wallet's assets tab lists the backend's TRC-20 and TRC-10 tokens at the balances the node holds. */
    @Test
    public void assetsListTheTronTokensAtTheNodesBalances() throws Exception {
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 20_000_000L);
            node.token(FROM, DLR, 12_500_000L);
            node.token(FROM, PTS, 3_000_000L);
            int id = tronWallet(node);
            android.view.ViewGroup rows = tokenRows();
            ScreensCLJobsTest.await(() -> JobHost.drawn(rows, "DLR") && JobHost.drawn(rows, "12.500000")
                    && JobHost.drawn(rows, "PTS") && JobHost.drawn(rows, "3.000000"));
            JobHost.shot(rows, "AssetsFragment-TRON");
            dropWallet(id);
        }
    }

    /**
     * TRON tokens sent by finger: 2.5 and 0.75 of the TRC-20 (the node's TriggerSmartContract) and 1.5 of the TRC-10 (its
     * TransferAssetContract), each signed, applied once, "Succeeded" and the records screen; 1.5 of the TRC-20 when the
     * node holds less than the form shows is refused by the node, "Failed", and moves nothing.
     */
    @Test
    public void tronTokenSendsAreAppliedOnce() throws Exception {
        String payee = new TronAccount("01".repeat(32)).getAddress();
        try (TronNodeStandIn node = new TronNodeStandIn()) {
            node.account(FROM, 500_000_000L);
            node.freeze(FROM, 200_000_000L); // bandwidth for the sends beyond the free 600 bytes
            node.freeze(FROM, FROM, "ENERGY", 100_000_000L); // the energy a contract call takes
            node.token(FROM, DLR, 5_000_000L);
            node.token(FROM, PTS, 2_000_000L);
            int id = tronWallet(node);
            android.view.ViewGroup rows = tokenRows();
            ScreensCLJobsTest.await(() -> JobHost.drawn(rows, "5.000000") && JobHost.drawn(rows, "2.000000"));
            DBWallet db = DBHelper.getInstance().getDb();
            int dlr = db.tokenDao().getByNetworkIdAndAddressAndSymbol(Network.INSTANCE.getTRON().getId(), DLR, "DLR").getId();
            int pts = db.tokenDao().getByNetworkIdAndAddressAndSymbol(Network.INSTANCE.getTRON().getId(), PTS, "PTS").getId();
            send(form(node, dlr), payee, "2.5", "Succeeded");
            assertEquals(2_500_000L, node.token(payee, DLR));
            send(form(node, dlr), payee, "0.75", "Succeeded");
            assertEquals(3_250_000L, node.token(payee, DLR));
            send(form(node, pts), payee, "1.5", "Succeeded");
            assertEquals(1_500_000L, node.token(payee, PTS));
            assertEquals(3, node.applied().size());
            assertEquals(1_750_000L, node.token(FROM, DLR));
            assertEquals(500_000L, node.token(FROM, PTS));
            TransferActivity form = form(node, dlr);
            ScreensCLJobsTest.await(() -> "1.750000".equals(form.getBalances())); // the node's, as the records screen stored it
            node.token(FROM, DLR, 1_000_000L); // meanwhile spent elsewhere: the node holds less than the 1.5 sent
            send(form, payee, "1.5", "Failed");
            assertEquals(3, node.applied().size());
            assertEquals(1_000_000L, node.token(FROM, DLR));
            assertEquals(3_250_000L, node.token(payee, DLR));
            dropWallet(id);
        }
    }

    /** The current wallet's token rows on the assets tab. */
    private static android.view.ViewGroup tokenRows() {
        wallet.AssetsFragment assets = JobHost.show(ARouter.getInstance().build("/main/fragment/assets"));
        return assets.getBinding().assetList.recyclerView;
    }

    /** The token's transfer screen, from its records screen, once it has the account's bandwidth from the node. */
    private static TransferActivity form(TronNodeStandIn node, int tokenId) throws Exception {
        int asked = java.util.Collections.frequency(node.requests(), "/wallet/getaccount");
        TransferActivity screen = ScreensAbJobsTest.transferForm(tokenId);
        ScreensCLJobsTest.await(() -> java.util.Collections.frequency(node.requests(), "/wallet/getaccount") > asked);
        Thread.sleep(300);
        JobHost.upForASecond();
        return screen;
    }

    /**
     * The payee and amount typed, then the confirm panel (the password): the TRON node the user picked builds the
     * transaction, the wallet's key signs its txID, and the node applies it only if the signature recovers the wallet's
     * address; the toast's word, and on success the records screen.
     */
    private static void send(TransferActivity screen, String payee, String amount, String word) throws Exception {
        ScreensAbJobsTest.type(screen.getEditAccount(), payee);
        ScreensAbJobsTest.type(screen.getEditedMoney(), amount);
        // the main thread hands the success on before transferSuccess, on the io thread, subscribes to it
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> {
            if (source instanceof ReplaySubject && java.util.Arrays.stream(Thread.currentThread().getStackTrace())
                    .anyMatch(frame -> frame.getMethodName().equals("transferSuccess"))) {
                for (int i = 0; i < 250 && !((ReplaySubject<?>) source).hasValue(); i++) Thread.sleep(20);
            }
            return observer;
        });
        ShadowToast.reset();
        ConfirmTransferActivity confirm = ScreensAbJobsTest.confirmed(screen);
        ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), word));
        if (word.equals("Succeeded")) {
            assertEquals(TransferRecordActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            assertTrue(confirm.isFinishing());
        }
    }

    private static final String DLR = "TV6dag1sPTpB9hg9QqLCs21JndkHCpXZhj", PTS = "1000777"; // the backend's TRC-20 and TRC-10 tokens

    private static final String FROM = "TPL66VK2gCXNCD7EJg9pgJRfqcRazjhUZY";

    /** FROM's TRON wallet, holding 20 TRX, in use, on the node the user picked (a TRON RpcUrl row naming the stand-in). */
    private static int tronWallet(TronNodeStandIn node) throws Exception {
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getTRON());
        db.networkDao().insertAll(Network.INSTANCE.getTRON());
        NetworkTable tron = db.networkDao().getById(Network.INSTANCE.getTRON().getId());
        tron.setRpcUrlId((int) db.rpcUrlDao().insert(new RpcUrlTable(0, tron.getId(), "http", "127.0.0.1",
                String.valueOf(node.port()), true, 1, 0, 0, false)));
        tron.setAuto(false);
        db.networkDao().updateAll(tron);
        int id = (int) db.walletDao().insert(new WalletTable(0, "tron", tron.getId(), FROM, 9999, false, "", false, false));
        CryptHelper.INSTANCE.setPassword("pw12345678");
        db.walletDataDao().insert(new WalletDataTable(0, id, FROM, CryptHelper.INSTANCE.encrypt(
                "da146374a75310b9666e834ee4ad0866d6f4035967bfc76217c5a495fff9f0d0", "pw12345678"), "owner", "", "1", false, ""));
        db.tokenDao().insert(Token.INSTANCE.getTRON());
        db.walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getTRON().getId(), id, "20", true, 1, 0));
        DBHelper.getInstance().setNowWalletId(id);
        ScreensCLJobsTest.await(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getId() == id);
        return id;
    }

    /** The databases outlive a test: the next ones don't see this wallet or node. */
    private static void dropWallet(int id) {
        DBWallet db = DBHelper.getInstance().getDb();
        db.walletTokenDao().deleteByWalletId(id);
        db.walletDao().deleteByWalletId(id);
        db.tokenDao().getByNetworkId(Network.INSTANCE.getTRON().getId()).stream().filter(t -> t.getId() != Token.INSTANCE.getTRON().getId())
                .forEach(t -> db.tokenDao().deleteAll(t)); // the backend's TRON tokens the assets tab stored
        db.networkDao().insertAll(Network.INSTANCE.getTRON());
    }
}
