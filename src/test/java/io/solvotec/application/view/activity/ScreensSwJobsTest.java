package io.solvotec.application.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ListItemBinding;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.ToolbarSearchBinding;
import app.util.CurrencySettings;

import cn.bertsir.zbar.CameraPreview;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;
import com.soldedex.iso.plugin.base.util.SimpleWallet;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.DBRecordHelper;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;

import host.JobHost;

import app.keyexchange.KeyExchangeUtils;
import app.prefs.PreferenceStore;
import com.tencent.captchasdk.TCaptchaPopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import wallet.NetworkSelectFragment;
import wallet.WalletListFragment;

/** The screens S* to W* of view/activity, each opened by its route as the program opens it, doing one of its jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensSwJobsTest {

    private JobHost host;

    @Before
    public void setUp() throws Exception {
        host = new JobHost();
        // The databases are opened once per class loader too: each test starts from empty tables.
        DBHelper.getInstance().getDb().clearAllTables();
        DBRecordHelper.getInstance().getDb().clearAllTables();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
        JobHost.newPhone(); // the tables cleared above lack the built-in networks' nodes that the next class's screens read
    }

    private static <A extends Activity> A open(String path) throws Exception {
        return open(ARouter.getInstance().build(path));
    }

    /** Opens the route's screen; PasswordJumpInterceptor drops a jump within 80 ms of the last, so a click's route waits that out. */
    private static <A extends Activity> A open(Postcard route) throws Exception {
        A screen = JobHost.open(route);
        Thread.sleep(100);
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits on the main looper until the check holds (work on the io threads comes back there). */
    private static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 150 && !check.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(check.getAsBoolean());
    }

    /** An EOS wallet in the database (with the built-in chains and networks it names), made the current one. */
    private static int wallet(String account) {
        DBHelper.getInstance().getDb().baseChainDao().upsert(BaseChain.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().baseChainDao().upsert(BaseChain.INSTANCE.getETH());
        DBHelper.getInstance().getDb().networkDao().insertNormal(Network.INSTANCE.getEOS(), Network.INSTANCE.getETH());
        int id = (int) DBHelper.getInstance().getDb().walletDao().insert(
                new WalletTable(0, "my wallet", 3, account, 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId(id);
        return id;
    }

    @Test
    public void scanOfAWatchWalletCodeShowsItsContent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = open("/main/activity/scan");
        CameraPreview.nextResult = "{\"protocol\":\"WatchWallet\",\"address\":\"eosaccount11\"}";
        scan.startScanning();
        idle();
        Intent next = JobHost.nextStarted();
        assertEquals(ScanContentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("content").contains("eosaccount11"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scannedEthAddressGetsItsExplorerLink() throws Exception {
        String address = "0x" + "ab12".repeat(10);
        ScanContentActivity screen = open(ARouter.getInstance().build("/main/activity/scan/content")
                .withString("content", address));
        assertEquals("https://etherscan.io/address/" + address, screen.getBinding().captionText.getTag());
        assertTrue(screen.getBinding().footnoteText.getText().toString().contains("ETH"));
    }

    @Test
    public void screenshotWarningLeadsToTheWordsBackupOnceAllAreTicked() throws Exception {
        ScreenshotsWarnActivity screen = open(ARouter.getInstance().build("/main/activity/screenshot/warn")
                .withBoolean("is_word", true).withString("mdata", "alpha beta"));
        screen.getBinding().actionText.performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.getBinding().optionOne.setChecked(true);
        screen.getBinding().optionTwo.setChecked(true);
        screen.getBinding().optionThree.setChecked(true);
        screen.getBinding().actionText.performClick();
        Intent next = JobHost.nextStarted();
        assertEquals(BackupWordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alpha beta", next.getStringExtra("mnemonic"));
    }

    @Test
    public void screenshotSwitchAsksForThePasswordFirst() throws Exception {
        CryptHelper.INSTANCE.setPassword("Secret-pass1");
        SecuritySettingActivity screen = open("/main/activity/setting/security");
        screen.setStartTime(0);
        assertTrue(JobHost.drawn(JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.setting_app_lock))));
        JobHost.tap(screen.getBinding().switchOne); // the app lock's switch
        idle();
        assertFalse(screen.getBinding().switchOne.isChecked());
        assertFalse(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void settingAPasswordSavesIt() throws Exception {
        SettingPasswordActivity screen = open("/main/activity/setting/password");
        screen.getBinding().phoneEdit.setText("Secret-pass1");
        screen.getBinding().passwordEdit.setText("Secret-pass1");
        screen.getBinding().codeEdit.setText("my hint");
        assertEquals(screen.getString(R.string.password_repeat_hint), screen.getBinding().passwordEdit.getHint().toString());
        JobHost.apart(screen.getWindow().getDecorView(), R.id.phone_edit_3, R.id.password_edit_2, R.id.code_edit_3, R.id.next);
        JobHost.tap(screen.getBinding().submitButton);
        assertTrue(CryptHelper.INSTANCE.havePassword());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareButtonOpensTheShareDialog() throws Exception {
        ShareActivity screen = open("/main/activity/share");
        screen.getBinding().rightButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Picking "Moments" hands the picture to WeChat, which this host lacks: the dialog says so.
        View sheet = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        String moments = screen.getString(com.soldedex.iso.dbcore.R.string.dialog_share_circle);
        await(() -> JobHost.drawn(JobHost.text(sheet, moments)));
        assertTrue(((View) JobHost.text(sheet, moments).getParent()).getWidth() >= sheet.getWidth() / 6); // about a quarter of the row each
        JobHost.tap(sheet.findViewById(R.id.containerLayout)); // close
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        screen.getBinding().rightButton.performClick();
        View again = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        await(() -> JobHost.drawn(JobHost.text(again, moments)));
        JobHost.tap(JobHost.text(again, moments)); // its target, the frame around its icon and title
        assertTrue(ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(),
                screen.getString(com.soldedex.iso.dbcore.R.string.no_install_wechat)));
    }

    @Test
    public void systemSettingSavesUpsAndDownsAndOpensTheNodeSettings() throws Exception {
        SystemSettingActivity screen = open("/main/activity/system/setting");
        JobHost.apart(screen.getWindow().getDecorView(), R.id.avatarImage, R.id.rowOne, R.id.titleText, R.id.rowTwo, R.id.rowThree);
        boolean before = CurrencySettings.isUpsAndDownsEnabled();
        JobHost.tap(screen.getBinding().toggleSwitch); // beside its label (titleText)
        assertEquals(!before, CurrencySettings.isUpsAndDownsEnabled());
        // The third row, named so, opens the node settings
        JobHost.tap(JobHost.text(screen.getBinding().rowThree, screen.getString(R.string.setting_nodes)));
        assertEquals(RpcSettingActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void cloudBackupPasswordSubmitNeedsAllThreeFields() throws Exception {
        UpdateCloudBackupPwWalletActivity screen = JobHost.start(new Intent(RuntimeEnvironment.getApplication(),
                UpdateCloudBackupPwWalletActivity.class));
        screen.getBinding().etOldPw.setText("old-pass-1");
        screen.getBinding().etNewPw.setText("new-pass-1");
        assertFalse(screen.getBinding().tvSubmit.isClickable());
        screen.getBinding().etAgainPw.setText("new-pass-1");
        assertTrue(screen.getBinding().tvSubmit.isClickable());
    }

    @Test
    public void webPageIsLoadedWithItsSiteAsReferer() throws Exception {
        WebViewActivity screen = open(ARouter.getInstance().build("/main/activity/webview")
                .withString("url", "https://example.org/page"));
        assertEquals("https://example.org", screen.getExtraHeaders().get("Referer"));
        assertEquals("https://example.org/page", shadowOf(screen.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void userCentreAsksForLoginFirst() throws Exception {
        JobHost.freshTap();
        ARouter.getInstance().build("/main/activity/user/centre").navigation(RuntimeEnvironment.getApplication());
        Intent next = JobHost.nextStarted();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/main/activity/user/centre", next.getStringExtra("targetUrl"));
    }

    /** A pending EOS transfer: each value under its label; a tapped hash is copied, Bloks opens the transaction there, back closes. */
    @Test
    public void transferDetailsShowAPendingTransfer() throws Exception {
        String audit = "audit_pass_chanel_" + util.AppChannelKt.getAppChannelId();
        PreferenceStore.put(audit, true); // the explorers show once the store review has passed
        TransferDetailsActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/details")
                .withInt("status", 0).withInt("type", 1).withInt("network", Network.INSTANCE.getEOS().getId())
                .withString("transfer_name", "alice").withString("receivables_name", "bob").withString("amount", "1.0000 EOS")
                .withString("remarks_name", "thanks").withString("order_id", "trx-1").withString("order_time", "2024-05-01 10:00"));
        assertEquals(View.VISIBLE, screen.getBinding().pendingLayout.getVisibility());
        assertEquals(View.GONE, screen.getBinding().successLayout.getVisibility());
        assertEquals("alice", screen.getBinding().transferNameText.getText().toString());
        assertEquals("trx-1", screen.getBinding().orderIdText.getText().toString());
        View shown = screen.getWindow().getDecorView();
        assertTrue(JobHost.above(JobHost.text(shown, "Pending"), JobHost.text(shown, "Amount")));
        JobHost.labelled(shown, "Amount", screen.getBinding().amountText, "From", screen.getBinding().transferNameText, "To", screen.getBinding().receivablesNameText,
                "Memo", screen.getBinding().remarksText, "Transaction hash", screen.getBinding().orderIdText, "Time", screen.getBinding().orderTimeText);
        JobHost.shot(shown, "TransferDetailsActivity");
        JobHost.tap(screen.getBinding().orderIdText);
        assertEquals("trx-1", ((android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.freshTap();
        JobHost.tap(JobHost.text(screen.getBinding().explorerLayout, "Bloks"));
        assertEquals("https://bloks.io/transaction/trx-1", JobHost.nextStarted().getStringExtra("url"));
        JobHost.tap(screen.getBinding().iconButton);
        assertTrue(screen.isFinishing());
        PreferenceStore.delete(audit);
    }

    /**
     * The wallets' sort screen: back, title and the sort picture over the network's wallets; in sort mode Cancel and
     * Done, each row's drag handle and the hint: a row held and dragged below the next is stored there by Done, a row's tap
     * opens its wallet's manage screen.
     */
    @Test
    public void walletSortMenuTurnsEditModeOnAndOff() throws Exception {
        int first = wallet("walletsort1");
        int second = (int) DBHelper.getInstance().getDb().walletDao().insert(new WalletTable(0, "my wallet", 3, "walletsort2", 10000, false, "", false, false));
        for (int id : new int[] {first, second}) {
            DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS" + id, "k", "owner", "", "1", false, ""));
        }
        WalletSortManageActivity screen = open("/main/activity/main/walletsortmanage");
        WalletListFragment list = (WalletListFragment) screen.getSupportFragmentManager().findFragmentByTag("main").getChildFragmentManager().findFragmentByTag("wallet");
        await(() -> JobHost.drawn(list.getBinding().resultList, "walletsort2"));
        View shown = screen.getWindow().getDecorView();
        assertTrue(JobHost.backArrow(screen.getBinding().backButton) && JobHost.drawn(JobHost.text(shown, screen.getString(R.string.me_wallets))));
        assertEquals(screen.getString(R.string.wallet_sort), screen.getBinding().menuButton.getContentDescription());
        JobHost.apart(shown, R.id.back_button, R.id.menu_button_2, R.id.titleText, R.id.moreButton, R.id.backButton, R.id.resultList, R.id.footerView);
        JobHost.shot(shown, "WalletSortManageActivity");
        JobHost.tap(screen.getBinding().menuButton); // sort mode
        assertTrue(WalletListFragment.Companion.getEditMode());
        View cancel = screen.getBinding().titleText, done = screen.getBinding().container;
        assertTrue(JobHost.drawn(JobHost.text(cancel, screen.getString(R.string.cancel))) && JobHost.drawn(JobHost.text(done, screen.getString(R.string.quick_txt_complete))));
        assertTrue(JobHost.drawn(JobHost.text(shown, screen.getString(R.string.wallet_sort_hint))));
        androidx.recyclerview.widget.RecyclerView rows = list.getBinding().resultList;
        JobHost.apart(shown, R.id.back_button, R.id.title_text_11, R.id.container_2);
        JobHost.apart(rows.getChildAt(0), R.id.wallet_name, R.id.account_name, R.id.edit);
        JobHost.shot(shown, "WalletSortManageActivity-sort");
        JobHost.drag(rows.getChildAt(0).findViewById(R.id.edit), rows.getChildAt(1)); // the first wallet held by its handle and put under the second
        assertTrue(JobHost.drawn(JobHost.text(rows.getChildAt(1), "walletsort1")));
        JobHost.tap(done);
        await(() -> DBHelper.getInstance().getDb().walletDao().getWalletList(3).get(0).getId() == second);
        assertFalse(WalletListFragment.Companion.getEditMode());
        assertTrue(JobHost.drawn(screen.getBinding().menuButton) && !cancel.isShown());
        JobHost.tap(screen.getBinding().menuButton);
        JobHost.tap(cancel);
        assertFalse(WalletListFragment.Companion.getEditMode());
        assertTrue(JobHost.drawn(list.getBinding().getFooterView()));
        JobHost.freshTap();
        View row = null; // the second wallet's row, tapped beside its name (whose own tap copies it)
        for (int i = 0; i < rows.getChildCount(); i++) row = JobHost.text(rows.getChildAt(i), "walletsort2") != null ? rows.getChildAt(i) : row;
        JobHost.tap(row.findViewById(R.id.balance));
        Intent manage = JobHost.nextStarted();
        assertEquals(WalletManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(second, manage.getIntExtra("wallet_id", 0));
        JobHost.tap(screen.getBinding().backButton);
        assertTrue(screen.isFinishing());
    }

    /** The sheet's bar: its title between the wallets' manage picture, which opens the manage screen, and close. */
    @Test
    public void walletSelectListsTheNetworksWithTheWalletsOne() throws Exception {
        wallet("walletselect");
        WalletSelectActivity screen = open("/main/activity/main/walletselect");
        NetworkSelectFragment networks = (NetworkSelectFragment) screen.getSupportFragmentManager().findFragmentByTag("main");
        await(() -> !networks.getNetworks().isEmpty());
        assertEquals(3, ((app.wallet4.WalletSelectPresenter) networks.getPresenter()).getSelectedChainId());
        View shown = screen.getWindow().getDecorView();
        JobHost.apart(shown, R.id.back_button_2, R.id.close_button_2, R.id.fragment_container);
        android.widget.TextView title = JobHost.text(shown, screen.getString(R.string.lc_choose_wallet));
        assertTrue(JobHost.drawn(title) && title.getRight() < screen.getBinding().closeButton.getLeft()
                && title.getLeft() > screen.getBinding().backButton.getRight());
        assertEquals(screen.getString(R.string.me_wallets), screen.getBinding().backButton.getContentDescription());
        JobHost.shot(shown, "WalletSelectActivity-bar");
        JobHost.tap(screen.getBinding().closeButton);
        assertTrue(screen.isFinishing());
        WalletSelectActivity again = open("/main/activity/main/walletselect");
        JobHost.freshTap();
        JobHost.tap(again.getBinding().backButton);
        assertEquals(WalletSortManageActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void walletSelectRowTapMakesThatWalletTheOneInUse() throws Exception {
        int other = eosWallet("switchother1");
        int now = eosWallet("switchnow1");
        WalletSelectActivity screen = open("/main/activity/main/walletselect");
        View row = walletRow(screen, other);
        assertTrue(JobHost.drawn(JobHost.text(screen.getWindow().getDecorView(), "switchother1"))); // the wallet list beside the networks
        // the list's bar over the rows: the network's name, the search and the edit pictures, each worded
        ToolbarSearchBinding bar = walletList(screen).getBinding();
        JobHost.apart(bar.getRoot(), R.id.titleText, R.id.moreButton, R.id.backButton, R.id.resultList);
        assertTrue(JobHost.above(bar.titleText, row));
        assertEquals(screen.getString(R.string.word_search), bar.moreButton.getContentDescription());
        assertEquals(screen.getString(R.string.quick_txt_edit), bar.backButton.getContentDescription());
        JobHost.shot(row, "WalletSelectActivity");
        boolean editing = WalletListFragment.Companion.getEditMode();
        JobHost.tap(bar.backButton); // edit: each row's drag handle shows, and again hides
        assertEquals(!editing, JobHost.drawn(walletRow(screen, other).findViewById(R.id.edit)));
        JobHost.tap(bar.backButton);
        assertEquals(editing, JobHost.drawn(walletRow(screen, other).findViewById(R.id.edit)));
        JobHost.tap(bar.moreButton); // search: the hinted field with its close in the name's place
        assertTrue(JobHost.drawn(bar.searchInput) && !bar.titleText.isShown() && JobHost.drawn(bar.clearButton));
        JobHost.tap(bar.clearButton);
        assertTrue(JobHost.drawn(bar.titleText) && JobHost.drawn(bar.moreButton));
        Thread.sleep(300); // the emptied search's reload comes back
        idle();
        row = walletRow(screen, other);
        JobHost.tap(row);
        await(() -> DBHelper.getInstance().getNowWalletId() == other && screen.isFinishing());
        forget(other, now);
    }

    @Test
    public void walletManageRowTapOpensThatWalletsManageScreen() throws Exception {
        int id = eosWallet("manageme1");
        JobHost.tap(walletRow(open("/main/activity/main/walletsortmanage"), id));
        Intent next = JobHost.nextStarted();
        assertEquals(WalletManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("wallet_id", -1));
        WalletManageActivity manage = JobHost.start(next);
        await(() -> manage.getBinding().walletNameText.length() > 0); // the wallet loaded
        JobHost.tap(manage.getBinding().modifyNameLayout); // the name's row: its dialog
        View named = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) named.findViewById(R.id.name)).setText("renamed");
        JobHost.tap(named.findViewById(R.id.title_2)); // save
        await(() -> "renamed".equals(DBHelper.getInstance().getDb().walletDao().getById(id).getWalletName()));
        JobHost.freshTap();
        JobHost.tap(manage.getBinding().proSettingLayout); // advanced settings
        assertEquals(SeniorManageActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        forget(id);
    }

    @Test
    public void walletSearchFindsAnEosWalletByItsAccountName() throws Exception {
        int one = eosWallet("searchone1"), two = eosWallet("searchtwo1");
        WalletListFragment list = walletList(open("/main/activity/main/walletsortmanage"));
        await(() -> list.getWallets().stream().filter(w -> w.getId() == one || w.getId() == two).count() == 2);
        Thread.sleep(300); // the empty query that the load fires (exitSearchMode) comes back first
        idle();
        list.getBinding().moreButton.performClick();
        list.getBinding().searchInput.setText("searchone1");
        await(() -> list.getWallets().size() == 1 && list.getWallets().get(0).getId() == one);
        forget(one, two);
    }

    /** In edit mode a long press picks a wallet up; dropped below the next one and Done tapped, its new place is kept, also after a second sort on the same screen and when the list opens anew. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp") // a phone on which the three rows show
    public void walletSortDragKeepsTheNewOrderAfterARestart() throws Exception {
        int first = eosWallet("sortfirst1"), second = eosWallet("sortsecond1"), third = eosWallet("sortthird1");
        WalletSortManageActivity screen = open("/main/activity/main/walletsortmanage");
        WalletListFragment list = walletList(screen);
        await(() -> list.getWallets().size() == 3);
        screen.getBinding().menuButton.performClick();
        JobHost.upForASecond();
        androidx.recyclerview.widget.RecyclerView rows = list.getBinding().resultList;
        View row = rows.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        assertTrue(rows.getHeight() >= 3 * row.getHeight()); // the row dragged stays inside the list: no scrolling
        long down = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        JobHost.upForASecond(); // the long press
        float past = rows.getChildAt(1).getBottom() - row.getBottom() + row.getHeight() * 0.2f; // its bottom below the next row's
        for (int i = 1; i <= 3; i++) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000 + i, android.view.MotionEvent.ACTION_MOVE, x, y + i * past / 3, 0));
            idle();
        }
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1010, android.view.MotionEvent.ACTION_UP, x, y + past, 0));
        JobHost.upForASecond();
        JobHost.tap(screen.getBinding().container); // Done
        await(() -> DBHelper.getInstance().getDb().walletDao().getWalletList(Network.INSTANCE.getEOS().getId()).get(0).getId() == second);
        JobHost.tap(screen.getBinding().menuButton); // a second sort on the same screen
        JobHost.drag(rows.getChildAt(1).findViewById(R.id.edit), rows.getChildAt(2)); // the first wallet, now second, held by its handle and put under the third
        JobHost.tap(screen.getBinding().container); // Done
        await(() -> DBHelper.getInstance().getDb().walletDao().getWalletList(Network.INSTANCE.getEOS().getId()).get(1).getId() == third);
        screen.finish();
        WalletListFragment again = walletList(open("/main/activity/main/walletsortmanage"));
        await(() -> again.getWallets().size() == 3 && again.getWallets().get(0).getId() == second && again.getWallets().get(1).getId() == third);
        forget(first, second, third);
    }

    /** An EOS wallet with its key (the list's search keeps an EOS wallet by its key's address), made the current one. */
    private static int eosWallet(String account) {
        int id = wallet(account);
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS" + id, "k", "owner", "", "1", false, ""));
        return id;
    }

    /** Deletes the wallets a test stored (the database, with the start's built-in chains, stays for the other tests). */
    private static void forget(int... ids) {
        for (int id : ids) {
            DBHelper.getInstance().getDb().walletDataDao().deleteByWalletId(id);
            DBHelper.getInstance().getDb().walletDao().deleteByWalletId(id);
        }
    }

    /** The screen's wallet list (NetworkSelectFragment "main", its child "wallet"). */
    private static WalletListFragment walletList(androidx.fragment.app.FragmentActivity screen) {
        return (WalletListFragment) screen.getSupportFragmentManager().findFragmentByTag("main")
                .getChildFragmentManager().findFragmentByTag("wallet");
    }

    /** The row of wallet [id] in the screen's wallet list. */
    private static View walletRow(androidx.fragment.app.FragmentActivity screen, int id) throws InterruptedException {
        WalletListFragment list = walletList(screen);
        await(() -> list.getWallets().stream().anyMatch(wallet -> wallet.getId() == id));
        int at = list.getWallets().get(0).getId() == id ? 0 : 1;
        androidx.recyclerview.widget.RecyclerView rows = list.getBinding().resultList;
        rows.scrollToPosition(at);
        await(() -> rows.findViewHolderForAdapterPosition(at) != null);
        return rows.findViewHolderForAdapterPosition(at).itemView.findViewById(com.soldedex.iso.dbcore.R.id.item_root);
    }

    @Test
    public void boxSyncHelpOpensItsHint() throws Exception {
        TorraVelSyncActivity screen = open("/main/activity/memory/box/sync");
        screen.getBinding().leftIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wordsPickedInOrderMarkTheWalletBackedUp() throws Exception {
        int id = wallet("verifywords1");
        String words = "w1 w2 w3 w4 w5 w6 w7 w8 w9 w10 w11 w12";
        VerifyWordsActivity screen = open(ARouter.getInstance().build("/main/activity/verify/words")
                .withString("mnemonic", words));
        for (String word : words.split(" ")) {
            int at = screen.getWordPool().indexOf(word);
            screen.getBinding().leftList.findViewHolderForAdapterPosition(at).itemView.performClick();
            idle();
        }
        screen.getBinding().actionRoundText.performClick();
        await(() -> DBHelper.getInstance().getDb().walletDao().getById(id).getHadSelfBackup());
    }

    @Test
    public void transferHistoryRowPicksItsPayee() throws Exception {
        int id = wallet("history1");
        DBRecordHelper.getInstance().getDb().transferHistoryTable().insert(
                new TransferHistoryTable(0, id, "bob", "", 1765843200000L, 3, true));
        TransferHistoryActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/history").withInt("type", 1)); // as the transfer form opens it
        await(() -> screen.getRecords().size() == 1);
        assertEquals("bob", screen.getRecords().get(0).getAccountName());
        assertEquals(View.GONE, screen.getBinding().emptyLayout.getVisibility());
        JobHost.tap(JobHost.text(screen.getBinding().listView, "bob")); // the payee picked
        assertTrue(screen.isFinishing());
        assertEquals("bob", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void systemNoticeDetailShowsTheBackendsNotice() throws Exception {
        SystemNoticeDetailActivity screen = open(ARouter.getInstance().build("/main/activity/system/notice/detail")
                .withInt("noticeId", 2));
        await(() -> "Networks".contentEquals(screen.getBinding().nameText.getText()));
        assertTrue(screen.getBinding().descText.getText().toString().startsWith("2026-12-17 00:00"));
        assertTrue(JobHost.drawn((View) screen.getBinding().webView.getParent())); // the body's room under the title (the host's WebView measures 0)
        assertTrue(!screen.getBinding().actionButton.isShown()); // no app bar for a notice without an app
    }

    /**
     * The notices under the bar at the top (back, then the title): each one's title larger than its text, its date smaller,
     * a gap before the next notice; back closes.
     */
    @Test
    public void systemNoticeListsTheBackendsNotices() throws Exception {
        SystemNoticeActivity screen = open("/main/activity/system/notice");
        await(() -> screen.getBinding().listView.getChildCount() == 2);
        ListItemBinding row = DataBindingUtil.getBinding(screen.getBinding().listView.getChildAt(0));
        assertEquals("Notice", row.statusText.getText().toString());
        assertEquals("2026-12-16", row.valueText.getText().toString());
        JobHost.shot(row.getRoot(), "SystemNoticeActivity");
        assertTrue(row.statusText.getTextSize() > row.subtitleText.getTextSize() && row.subtitleText.getTextSize() > row.valueText.getTextSize());
        assertTrue(screen.getBinding().listView.getChildAt(1).getTop() > row.getRoot().getBottom());
        View back = screen.getBinding().topButton;
        android.widget.TextView title = JobHost.text(screen.findViewById(R.id.toolbar), screen.getString(R.string.system_notice_title));
        assertTrue(JobHost.barOver(back, title, screen.getBinding().listView));
        JobHost.tap(back);
        assertTrue(screen.isFinishing());
    }

    /** Each token's detail is the backend's project of that token. */
    @Test
    public void tokenDetailShowsTheBackendsProjectOfEachToken() throws Exception {
        wallet("detail1");
        int eos = (int) DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        int usdt = (int) DBHelper.getInstance().getDb().tokenDao().insert(new com.soldedex.iso.dbcore.table.TokenTable(0,
                Network.INSTANCE.getEOS().getId(), "USDT", "tethertether", "USDT", "", 0, 0.0, "0", "0", 4, true));
        for (Object[] token : new Object[][] {{eos, "EOS Network", "eosio.token"}, {usdt, "Tether USD", "tethertether"}}) {
            TokenDetailActivity screen = open(ARouter.getInstance().build("/main/activity/token/detail")
                    .withInt("tokenIdKey", (int) token[0]));
            await(() -> token[1].equals(screen.getBinding().priceText.getText().toString()));
            assertEquals(token[2], screen.getBinding().subtitleText2.getText().toString());
        }
    }

    @Test
    public void tokenSearchListsTheWalletsTokens() throws Exception {
        int id = wallet("search1");
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().walletTokenDao().insert(
                new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        TokenSearchActivity screen = open("/main/activity/imported/token/search");
        await(() -> screen.getBinding().resultList.getChildCount() >= 1); // then the network's other tokens
        SettingsItemBinding row = DataBindingUtil.getBinding(screen.getBinding().resultList.getChildAt(0));
        assertEquals(Token.INSTANCE.getEOS().getName(), row.nameText.getText().toString());
    }

    /** A custom token saved on the wallet's network is among All tokens; its switch puts its row on the assets tab. */
    @Test
    public void tokenSearchSwitchPutsASavedCustomTokenInTheWallet() throws Exception {
        int id = wallet("kiwi1");
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        // as the custom token form stores it: the token alone, with no row of the wallet's
        DBHelper.getInstance().getDb().tokenDao().insert(new com.soldedex.iso.dbcore.table.TokenTable(0,
                Network.INSTANCE.getEOS().getId(), "KIWI", "kiwitoken", "KIWI", "coin_icon_eos_sel", 0, 0.0, "0", "0", 4, true));
        TokenSearchActivity screen = open("/main/activity/imported/token/search");
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < screen.getBinding().resultList.getChildCount(); i++) {
                View child = screen.getBinding().resultList.getChildAt(i);
                if (ScreensCLJobsTest.shows(child, "KIWI")) row[0] = child;
            }
            return row[0] != null;
        });
        SettingsItemBinding kiwi = DataBindingUtil.getBinding(row[0]);
        JobHost.tap(kiwi.toggleSwitch);
        await(() -> DBHelper.getInstance().getDb().walletTokenDao().getByWalletId(id).stream().anyMatch(WalletTokenTable::getSelect)
                && DBHelper.getInstance().getDb().walletTokenDao().getByWalletId(id).size() == 2);
        wallet.AssetsFragment assets = JobHost.show(ARouter.getInstance().build("/main/fragment/assets"));
        await(() -> JobHost.drawn(assets.getBinding().assetList.recyclerView, "KIWI"));
    }

    /**
     * A search lists the wallet's token whose symbol holds the typed text, one not yet shown in the wallet too; the field
     * is hinted with what it searches, each section's title stands over its own first row.
     */
    @Test
    public void tokenSearchFindsATokenBySymbol() throws Exception {
        int id = wallet("search2");
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        int dice = (int) DBHelper.getInstance().getDb().tokenDao().insert(new com.soldedex.iso.dbcore.table.TokenTable(0,
                Network.INSTANCE.getEOS().getId(), "Dice", "betdicetoken", "DICE", "", 0, 0.0, null, null, 4, false));
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, dice, id, "0", false, 9999, 0));
        TokenSearchActivity screen = open("/main/activity/imported/token/search");
        await(() -> screen.getBinding().resultList.getChildCount() >= 2);
        SettingsItemBinding added = DataBindingUtil.getBinding(screen.getBinding().resultList.getChildAt(0));
        SettingsItemBinding more = DataBindingUtil.getBinding(screen.getBinding().resultList.getChildAt(1));
        assertEquals("Added tokens", added.remarkText.getText().toString());
        assertTrue(JobHost.above(added.remarkText, added.nameText) && JobHost.above(added.nameText, more.remarkText));
        assertEquals("More tokens", more.remarkText.getText().toString());
        assertTrue(JobHost.above(more.remarkText, more.nameText) && "Dice".contentEquals(more.nameText.getText()));
        JobHost.labelled(added.getRoot(), screen.getString(R.string.lc_balance), added.phoneText); // "2" under its label
        android.widget.TextView field = screen.getBinding().searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals("Symbol or contract address", String.valueOf(field.getHint()));
        assertTrue(field.getPaint().measureText(field.getHint().toString()) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight()); // whole
        JobHost.shot(field, "TokenSearchActivity");
        JobHost.tap(field);
        assertTrue(field.hasFocus());
        screen.getBinding().searchView.setQuery("DIC", false);
        await(() -> screen.getBinding().resultList.getChildCount() == 1);
        SettingsItemBinding row = DataBindingUtil.getBinding(screen.getBinding().resultList.getChildAt(0));
        assertEquals("Dice", row.nameText.getText().toString());
        screen.getBinding().searchView.setQuery("zzz", false); // the note of an empty search, then gone with the field cleared
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().container, "Nothing found for “zzz”")));
        screen.getBinding().searchView.setQuery("", false);
        await(() -> JobHost.drawn(screen.getBinding().resultList, "Dice"));
        assertFalse(JobHost.drawn(screen.getBinding().emptyText));
    }

    /** On a custom network's token list the entry that adds a token is drawn with its word and opens the custom-token form. */
    @Test
    public void tokenSearchOfACustomNetworkOpensTheCustomTokenForm() throws Exception {
        wallet("custom1");
        int network = (int) DBHelper.getInstance().getDb().networkDao().insert(
                new com.soldedex.iso.dbcore.table.NetworkTable(0, 2, "Foo", "Foo-id", "FOO", "", null, "", true, 9999, false, ""));
        DBHelper.getInstance().setNowWalletId((int) DBHelper.getInstance().getDb().walletDao().insert(
                new WalletTable(0, "custom", network, "0xabc", 9999, false, "", false, false)));
        TokenSearchActivity screen = open("/main/activity/imported/token/search");
        await(() -> JobHost.drawn(screen.getBinding().customTokenLayout));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.backButton, R.id.customTokenLayout);
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().customTokenLayout, "Add token")));
        JobHost.tap(screen.getBinding().customTokenLayout);
        assertEquals(CustomTokenCreateActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void seniorManageShowsTheWordsAndPowerRowsOfAnEosWallet() throws Exception {
        int id = wallet("senior1");
        DBHelper.getInstance().getDb().walletDataDao().insert(
                new WalletDataTable(0, id, "EOS1", "k1", "owner", "w1 w2", "1", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage")
                .withInt("wallet_id", id));
        await(() -> screen.getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.getBinding().itemTwo.getVisibility());
        JobHost.apart(screen.getWindow().getDecorView(), com.soldedex.iso.dbcore.R.id.item_three_2, com.soldedex.iso.dbcore.R.id.item_one_2,
                com.soldedex.iso.dbcore.R.id.row_quaternary, com.soldedex.iso.dbcore.R.id.item_two, com.soldedex.iso.dbcore.R.id.row_primary,
                com.soldedex.iso.dbcore.R.id.row_secondary); // export key, keystore, words, permissions, watch, delete
    }

    /** The export that reloads the wallet closes its loading dialog once the reload is back. */
    @Test
    public void seniorManageExportAllClosesItsLoadingDialog() throws Exception {
        int id = wallet("exportall1");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS1", "k1", "owner", "w1 w2", "1", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        screen.getPresenter().exportAll();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }

    /** Advanced settings' "Export mnemonic words": past the risk warning and the password, the words are shown. */
    @Test
    public void seniorManageExportsTheWordsBehindThePassword() throws Exception {
        int id = wallet("words1");
        String words = "legal winner thank year wave sausage worth useful legal winner thank yellow";
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS1", "k1", "owner",
                CryptHelper.INSTANCE.encrypt(words, "pw12345678"), "1", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        JobHost.tap(screen.getBinding().rowQuaternary);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && JobHost.text(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.wallet_risk_warning)) != null);
        JobHost.tap(JobHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.dialog_txt_sure))); // past the risk warning
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        ScreensCLJobsTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BackupWordsActivity shown = JobHost.start(JobHost.nextStarted());
        JobHost.idle();
        assertTrue(JobHost.drawn(JobHost.text(shown.getWindow().getDecorView(), "sausage")));
    }

    /** The words export's key picker open as the phone turns: the screen made anew has no picker left, not a crash. */
    @Test
    public void seniorManageKeyPickerOpenAsTheScreenTurnsCloses() throws Exception {
        int id = wallet("words2");
        for (String key : new String[] {"EOS1", "EOS2"}) {
            DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, key, "k1", "owner", "w1 w2", "1", false, ""));
        }
        org.robolectric.android.controller.ActivityController<SeniorManageActivity> screen = org.robolectric.Robolectric.buildActivity(SeniorManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeniorManageActivity.class).putExtra("wallet_id", id)).setup();
        await(() -> screen.get().getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        JobHost.tap(screen.get().getBinding().rowQuaternary);
        JobHost.tap(JobHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.get().getString(R.string.dialog_txt_sure))); // past the risk warning
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("select") != null);
        screen.recreate();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("select") == null);
        screen.pause().stop().destroy();
    }

    /** Advanced settings' "Permissions" opens the wallet's permissions screen, its keys read from the node. */
    @Test
    public void seniorManagePermissionsRowOpensThePermissions() throws Exception {
        int id = ScreensCLJobsTest.nowWallet();
        ScreensCLJobsTest.ownerKey(id);
        try (backend.EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
            await(() -> screen.getBinding().itemTwo.getVisibility() == View.VISIBLE);
            JobHost.tap(screen.getBinding().itemTwo);
            PowerManageActivity power = JobHost.start(JobHost.nextStarted());
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(power.getWindow().getDecorView(), "Owner threshold: 2")));
        }
    }

    /** Advanced settings' "Set up the watch wallet" shows the wallet's watch QR code. */
    @Test
    public void seniorManageWatchRowShowsTheWatchWalletsCode() throws Exception {
        int id = wallet("watch1");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS1", "k1", "owner", "", "1", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().rowPrimary.getVisibility() == View.VISIBLE);
        JobHost.tap(screen.getBinding().rowPrimary);
        ConfigureWatchWalletActivity watch = JobHost.start(JobHost.nextStarted());
        await(() -> watch.getBinding().iconImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(JobHost.drawn(watch.getBinding().iconImage));
    }

    /** Deleting a wallet with its password drops it, and the network's other wallet becomes the one in use. */
    @Test
    public void seniorManageDeletesTheWalletAndTheNextOneIsInUse() throws Exception {
        int other = wallet("keep1"), id = wallet("drop1");
        ScreensCLJobsTest.ownerKey(id);
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().itemTwo.getVisibility() == View.VISIBLE);
        JobHost.tap(screen.getBinding().rowSecondary);
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(com.soldedex.iso.dbcore.R.string.wallet_delete_success)));
        assertEquals(null, DBHelper.getInstance().getDb().walletDao().getById(id));
        assertEquals(other, DBHelper.getInstance().getNowWalletId());
    }

    @Test
    public void voteScreenLoadsTheCurrentWallet() throws Exception {
        wallet("voter1");
        SelectVoteActivity screen = open("/main/activity/select/vote");
        await(() -> screen.getWallet() != null);
        assertEquals("voter1", screen.getWallet().getAccountName());
        JobHost.apart(screen.getBinding().getRoot(), R.id.bottomRow, R.id.topRow); // the producers' and the proxies' entries
        JobHost.tap(screen.getBinding().topRow); // the proxies' list (a fragment) opens on its tab of the vote screen
        VoteManageActivity votes = JobHost.start(JobHost.nextStarted());
        JobHost.idle();
        assertEquals(1, votes.getBinding().viewPager.getCurrentItem());
        assertTrue(JobHost.drawn(votes.findViewById(R.id.cardView))); // the proxy list's card to apply as a proxy
        // under the bar: the card, the proxy search (hinted, its clear icon only with words) and the two orders, worded
        JobHost.apart(votes.getBinding().getRoot(), R.id.backButton, R.id.cardView, R.id.textEight, R.id.textNine);
        android.widget.TextView search = votes.findViewById(R.id.inputField);
        assertTrue(JobHost.drawn(search) && JobHost.above(votes.findViewById(R.id.cardView), search) && JobHost.above(search, votes.findViewById(R.id.textEight)));
        // between the card and the search, the votes under their label ("--" until the node answers): no blank gap
        android.widget.TextView label = votes.findViewById(R.id.titleText), value = votes.findViewById(R.id.textOne);
        assertTrue(screen.getString(R.string.vote_txt_num).contentEquals(label.getText()) && value.length() > 0);
        assertTrue(JobHost.above(votes.findViewById(R.id.cardView), label) && JobHost.above(label, value) && JobHost.above(value, search));
        assertEquals("Search proxies by account", search.getHint().toString());
        assertFalse(votes.findViewById(R.id.iconView).isShown());
        assertEquals("Default order", ((android.widget.TextView) votes.findViewById(R.id.textEight)).getText().toString());
        assertEquals("Fewest votes first", ((android.widget.TextView) votes.findViewById(R.id.textNine)).getText().toString());
        JobHost.shot(votes.getBinding().getRoot(), "VoteManageActivity");
        assertTrue(JobHost.backArrow(votes.getBinding().backButton)); // the bar's back arrow closes the screen
        JobHost.tap(votes.getBinding().backButton);
        assertTrue(votes.isFinishing());
    }

    @Test
    public void walletSystemListsTheNetworksToCreateOn() throws Exception {
        wallet("system1");
        CryptHelper.INSTANCE.setPassword("pw12345678"); // with no wallet password, a row's tap asks for one before the offer
        WalletSystemActivity screen = open("/main/activity/wallet/system");
        JobHost.tap(offer(screen, Network.INSTANCE.getETH()).findViewById(R.id.right)); // the offer's import row
        assertEquals(NewImportSelectActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginByMailWithTheSentCodeKeepsTheUserForTheUserCentre() throws Exception {
        UserLoginActivity screen = open("/main/activity/user/login");
        JobHost.tap(screen.getllClickMailbox()); // the mail tab
        assertEquals(View.GONE, screen.getphone_layout().getVisibility());
        screen.getemail_et().setText("ann@example.com");
        // The code is sent once the captcha (its stand-in answers as told) is passed.
        TCaptchaPopupActivity.nextRetJson = "{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}";
        JobHost.tap(screen.gettvUserTxtVerification()); // get code
        Activity captcha = JobHost.start(JobHost.nextStarted());
        shadowOf(screen).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        await(() -> host.backend.sentCode("ann@example.com") != null);
        String code = host.backend.sentCode("ann@example.com");
        // Sent encrypted under the exchanged key: a wrong code is refused, the sent one signs Ann in.
        screen.getedUserChecking().setText("9" + code);
        JobHost.tap(screen.getbtnCnSure());
        await(() -> host.backend.posted("cas/api/customer/login/v3").size() == 1);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(KeyExchangeUtils.hasUserToken());
        screen.getedUserChecking().setText(code);
        JobHost.tap(screen.getbtnCnSure());
        await(KeyExchangeUtils::hasUserToken);
        assertEquals("token-ann", PreferenceStore.get("key_token", ""));
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "Signed in"));
        UserCentreActivity centre = open("/main/activity/user/centre");
        await(() -> "ann@example.com".equals(centre.gettvMail().getText().toString()) && "+8613800000001".equals(centre.gettvPhone().getText().toString()));
        JobHost.apart(centre.getWindow().getDecorView(), R.id.mailLabel, R.id.defiName, R.id.phoneLabel, R.id.defiRole,
                R.id.userNameLabel, R.id.applyDate); // each value beside its label: the user name "ann" too
        assertEquals("ann", centre.gettvCentreCntact().getText().toString());
        android.widget.TextView title = JobHost.text(centre.getWindow().getDecorView(), centre.getString(R.string.user_centre_title));
        assertTrue(JobHost.backArrow(centre.getBinding().backButton) && JobHost.drawn(title) && title.getLeft() >= centre.getBinding().backButton.getRight());
        JobHost.apart(centre.getWindow().getDecorView(), R.id.textLayoutTwo, R.id.textLayoutSix, R.id.textLayoutThree,
                R.id.textLayoutFour, R.id.textLayoutOne, R.id.textLayoutFive, R.id.textLayoutSeven); // avatar ... sign-out, delete
        JobHost.shot(centre.getrlClickHead(), "UserCentreActivity");
        JobHost.tap(centre.getrlClickUpdate()); // the nickname's row: its dialog
        View named = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) named.findViewById(R.id.input)).setText("Annie");
        JobHost.tap(named.findViewById(R.id.rightLayout)); // confirm
        await(() -> "Annie".equals(centre.gettvCentreName().getText().toString()));
        JobHost.tap(centre.getrlDelete()); // delete account: its question, Cancel and Delete
        android.app.Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(JobHost.drawn(JobHost.text(delete.getWindow().getDecorView(), centre.getString(R.string.user_delete_account_question))));
        JobHost.apart(delete.getWindow().getDecorView(), R.id.btnCancel, R.id.btnSure);
        JobHost.upForASecond(); // Cancel's throttle reads the phone's up time
        JobHost.tap(delete.findViewById(R.id.btnCancel));
        assertFalse(delete.isShowing());
        JobHost.tap(centre.getBinding().backButton);
        assertTrue(centre.isFinishing());
    }

    /**
     * The signed-in user deletes the account from the user centre, confirmed in its dialog: the backend holds the user
     * no longer, and the screen says so and closes, signed out.
     */
    @Test
    public void userCentreDeletesTheSignedInAccount() throws Exception {
        PreferenceStore.put("key_token", "token-ann");
        PreferenceStore.put("key_user_token", "{\"token\":\"token-ann\"}");
        UserCentreActivity centre = open("/main/activity/user/centre");
        await(() -> "ann@example.com".equals(centre.gettvMail().getText().toString()));
        JobHost.upForASecond();
        JobHost.tap(centre.getrlDelete());
        JobHost.upForASecond();
        JobHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        await(centre::isFinishing);
        assertTrue(ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), centre.getString(R.string.wallet_delete_success)));
        assertEquals("", PreferenceStore.get("key_token", ""));
        okhttp3.Request profile = new okhttp3.Request.Builder().url(host.backend.baseUrl() + "cas/api/customer/getMyProfile")
                .header("X-Secret-Token", "token-ann").post(okhttp3.RequestBody.create(new byte[0])).build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(profile).execute()) {
            assertFalse(answer.body().string().contains("token-ann")); // Ann's token names no user
        }
    }

    /** Sign-in by phone: the country picked in the calling-code list goes out in front of the number. */
    @Test
    public void loginByPhoneSendsTheNumberWithThePickedCode() throws Exception {
        UserLoginActivity screen = open("/main/activity/user/login");
        JobHost.apart(screen.getWindow().getDecorView(), R.id.row_second, R.id.row_first, R.id.label_four_3, R.id.action_text);
        JobHost.tap(screen.getarea_layout()); // the calling-code row
        JobHost.idle();
        app.dialog.CountryCodeFragment picker = (app.dialog.CountryCodeFragment) screen.getSupportFragmentManager().findFragmentByTag("CountryCode");
        int china = picker.getCountries().indexOf(picker.getCountries().stream().filter(c -> "CN".equals(c.getShortEn())).findFirst().get());
        picker.getBinding().itemList.scrollToPosition(china);
        JobHost.idle();
        assertTrue(JobHost.drawn(picker.getBinding().itemList, "China")); // named in the screen's language
        JobHost.tap(picker.getBinding().itemList.findViewHolderForAdapterPosition(china).itemView);
        await(() -> "+86".contentEquals(screen.getarea_code().getText()));
        screen.getphone_et().setText("13800000001");
        TCaptchaPopupActivity.nextRetJson = "{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}";
        JobHost.tap(screen.gettvUserTxtVerification()); // get the code
        Activity captcha = JobHost.start(JobHost.nextStarted());
        shadowOf(screen).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        await(() -> host.backend.sentCode("+8613800000001") != null);
    }

    @Test
    public void boxBackupTogglesThePhoneWalletsSelection() throws Exception {
        int id = wallet("phone1");
        TorraVelManageActivity.localPassword = "local-pass";
        TorraVelManageActivity.cachedPassword = "box-pass";
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS1",
                CryptHelper.INSTANCE.encryptNotMatchPassword("private-key-1", "local-pass"), "owner", null, "1", false, ""));
        TorraVelBackupActivity screen = open("/main/activity/memory/box/backup");
        await(() -> screen.getSelectionItems().size() == 1);
        // The phone's wallets come preselected; the button then clears them and selects them all again.
        assertEquals(View.VISIBLE, screen.getBinding().confirmButton.getVisibility());
        screen.getBinding().cancelButton.performClick();
        assertEquals(View.GONE, screen.getBinding().confirmButton.getVisibility());
        screen.getBinding().cancelButton.performClick();
        assertEquals(View.VISIBLE, screen.getBinding().confirmButton.getVisibility());
    }

    @Test
    public void boxDataListsTheBoxWalletsToImport() throws Exception {
        wallet("phone2");
        WalletTable boxWallet = new WalletTable(7, "box wallet", 3, "boxaccount1", 9999, false, "", false, false);
        boxWallet.queryNetwork();
        TorraVelManageActivity.walletList.add(boxWallet);
        TorraVelDataManageActivity screen = open("/main/activity/memory/box/data/manage");
        await(() -> JobHost.drawn(screen.getWalletFragment().getBinding().listView, "box wallet")); // the list handed to the screen, as its Select all reads
        screen.getBinding().firstButton.performClick();
        assertEquals(View.VISIBLE, screen.getBinding().bottomLayout.getVisibility());
        TorraVelManageActivity.walletList.clear();
    }

    @Test
    public void toolListSetsUpItsBlurredHeaderAndGrid() throws Exception {
        ToolListActivity screen = JobHost.start(new Intent(RuntimeEnvironment.getApplication(), ToolListActivity.class));
        assertTrue(screen.getBinding().listView.getAdapter() == screen.getDelegateAdapter());
        assertEquals(0, screen.getDelegateAdapter().getItemCount());
    }

    @Test
    public void simpleWalletLoginRequestIsShownForTheCurrentWallet() throws Exception {
        wallet("dappuser1");
        SimpleWallet.Login login = new SimpleWallet.Login("SimpleWallet", "1.0", "Demo DApp", "", "login",
                "uuid-1", "https://dapp.example/login", 0L, "hello");
        SimpleWalletActivity screen = open(ARouter.getInstance().build("/main/activity/simplewallet")
                .withParcelable("login", login));
        await(() -> "Demo DApp".contentEquals(screen.getBinding().labelFour.getText()));
        assertEquals("dappuser1", screen.getBinding().labelTwo.getText().toString());
    }

    /** A DApp's transfer of a token with 3 decimals is shown and pushed at the request's precision, as its contract takes it. */
    @Test
    public void simpleWalletTransferKeepsTheTokensPrecision() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        try (backend.EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            SimpleWallet.Transfer transfer = new SimpleWallet.Transfer("SimpleWallet", "account1", "friend12345a", "1.5",
                    "everipediaiq", "IQ", "3", "memo", null, null, "1.0", "Demo DApp", "", "transfer", 0L);
            SimpleWalletActivity screen = open(ARouter.getInstance().build("/main/activity/simplewallet").withParcelable("transfer", transfer));
            await(() -> "1.500 IQ".contentEquals(screen.getBinding().labelOne.getText()) && !screen.getPresenter().getItems().isEmpty());
            JobHost.tap(screen.getBinding().rightButton);
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1);
            assertTrue(node.pushed().get(0).toLowerCase().contains("dc05000000000000" + "03" + "49510000000000")); // 1500, 3 decimals, IQ
        }
    }

    @Test
    public void transferScreenOpensForTheCurrentWallet() throws Exception {
        wallet("sender1");
        TransferActivity screen = open("/main/activity/imported/transfer");
        await(() -> screen.getBinding().submitButton.hasOnClickListeners());
    }

    /**
     * A new ETH, BTC and TRON wallet, as the wallet-system list's create choice makes it: its words go to the backup, and
     * once they are backed up the wallet is stored, current, under the address that its words (TRON: its stored key)
     * give by the chain's rules. BSC, HECO, OKEx, Polygon and Optimism run ETH's code (same base chain, other network id).
     */
    @Test
    public void walletCreateStoresTheWalletItsWordsGive() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().baseChainDao().insertAll(BaseChain.INSTANCE.getETH(), BaseChain.INSTANCE.getBTC(), BaseChain.INSTANCE.getTRON());
        DBHelper.getInstance().getDb().networkDao().insertAll(Network.INSTANCE.getETH(), Network.INSTANCE.getBTC(), Network.INSTANCE.getTRON());
        new io.solvotec.application.utils.AppInitUtils().onResume(); // as the main screen's resume: the channel's review status stored
        wallet.AssetsFragment assets = JobHost.show(ARouter.getInstance().build("/main/fragment/assets"));
        JobHost.upForASecond();
        assets.getEmptyCreateButton().performClick(); // the assets tab's "create or import"
        WalletSystemActivity system = JobHost.start(JobHost.nextStarted());
        for (com.soldedex.iso.dbcore.table.NetworkTable network : java.util.List.of(Network.INSTANCE.getETH(), Network.INSTANCE.getBTC(), Network.INSTANCE.getTRON())) {
            int chain = network.getId();
            String words = create(system, network);
            WalletTable made = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId());
            String address = chain == Network.INSTANCE.getETH().getId()
                    ? numeric.WalletUtils.deriveWallet(new org.bitcoinj.wallet.DeterministicSeed(words, null, "", 0L)).getAddress()
                    : chain == Network.INSTANCE.getBTC().getId()
                    ? new app.wallet.keys.WalletAddressUtil().importFromMnemonic(words, "").getLegacy().getAddress()
                    : new app.model.TronAccount(CryptHelper.INSTANCE.decrypt(DBHelper.getInstance().getDb().walletDataDao()
                            .getByWalletId(made.getId()).get(0).getData(), "pw12345678")).getAddress();
            assertTrue(address, DBHelper.getInstance().getDb().walletDataDao().getWalletDataListByWalletAddress(address).stream()
                    .anyMatch(data -> data.getWalletId() == made.getId()));
            ScreensCLJobsTest.await(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                    && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getId() == made.getId());
            MainActivity main = JobHost.start(JobHost.nextStarted()); // its assets tab shows the new wallet, with no new start
            await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab instanceof wallet.AssetsFragment
                    && ((wallet.AssetsFragment) tab).getBinding().tvTitle.getText().toString().equals(made.getAccountName())));
        }
    }

    /**
     * A new TRON wallet's 12 words are named words (mnemonic), as ETH's are, on the screenshot warning, the backup and the check: not a private key.
     * The check's bar says to tap the words in order; the words tapped so by finger and its Confirm button pass it.
     */
    @Test
    public void tronWalletCreateBacksUpItsWordsAsWords() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().baseChainDao().insertAll(BaseChain.INSTANCE.getTRON());
        DBHelper.getInstance().getDb().networkDao().insertAll(Network.INSTANCE.getTRON());
        new io.solvotec.application.utils.AppInitUtils().onResume(); // the channel's review status stored: create is offered
        WalletSystemActivity system = open("/main/activity/wallet/system");
        await(app.util.AuditVisibilityKt::isAuditPassed);
        JobHost.tap(offer(system, Network.INSTANCE.getTRON()).findViewById(R.id.center)); // create
        WalletCreateActivity create = JobHost.start(JobHost.nextStarted());
        await(() -> create.getBinding().nameInput.length() > 0); // the default name
        JobHost.tap(create.getBinding().nextButton);
        ScreensCLJobsTest.password(create.getSupportFragmentManager());
        ScreenshotsWarnActivity warn = JobHost.start(JobHost.nextStarted());
        String[] words = warn.getIntent().getStringExtra("mdata").split(" ");
        assertEquals(12, words.length);
        JobHost.shot(warn.getBinding().optionOne, "ScreenshotsWarnActivity-tron");
        for (android.widget.TextView tick : new android.widget.TextView[] {warn.getBinding().optionOne, warn.getBinding().optionTwo, warn.getBinding().optionThree}) {
            assertTrue(tick.getText().toString(), tick.getText().toString().startsWith(warn.getString(R.string.import_txt_mnemonic) + ":"));
            JobHost.tap(tick);
        }
        JobHost.freshTap();
        JobHost.tap(warn.getBinding().actionText);
        Intent next = JobHost.nextStarted();
        assertEquals(BackupWordsActivity.class.getName(), next.getComponent().getClassName()); // not "Copy the private key"
        BackupWordsActivity backup = JobHost.start(next);
        assertTrue(JobHost.drawn(backup.getBinding().gridView, words[0]));
        JobHost.freshTap();
        JobHost.tap(backup.getBinding().badgeText); // Next: the check
        next = JobHost.nextStarted();
        assertEquals(VerifyWordsActivity.class.getName(), next.getComponent().getClassName()); // not "Verify your private key"
        VerifyWordsActivity check = JobHost.start(next);
        assertTrue(JobHost.drawn(check.getBinding().leftList, words[11]));
        // the check's bar says what to do; Confirm a finger-sized button with its word, under the words
        android.widget.TextView title = JobHost.text(check.findViewById(R.id.toolbar), check.getString(R.string.verify_words_title));
        assertTrue(JobHost.barOver(check.getBinding().backButton, title, check.getBinding().rightList));
        android.widget.TextView confirm = check.getBinding().actionRoundText;
        assertEquals(check.getString(R.string.confirm), confirm.getText().toString());
        assertTrue(JobHost.above(check.getBinding().leftList, confirm) && confirm.getHeight() >= 48 * confirm.getResources().getDisplayMetrics().density);
        java.util.Set<Integer> picked = new java.util.HashSet<>();
        for (String word : words) { // the words tapped in order, then Confirm: the check passes
            int at = java.util.stream.IntStream.range(0, 12).filter(i -> word.equals(check.getWordPool().get(i)) && !picked.contains(i)).findFirst().getAsInt();
            picked.add(at);
            JobHost.tap(check.getBinding().leftList.findViewHolderForAdapterPosition(at).itemView);
        }
        assertTrue(JobHost.drawn(check.getBinding().rightList, words[11]));
        JobHost.shot(check.getBinding().leftList, "VerifyWordsActivity");
        JobHost.tap(confirm);
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), check.getString(R.string.verify_words_success)));
    }

    /** Creates a wallet on the network by the wallet-system list's create choice, its words backed up; returns the words. */
    public static String create(WalletSystemActivity system, com.soldedex.iso.dbcore.table.NetworkTable network) throws Exception {
        await(app.util.AuditVisibilityKt::isAuditPassed); // create is offered once the channel's review status is stored
        JobHost.tap(offer(system, network).findViewById(R.id.center)); // create
        WalletCreateActivity screen = JobHost.start(JobHost.nextStarted());
        await(() -> screen.getBinding().nameInput.length() > 0); // the default name
        screen.getBinding().nextButton.performClick();
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        ScreensCLJobsTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent backup = JobHost.nextStarted();
        assertEquals(ScreenshotsWarnActivity.class.getName(), backup.getComponent().getClassName());
        String words = backup.getStringExtra("mdata");
        assertEquals(12, words.split(" ").length);
        JobHost.upForASecond();
        shadowOf(screen).receiveResult(backup, Activity.RESULT_OK, null);
        ScreensCLJobsTest.await(() -> DBHelper.getInstance().getDb().walletDao().getWalletList(network.getId()).stream()
                .anyMatch(made -> made.getId() == DBHelper.getInstance().getNowWalletId())); // stored and made current
        return words;
    }

    /** The create-or-import offer that a tap on the network's row in the wallet-system list opens. */
    public static View offer(WalletSystemActivity system, com.soldedex.iso.dbcore.table.NetworkTable network) throws Exception {
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < system.getBinding().recyclerView.getChildCount(); i++) {
                View child = system.getBinding().recyclerView.getChildAt(i);
                if (ScreensCLJobsTest.shows(child, network.getChainNameWrap())) row[0] = child;
            }
            return row[0] != null;
        });
        JobHost.upForASecond();
        JobHost.tap(row[0].findViewById(R.id.txt_more));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The private-key and keystore rows of a wallet's management screen ask for the password and show the key it decrypts, or its keystore. */
    @Test
    public void seniorManageExportsTheWalletsPrivateKeyAndKeystore() throws Exception {
        wallet("eos1");
        CryptHelper.INSTANCE.setPassword("pw12345678");
        String key = "0x" + "0".repeat(63) + "1";
        int id = (int) DBHelper.getInstance().getDb().walletDao().insert(new WalletTable(0, "eth", Network.INSTANCE.getETH().getId(),
                "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", 9999, false, "", false, false));
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf",
                CryptHelper.INSTANCE.encrypt(key, "pw12345678"), "", "w1 w2", "", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        screen.getBinding().itemThree.performClick();
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        Intent shown = JobHost.nextStarted();
        assertEquals(BackupPrivateActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(key, shown.getStringExtra("mdata"));
        JobHost.upForASecond();
        screen.getBinding().itemOne.performClick(); // the keystore row: the key under the password, as web3j writes it
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        ScreensCLJobsTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shown = JobHost.nextStarted();
        assertEquals(BackupKeystoreActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(key, org.web3j.utils.Numeric.toHexStringWithPrefixZeroPadded(org.web3j.crypto.Wallet.decrypt("pw12345678",
                new com.fasterxml.jackson.databind.ObjectMapper().configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(shown.getStringExtra("mdata"), org.web3j.crypto.WalletFile.class)).getPrivateKey(), 64));
    }

    /** A key that does not decrypt under the password: the private-key export fails, its loading dialog closes and says so. */
    @Test
    public void seniorManageKeyExportThatFailsSaysSo() throws Exception {
        int id = wallet("keyfail1");
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS1",
                CryptHelper.INSTANCE.encryptNotMatchPassword("private-key-1", "old-pass-1"), "owner", "w1 w2", "1", false, ""));
        SeniorManageActivity screen = open(ARouter.getInstance().build("/main/activity/senior/manage").withInt("wallet_id", id));
        await(() -> screen.getBinding().rowQuaternary.getVisibility() == View.VISIBLE);
        screen.getBinding().itemThree.performClick();
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(
                org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(R.string.export_fail)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An EOS account with 25 transfers: its records draw the first page of 20, and a finger that pushes the list to its end brings the other 5, page 2 asked once. */
    @Test
    public void transferRecordsPushedToTheListsEndShowTheNextPage() throws Exception {
        int id = wallet("records12345");
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "30", true, 1, 0));
        for (int i = 1; i <= 25; i++) { // the transfers, as the app reports each it sends
            app.api2.ApiServiceHolder.getApiService().uploadTradeRecord("tx" + i, "EOS", "records12345", "friend12345a", "eosio.token", i + "", "", java.util.Map.of()).execute();
        }
        TransferRecordActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", Token.INSTANCE.getEOS().getId()));
        androidx.recyclerview.widget.RecyclerView rows = ((wallet.TransferRecordFragment) screen.getSupportFragmentManager().getFragments().get(0)).getViewBinding().itemList;
        await(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() > 0); // the first page
        JobHost.pushToEnd(rows, 25); // a finger pushes the list up to its end, and on to its new end
        assertEquals(25, rows.getAdapter().getItemCount()); // page 2 once, and no page after it
        for (int position = 20; position < 25; position++) { // its 5 rows, drawn at the list's end
            assertTrue(JobHost.drawn(rows.getLayoutManager().findViewByPosition(position)));
        }
        JobHost.shot(rows, "TransferRecordNextPage");
    }

    /** A long press on a transfer record offers its counterparty's actions: "new contact" opens the contact form for it. */
    @Test
    public void transferRecordLongPressOffersToAddItsCounterparty() throws Exception {
        DBHelper.getInstance().getDb().baseChainDao().upsert(BaseChain.INSTANCE.getETH());
        DBHelper.getInstance().getDb().networkDao().insertNormal(Network.INSTANCE.getETH());
        int eth = Network.INSTANCE.getETH().getId();
        int id = (int) DBHelper.getInstance().getDb().walletDao().insert(new WalletTable(0, "eth", eth, "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId(id);
        int token = (int) DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getETH());
        String bob = "0x" + "b0b".repeat(13) + "b";
        DBHelper.getInstance().getDb().transferRecordDao().insert(new com.soldedex.iso.dbcore.table.TransferRecordTable(0, id, eth, token,
                "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", bob, true, 1L, "1 ETH", "0xfeed", "", 2, 0, 0L, 0L, "", "", "", "", "", "", "", "", "7"));
        TransferRecordActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", token));
        androidx.recyclerview.widget.RecyclerView rows = ((wallet.TransferRecordFragment) screen.getSupportFragmentManager()
                .getFragments().get(0)).getViewBinding().itemList;
        ScreensCLJobsTest.await(() -> rows.getChildCount() > 0); // the pending record (status 2: waiting)
        rows.getChildAt(0).performLongClick();
        ScreensCLJobsTest.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog3.AddressOptionsDialog);
        assertTrue(ScreensCLJobsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bob));
        JobHost.upForASecond();
        ShadowDialog.getLatestDialog().findViewById(com.soldedex.iso.dbcore.R.id.rl_new_contact).performClick();
        Intent form = JobHost.nextStarted();
        assertEquals(AddContactsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(bob, form.getStringExtra("addName"));
    }

    /** On a network the user added, a long-pressed record's "account query" opens the explorer page of its counterparty. */
    @Test
    public void transferRecordAccountQueryOpensTheCounterpartysExplorerPage() throws Exception {
        DBHelper.getInstance().getDb().baseChainDao().upsert(BaseChain.INSTANCE.getETH());
        int network = (int) DBHelper.getInstance().getDb().networkDao().insert(
                new com.soldedex.iso.dbcore.table.NetworkTable(0, 2, "Foo", "Foo-id", "FOO", "", null, "", true, 9999, false, "https://foo.example"));
        String me = "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf";
        int id = (int) DBHelper.getInstance().getDb().walletDao().insert(new WalletTable(0, "custom", network, me, 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId(id);
        int token = (int) DBHelper.getInstance().getDb().tokenDao().insert(
                new com.soldedex.iso.dbcore.table.TokenTable(0, network, "FOO", "", "FOO", "", 0, 0.0, "0.0000", "0.0000", 18, true));
        String bob = "0x" + "b0b".repeat(13) + "b";
        DBHelper.getInstance().getDb().transferRecordDao().insert(new com.soldedex.iso.dbcore.table.TransferRecordTable(0, id, network, token,
                me, bob, true, 1L, "1 FOO", "0xfeed", "", 2, 0, 0L, 0L, "", "", "", "", "", "", "", "", "7"));
        TransferRecordActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", token));
        androidx.recyclerview.widget.RecyclerView rows = ((wallet.TransferRecordFragment) screen.getSupportFragmentManager()
                .getFragments().get(0)).getViewBinding().itemList;
        ScreensCLJobsTest.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performLongClick();
        ScreensCLJobsTest.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog3.AddressOptionsDialog);
        JobHost.upForASecond();
        ShadowDialog.getLatestDialog().findViewById(com.soldedex.iso.dbcore.R.id.rl_cel).performClick();
        assertEquals("https://foo.example/address/" + bob, JobHost.nextStarted().getStringExtra("url"));
    }

    /** The Me tab's memory box row opens the box screen; its connect finds no box (the device stand-in) and says so. */
    @Test
    public void memoryBoxRowOfTheMeTabOpensTheBoxScreen() throws Exception {
        wallet.PersonalFragment me = JobHost.show(ARouter.getInstance().build("/main/fragment/personal"));
        JobHost.tap(me.getBinding().cardLayout);
        TorraVelManageActivity box = JobHost.start(JobHost.nextStarted());
        JobHost.apart(box.getWindow().getDecorView(), R.id.boxStatusText, R.id.actionButton);
        JobHost.tap(box.getBinding().actionButton);
        await(() -> box.getString(R.string.box_not_connected).equals(box.getBinding().boxStatusText.getText().toString())
                && box.getString(R.string.box_connect).equals(box.getBinding().actionButton.getText().toString()));
    }

    /** "I have backed it up" under a new private key opens the check, which the key typed back passes. */
    @Test
    public void backedUpPrivateKeyIsCheckedByTypingItBack() throws Exception {
        String key = new io.solvotec.jeos.crypto.ec.EosPrivateKey().toString();
        BackupPrivateActivity backup = open(ARouter.getInstance().build("/main/activity/back/private").withString("mdata", key));
        JobHost.tap(backup.getBinding().confirmButton);
        VertifyPrivateActivity back = JobHost.start(JobHost.nextStarted());
        android.widget.ImageView arrow = (android.widget.ImageView) back.getBinding().backButton; // the other bars' back arrow
        JobHost.apart(back.getWindow().getDecorView(), R.id.backButton, R.id.submitButton);
        assertTrue(JobHost.backArrow(arrow));
        JobHost.shot(arrow, "VertifyPrivateActivity");
        JobHost.tap(arrow);
        assertTrue(back.isFinishing());
        JobHost.freshTap();
        JobHost.tap(backup.getBinding().confirmButton); // and again, to type the key back
        VertifyPrivateActivity check = JobHost.start(JobHost.nextStarted());
        check.getBinding().privateKeyInput.setText(key);
        JobHost.tap(check.getBinding().confirmButton);
        await(() -> ShadowDialog.getLatestDialog() != null && ScreensCLJobsTest.shows(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), check.getString(R.string.verify_private_key_success)));
    }
}
