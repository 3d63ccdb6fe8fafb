package io.solvotec.application.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.prefs.PreferenceStore;
import host.JobHost;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.ContactAddressTable;
import com.soldedex.iso.dbcore.table.ContactTable;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;
import com.tencent.captchasdk.TCaptchaPopupActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The A/B screens of view/activity: each opens by its route from the started program and does its one job. */
@RunWith(RobolectricTestRunner.class)
public class ScreensAbJobsTest {
    private static JobHost host;

    @BeforeClass
    public static void startBackend() throws Exception {
        host = new JobHost();
    }

    @AfterClass
    public static void stopBackend() {
        host.close();
    }

    /** As a process would: ARouter (set up once per JVM) starts context-less routes from this test's application; the built-in networks stand in the database. */
    @Before
    public void pointRouterAndSeed() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        DBHelper.getInstance().getDb().baseChainDao().insertAll(BaseChain.INSTANCE.getEOS(), BaseChain.INSTANCE.getBTC());
        DBHelper.getInstance().getDb().networkDao().insertAll(Network.INSTANCE.getEOS(), Network.INSTANCE.getBTC());
    }

    /** Lets the main looper and the background schedulers run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static Intent route(Postcard card) throws InterruptedException {
        JobHost.freshTap();
        card.navigation(RuntimeEnvironment.getApplication());
        return JobHost.nextStarted();
    }

    private static <T extends Activity> T open(Class<T> screen, Postcard card) throws Exception {
        Activity activity = JobHost.open(card);
        assertEquals(screen, activity.getClass());
        settle();
        return screen.cast(activity);
    }

    private static Postcard to(String path) {
        return ARouter.getInstance().build(path);
    }

    private static int addContact(String name, String address) {
        DBHelper db = DBHelper.getInstance();
        int id = (int) db.getDb().contactDao().insert(new ContactTable(0, name, "friend"));
        db.getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, address, ""));
        return id;
    }

    /** Makes a new wallet the one in use and waits until the screens' current-wallet data holds it. */
    private static int useWallet(int networkId, String account) throws InterruptedException {
        int id = (int) DBHelper.getInstance().getDb().walletDao().insert(new WalletTable(0, account, networkId, account, 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId(id);
        CurrentWalletUtil.INSTANCE.initCurrentWalletLiveData(); // as the program's start does with a wallet in use
        for (int i = 0; i < 100; i++) {
            WalletTable now = CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue();
            if (now != null && now.getId() == id) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return id;
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        AboutUsActivity screen = open(AboutUsActivity.class, to("/main/activity/about/us"));
        assertEquals(screen.getString(R.string.now_version) + " " + screen.getVersionName(),
                screen.getBinding().subtitleText.getText().toString());
    }

    @Test
    public void adWebViewLoadsTheAdUrl() throws Exception {
        AdWebViewActivity screen = open(AdWebViewActivity.class,
                to("/main/activity/ad/webview").withString("url", "https://example.org/ad"));
        assertEquals("https://example.org/ad", shadowOf(screen.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void addContactsSavesTheContact() throws Exception {
        AddContactsActivity screen = open(AddContactsActivity.class,
                to("/main/activity/account/address/list/add/contacts").withString("addName", "alicealice12").withInt("addNetwork", 3));
        ViewGroup header = (ViewGroup) screen.getBinding().recyclerList.getChildAt(0);
        ((EditText) header.getChildAt(0)).setText("Alice");
        screen.getBinding().secondaryText.performClick();
        settle();
        ContactTable saved = DBHelper.getInstance().getDb().contactDao().getByName("Alice");
        assertEquals("alicealice12", saved.queryContactAddresses().get(0).getAddress());
    }

    @Test
    public void addressDetailsShowsTheContact() throws Exception {
        int id = addContact("bob", "bobbobbobbob");
        AddressDetailsActivity screen = open(AddressDetailsActivity.class,
                to("/main/activity/address/details").withInt("addressDetails", id));
        assertEquals("B", screen.getBinding().initialText.getText().toString());
        assertEquals(1, screen.getBinding().recyclerList.getAdapter().getItemCount());
    }

    @Test
    public void addressListListsTheContacts() throws Exception {
        addContact("carol", "carolcarol12");
        AddressListActivity screen = open(AddressListActivity.class, to("/main/activity/account/address/list"));
        assertEquals(DBHelper.getInstance().getDb().contactDao().getAll().size(), screen.getContacts().size());
        assertEquals(View.GONE, screen.getBinding().headerLayout.getVisibility());
    }

    @Test
    public void advertisementSkipGoesToMain() throws Exception {
        PreferenceStore.put("app_advert", "{\"allowSkip\":true,\"duration\":5}");
        AdvertisementActivity screen = open(AdvertisementActivity.class, to("/main/activity/advertisement"));
        screen.getBinding().skipLayout.performClick();
        assertEquals(MainActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agentDetailsShowsTheAgent() throws Exception {
        useWallet(3, "voter1111111");
        String agent = "{\"name\":\"Agent One\",\"account\":\"agentone1111\",\"telegram\":\"t.me/one\",\"website\":\"https://one.example\"}";
        AgentDetailsActivity screen = open(AgentDetailsActivity.class,
                to("/main/activity/agent/details").withString("AgentVoteBean", agent));
        assertEquals("Agent One", screen.getBinding().nameText.getText().toString());
        assertEquals(2, screen.getBinding().detailsList.getAdapter().getItemCount());
    }

    @Test
    public void applicationLockUnlocksWithThePassword() throws Exception {
        CryptHelper.INSTANCE.setPassword("Secret123");
        ApplicationLockActivity screen = open(ApplicationLockActivity.class, to("/main/activity/setting/applicationlock"));
        screen.getBinding().inputField.setText("Secret123");
        screen.getBinding().iconView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void applyAgentAvatarOpensThePicker() throws Exception {
        ApplyAgentActivity screen = open(ApplyAgentActivity.class, to("/main/activity/apply/agent"));
        screen.getBinding().avatar.performClick();
        assertEquals(io.solvotec.application.view.dialog.PictureSelectorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void assetsTotalListsTheWallets() throws Exception {
        DBHelper helper = DBHelper.getInstance();
        int id = (int) helper.getDb().walletDao().insert(new WalletTable(0, "my wallet", 3, "account1", 9999, false, "", false, false));
        helper.getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS6key", "5Kkey", "active", null, "1", true, ""));
        helper.getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        helper.getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        AssetsTotalActivity screen = open(AssetsTotalActivity.class, to("/main/activity/my/assetstotal"));
        assertEquals(1, screen.getBinding().rv.getAdapter().getItemCount());
    }

    @Test
    public void backupKeystoreCopiesTheKeystore() throws Exception {
        BackupKeystoreActivity screen = open(BackupKeystoreActivity.class,
                to("/main/activity/back/keystore").withString("mdata", "{\"crypto\":{}}"));
        screen.getBinding().firstButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("{\"crypto\":{}}", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backupPrivateConfirmOpensTheCheck() throws Exception {
        BackupPrivateActivity screen = open(BackupPrivateActivity.class,
                to("/main/activity/back/private").withString("mdata", "5Kkey"));
        screen.getBinding().confirmButton.performClick();
        settle();
        Intent check = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VertifyPrivateActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("5Kkey", check.getStringExtra("mdata"));
    }

    @Test
    public void backupWordsShowsEachWord() throws Exception {
        BackupWordsActivity screen = open(BackupWordsActivity.class,
                to("/main/activity/backups/words").withString("mnemonic", "one two three four"));
        assertEquals(4, screen.getBinding().gridView.getAdapter().getCount());
    }

    @Test
    public void bindPhoneBindsTheMailTheSentCodeReached() throws Exception {
        PreferenceStore.put("key_token", "token-ann");
        BindPhoneActivity screen = open(BindPhoneActivity.class, to("/main/activity/user/bind/phone").withInt("isSelact", 3));
        assertEquals(screen.getString(R.string.bind_mail), screen.getBinding().labelOne.getText().toString());
        screen.getemail_et().setText("lee@example.com");
        // The code is sent once the captcha (its stand-in answers as told) is passed.
        TCaptchaPopupActivity.nextRetJson = "{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}";
        screen.gettvUserTxtVerification().performClick();
        Activity captcha = JobHost.start(JobHost.nextStarted());
        shadowOf(screen).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        settle();
        screen.getedUserChecking().setText(host.backend.sentCode("lee@example.com"));
        screen.getbtnCnSure().performClick();
        settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boxChargeNotEnoughAsksForTheCharge() throws Exception {
        BoxChargeNotEnoughActivity screen = open(BoxChargeNotEnoughActivity.class, to("/main/activity/memory/charge/notenough"));
        assertEquals(screen.getString(R.string.box_please_charge_to_option, 20), screen.getBinding().descriptionText.getText().toString());
    }

    @Test
    public void boxDataOperationShowsItsLayout() {
        BoxDataOperationActivity screen = Robolectric.buildActivity(BoxDataOperationActivity.class).setup().get();
        assertNotNull(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void backupCloudWalletShowsTheSpaceLabel() throws Exception {
        BackupCloudWalletActivity screen = open(BackupCloudWalletActivity.class,
                to("/main/activity/cloud/backup/wallet/cloud").withString("passWord", "Secret123"));
        assertEquals(screen.getString(R.string.wallet_backup_space_info, "-", "-"), screen.getBinding().labelOne.getText().toString());
    }

    @Test
    public void backupLocalWalletIsBehindTheLogin() throws Exception {
        assertEquals(UserLoginActivity.class.getName(), route(to("/main/activity/cloud/backup/wallet")).getComponent().getClassName());
    }

    @Test
    public void btcAddressManagementListsTheDerivedAddresses() throws Exception {
        DBHelper helper = DBHelper.getInstance();
        int id = (int) helper.getDb().walletDao().insert(new WalletTable(0, "btc", 1, "btc", 9999, false, "", false, false));
        app.transfer.BtcImportAddressInfo keys = new app.wallet.keys.WalletAddressUtil().importFromMnemonic(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "");
        for (app.transfer.DerivationAddressInfo key : java.util.List.of(keys.getLegacy(), keys.getNested(), keys.getNative(), keys.getUsdt())) {
            helper.getDb().walletDataDao().insert(new WalletDataTable(0, id, key.getAddress(), key.getPrivateKey(), "", null, key.getName(), false, key.getExtendPubKey()));
        }
        BtcAddressManagementActivity screen = open(BtcAddressManagementActivity.class, to("/main/activity/address/management").withInt("walletId", id));
        for (int i = 0; i < 100 && screen.getAddressList().isEmpty(); i++) {
            settle();
        }
        assertTrue(screen.getAddressList().stream().anyMatch(row -> row.getSecond().getAddress().equals(keys.getLegacy().getAddress())));
    }

    @Test
    public void btcConfirmTransferShowsTheTransaction() throws Exception {
        org.bitcoinj.core.UTXO utxo = new org.bitcoinj.core.UTXO(org.bitcoinj.core.Sha256Hash.ZERO_HASH, 0, org.bitcoinj.core.Coin.valueOf(150000), 1, false,
                org.bitcoinj.script.ScriptBuilder.createP2PKHOutputScript(new byte[20]));
        app.transfer.TransactionInfo info = new app.transfer.TransactionInfo(com.soldedex.iso.dbcore.constant.Token.INSTANCE.getBTC(), new java.math.BigDecimal("0.001"),
                java.util.List.of(utxo), "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", new app.transfer.MinerFeeInfo(new java.math.BigDecimal("0.0001"), 226, 44), null);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // its two flow animations start each other for ever
        BtcConfirmTransferActivity screen = open(BtcConfirmTransferActivity.class,
                to("/main/activity/btc/confirm/transfe").withString("transaction", new com.google.gson.Gson().toJson(info)));
        assertEquals("0.001 BTC", screen.getBinding().tvAmount.getText().toString());
        assertEquals("0.00150000 BTC", screen.getBinding().tvFromTotal.getText().toString());
    }

    @Test
    public void btcOrderDetailsListsTheInputsAndOutputs() throws Exception {
        int id = useWallet(1, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        String order = "{\"orderId\":\"ab12\",\"inputs\":[{\"address\":{\"first\":\"1In\",\"second\":false},\"money\":\"0.002\"}],"
                + "\"outputs\":[{\"address\":{\"first\":\"1Out\",\"second\":false},\"money\":\"0.001\"},{\"address\":{\"first\":\"1Back\",\"second\":true},\"money\":\"0.0009\"}]}";
        BtcOrderDetailsActivity screen = open(BtcOrderDetailsActivity.class,
                to("/main/activity/btcOrder/details").withString("order", order).withString("symbol", "BTC").withInt("walletId", id));
        assertEquals(1, screen.getBinding().bottomList.getAdapter().getItemCount());
        assertEquals(2, screen.getBinding().topList.getAdapter().getItemCount());
    }
}
