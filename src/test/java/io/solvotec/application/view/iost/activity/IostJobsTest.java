package io.solvotec.application.view.iost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iost.cpunet.CpuNetManageFragment;
import app.iost.cpunet.RamManageFragment;

import backend.IostNodeStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.chain.iost.crypto.Ed25519;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;

import host.JobHost;

import io.solvotec.application.view.activity.ConfirmTransferActivity;
import io.solvotec.application.view.activity.ImportAccountActivity;
import io.solvotec.application.view.activity.ScreensAbJobsTest;
import io.solvotec.application.view.activity.ScreensCLJobsTest;
import io.solvotec.application.view.activity.TransferActivity;
import io.solvotec.application.view.activity.TransferRecordActivity;

import wallet.AccountInputFragment;
import wallet.TransferRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * IOST frozen assets, transfer, watch import, redeem-for-others, the resources screen and a record's details, opened
 * from their routes or links, against an IOST node stand-in.
 */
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

    /** The key of the node's account iostwallet1, which the wallet in use holds. */
    static final Ed25519 KEY = new Ed25519();

    /**
     * An IOST wallet in use (iostwallet1) whose account is on an IOST node stand-in picked as the IOST network's
     * node: 1,000 IOST, 10 of them pledged for its own gas, 8 KB of RAM, 3 KB used; the wallet keeps its active key
     * (weight 100, as imported), encrypted with the app password pw12345678.
     */
    public static IostNodeStandIn iostNode() throws Exception {
        IostNodeStandIn node = new IostNodeStandIn(0);
        node.account("iostwallet1", "1000", KEY.B58PubKey(), 8192, 3072);
        node.pledge("iostwallet1", "iostwallet1", "10");
        DBHelper db = DBHelper.getInstance();
        int iost = Network.INSTANCE.getIOST().getId();
        db.getDb().baseChainDao().insertAll(BaseChain.INSTANCE.getIOST());
        db.getDb().networkDao().insertAll(Network.INSTANCE.getIOST());
        db.getDb().rpcUrlDao().upsert(new RpcUrlTable(Network.INSTANCE.getIOST().getRpcUrlId(), iost, "http", "127.0.0.1",
                String.valueOf(node.port()), false, 1, 0, 0, false));
        int id = (int) db.getDb().walletDao().insert(new WalletTable(0, "iost", iost, "iostwallet1", 9999, false, "", false, false));
        CryptHelper.INSTANCE.setPassword("pw12345678");
        db.getDb().walletDataDao().insert(new WalletDataTable(0, id, KEY.B58PubKey(),
                CryptHelper.INSTANCE.encrypt(KEY.B58SecKey(), "pw12345678"), "active", "", "100", false, ""));
        db.setNowWalletId(id);
        ScreensCLJobsTest.await(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getId() == id);
        return node;
    }

    /** The screen lists the frozen balance (an unpledged amount) of the wallet's account on its node, and its total. */
    @Test
    public void frozenAssetsShowsTheNodesFrozenBalance() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            node.unpledge("iostwallet1", "iostwallet1", "2.5");
            FrozenAssetsActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/frozen/assets"));
            ScreensCLJobsTest.await(() -> "2.5 IOST".equals(screen.getBinding().titleText.getText().toString()));
            assertEquals(1, screen.getBinding().listView.getAdapter().getItemCount());
            screen.getBinding().iconView.performClick();
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * A transfer typed by taps from the token's records (payee, amount, Next), confirmed on its panel, is signed with
     * the wallet's key (the password hidden) and sent; the node checks the signature and pays.
     */
    @Test
    public void transferTypedByTapsIsSignedAndSentToTheNode() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            node.account("friend12345", "0", new Ed25519().B58PubKey(), 0, 0);
            DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getIOST());
            DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getIOST().getId(),
                    DBHelper.getInstance().getNowWalletId(), "1000", true, 1, 0));
            TransferActivity form = ScreensAbJobsTest.transferForm(Token.INSTANCE.getIOST().getId());
            ScreensCLJobsTest.await(() -> !"0".equals(form.getBalances())); // the wallet's balance of the token
            JobHost.upForASecond();
            ScreensAbJobsTest.type(form.getEditAccount(), "friend12345");
            ScreensAbJobsTest.type(form.getEditedMoney(), "1.5");
            ConfirmTransferActivity screen = ScreensAbJobsTest.confirmed(form);
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                    ShadowToast.getLatestToast().getView(), screen.getString(R.string.account_txt_success)));
            assertEquals(1, node.sent().size());
            assertEquals("1.5", node.balance("friend12345", "iost").toPlainString());
            assertTrue(ScreensAbJobsTest.pending("1.5 IOST")); // kept as the wallet's pending record
        }
    }

    /** A transfer through IOSTUtil (the flash exchange's IOST send) to a plain account, no "#memo", pays that account. */
    @Test
    public void utilTransferToAPlainAccountPaysThatAccount() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            node.account("friend12345", "0", new Ed25519().B58PubKey(), 0, 0);
            WalletTable wallet = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId());
            transfer.TransferResult result = com.soldedex.iso.plugin.iost.IOSTUtil.INSTANCE.transfer(
                    wallet, "pw12345678", "1.5", "friend12345", Token.INSTANCE.getIOST().getAddress(), "iost");
            assertEquals(1, result.getCode());
            assertEquals("1.5", node.balance("friend12345", "iost").toPlainString());
        }
    }

    /** Watching an IOST account by its name asks the node for it and keeps the account with its key from the node. */
    @Test
    public void watchImportKeepsTheNodesAccountWithItsKey() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            String key = new Ed25519().B58PubKey();
            node.account("friend12345", "0", key, 0, 0);
            ImportAccountActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/import")
                    .withInt("select", 3).withInt("chain_id", Network.INSTANCE.getIOST().getId()));
            ScreensCLJobsTest.await(() -> screen.getPresenter() != null);
            AccountInputFragment form = (AccountInputFragment) screen.getSupportFragmentManager().findFragmentByTag("3");
            form.getBinding().inputField.setText("friend12345");
            form.getBinding().checkBox.setChecked(true);
            screen.getBinding().ivImportClick.performClick();
            ScreensCLJobsTest.await(() -> DBHelper.getInstance().getDb().walletDataDao().getWalletDataListByWalletAddress(key)
                    .stream().anyMatch(row -> row.queryWallet().getAccountName().equals("friend12345")));
        }
    }

    /**
     * The account's pledge for another account is listed under the bar (back, then the title); a pledge made meanwhile shows
     * after a finger's pull; redeeming an amount of it signs an unpledge the node runs; back by finger closes.
     */
    @Test
    public void redeemOthersListsThePledgeForAnotherAndRedeemsIt() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            node.account("friend12345", "0", new Ed25519().B58PubKey(), 0, 0);
            node.pledge("iostwallet1", "friend12345", "3");
            RedeemOthersActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/iost/redeem/others"));
            ScreensCLJobsTest.await(() -> screen.getRedeemLists().size() == 1);
            assertEquals("3.0 IOST", screen.getRedeemLists().get(0).getCpu_weight());
            androidx.recyclerview.widget.RecyclerView list = screen.getBinding().recyclerView;
            node.pledge("iostwallet1", "friend12345", "2"); // pledged meanwhile elsewhere: shows after a finger's pull
            JobHost.pull(list, 250);
            ScreensCLJobsTest.await(() -> JobHost.drawn(list, "2.0 IOST") && JobHost.drawn(list, "3.0 IOST"));
            JobHost.shot(list, "RedeemOthersActivity");
            TextView title = JobHost.text(screen.findViewById(R.id.toolbar), screen.getString(R.string.lc_unstake_others));
            assertTrue(JobHost.barOver(screen.getBinding().emptyImage, title, list)); // back and title at the top
            View row = list.findViewHolderForAdapterPosition(0).itemView; // amount and account off the edge, Unstake at the right
            JobHost.spaced(row, R.id.cpu_weight, R.id.action);
            JobHost.spaced(row, R.id.to, R.id.action);
            View unstake = row.findViewById(R.id.action); // a finger-high filled control
            assertTrue(unstake.getHeight() >= 48 * unstake.getResources().getDisplayMetrics().density && unstake.getBackground() != null);
            JobHost.tap(unstake);
            Dialog amount = ShadowDialog.getLatestDialog(); // its prompt, before anything is typed
            assertTrue(JobHost.drawn(JobHost.text(amount.getWindow().getDecorView(), "Enter an amount no more than can be redeemed")));
            ((TextView) amount.findViewById(R.id.inputEdit)).setText("3");
            JobHost.tap(amount.findViewById(R.id.rightText));
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                    ShadowToast.getLatestToast().getView(), screen.getString(R.string.plede_dialogs_redeem_success)));
            JobHost.tap(screen.getBinding().emptyImage);
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * The DApp link "resources/iost" opens the IOST resources screen: its gas page shows the node's gas for the
     * account's 10 IOST pledged, and a tap on the RAM tab turns to the RAM page, which shows the account's RAM on the node.
     */
    @Test
    public void resourcesLinkShowsTheNodesGasAndRamPages() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            ResourcesCpuNetActivity screen = JobHost.open(ARouter.getInstance().build("/main/activity/dapp/api")
                    .withString("url", "solvotec://resources/iost"));
            CpuNetManageFragment gas = page(screen, CpuNetManageFragment.class);
            ScreensCLJobsTest.await(() -> "3M".equals(gas.getBinding().hintFour.getText().toString()));
            assertTrue(JobHost.drawn(gas.getBinding().hintFour));
            JobHost.tap(screen.getBinding().ramTab);
            JobHost.upForASecond(); // the pager's turn to the page, drawn (the phone draws each frame, the host when shot)
            JobHost.shot(screen.getWindow().getDecorView(), "IostResourcesCpuNetActivity");
            assertEquals(1, screen.getBinding().viewPager.getCurrentItem());
            RamManageFragment ram = page(screen, RamManageFragment.class);
            ScreensCLJobsTest.await(() -> "5KB".equals(ram.getBinding().ramAvailableText.getText().toString())
                    && "0.007451 IOST/KB".equals(ram.getBinding().ramPriceText.getText().toString()));
            assertEquals("8KB", ram.getBinding().ramTotalText.getText().toString());
            assertTrue(JobHost.drawn(ram.getBinding().ramAvailableText) && JobHost.drawn(ram.getBinding().ramTotalText)
                    && JobHost.drawn(ram.getBinding().ramPriceText));
            // the page in the pager draws no blank gap but the amount's estimate
            assertEquals(java.util.Collections.singletonList(ram.getBinding().unitText), app.iost.cpunet.CpuNetJobsTest.blanks(ram.getView()));
            assertTrue(JobHost.backArrow(screen.getBinding().backButton)); // the bar's back arrow closes the screen
            JobHost.tap(screen.getBinding().backButton);
            assertTrue(screen.isFinishing());
        }
    }

    private static <F> F page(ResourcesCpuNetActivity screen, Class<F> type) {
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * A tap on an IOST transfer record (the backend's history of the account) opens its details (each value under its
     * label: amount, payer, payee, memo, hash; the hash's QR code); a tap on the hash copies it.
     */
    @Test
    public void transferRecordOpensItsDetailsWhoseHashATapCopies() throws Exception {
        try (IostNodeStandIn node = iostNode()) {
            DBHelper db = DBHelper.getInstance();
            db.getDb().tokenDao().insert(Token.INSTANCE.getIOST());
            db.getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getIOST().getId(), db.getNowWalletId(), "1000", true, 1, 0));
            String hash = "6Fz3bKpX9qHnM2wR7tYcV4dL8sJ1aE5uG0iO"; // the backend's record of 1.5 IOST to friend12345
            TransferRecordActivity records = JobHost.open(ARouter.getInstance().build("/main/activity/transfer/record")
                    .withInt("walletTokenId", Token.INSTANCE.getIOST().getId()));
            RecyclerView rows = ((TransferRecordFragment) records.getSupportFragmentManager().getFragments().get(0)).getViewBinding().itemList;
            ScreensCLJobsTest.await(() -> rows.getChildCount() > 0);
            JobHost.freshTap();
            JobHost.tap(rows.getChildAt(0));
            TransferDetailsActivity screen = JobHost.start(JobHost.nextStarted());
            ScreensCLJobsTest.await(() -> screen.getBinding().iconImage.getDrawable() != null); // the QR code
            assertEquals("1.5 IOST", screen.getBinding().amountText.getText().toString());
            assertEquals("iostwallet1", screen.getBinding().fromText.getText().toString());
            assertEquals("friend12345", screen.getBinding().addressText.getText().toString());
            assertEquals("lunch", screen.getBinding().remarksText.getText().toString());
            assertEquals(screen.getString(R.string.success), screen.getBinding().statusText.getText().toString());
            View shown = screen.getWindow().getDecorView();
            assertTrue(JobHost.above(screen.getBinding().statusText, JobHost.text(shown, "Amount")));
            JobHost.labelled(shown, "Amount", screen.getBinding().amountText, "From", screen.getBinding().fromText, "To", screen.getBinding().addressText,
                    "Memo", screen.getBinding().remarksText, "Transaction hash", screen.getBinding().hashText, "Time", screen.getBinding().timeText);
            JobHost.shot(shown, "IostTransferDetailsActivity");
            JobHost.tap(screen.getBinding().hashText);
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                    ShadowToast.getLatestToast().getView(), screen.getString(R.string.copy_txt)));
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(hash, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(JobHost.backArrow(screen.getBinding().backButton)); // the bar's back arrow closes the screen
            JobHost.tap(screen.getBinding().backButton);
            assertTrue(screen.isFinishing());
        }
    }
}
