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
import app.util.CurrencySettings;

import cn.bertsir.zbar.CameraPreview;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;
import com.soldedex.iso.plugin.base.util.SimpleWallet;
import com.soldedex.iso.dbcore.DBHelper;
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
    public void tearDown() {
        host.close();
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
        // The program's start loads the wallet in use (CurrentWalletUtil); this one is stored after that start.
        CurrentWalletUtil.INSTANCE.initCurrentWalletLiveData();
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
        screen.getBinding().switchOne.setChecked(true);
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
        screen.getBinding().submitButton.performClick();
        assertTrue(CryptHelper.INSTANCE.havePassword());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareButtonOpensTheShareDialog() throws Exception {
        ShareActivity screen = open("/main/activity/share");
        screen.getBinding().rightButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void systemSettingSwitchSavesUpsAndDowns() throws Exception {
        SystemSettingActivity screen = open("/main/activity/system/setting");
        boolean before = CurrencySettings.isUpsAndDownsEnabled();
        screen.getBinding().toggleSwitch.performClick();
        assertEquals(!before, CurrencySettings.isUpsAndDownsEnabled());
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

    @Test
    public void transferDetailsShowAPendingTransfer() throws Exception {
        TransferDetailsActivity screen = open(ARouter.getInstance().build("/main/activity/transfer/details")
                .withInt("status", 0).withString("transfer_name", "alice").withString("order_id", "trx-1"));
        assertEquals(View.VISIBLE, screen.getBinding().pendingLayout.getVisibility());
        assertEquals(View.GONE, screen.getBinding().successLayout.getVisibility());
        assertEquals("alice", screen.getBinding().transferNameText.getText().toString());
        assertEquals("trx-1", screen.getBinding().orderIdText.getText().toString());
    }

    @Test
    public void walletSortMenuTurnsEditModeOnAndOff() throws Exception {
        WalletSortManageActivity screen = open("/main/activity/main/walletsortmanage");
        screen.getBinding().menuButton.performClick();
        assertTrue(WalletListFragment.Companion.getEditMode());
        assertEquals(View.VISIBLE, screen.getBinding().titleText.getVisibility());
        screen.getBinding().titleText.performClick();
        assertFalse(WalletListFragment.Companion.getEditMode());
    }

    @Test
    public void walletSelectListsTheNetworksWithTheWalletsOne() throws Exception {
        wallet("walletselect");
        WalletSelectActivity screen = open("/main/activity/main/walletselect");
        NetworkSelectFragment networks = (NetworkSelectFragment) screen.getSupportFragmentManager().findFragmentByTag("main");
        await(() -> !networks.getNetworks().isEmpty());
        assertEquals(3, ((app.wallet4.WalletSelectPresenter) networks.getPresenter()).getSelectedChainId());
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
    public void transferHistoryListsTheWalletsRecords() throws Exception {
        int id = wallet("history1");
        DBRecordHelper.getInstance().getDb().transferHistoryTable().insert(
                new TransferHistoryTable(0, id, "bob", "", 1765843200000L, 3, true));
        TransferHistoryActivity screen = open("/main/activity/transfer/history");
        await(() -> screen.getRecords().size() == 1);
        assertEquals("bob", screen.getRecords().get(0).getAccountName());
        assertEquals(View.GONE, screen.getBinding().emptyLayout.getVisibility());
    }

    @Test
    public void systemNoticeDetailShowsTheBackendsNotice() throws Exception {
        SystemNoticeDetailActivity screen = open(ARouter.getInstance().build("/main/activity/system/notice/detail")
                .withInt("noticeId", 1));
        await(() -> "Notice".contentEquals(screen.getBinding().nameText.getText()));
        assertTrue(screen.getBinding().descText.getText().toString().startsWith("2026-12-16 00:00"));
    }

    @Test
    public void systemNoticeListsTheBackendsNotices() throws Exception {
        SystemNoticeActivity screen = open("/main/activity/system/notice");
        await(() -> screen.getBinding().listView.getChildCount() == 1);
        ListItemBinding row = DataBindingUtil.getBinding(screen.getBinding().listView.getChildAt(0));
        assertEquals("Notice", row.statusText.getText().toString());
        assertEquals("2026-12-16", row.valueText.getText().toString());
    }

    @Test
    public void tokenDetailShowsTheBackendsProjectOfTheToken() throws Exception {
        wallet("detail1");
        int token = (int) DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        TokenDetailActivity screen = open(ARouter.getInstance().build("/main/activity/token/detail")
                .withInt("tokenIdKey", token));
        await(() -> "EOS Network".contentEquals(screen.getBinding().priceText.getText()));
        assertEquals("eosio.token", screen.getBinding().subtitleText2.getText().toString());
    }

    @Test
    public void tokenSearchListsTheWalletsTokens() throws Exception {
        int id = wallet("search1");
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        DBHelper.getInstance().getDb().walletTokenDao().insert(
                new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        TokenSearchActivity screen = open("/main/activity/imported/token/search");
        await(() -> screen.getBinding().resultList.getChildCount() == 1);
        SettingsItemBinding row = DataBindingUtil.getBinding(screen.getBinding().resultList.getChildAt(0));
        assertEquals(Token.INSTANCE.getEOS().getName(), row.nameText.getText().toString());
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
    }

    @Test
    public void voteScreenLoadsTheCurrentWallet() throws Exception {
        wallet("voter1");
        SelectVoteActivity screen = open("/main/activity/select/vote");
        await(() -> screen.getWallet() != null);
        assertEquals("voter1", screen.getWallet().getAccountName());
    }

    @Test
    public void walletSystemListsTheNetworksToCreateOn() throws Exception {
        wallet("system1");
        WalletSystemActivity screen = open("/main/activity/wallet/system");
        await(() -> screen.getBinding().recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void loginByMailWithTheSentCodeKeepsTheUserForTheUserCentre() throws Exception {
        UserLoginActivity screen = open("/main/activity/user/login");
        screen.getllClickMailbox().performClick();
        assertEquals(View.GONE, screen.getphone_layout().getVisibility());
        screen.getemail_et().setText("ann@example.com");
        // The code is sent once the captcha (its stand-in answers as told) is passed.
        TCaptchaPopupActivity.nextRetJson = "{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}";
        screen.gettvUserTxtVerification().performClick();
        Activity captcha = JobHost.start(JobHost.nextStarted());
        shadowOf(screen).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        await(() -> host.backend.sentCode("ann@example.com") != null);
        String code = host.backend.sentCode("ann@example.com");
        // Sent encrypted under the exchanged key: a wrong code is refused, the sent one signs Ann in.
        screen.getedUserChecking().setText("9" + code);
        screen.getbtnCnSure().performClick();
        await(() -> host.backend.posted("cas/api/customer/login/v3").size() == 1);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(KeyExchangeUtils.hasUserToken());
        screen.getedUserChecking().setText(code);
        screen.getbtnCnSure().performClick();
        await(KeyExchangeUtils::hasUserToken);
        assertEquals("token-ann", PreferenceStore.get("key_token", ""));
        UserCentreActivity centre = open("/main/activity/user/centre");
        await(() -> "ann@example.com".equals(centre.gettvMail().getText().toString()));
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
        await(() -> screen.getAllCount() == 1);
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

    @Test
    public void transferScreenOpensForTheCurrentWallet() throws Exception {
        wallet("sender1");
        TransferActivity screen = open("/main/activity/imported/transfer");
        await(() -> screen.getBinding().submitButton.hasOnClickListeners());
    }
}
