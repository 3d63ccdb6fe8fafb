package io.solvotec.application.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.command.CommandDispatcher;
import app.dialog3.InputDialog2;
import backend.CloudBackupStandIn;
import backup.BackupAccount;
import backup.ChainTypeBackupDownAccountInfo;
import org.robolectric.android.controller.ActivityController;
import io.solvotec.cloudbackup.service.CloudBackupService;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import backend.BackendStandIn;
import app.biometric.InputDialogFragment;
import app.keypair.KeyPairBean;
import backend.EosNodeStandIn;
import backend.IostNodeStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBRecordHelper;
import com.soldedex.iso.dbcore.DBWallet;
import com.soldedex.iso.dbcore.R;
import host.JobHost;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.RpcUrl;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.TransferRecordTable;
import com.soldedex.iso.dbcore.table.WalletDataTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.record.AccountTable;
import com.soldedex.iso.dbcore.table.record.DAppDetailTable;
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable;
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable;
import com.soldedex.iso.netcore.bean.FindCategory;
import com.soldedex.iso.netcore.bean.ResourceGroupBean;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;

import io.solvotec.application.view.iost.activity.IostJobsTest;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import io.solvotec.application.view.utils.dapp.ScatterJsInterface;
import io.solvotec.dappsdk.DAppBridge;

/** Screens C..L of view/activity: each opens by its route from the program's start and does one of its jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensCLJobsTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(Path.of("stubs/backend/backend-data.json"), 0);
        System.setProperty("wallet.backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        System.clearProperty("wallet.backend.url");
    }

    /** Navigates as the program does (route, interceptors) and starts the screen the route leads to. */
    static <T extends Activity> T open(String path, Bundle extras, Class<T> type) throws Exception {
        Intent started = route(path, extras);
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started).setup().get();
        idle();
        Thread.sleep(100); // a click's route comes past PasswordJumpInterceptor's 80 ms, as a user's next tap does
        return screen;
    }

    static Intent route(String path, Bundle extras) throws Exception {
        host.JobHost.pointRouter();
        Application app = RuntimeEnvironment.getApplication();
        Thread.sleep(100); // the earlier steps settle, as before a user's tap
        host.JobHost.freshTap();
        ARouter.getInstance().build(path).with(extras).navigation(app);
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        return started;
    }

    static void idle() {
        host.JobHost.idle();
    }

    /** Lets the program's io threads hand their results back to the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static Bundle extras(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Integer) b.putInt((String) pairs[i], (Integer) v);
            else b.putString((String) pairs[i], (String) v);
        }
        return b;
    }

    @Test
    public void changePwdRatesTheNewPassword() throws Exception {
        ChangePwdActivity screen = open("/main/activity/setting/changepwd", null, ChangePwdActivity.class);
        screen.getBinding().etNewPwd.setText("abc");
        assertEquals(View.VISIBLE, screen.getBinding().footerLayout.getVisibility());
        assertEquals(screen.getString(R.string.wallet_weak), screen.getBinding().titleText.getText().toString());
        assertEquals(View.INVISIBLE, screen.getBinding().topFrame.getVisibility());
        assertEquals(screen.getString(R.string.please_input_now_pwd), screen.getBinding().etNowPwd.getHint().toString());
        host.JobHost.tap(screen.getBinding().btnDone); // with no password now, it asks for it
        await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.please_input_now_pwd)));
    }

    /** The change's warning takes OK to change the password (and Cancel to keep it): the new one opens the wallets. */
    @Test
    public void changePwdChangesThePasswordOnOk() throws Exception {
        DBHelper.getInstance().getDb().clearAllTables(); // a phone with one wallet, its key under the password
        int walletId = nowWallet();
        ownerKey(walletId);
        ChangePwdActivity screen = open("/main/activity/setting/changepwd", null, ChangePwdActivity.class);
        screen.getBinding().etNowPwd.setText("pw12345678");
        screen.getBinding().etNewPwd.setText("new-pass-42");
        screen.getBinding().etReplayPwd.setText("new-pass-42");
        screen.getBinding().etPwdHint.setText("the answer");
        JobHost.tap(screen.getBinding().btnDone);
        View warning = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.apart(warning, R.id.btn_left, R.id.btn_right);
        JobHost.tap(JobHost.text(warning, screen.getString(R.string.dialog_default_ok)));
        await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(),
                screen.getString(R.string.change_success)));
        assertTrue(CryptHelper.INSTANCE.matchPassword("new-pass-42"));
        assertEquals(OWNER.toString(), CryptHelper.INSTANCE.decrypt(DBHelper.getInstance().getDb().walletDataDao()
                .getByWalletId(walletId).get(0).getData(), "new-pass-42"));
        await(() -> { // its toast shows for its time, then the screen closes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return screen.isFinishing();
        });
    }

    @Test
    public void keyPairGeneratorShowsAndStoresANewPair() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        KeyPairGeneratorActivity screen = open("/main/activity/keypair/generator", extras("password", "pw12345678"),
                KeyPairGeneratorActivity.class);
        await(() -> screen.getKeyPair() != null);
        assertTrue(screen.getBinding().publicKeyText.getText().toString().startsWith("EOS"));
        View shown = screen.getWindow().getDecorView();
        JobHost.apart(shown, R.id.private_key_title, R.id.private_key_text, R.id.left_icon_2, R.id.public_key_title, R.id.public_key_text, R.id.confirm_button);
        assertEquals(screen.getKeyPair().publicKey, DBRecordHelper.getInstance().getDb().keyPairGeneratorRecordDao()
                .getAllRecord().get(0).getPublicKey());
        JobHost.shot(shown, "KeyPairGeneratorActivity");
        // the public key's word hands the pair back to the form that asked, once its backup is confirmed
        JobHost.tap(JobHost.text(shown, screen.getString(R.string.keypair_use_hint)));
        View backedUp = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.tap(JobHost.text(backedUp, screen.getString(R.string.wallet_i_have_backed_up)));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(screen.getKeyPair().publicKey, ((KeyPairBean) shadowOf(screen).getResultIntent().getParcelableExtra("keyPairBean")).publicKey);
    }

    /** Copying the private key asks first (SpannedDialog); its confirm button copies the key. The keys' titles copy likewise. */
    @Test
    public void keyPairPrivateKeyIsCopiedOnceTheWarningIsConfirmed() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        KeyPairGeneratorActivity screen = open("/main/activity/keypair/generator", extras("password", "pw12345678"),
                KeyPairGeneratorActivity.class);
        await(() -> screen.getKeyPair() != null);
        host.JobHost.tap(host.JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.word_copy_private_key))); // the tick's word
        View warning = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(host.JobHost.drawn(host.JobHost.text(warning, screen.getString(R.string.wallet_risk_warning))));
        host.JobHost.shot(warning, "SpannedDialog");
        host.JobHost.tap(host.JobHost.text(warning, screen.getString(R.string.dialog_txt_sure)));
        android.content.ClipboardManager clipboard = screen.getSystemService(android.content.ClipboardManager.class);
        assertEquals(screen.getKeyPair().privateKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // each key's title says what its tap copies, once the warning is confirmed: the private key's the pair, the public key's that key
        host.JobHost.tap(host.JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.keypair_pair_copy)));
        host.JobHost.tap(host.JobHost.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.dialog_txt_sure)));
        String pair = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(pair.contains(screen.getKeyPair().privateKey) && pair.contains(screen.getKeyPair().publicKey));
        host.JobHost.tap(host.JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.keypair_public_copy)));
        host.JobHost.tap(host.JobHost.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.dialog_txt_sure)));
        assertEquals(screen.getKeyPair().publicKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Confirm copies the public key once the warning is confirmed; the top bar's history icon opens the pairs' history. */
    @Test
    public void keyPairConfirmCopiesThePublicKeyAndTheTopBarOpensTheHistory() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBRecordHelper.getInstance().getDb().keyPairGeneratorRecordDao().insert(new KeyPairGeneratorRecordTable(0,
                2L, CryptHelper.INSTANCE.encrypt("5Kkept", "pw12345678"), "EOSkept", 0, 1));
        KeyPairGeneratorActivity screen = open("/main/activity/keypair/generator", extras("password", "pw12345678"),
                KeyPairGeneratorActivity.class);
        await(() -> screen.getKeyPair() != null);
        JobHost.apart(screen.getWindow().getDecorView(), R.id.btn_back, R.id.right_icon, R.id.public_key_text, R.id.confirm_button);
        JobHost.tap(screen.getBinding().confirmButton);
        View warning = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.tap(JobHost.text(warning, screen.getString(R.string.dialog_txt_sure)));
        android.content.ClipboardManager clipboard = screen.getSystemService(android.content.ClipboardManager.class);
        assertEquals(screen.getKeyPair().publicKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.upForASecond();
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().rightIcon);
        KeyPairGeneratorHistoryActivity history = JobHost.start(JobHost.nextStarted());
        await(() -> history.getRecordList().stream().anyMatch(r -> r.getPublicKey().equals("EOSkept"))); // the backed-up pairs
        assertTrue(JobHost.drawn(history.getBinding().recyclerView));
    }

    /** With no pair yet the history says so under its title, and its back arrow closes it; a stored pair is listed. */
    @Test
    public void keyPairHistoryListsTheStoredPairs() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBRecordHelper.getInstance().getDb().clearAllTables();
        KeyPairGeneratorHistoryActivity none = open("/main/activity/keypair/generator/history",
                extras("password", "pw12345678"), KeyPairGeneratorHistoryActivity.class);
        View shown = none.getWindow().getDecorView();
        await(() -> JobHost.drawn(JobHost.text(shown, none.getString(R.string.keypair_history_empty))));
        assertTrue(JobHost.drawn(JobHost.text(shown, none.getString(R.string.keypair_history_title))));
        JobHost.shot(shown, "KeyPairGeneratorHistoryActivity");
        JobHost.tap(none.getBinding().backButton);
        assertTrue(none.isFinishing());
        DBRecordHelper.getInstance().getDb().keyPairGeneratorRecordDao().insert(new KeyPairGeneratorRecordTable(0,
                1L, CryptHelper.INSTANCE.encrypt("5Kprivate", "pw12345678"), "EOSpublic", 0, 1));
        KeyPairGeneratorHistoryActivity screen = open("/main/activity/keypair/generator/history",
                extras("password", "pw12345678"), KeyPairGeneratorHistoryActivity.class);
        await(() -> !screen.getRecordList().isEmpty());
        assertEquals("5Kprivate", screen.getRecordList().get(0).getPrivateKey());
        assertEquals(View.GONE, screen.getBinding().emptyView.getVisibility());
        // the row: each key under its word, and a finger's tap on each copy control's word copies what it says
        View row = screen.getBinding().recyclerView;
        await(() -> JobHost.drawn(screen.getBinding().recyclerView, "EOSpublic"));
        JobHost.apart(row, R.id.label_five_2, R.id.title_text_32, R.id.icon_view, R.id.private_key_text, R.id.left_icon_2, R.id.public_key_text, R.id.right_icon);
        JobHost.shot(row, "KeyPairGeneratorHistoryActivity-row");
        android.content.ClipboardManager clipboard = screen.getSystemService(android.content.ClipboardManager.class);
        String[][] copies = {{screen.getString(R.string.word_copy_public_key), "EOSpublic"},
                {screen.getString(R.string.word_copy_private_key), "5Kprivate"}, {screen.getString(R.string.keypair_private_copy), "5Kprivate"}};
        for (String[] copy : copies) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
            JobHost.tap(JobHost.text(row, copy[0]));
            assertEquals(copy[0], copy[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void codeRegisterHidesTheCodeButtonForADisabledChain() throws Exception {
        Hawk.put("register_code_disable", "EOS,");
        CodeRegisterActivity screen = open("/main/activity/code/register",
                extras("account_name", "newaccount12", "chain_type", "EOS"), CodeRegisterActivity.class);
        assertEquals("newaccount12", screen.getBinding().titleText.getText().toString());
        assertEquals(View.GONE, screen.getBinding().getCode.getVisibility());
    }

    /** A code registers the account (the backend has it made on the chain): its EOS wallet is stored and in use. */
    @Test
    public void codeRegisterStoresTheRegisteredAccountsWallet() throws Exception {
        chains();
        CryptHelper.INSTANCE.setPassword("pw12345678");
        try (EosNodeStandIn node = eosNode()) {
            node.account("newaccount12", "0.0000 EOS", 4096, 3000);
            CodeRegisterActivity screen = open("/main/activity/code/register",
                    extras("account_name", "newaccount12", "chain_type", "EOS"), CodeRegisterActivity.class);
            assertEquals(screen.getString(R.string.code_register_hint), screen.getBinding().searchInput.getHint().toString());
            screen.getBinding().searchInput.setText("CODE12");
            JobHost.apart(screen.getWindow().getDecorView(), R.id.back_button, R.id.account_name, R.id.search_input, R.id.get_code, R.id.next);
            JobHost.tap(screen.getBinding().next); // Register
            password(screen.getSupportFragmentManager());
            await(() -> DBHelper.getInstance().getDb().walletDao().getByAccountName("newaccount12", 3) != null);
            assertTrue(backend.posted("account-registration/api/payment").get(0).contains("inviteCode=CODE12"));
            await(() -> ShadowToast.getLatestToast() != null
                    && shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.import_success)));
        }
    }

    @Test
    public void createWayOpensTheRegistrationPage() throws Exception {
        CreateWayActivity screen = open("/main/activity/create/way", extras("account_name", "newaccount12"),
                CreateWayActivity.class);
        assertEquals("newaccount12", screen.getBinding().titleText.getText().toString());
        screen.getBinding().bottomLayout.performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createAccountHelpLoadsTheHelpPage() throws Exception {
        CreateAccountHelpActivity screen = open("/main/activity/create/account/help/detail", null,
                CreateAccountHelpActivity.class);
        assertTrue(shadowOf(screen.getBinding().webView).getLastLoadedUrl().startsWith("http://accounts.example/"));
    }

    @Test
    public void dappCategoryShowsATabPerCategory() throws Exception {
        ArrayList<FindCategory> categories = new ArrayList<>();
        for (String name : new String[] {"Games", "Tools"}) {
            FindCategory c = new FindCategory();
            c.setCategoryName(name);
            categories.add(c);
        }
        Bundle b = extras("position", 1);
        b.putParcelableArrayList("categorys", categories);
        DappCategoryActivity screen = open("/main/activity/dapp/category", b, DappCategoryActivity.class);
        assertEquals(2, screen.getBinding().viewPager.getAdapter().getCount());
        assertEquals("Tools", screen.getBinding().viewPager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, screen.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void establishAccountHistoryListsTheStoredAccounts() throws Exception {
        DBRecordHelper.getInstance().getDb().accountDao().insert(
                new AccountTable(0, "newaccount12", "", "2026-12-16", 0, 0, 1, ""));
        EstablishAccountHistoryActivity screen = open("/main/activity/establish/account/history", null,
                EstablishAccountHistoryActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) screen.getBinding().listView.getAdapter();
        await(() -> !list.getData().isEmpty());
        assertEquals("newaccount12", ((AccountTable) list.getData().get(0)).getAccount_name());
    }

    /** With no stored account the history says so in words, under its bar. */
    @Test
    public void establishAccountHistorySaysWhenItHoldsNoAccount() throws Exception {
        DBRecordHelper.getInstance().getDb().clearAllTables();
        EstablishAccountHistoryActivity screen = open("/main/activity/establish/account/history", null,
                EstablishAccountHistoryActivity.class);
        await(() -> JobHost.above(screen.getBinding().toolbarLayout, JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.lc_no_records))));
        JobHost.shot(screen.getBinding().toolbarLayout, "EstablishAccountHistoryActivityEmpty");
    }

    /** The type picker lists the backend's feedback types, each row finger-high on the sheet's own background; the feedback goes out with the one picked. */
    @Test
    public void feedbackIsSubmittedWithThePickedType() throws Exception {
        FeedbackActivity screen = open("/main/activity/feedback", null, FeedbackActivity.class);
        host.JobHost.tap(screen.getBinding().selectFeedTypeLayout); // the type's row
        await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.dialog.FeedbackTypeFragment
                && shows(((app.dialog.FeedbackTypeFragment) f).binding.itemList, "Advice")));
        androidx.recyclerview.widget.RecyclerView types = ((app.dialog.FeedbackTypeFragment) screen.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.dialog.FeedbackTypeFragment).findFirst().get()).binding.itemList;
        for (int i = 0; i < types.getChildCount(); i++) {
            assertTrue("a row a finger can hit", types.getChildAt(i).getHeight() >= 48 * types.getResources().getDisplayMetrics().density);
        }
        View sheet = types.getRootView(); // the sheet's window (made transparent by BaseEmitterDialog), over the form's bottom
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        sheet.draw(new android.graphics.Canvas(drawn));
        int[] pixels = new int[sheet.getWidth() * sheet.getHeight()];
        drawn.getPixels(pixels, 0, sheet.getWidth(), 0, 0, sheet.getWidth(), sheet.getHeight());
        assertTrue("the form doesn't show through the sheet", java.util.Arrays.stream(pixels).allMatch(p -> android.graphics.Color.alpha(p) == 0xFF));
        host.JobHost.tap(types.getChildAt(1));
        idle();
        assertEquals("Advice", screen.getBinding().feedbackType.getText().toString());
        screen.getBinding().contractWay.setText("me@example.org");
        screen.getBinding().feedbackContent.setText("The list is empty");
        assertEquals("17/200", screen.getBinding().feedbackContentNum.getText().toString());
        host.JobHost.tap(screen.getBinding().submit);
        await(() -> !backend.posted("wallet/api/feedback/submit").isEmpty());
        assertTrue(backend.posted("wallet/api/feedback/submit").get(0).contains("me%40example.org"));
        assertTrue(backend.posted("wallet/api/feedback/submit").get(0).contains("typeId=2"));
    }

    @Test
    public void integralRecordShowsTheScoreTypes() throws Exception {
        IntegralRecordActivity screen = open("/main/activity/community/integral/record", null,
                IntegralRecordActivity.class);
        await(() -> shows(screen, "share")); // the types' rows drawn
        assertTrue(shows(screen, "+2"));
        assertTrue(screen.getBinding().btnStore.getDrawable() != null && screen.getBinding().btnLucky.getDrawable() != null); // the banners' art, by name
    }

    /** 105 records: after a pull, a finger that pushes the list to its end brings the last 5, not the first 100 again. */
    @Test
    public void integralRecordPulledThenPushedToItsEndShowsEachRecordOnce() throws Exception {
        Hawk.put("key_token", "token-ann");
        com.google.gson.JsonArray records = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("scoreRecords");
        JobHost.rows(records, 105, "memo");
        try {
            IntegralRecordActivity screen = open("/main/activity/community/integral/record", null, IntegralRecordActivity.class);
            await(() -> screen.getRecords().size() == 100 && screen.getTypes().size() > 0);
            JobHost.pull(screen.getBinding().recyclerView, 250);
            await(() -> screen.getBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
            JobHost.pushToEnd(screen.getBinding().recyclerView, 105 + screen.getTypes().size());
            assertEquals(105, screen.getRecords().size());
        } finally {
            while (records.size() > 3) records.remove(3); // the class's backend, as the other tests read it
        }
    }

    @Test
    public void juniorCertificationSubmitsNameAndIdNumber() throws Exception {
        Hawk.put("key_token", "token-ann");
        JuniorCertificationActivity screen = open("/main/activity/junior/certification", null,
                JuniorCertificationActivity.class);
        screen.getBinding().nameInput.setText("Ann Lee");
        screen.getBinding().idNumberInput.setText("110101199001011234");
        assertEquals(screen.getString(R.string.auth_please_input_id_number), screen.getBinding().idNumberInput.getHint().toString());
        JobHost.apart(screen.getWindow().getDecorView(), R.id.back_button, R.id.juniorNameLabel, R.id.birth_name, R.id.juniorIdLabel,
                R.id.id_number_input, R.id.submit_button); // Submit below the fields
        int[] field = new int[2], submit = new int[2];
        screen.getBinding().idNumberInput.getLocationOnScreen(field);
        screen.getBinding().submitButton.getLocationOnScreen(submit);
        assertTrue(submit[1] > field[1]);
        JobHost.tap(screen.getBinding().submitButton);
        await(() -> !backend.posted("cas/api/customer/juniorAuth").isEmpty());
        assertTrue(backend.posted("cas/api/customer/juniorAuth").get(0).contains("110101199001011234"));
        await(screen::isFinishing); // the backend took it
    }

    /**
     * The signed-in user's points and the records that gave and took them, each under its label; the bar's back, the
     * lucky draw's and the store's banners, each worded, open their steps by a tap.
     */
    @Test
    public void integralRecordShowsTheUsersPointsAndRecords() throws Exception {
        Hawk.put("key_token", "token-ann");
        IntegralRecordActivity screen = open("/main/activity/community/integral/record", null, IntegralRecordActivity.class);
        await(() -> "4".contentEquals(screen.getBinding().tvTitle.getText()) && shows(screen.getBinding().recyclerView, "-3"));
        assertTrue(shows(screen.getBinding().recyclerView, "Shared an article"));
        View root = screen.getWindow().getDecorView(), record = null;
        JobHost.labelled(root, "Total points", screen.getBinding().tvTitle);
        for (int i = 0; i < screen.getBinding().recyclerView.getChildCount(); i++) {
            if (shows(screen.getBinding().recyclerView.getChildAt(i), "+5")) record = screen.getBinding().recyclerView.getChildAt(i);
        }
        JobHost.labelled(record, "Time", JobHost.text(record, "2026-12-14 08:00:00"), "Points", JobHost.text(record, "+5"));
        JobHost.apart(root, R.id.menu_button, R.id.tv_title_2, R.id.btn_lucky, R.id.btn_store);
        assertTrue(JobHost.backArrow(screen.getBinding().menuButton) && JobHost.above(screen.getBinding().menuButton, screen.getBinding().tvTitle));
        for (String word : new String[] {"Lucky draw", "Points store"}) { // each word inside its banner
            android.graphics.Rect banner = new android.graphics.Rect(), at = new android.graphics.Rect();
            (word.startsWith("Lucky") ? screen.getBinding().btnLucky : screen.getBinding().btnStore).getGlobalVisibleRect(banner);
            assertTrue(word, JobHost.text(root, word).getGlobalVisibleRect(at) && banner.contains(at));
        }
        JobHost.shot(root, "IntegralRecordActivity");
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().btnLucky);
        assertEquals("https://api.wallet.example/dappstore/app/redirect/10000673", JobHost.nextStarted().getStringExtra("url"));
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().btnStore);
        assertEquals("https://shop.example", JobHost.nextStarted().getStringExtra("url"));
        JobHost.tap(screen.getBinding().menuButton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void identityAuthShowsTheSignedInUsersProfileAndOpensTheKyc() throws Exception {
        Hawk.put("key_user_token", "token-1");
        IdentityAuthActivity screen = open("/main/activity/identityauth", null, IdentityAuthActivity.class);
        await(() -> "Ann Lee".equals(screen.getUserToken().getRealName()));
        assertEquals(3, screen.getUserToken().getJuniorAuditStatus());
        host.JobHost.freshTap();
        assertTrue(shows(screen.getBinding().container, screen.getString(R.string.identity_kyc)));
        host.JobHost.tap(screen.getBinding().container); // the KYC entry
        assertEquals(io.solvotec.auth.activity.AuthKnowActivity.class.getName(), host.JobHost.nextStarted().getComponent().getClassName());
        host.JobHost.tap(screen.getBinding().back);
        assertTrue(screen.isFinishing());
    }

    static Bundle resourceGroup(int itemType) {
        ResourceGroupBean group = new ResourceGroupBean();
        group.setName("Basic");
        group.setPrice(1.5);
        group.setDollarPrice(0.25);
        ResourceGroupBean.ItemsBean item = new ResourceGroupBean.ItemsBean();
        item.setType(itemType);
        item.setAmount(2);
        item.setAvailableDays(7);
        group.setItems(List.of(item));
        Bundle b = extras("account_name_key", "buyer1234512");
        b.putParcelable("resgroupbean_key", group);
        return b;
    }

    /**
     * The RAM package's confirmation: the receiving account under its label (hinted, its address book beside it), the
     * package's name and RAM, the way to pay and the price under theirs, the PayPal and WeChat Pay rows each choosing
     * its way to pay when tapped, and the close icon.
     */
    @Test
    public void confirmFrenchBuyShowsTheResourceGroup() throws Exception {
        ConfirmFrenchBuyActivity screen = open("/main/activity/confirm/french/buy", resourceGroup(3),
                ConfirmFrenchBuyActivity.class);
        assertEquals("buyer1234512", screen.getBinding().inputField.getText().toString());
        assertEquals("$ 0.25", screen.getBinding().footerText.getText().toString()); // English: paid by PayPal
        assertEquals("2 EOS", screen.getBinding().titleText.getText().toString());
        View root = screen.getWindow().getDecorView();
        JobHost.shot(root, "ConfirmFrenchBuyActivity");
        JobHost.apart(root, R.id.back_icon, R.id.left_icon, R.id.input_container, R.id.button_container, R.id.help);
        assertTrue(JobHost.drawn(JobHost.text(root, screen.getString(R.string.lc_receiver))));
        assertEquals(screen.getString(R.string.wallet_please_input_receive_account), screen.getBinding().inputField.getHint().toString());
        JobHost.labelled(root, "Package", screen.getBinding().subtitleText, "RAM", screen.getBinding().titleText,
                "Payment method", screen.getBinding().hintText, "Price", screen.getBinding().footerText);
        JobHost.tap(JobHost.text(root, screen.getString(R.string.create_way_wx_pay)));
        assertEquals(screen.getString(R.string.create_way_wx_pay), screen.getBinding().hintText.getText().toString());
        assertTrue(screen.getBinding().footerText.getText().toString().startsWith("\u00a5"));
        JobHost.tap(JobHost.text(root, screen.getString(R.string.paypal_title)));
        assertEquals(screen.getString(R.string.paypal_title), screen.getBinding().hintText.getText().toString());
        assertEquals("$ 0.25", screen.getBinding().footerText.getText().toString());
        JobHost.tap(screen.getBinding().leftIcon);
        assertEquals(AddressListActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        JobHost.tap(screen.getBinding().rightIcon);
        assertTrue(screen.isFinishing());
    }

    /**
     * The CPU package's confirmation: each value under its label (the package, its CPU, the way to pay, WeChat Pay until
     * another is tapped, and the price), the receiving account labelled and hinted; the PayPal and WeChat Pay rows
     * choose their way to pay, the address book and close do theirs, and Pay orders the package for the typed account
     * from the backend, paid the chosen way.
     */
    @Test
    public void confirmFrenchPledgeShowsTheStakedAmount() throws Exception {
        nowWallet();
        try (EosNodeStandIn node = eosNode()) {
            Bundle group = resourceGroup(1);
            ((ResourceGroupBean) group.getParcelable("resgroupbean_key")).setId(2); // the backend's CPU package
            ConfirmFrenchPledgeActivity screen = open("/main/activity/confirm/french/pledge", group, ConfirmFrenchPledgeActivity.class);
            assertEquals("Basic", screen.getBinding().valueText.getText().toString());
            assertTrue(screen.getBinding().titleText.getText().toString().startsWith("2 EOS"));
            View root = screen.getWindow().getDecorView();
            JobHost.shot(root, "ConfirmFrenchPledgeActivity");
            JobHost.apart(root, R.id.back_icon, R.id.left_icon, R.id.input_container, R.id.button_container, R.id.help);
            assertTrue(JobHost.above(JobHost.text(root, screen.getString(R.string.lc_receiver)), screen.getBinding().searchInput));
            assertEquals(screen.getString(R.string.wallet_please_input_receive_account), screen.getBinding().searchInput.getHint().toString());
            JobHost.labelled(root, "Package", screen.getBinding().valueText, "CPU", screen.getBinding().titleText,
                    "Payment method", screen.getBinding().tvPayType, "Price", screen.getBinding().tvPrice);
            assertEquals(screen.getString(R.string.create_way_wx_pay), screen.getBinding().tvPayType.getText().toString());
            assertFalse(JobHost.drawn(screen.getBinding().buttonLayout) || JobHost.drawn(screen.getBinding().bottomLayout)); // no NET, no RAM
            JobHost.tap(JobHost.text(root, screen.getString(R.string.paypal_title)));
            assertEquals(screen.getString(R.string.paypal_title), screen.getBinding().tvPayType.getText().toString());
            assertEquals("$ 0.25", screen.getBinding().tvPrice.getText().toString());
            JobHost.tap(JobHost.text(root, screen.getString(R.string.create_way_wx_pay)));
            assertEquals("\u00a5 1.5", screen.getBinding().tvPrice.getText().toString());
            JobHost.tap(JobHost.text(root, screen.getString(R.string.paypal_title)));
            JobHost.tap(screen.getBinding().leftIcon);
            assertEquals(AddressListActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            screen.getBinding().searchInput.setText("friend12345a");
            JobHost.tap(screen.getBinding().roundButton); // Pay
            await(screen::isFinishing);
            com.soldedex.iso.netcore.bean.FrenchPayResult order = shadowOf(screen).getResultIntent().getParcelableExtra("frenchPayResult");
            assertEquals(8, order.getPaymentType()); // PayPal
            assertTrue(order.getPaypalResult().contains("receiveAccount=friend12345a&amount=0.15"));
        }
        ConfirmFrenchPledgeActivity closed = open("/main/activity/confirm/french/pledge", resourceGroup(1), ConfirmFrenchPledgeActivity.class);
        JobHost.tap(closed.getBinding().rightIcon);
        assertTrue(closed.isFinishing());
    }

    /** True when a shown text view of the screen reads the text. */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    public static boolean shows(View root, String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    @Test
    public void confirmVoteListsTheChosenNodesAndVotesForThem() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            ConfirmVoteActivity screen = open("/main/activity/confirm/vote", extras("account_Response",
                    "{\"core_liquid_balance\":\"10.0000 EOS\",\"voter_info\":{\"staked\":123456}}", "selected_list", "[{\"account\":\"nodeone12345\",\"totalVotes\":\"7.9\"},"
                    + "{\"account\":\"nodetwo12345\",\"totalVotes\":\"3\"}]"), ConfirmVoteActivity.class);
            assertEquals("2", screen.getBinding().titleText.getText().toString());
            await(() -> shows(screen, "nodetwo12345"));
            assertTrue(shows(screen, "12.3456"));
            JobHost.shot(screen.getWindow().getDecorView(), "ConfirmVoteActivity");
            // Each figure with its words: the count beside "Selected", the stake under "Staked" beside its symbol, the producers and their votes under their column words.
            View root = screen.getWindow().getDecorView();
            await(() -> { // the wallet is set twice (its query, the presenter's wallet load), each time with a new list: the last one's rows
                android.widget.TextView selected = JobHost.text(root, "Selected"), stake = JobHost.text(root, "12.3456"), symbol = JobHost.text(root, "EOS");
                try {
                    assertTrue(JobHost.drawn(selected) && selected.getTop() == screen.getBinding().titleText.getTop() && selected.getRight() < screen.getBinding().titleText.getLeft());
                    assertTrue(stake.getTop() == symbol.getTop() && stake.getRight() < symbol.getLeft());
                    JobHost.labelled(root, "Staked", stake, "Producers", JobHost.text(root, "nodeone12345"), "Votes", JobHost.text(root, "7"));
                    return true;
                } catch (AssertionError e) {
                    return false;
                }
            });
            // The remove beside a producer drops it from the vote.
            JobHost.tap(((android.view.ViewGroup) JobHost.text(root, "nodetwo12345").getParent().getParent()).getChildAt(2));
            await(() -> !shows(screen, "nodetwo12345") && screen.getBinding().titleText.getText().toString().equals("1"));
            JobHost.apart(screen.getWindow().getDecorView(), R.id.badge_text);
            JobHost.tap(screen.getBTnConfirmConfirm());
            // The worded switch shows the amount row; the amount typed there is staked with the vote.
            app.binding.SwitchFormDataBinding amount = ((app.dialog3.AmountInputDialog) screen.getSupportFragmentManager().findFragmentByTag("AccountList")).binding;
            await(() -> JobHost.drawn(amount.toggleSwitch));
            assertFalse(JobHost.drawn(amount.inputField));
            View switchRow = (View) amount.toggleSwitch.getParent();
            assertTrue(JobHost.drawn(JobHost.text(switchRow, "Stake more with this vote")));
            JobHost.tap(amount.toggleSwitch);
            assertTrue(JobHost.drawn(amount.inputField) && JobHost.drawn(amount.detailText));
            ScreensAbJobsTest.type(amount.inputField, "0.5");
            JobHost.tap(amount.actionButton);
            password(screen.getSupportFragmentManager());
            await(() -> node.pushed().size() == 1); // the signed delegatebw and voteproducer, applied
            assertEquals("9.5000 EOS", node.balance("account1")); // 10 less the 0.5 staked
            await(() -> ShadowToast.getLatestToast() != null
                    && shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.vote_succes_hint)));
        }
    }

    /** A vote through the agent: the node keeps the agent as the account's proxy, and the screen offers to cancel it. */
    @Test
    public void agentDetailsVotesThroughTheAgentAsProxy() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            AgentDetailsActivity screen = open("/main/activity/agent/details", extras("AgentVoteBean",
                    "{\"name\":\"Proxy One\",\"account\":\"proxyone1234\"}"), AgentDetailsActivity.class);
            await(() -> screen.getBtnDetailsVote().isShown());
            await(() -> { try { return screen.getAccountResponse() != null; } catch (NullPointerException loading) { return false; } });
            screen.getBtnDetailsVote().performClick();
            idle();
            ((app.dialog3.AmountInputDialog) screen.getSupportFragmentManager().findFragmentByTag("AccountList")).binding.actionButton.performClick();
            password(screen.getSupportFragmentManager());
            await(() -> "proxyone1234".equals(node.proxy("account1")));
            await(() -> screen.getBtnDetailsCancel().isShown());
        }
    }

    /** Each value under its label (status, amount, from, to, memo, fee, confirmations, hash, time); a tapped hash is copied, back closes. */
    @Test
    public void ethTransferDetailsShowsTheRecord() throws Exception {
        Bundle b = extras("order_id", "0xfeed", "amount", "1.5 ETH", "network", Network.INSTANCE.getETH().getId(), "status", 1, "transfer_name", "0xa", "receivables_name", "0xb", "order_time", "2024-05-01 10:00");
        b.putParcelable("bean", new TransferRecordTable(0, 0, 0, 0, "0xa", "0xb", true, 1L,
                "1.5", "0xfeed", "thanks", 0, 0, 0L, 3L, "", "", "0.001", "", "", "", "", "", ""));
        EthTransferDetailsActivity screen = open("/main/activity/transfer/eth/details", b, EthTransferDetailsActivity.class);
        assertEquals("0xfeed", screen.getBinding().valueFive.getText().toString());
        assertEquals("thanks", screen.getBinding().valueOne.getText().toString());
        assertEquals("3", screen.getBinding().valueThree.getText().toString());
        View shown = screen.getWindow().getDecorView();
        assertTrue(JobHost.above(JobHost.text(shown, "Succeeded"), JobHost.text(shown, "Amount")));
        JobHost.labelled(shown, "Amount", screen.getBinding().valueTwo, "From", screen.getBinding().valueFour, "To", screen.getBinding().valueSix,
                "Memo", screen.getBinding().valueOne, "Fee", screen.getBinding().valueSeven, "Confirmations", screen.getBinding().valueThree,
                "Transaction hash", screen.getBinding().valueFive, "Time", screen.getBinding().valueEight);
        JobHost.shot(shown, "EthTransferDetailsActivity");
        JobHost.tap(screen.getBinding().valueFive);
        assertEquals("0xfeed", ((android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.tap(screen.getBinding().arrowIcon);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exportKeystoreShowsTheKey() throws Exception {
        ExpertPrivateOrKeystoreActivity screen = open("/main/activity/export/private/or/keystore",
                extras("export_type", 2, "key_tag", "{\"crypto\":{}}"), ExpertPrivateOrKeystoreActivity.class);
        assertTrue(shows(screen, "{\"crypto\":{}}"));
        assertTrue(shows(screen, screen.getString(R.string.export_keystore_hint)));
    }

    /** Type 1, the private key: worded by its row, the copy asks first and its confirm copies the key. */
    @Test
    public void exportPrivateKeyCopiesTheKeyOnceWarned() throws Exception {
        ExpertPrivateOrKeystoreActivity screen = open("/main/activity/export/private/or/keystore",
                extras("export_type", 1, "key_tag", "5Kexported"), ExpertPrivateOrKeystoreActivity.class);
        View shown = screen.getWindow().getDecorView();
        host.JobHost.apart(shown, R.id.back_button, R.id.left_icon, R.id.sub_text_view, R.id.content, R.id.hint_text_view);
        host.JobHost.shot(shown, "ExpertPrivateOrKeystoreActivity");
        View back = shown.findViewById(R.id.back_button); // at rest the back shows, outside the bar's ground that fades in
        assertTrue(host.JobHost.backArrow(back));
        for (View v = back; v != shown; v = (View) v.getParent()) assertTrue(v + " not faded out", v.getAlpha() > 0);
        host.JobHost.tap(shown.findViewById(R.id.hint_text_view));
        View warning = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        host.JobHost.tap(host.JobHost.text(warning, screen.getString(R.string.dialog_txt_sure)));
        assertEquals("5Kexported", screen.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        host.JobHost.tap(back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dappCollectShowsTheCollectedDapps() throws Exception {
        DAppDetailTable dapp = new DAppDetailTable();
        dapp.setId(7);
        dapp.setAppName("Swap");
        dapp.setCollection(true);
        dapp.setPath("https://swap.wallet.example");
        DBRecordHelper.getInstance().getDb().dappDetailDao().upsert(dapp);
        DAppCollectActivity screen = open("/main/activity/dapp/collect", null, DAppCollectActivity.class);
        await(() -> JobHost.drawn(JobHost.text(screen.getBinding().gridView, "Swap")));
        assertEquals(View.GONE, screen.getBinding().leftFrame.getVisibility());
        JobHost.freshTap();
        JobHost.tap(JobHost.text(screen.getBinding().gridView, "Swap")); // a collected DApp opens
        assertEquals("https://swap.wallet.example", JobHost.nextStarted().getStringExtra("url"));
    }

    @Test
    public void gainInvitationCodeShowsTheRegistrationPrice() throws Exception {
        GainInvitationCodeActivity screen = open("/main/activity/gain/invitation/code", extras("chain_type", "EOS"),
                GainInvitationCodeActivity.class);
        await(() -> screen.getBinding().priceText.getText().toString().equals("(\u00a53.5)"));
        assertEquals("($0.5)", screen.getBinding().labelText.getText().toString());
    }

    /** A drawn name that the IOST node doesn't hold can be created; a name it holds can't. */
    @Test
    public void iostAccountCreateDrawsAFreeNameAndRefusesOneTheNodeHolds() throws Exception {
        try (IostNodeStandIn node = IostJobsTest.iostNode()) {
            IostAccountCreateActivity screen = open("/main/activity/iost/create", null, IostAccountCreateActivity.class);
            await(() -> {
                host.JobHost.tap(screen.getBinding().titleText); // random name
                return screen.getBinding().accountName.getText().length() == 11;
            });
            await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().contentLayout, screen.getString(R.string.account_name_free))) && screen.getBinding().next.isEnabled());
            screen.getBinding().accountName.setText("iostwallet1");
            await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().bottomLayout, screen.getString(R.string.wallet_account_used_alert))) && !screen.getBinding().next.isEnabled());
            host.JobHost.apart(screen.getWindow().getDecorView(), R.id.account_name, R.id.title_text_20, R.id.bottom_layout_5, R.id.next);
        }
    }

    /** A name found free, then Next with the node out of reach: the lookup fails, so the screen says so and goes no further. */
    @Test
    public void iostAccountCreateNextWithTheNodeGoneGoesNoFurther() throws Exception {
        IostAccountCreateActivity screen;
        try (IostNodeStandIn node = IostJobsTest.iostNode()) {
            screen = open("/main/activity/iost/create", null, IostAccountCreateActivity.class);
            await(() -> {
                host.JobHost.tap(screen.getBinding().titleText); // random name
                return screen.getBinding().accountName.getText().length() == 11;
            });
            await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().contentLayout, screen.getString(R.string.account_name_free))) && screen.getBinding().next.isEnabled());
        }
        host.JobHost.freshTap();
        host.JobHost.tap(screen.getBinding().next);
        await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.wallet_please_check_your_network)));
        assertNull(host.JobHost.nextStarted()); // no registration for a name that may be taken
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** An IOST name checked with the node out of reach: the lookup fails, so the screen says so and calls no name free. */
    @Test
    public void inputAccountNameWithTheIostNodeGoneCallsNoNameFree() throws Exception {
        wifi(); // the check runs online only
        try (IostNodeStandIn node = IostJobsTest.iostNode()) {
            // closed: the IOST network's node row names a port no one serves
        }
        InputAccountNameActivity screen = open("/main/activity/input/account", extras("chain_id", Network.INSTANCE.getIOST().getId()), InputAccountNameActivity.class);
        await(() -> screen.getPresenter().getNetwork() != null);
        screen.getBinding().accountName.setText("newname1");
        await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.wallet_please_check_your_network)));
        assertFalse(screen.getBinding().llButtom.isShown() || screen.getBinding().next.isEnabled());
    }

    /** The empty name field says what it takes; the random name fills it. */
    @Test
    public void inputAccountNameDrawsARandomName() throws Exception {
        chains();
        CryptHelper.INSTANCE.setPassword("Secret-pass1");
        InputAccountNameActivity screen = open("/main/activity/input/account", null, InputAccountNameActivity.class);
        assertEquals(screen.getString(R.string.wallet_please_input_register_name), screen.getBinding().accountName.getHint().toString());
        assertTrue(host.JobHost.drawn(screen.getBinding().accountName) && screen.getBinding().accountName.length() == 0);
        host.JobHost.shot(screen.getBinding().accountName, "InputAccountNameActivity");
        await(() -> {
            host.JobHost.tap(screen.getBinding().btnBuyRandom);
            return screen.getBinding().accountName.getText().length() == 12;
        });
        host.JobHost.apart(screen.getWindow().getDecorView(), R.id.ll_right, R.id.account_name, R.id.tv_title, R.id.title_text_20, R.id.next);
    }

    /** Choose a chain opens the sheet of chains; a tap on WAX closes it and shows WAX on the screen. */
    @Test
    public void inputAccountNameSwitchesToAChosenChain() throws Exception {
        chains();
        CryptHelper.INSTANCE.setPassword("Secret-pass1");
        InputAccountNameActivity screen = open("/main/activity/input/account", null, InputAccountNameActivity.class);
        host.JobHost.tap(host.JobHost.text(screen.getBinding().llRight, screen.getString(R.string.word_choose_chain)));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup list = sheet.findViewById(R.id.item_list);
        for (String chain : new String[] {"EOS", "WAX", "SOLLAZA", "IOST"}) assertTrue(chain, host.JobHost.drawn(list, chain));
        host.JobHost.shot(list, "TokenPickerDialog");
        host.JobHost.upForASecond(); // past the row's 500 ms throttle
        host.JobHost.tap(host.JobHost.text(list, "WAX"));
        assertFalse(sheet.isShowing());
        assertTrue(host.JobHost.drawn(host.JobHost.text(screen.getBinding().llRight, "WAX")));
    }

    /**
     * A name typed key by key on the screen's own keyboard, shown while the field has focus (a key the EOS name range
     * doesn't hold, 0, types nothing), is checked free on the node and carried to the next step.
     */
    @Test
    public void inputAccountNameTakesANameTypedOnItsKeyboard() throws Exception {
        chains();
        wifi(); // the check runs online only
        CryptHelper.INSTANCE.setPassword("Secret-pass1");
        try (EosNodeStandIn node = eosNode()) {
            InputAccountNameActivity screen = open("/main/activity/input/account", null, InputAccountNameActivity.class);
            android.inputmethodservice.KeyboardView keys = screen.getBinding().includedBar.numberKeyboard;
            await(() -> screen.getBinding().accountName.hasFocus() && host.JobHost.drawn(keys)); // once the chain is read (io)
            host.JobHost.shot(keys, "InputAccountNameKeyboard");
            Integer off = null; // Next's fill while the name is too short to take
            for (char c : "newname102345".toCharArray()) {
                key(keys, c);
                if (off == null) {
                    assertFalse(screen.getBinding().next.isEnabled());
                    host.JobHost.shot(keys, "InputAccountNameNextOff");
                    off = fill(screen.getBinding().next);
                }
            }
            assertEquals("newname12345", screen.getBinding().accountName.getText().toString());
            await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().llButtom, screen.getString(R.string.account_name_free)))
                    && screen.getBinding().next.isEnabled());
            assertNotEquals("Next drawn apart when off", (int) off, fill(screen.getBinding().next));
            host.JobHost.freshTap();
            host.JobHost.tap(screen.getBinding().next);
            assertEquals("newname12345", host.JobHost.nextStarted().getStringExtra("account_name"));
        }
    }

    /**
     * After the switch to a name ending in .e, its field (hinted as the plain one) tapped shows the keyboard, whose keys
     * type the name: the name with ".e" is checked free on the node and carried to the next step.
     */
    @Test
    public void inputAccountNameTakesANameEndingInETypedOnItsKeyboard() throws Exception {
        chains();
        wifi(); // the check runs online only
        CryptHelper.INSTANCE.setPassword("Secret-pass1");
        try (EosNodeStandIn node = eosNode()) {
            InputAccountNameActivity screen = open("/main/activity/input/account", null, InputAccountNameActivity.class);
            await(() -> screen.getString(R.string.create_e_suffix_account).equals(screen.getBinding().tvSwitch.getText().toString()));
            host.JobHost.tap(screen.getBinding().tvSwitch);
            host.JobHost.tap(screen.getBinding().accountNameMeetone);
            android.inputmethodservice.KeyboardView keys = screen.getBinding().includedBar.numberKeyboard;
            assertTrue(screen.getBinding().accountNameMeetone.hasFocus() && host.JobHost.drawn(keys));
            assertEquals(screen.getString(R.string.wallet_please_input_register_name), String.valueOf(screen.getBinding().accountNameMeetone.getHint()));
            host.JobHost.shot(keys, "InputAccountNameESuffix");
            for (char c : "newname123".toCharArray()) {
                key(keys, c);
            }
            await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().llButtom, screen.getString(R.string.account_name_free)))
                    && screen.getBinding().next.isEnabled());
            host.JobHost.freshTap();
            host.JobHost.tap(screen.getBinding().next);
            assertEquals("newname123.e", host.JobHost.nextStarted().getStringExtra("account_name"));
        }
    }

    /** A finger on the centre of a character's key of the account-name keyboard. */
    private static void key(android.inputmethodservice.KeyboardView keys, char c) {
        android.inputmethodservice.Keyboard.Key key = keys.getKeyboard().getKeys().stream().filter(k -> k.codes[0] == c).findFirst().get();
        int[] at = new int[2];
        keys.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            host.JobHost.finger(keys.getRootView(), now, action, at[0] + keys.getPaddingLeft() + key.x + key.width / 2f, at[1] + keys.getPaddingTop() + key.y + key.height / 2f);
        }
        idle();
    }

    /** The colour a button is drawn in: its fill, left of its centred word. */
    private static int fill(View button) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(button.getWidth(), button.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        button.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(button.getWidth() / 8, button.getHeight() / 2);
    }

    /** An ETH wallet imported by its private key (1): stored under the key's address, made current, shown on the assets tab. */
    @Test
    public void importAccountStoresTheEthWalletOfAPrivateKey() throws Exception {
        chains();
        String address = "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf";
        importKey(Network.INSTANCE.getETH().getId(), "0x" + "0".repeat(63) + "1", address);
        await(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getAccountName().equals(address));
        wallet.AssetsFragment assets = host.JobHost.show(ARouter.getInstance().build("/main/fragment/assets"));
        assertEquals(address, assets.getBinding().tvTitle.getText().toString());
        // its token list, still filling, would otherwise be laid out while the next test's phone is set up
        assets.getParentFragmentManager().beginTransaction().remove(assets).commitNow();
    }

    /** The same for TRON: the address is Base58Check of 0x41 and the 20 bytes of the ETH address. */
    @Test
    public void importAccountStoresTheTronWalletOfAPrivateKey() throws Exception {
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getTRON());
        db.networkDao().insertAll(Network.INSTANCE.getTRON());
        db.rpcUrlDao().insertAll(RpcUrl.INSTANCE.getTRON());
        importKey(Network.INSTANCE.getTRON().getId(), "0".repeat(63) + "1", "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC");
    }

    /** The same for BTC (key 2 in compressed WIF: bitcoinj refuses key 1): the legacy address is one of those stored. */
    @Test
    public void importAccountStoresTheBtcWalletOfAPrivateKey() throws Exception {
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getBTC());
        db.networkDao().insertAll(Network.INSTANCE.getBTC());
        db.rpcUrlDao().insertAll(RpcUrl.INSTANCE.getBTC());
        ImportAccountActivity screen = importKey(Network.INSTANCE.getBTC().getId(),
                "KwDiBf89QgGbjEhKnhXJuH7LrciVrZi3qYjgd9M7rFU74NMTptX4", "1cMh228HTCiwS8ZsaakH8A8wze1JR5ZsP");
        await(() -> { // its success toast shows for its time, then the form closes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return screen.isFinishing();
        });
    }

    /** Imports the private key on the network as its import list opens the form, answering the password prompt. */
    static ImportAccountActivity importKey(int networkId, String key, String address) throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        ImportAccountActivity screen = open("/main/activity/import", extras("select", 0, "chain_id", networkId),
                ImportAccountActivity.class);
        assertEquals(screen.getString(R.string.import_txt_key), screen.getBinding().labelText.getText().toString());
        await(() -> screen.getPresenter() != null);
        wallet.KeyInputFragment form = (wallet.KeyInputFragment) screen.getSupportFragmentManager().findFragmentByTag("0");
        assertEquals(screen.getString(R.string.import_private_please_input_private), form.getBinding().inputEdit.getHint().toString());
        form.getBinding().inputEdit.setText(key);
        host.JobHost.apart(form.getView(), R.id.edit_text, R.id.check_box_4, R.id.hint_text_3);
        host.JobHost.tap(form.getBinding().checkBox); // the terms, agreed by its drawn box and words
        assertTrue(form.getBinding().checkBox.isChecked());
        host.JobHost.tap(screen.getBinding().ivImportClick);
        password(screen.getSupportFragmentManager());
        await(() -> DBHelper.getInstance().getDb().walletDataDao().getWalletDataListByWalletAddress(address).stream()
                .anyMatch(row -> row.getWalletId() == DBHelper.getInstance().getNowWalletId()));
        String done = screen.getString(R.string.import_success); // then the program's word on screen, back on the main thread
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), done));
        return screen;
    }

    /** The backup screen as the route's password check opens it: log in, first backup password, upload, download. */
    @Test
    public void cloudBackupUploadsTheWalletsKeyAndDownloadsItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            ActivityController<BackupLocalWalletActivity> shown = firstBackup();
            BackupLocalWalletActivity screen = shown.get();
            BackupAccount kept = backedUp(screen).backupDownAccountInfo.accounts.get(0);
            assertEquals("account1", kept.account);
            assertEquals("5Kprivate", CryptHelper.INSTANCE.decryptNotMatchPassword(kept.details.get(0).keystore, "pass-1"));
            leave(shown); // leaving the screen closes the link before the stand-in stops
            // The cloud list: select all ticks the backup, clear selection unticks it, beside delete and import.
            ActivityController<BackupCloudWalletActivity> cloudList = Robolectric.buildActivity(BackupCloudWalletActivity.class,
                    new Intent(app, BackupCloudWalletActivity.class).putExtra("passWord", "pass-1")).setup();
            BackupCloudWalletActivity list = cloudList.get();
            View root = list.getWindow().getDecorView();
            // The list is drawn from the backup info, then again from the downloaded backups, whose rows replace it and its selection.
            app.wallet4.CloudBackupPresenter loading = list.getPresenter();
            await(() -> loading.getPendingChainInfo() != null && !loading.getLoadingDialog().dialog.isShowing()
                    && host.JobHost.drawn(list.getBinding().listView, "account1"));
            // the chain's row (picture, word, count) and the account's (box, name, wallet) each side by side, none on another
            host.JobHost.apart(list.getBinding().listView, R.id.iconView, R.id.chainType, R.id.accountCount, R.id.checkView, R.id.nameView, R.id.select_wallet);
            host.JobHost.spaced(list.getBinding().listView, R.id.iconView, R.id.chainType, R.id.accountCount, R.id.expandView);
            host.JobHost.spaced(list.getBinding().listView, R.id.checkView, R.id.nameView, R.id.select_wallet);
            host.JobHost.tap(host.JobHost.text(root, list.getString(R.string.word_select_all)));
            assertTrue(host.JobHost.drawn(list.getBinding().listView, "1/1") && ticked(list, 0xFF2E7DF6)); // the row's box drawn ticked
            assertTrue(host.JobHost.drawn(list.getBinding().labelTwo) && list.getString(R.string.wallet_backup_choosed_howmany_wallet, 1).equals(list.getBinding().labelTwo.getText().toString()));
            assertEquals(1, list.getBinding().labelTwo.getLineCount()); // the count on one line, as wide as it needs
            host.JobHost.shot(root, "BackupCloudWalletActivity");
            host.JobHost.apart(root, R.id.back_icon, R.id.title_text_5, R.id.label_two_2, R.id.amount_text_2, R.id.fee_text);
            host.JobHost.tap(host.JobHost.text(root, list.getString(R.string.word_delete_backup))); // asks for the face check first
            android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(!list.isFinishing() && asked.isShowing()
                    && host.JobHost.text(asked.getWindow().getDecorView(), list.getString(R.string.cloud_backup_old_face_authorization)) != null);
            // a white box: the title over the message over the check line, Cancel and Confirm finger-high side by side
            View notice = asked.findViewById(R.id.tv_title).getRootView();
            host.JobHost.apart(notice, R.id.tv_title, R.id.tv_message, R.id.cv_check, R.id.btn_left, R.id.btn_right);
            assertTrue(host.JobHost.above(asked.findViewById(R.id.tv_title), asked.findViewById(R.id.tv_message))
                    && host.JobHost.above(asked.findViewById(R.id.tv_message), asked.findViewById(R.id.cv_check))
                    && host.JobHost.above(asked.findViewById(R.id.cv_check), asked.findViewById(R.id.btn_left)));
            View cancel = asked.findViewById(R.id.btn_left), confirm = asked.findViewById(R.id.btn_right);
            assertTrue(cancel.getTop() == confirm.getTop() && cancel.getRight() < confirm.getLeft()
                    && cancel.getHeight() >= 48 * list.getResources().getDisplayMetrics().density);
            assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) ((View) cancel.getParent().getParent()).getBackground()).getColor());
            host.JobHost.shot(notice, "cloud-backup-face-notice");
            asked.dismiss();
            host.JobHost.tap(host.JobHost.text(root, list.getString(R.string.cloud_clear_selection)));
            assertTrue(host.JobHost.drawn(list.getBinding().listView, "0/1") && ticked(list, 0xFFBDBDBD));
            assertTrue(host.JobHost.drawn(host.JobHost.text(root, list.getString(R.string.word_select_all))));
            cloudList.destroy();
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /** Leaves the backup screen as a user does, the next screen opened once its link has ended (its end is told to the bound screens). */
    static void leave(ActivityController<BackupLocalWalletActivity> shown) throws InterruptedException {
        io.netty.channel.Channel link = shown.get().getPresenter().getBackupHelper().getChannel();
        shown.destroy();
        await(() -> !link.isRegistered());
    }

    /** Downloads until the server gives the backed-up wallet back (the upload that the first backup sent is done): what it gave. */
    static ChainTypeBackupDownAccountInfo backedUp(BackupLocalWalletActivity screen) throws InterruptedException {
        int[] asked = new int[2];
        ChainTypeBackupDownAccountInfo[] held = new ChainTypeBackupDownAccountInfo[1];
        await(() -> {
            if (held[0] == null && asked[0] == asked[1]) { // none sent after the answer: a stray download would race the next one
                asked[0]++;
                screen.getPresenter().downloadAccountList(new CommandDispatcher.Callback() {
                    @Override
                    public void onSuccess(Object r) {
                        ChainTypeBackupDownAccountInfo given = (ChainTypeBackupDownAccountInfo) r;
                        if (!given.backupDownAccountInfo.accounts.isEmpty()) held[0] = given;
                        asked[1]++;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        asked[1]++;
                    }
                });
            }
            return held[0] != null;
        });
        return held[0];
    }

    /** The wallet's key backed up first from the backup screen, under the wallet's password (pass-1), the screen left open. */
    static ActivityController<BackupLocalWalletActivity> firstBackup() throws Exception {
        return firstBackup("pass-1");
    }

    /** The same, the screen opened with passWord, the wallet's password in the form the route hands it on. */
    static ActivityController<BackupLocalWalletActivity> firstBackup(String passWord) throws Exception {
        return firstBackup(passWord, "5Kprivate");
    }

    /** The same, the wallet's key being key. */
    static ActivityController<BackupLocalWalletActivity> firstBackup(String passWord, String key) throws Exception {
        DBHelper.getInstance().getDb().clearAllTables(); // the earlier tests' wallets hold no keys to back up
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, nowWallet(), "EOS6pub",
                CryptHelper.INSTANCE.encryptNotMatchPassword(key, "pass-1"), "active", null, "1", false, ""));
        ActivityController<BackupLocalWalletActivity> shown = Robolectric.buildActivity(BackupLocalWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackupLocalWalletActivity.class).putExtra("passWord", passWord)).setup();
        BackupLocalWalletActivity screen = shown.get();
        await(() -> screen.getAccountAdapter().getItemCount() > 0);
        await(() -> "Wallets on this phone: 1, backed up: 0".equals(screen.getBinding().countText.getText().toString()));
        screen.getAccountAdapter().checkAll();
        host.JobHost.apart(screen.getBinding().getRoot(), R.id.titleText, R.id.headerLayout); // select all, back up
        host.JobHost.tap(screen.getBinding().headerLayout);
        idle();
        InputDialog2 tips = (InputDialog2) screen.getSupportFragmentManager().findFragmentByTag("backupFirstPasswordAlertDialog");
        for (int i = 0; i < 3; i++) { // the three notes, each a line across the dialog
            View note = tips.binding.rowContainer.getChildAt(i);
            assertTrue(host.JobHost.drawn(note) && note.getWidth() >= tips.binding.getRoot().getWidth() / 2);
        }
        host.JobHost.shot(tips.getDialog().getWindow().getDecorView(), "InputDialog2");
        tips.binding.inputEdit.setText("my first pet");
        tips.binding.subtitleText.performClick();
        // The verified password sends the upload next, ahead of anything asked after it.
        await(() -> screen.getPresenter().getBackupHelper().getState().getSucceeded());
        return shown;
    }

    /** The cloud list's menu picture: with a backup password its menu changes it, on the password screen after the face check. */
    @Test
    public void cloudBackupMenuChangesTheBackupPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            ActivityController<BackupLocalWalletActivity> first = firstBackup();
            backedUp(first.get());
            leave(first);
            Hawk.put("key_user_token", "{\"token\": \"token-1\"}"); // signed in
            ActivityController<BackupCloudWalletActivity> cloudList = Robolectric.buildActivity(BackupCloudWalletActivity.class,
                    route("/main/activity/cloud/backup/wallet/cloud", extras("passWord", "pass-1"))).setup();
            BackupCloudWalletActivity list = cloudList.get();
            await(() -> list.getPresenter().getPendingChainInfo() != null && host.JobHost.drawn(list.getBinding().listView, "account1"));
            host.JobHost.tap(list.getBinding().closeIcon); // the menu picture
            View menu = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("menuDialog")).requireDialog().getWindow().getDecorView();
            host.JobHost.apart(menu, R.id.actionButton, R.id.bottomLeftView, R.id.continueButton); // change, exit, cancel
            host.JobHost.shot(menu, "cloud-backup-menu");
            host.JobHost.tap(host.JobHost.text(menu, list.getString(R.string.cloud_menu_change_password)));
            android.app.Dialog face = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the face check is asked first
            host.JobHost.tap(face.findViewById(R.id.cv_check));
            host.JobHost.tap(face.findViewById(R.id.btn_right));
            Intent check = host.JobHost.nextStarted();
            shadowOf(list).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("data", "face-token")); // the face passed
            host.JobHost.freshTap();
            Intent[] next = new Intent[1];
            await(() -> { // the toast of the passed check goes, then the password screen opens
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null;
            });
            UpdateCloudBackupPwWalletActivity pw = host.JobHost.start(next[0]);
            pw.getBinding().etOldPw.setText("pass-1");
            pw.getBinding().etNewPw.setText("Newpass123");
            pw.getBinding().etAgainPw.setText("Newpass123");
            pw.getBinding().etPwAlert.setText("my second pet");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the frames after typing
            host.JobHost.apart(pw.getWindow().getDecorView(), R.id.etOldPw, R.id.etNewPw, R.id.lengthCheck, R.id.upperCheck,
                    R.id.lowerCheck, R.id.digitCheck, R.id.etAgainPw, R.id.etPwAlert, R.id.tvSubmit);
            host.JobHost.shot(pw.getWindow().getDecorView(), "cloud-backup-password");
            host.JobHost.tap(pw.getBinding().tvSubmit);
            android.widget.TextView[] sure = new android.widget.TextView[1]; // the confirm, which a loading dialog may follow
            await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && (sure[0] = host.JobHost.text(d.getWindow().getDecorView(), pw.getString(R.string.wallet_backup_modify_confirm))) != null));
            host.JobHost.tap(sure[0]);
            String changed = pw.getString(R.string.wallet_backup_modify_password_success);
            await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), changed));
            boolean[] taken = new boolean[1]; // the stand-in now takes the new password
            list.getPresenter().verifyBackupPassword("Newpass123", new CommandDispatcher.Callback() {
                @Override
                public void onSuccess(Object r) {
                    taken[0] = true;
                }
            });
            await(() -> taken[0]);
            cloudList.destroy();
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /** The cloud list from the user centre: the backup password first, then the server's backup info. */
    @Test
    public void cloudBackupListOpensFromTheUserCentreAfterThePassword() throws Exception {
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            CryptHelper.INSTANCE.setPassword("pw12345678");
            Hawk.put("key_user_token", "{\"token\": \"token-1\"}"); // signed in
            UserCentreActivity centre = open("/main/activity/user/centre", null, UserCentreActivity.class);
            host.JobHost.freshTap();
            host.JobHost.tap(centre.getrlClickCloud());
            password(centre.getSupportFragmentManager());
            Intent list = host.JobHost.nextStarted();
            assertEquals(BackupCloudWalletActivity.class.getName(), list.getComponent().getClassName());
            ActivityController<BackupCloudWalletActivity> shown = Robolectric.buildActivity(BackupCloudWalletActivity.class, list).setup();
            String space = shown.get().getString(R.string.wallet_backup_space_info, "50", "50");
            await(() -> space.equals(shown.get().getBinding().labelOne.getText().toString()));
            // none backed up yet: the empty panel says so in the list's place, and its Done closes the list
            View empty = shown.get().getBinding().scrollView;
            await(() -> host.JobHost.drawn(host.JobHost.text(empty, shown.get().getString(R.string.cloud_no_backups))));
            host.JobHost.shot(empty, "BackupCloudWalletActivity-empty");
            host.JobHost.tap(host.JobHost.text(empty, shown.get().getString(R.string.cloud_done)));
            assertTrue(shown.get().isFinishing());
            shown.destroy();
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /**
     * A restore on a phone with another password: the backup refuses the password its route hands on, so the prompt
     * asks for the backup's own under the hint stored at the first backup; the old phone's password typed there is
     * taken (the route had handed it on as its SHA-512, the phone offering a fingerprint) and the backups are drawn.
     */
    @Test
    public void cloudRestoreOnAPhoneWithAnotherPasswordTakesTheOldPhonesPassword() throws Exception {
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            ActivityController<BackupLocalWalletActivity> old = firstBackup(com.soldedex.iso.dbcore.crypt.Sha512.from("pass-1".getBytes()).toString());
            BackupAccount kept = backedUp(old.get()).backupDownAccountInfo.accounts.get(0);
            leave(old);
            cloudLink(cloud); // the new phone: its own link, its wallet's password another
            CryptHelper.INSTANCE.setPassword("pw12345678");
            Hawk.put("key_user_token", "{\"token\": \"token-1\"}"); // signed in
            UserCentreActivity centre = open("/main/activity/user/centre", null, UserCentreActivity.class);
            host.JobHost.freshTap();
            host.JobHost.tap(centre.getrlClickCloud());
            password(centre.getSupportFragmentManager());
            ActivityController<BackupCloudWalletActivity> shown = Robolectric.buildActivity(BackupCloudWalletActivity.class, host.JobHost.nextStarted()).setup();
            BackupCloudWalletActivity list = shown.get();
            androidx.fragment.app.FragmentManager screen = list.getSupportFragmentManager();
            await(() -> screen.findFragmentByTag("backupPasswordDialog") != null && screen.findFragmentByTag("backupPasswordDialog").getView() != null
                    && screen.findFragmentByTag("backupPasswordDialog").getView().isLaidOut()); // this phone's password refused
            View box = screen.findFragmentByTag("backupPasswordDialog").requireView();
            // only the stored hint (the first backup's field keeps 10 characters), the field, Cancel and Confirm, finger-high side by side
            assertTrue(host.JobHost.drawn(host.JobHost.text(box, list.getString(R.string.wallet_backup_password_tip) + ": my first p")));
            assertEquals(null, host.JobHost.text(box, list.getString(R.string.me_wallets)));
            android.widget.EditText field = box.findViewById(R.id.inputField); // its whole hint shows in the empty field
            assertTrue(field.getPaint().measureText(field.getHint().toString()) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
            host.JobHost.shot(box, "cloud-backup-password-prompt");
            field.setText("pass-1"); // the old phone's password typed
            host.JobHost.apart(box, R.id.hintText, R.id.inputField, R.id.searchButton, R.id.clearButton);
            android.widget.TextView cancel = box.findViewById(R.id.searchButton), confirm = box.findViewById(R.id.clearButton);
            assertEquals(list.getString(R.string.cancel) + list.getString(R.string.confirm), cancel.getText().toString() + confirm.getText());
            assertTrue(cancel.getTop() == confirm.getTop() && confirm.getHeight() >= 48 * list.getResources().getDisplayMetrics().density);
            host.StartTest.press(confirm);
            await(() -> list.getPresenter().getPendingChainInfo() != null && host.JobHost.drawn(list.getBinding().listView, "account1")); // taken: the backups downloaded and drawn
            assertEquals("5Kprivate", CryptHelper.INSTANCE.decryptNotMatchPassword(kept.details.get(0).keystore,
                    list.getPresenter().getBackupHelper().getState().backupPassword)); // their keys open with it
            shown.destroy();
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /**
     * A BTC backup restored from its mnemonic: each detail it is rebuilt into holds, under this phone's password, its
     * address's own key in the wallet's key form (WIF), which opens to that address.
     */
    @Test
    public void cloudRestoreOfABtcMnemonicKeepsEachAddresssOwnKey() throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        app.wallet4.WalletCloudBackupPresenter restore = new app.wallet4.WalletCloudBackupPresenter();
        restore.setBackupHelper(new app.cloudbackup.CloudBackupClient());
        restore.getBackupHelper().getState().backupPassword = "pass-1";
        restore.getBackupHelper().getState().password = "pw12345678";
        backup.BackupAccountDetail backedUp = new backup.BackupAccountDetail();
        backedUp.keystore = CryptHelper.INSTANCE.encryptNotMatchPassword(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "pass-1");
        BackupAccount account = new BackupAccount();
        account.details = new ArrayList<>(List.of(backedUp));
        restore.buildBackupAccountDetails(account);
        assertFalse(account.details.isEmpty());
        for (backup.BackupAccountDetail detail : account.details) {
            String key = CryptHelper.INSTANCE.decrypt(detail.keystore, "pw12345678");
            assertEquals(detail.publicKey, org.bitcoinj.core.LegacyAddress.fromKey(app.config.AppConstants.NETWORK_PARAMETERS,
                    org.bitcoinj.core.DumpedPrivateKey.fromBase58(app.config.AppConstants.NETWORK_PARAMETERS, key).getKey()).toBase58());
        }
    }

    /**
     * The backup screen opened with a password the backup refuses: the prompt asks for the backup password; two wrong
     * ones are each refused and asked again, each refusal coming while the refused prompt's window still closes (a
     * quick server), and the third prompt's right one is checked and the backup goes on.
     */
    @Test
    public void cloudBackupPromptAfterTwoRefusalsChecksTheRightPassword() throws Exception {
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            ActivityController<BackupLocalWalletActivity> first = firstBackup(com.soldedex.iso.dbcore.crypt.Sha512.from("pass-1".getBytes()).toString());
            backedUp(first.get());
            leave(first);
            ActivityController<BackupLocalWalletActivity> shown = Robolectric.buildActivity(BackupLocalWalletActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BackupLocalWalletActivity.class).putExtra("passWord", "pass-2")).setup();
            BackupLocalWalletActivity screen = shown.get();
            android.app.Dialog asked = null;
            for (String typed : new String[] {"pass-2", "pass-3", "pass-1"}) {
                asked = passwordAsked(asked); // asked (again)
                android.widget.EditText field = asked.findViewById(R.id.inputField);
                field.setText(typed);
                field.addTextChangedListener(new android.text.TextWatcher() { // the window's close empties the field
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }

                    public void onTextChanged(CharSequence text, int start, int before, int count) { }

                    public void afterTextChanged(android.text.Editable text) {
                        field.removeTextChangedListener(this);
                        java.util.concurrent.locks.LockSupport.parkNanos(300_000_000); // a quick server: its answer comes while the window closes
                    }
                });
                host.StartTest.press(asked.findViewById(R.id.clearButton));
            }
            String tip = screen.getString(R.string.cloud_backup_safe_update_tips_content);
            await(() -> host.JobHost.drawn(screen.getBinding().leftPanel, tip)); // checked: the backups downloaded, the tip that the wallet's password differs drawn
            host.JobHost.shot(screen.getWindow().getDecorView(), "cloud-backup-after-refusals");
            leave(shown);
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /**
     * A second phone with another password sharing the backup: after the backup password, the line of the upgraded
     * security leads through the face check to the Sync wallets box, whose Confirm shows the progress, sends this
     * phone's wallet up under the backup password, brings the cloud's wallet it lacked here under this phone's
     * password, closes the progress and says so, the list then drawn with both.
     */
    @Test
    public void cloudSyncOnAPhoneWithAnotherPasswordSendsAndBringsTheWallets() throws Exception {
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            ActivityController<BackupLocalWalletActivity> old = firstBackup(com.soldedex.iso.dbcore.crypt.Sha512.from("pass-1".getBytes()).toString(), OWNER.toString()); // a real EOS key
            backedUp(old.get());
            leave(old);
            DBWallet db = DBHelper.getInstance().getDb(); // the second phone: its own wallet under its own password
            db.clearAllTables();
            chains();
            int own = (int) db.walletDao().insert(new WalletTable(0, "my wallet", Network.INSTANCE.getEOS().getId(), "account2", 9999, false, "", false, false));
            String mine = new EosPrivateKey().toString(); // a real key: the next sync brings it back down and checks it
            db.walletDataDao().insert(new WalletDataTable(0, own, "EOS7own", CryptHelper.INSTANCE.encryptNotMatchPassword(mine, "pass-2"), "active", null, "1", false, ""));
            ActivityController<BackupLocalWalletActivity> shown = Robolectric.buildActivity(BackupLocalWalletActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BackupLocalWalletActivity.class).putExtra("passWord", "pass-2")).setup();
            BackupLocalWalletActivity screen = shown.get();
            android.app.Dialog asked = passwordAsked(null);
            ((android.widget.EditText) asked.findViewById(R.id.inputField)).setText("pass-1"); // the backup password
            host.StartTest.press(asked.findViewById(R.id.clearButton));
            String tip = screen.getString(R.string.cloud_backup_safe_update_tips_content);
            await(() -> host.JobHost.drawn(screen.getBinding().leftPanel, tip));
            host.StartTest.press(screen.getBinding().leftPanel);
            android.app.Dialog face = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the face check is asked first
            host.StartTest.press(face.findViewById(R.id.cv_check));
            host.StartTest.press(face.findViewById(R.id.btn_right));
            shadowOf(screen).receiveResult(host.JobHost.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("data", "face-token"));
            String sync = screen.getString(R.string.wallet_backup_sync_wallet);
            android.app.Dialog[] box = new android.app.Dialog[1];
            await(() -> { // the toast of the passed check goes, then the box asks
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                box[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return box[0].isShowing() && host.JobHost.text(box[0].getWindow().getDecorView(), sync) != null;
            });
            host.JobHost.shot(box[0].getWindow().getDecorView(), "cloud-backup-sync-wallets");
            android.widget.TextView never = host.JobHost.text(box[0].getWindow().getDecorView(), screen.getString(R.string.wallet_noagain_alert));
            host.JobHost.apart(box[0].getWindow().getDecorView(), R.id.tv_message, R.id.check_box, R.id.btn_left, R.id.btn_right); // "Don't show again" drawn clear of the words and buttons
            host.StartTest.press(never); // ticked by finger
            assertTrue(((android.widget.CheckBox) never).isChecked());
            host.StartTest.press(box[0].findViewById(R.id.btn_right));
            android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the box closed, the progress over the screen
            assertTrue(!box[0].isShowing() && progress.isShowing() && host.JobHost.drawn(progress.findViewById(R.id.progress_task_bar)));
            host.JobHost.shot(progress.getWindow().getDecorView(), "cloud-backup-sync-progress");
            String done = screen.getString(R.string.wallet_backup_import_accounts_success);
            await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), done));
            assertFalse(progress.isShowing());
            await(() -> host.JobHost.drawn(screen.getBinding().pinnedList, "2")); // the list redrawn with both wallets, nothing asked again
            assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
            host.JobHost.shot(screen.getWindow().getDecorView(), "cloud-backup-synced");
            WalletTable brought = db.walletDao().getByAccountName("account1", Network.INSTANCE.getEOS().getId());
            assertEquals(OWNER.toString(), CryptHelper.INSTANCE.decryptNotMatchPassword(
                    db.walletDataDao().getByWalletId(brought.getId()).get(0).getData(), "pass-2"));
            BackupAccount sent = backedUp(screen).backupDownAccountInfo.accounts.stream().filter(a -> "account2".equals(a.account)).findFirst().get();
            assertEquals(mine, CryptHelper.INSTANCE.decryptNotMatchPassword(sent.details.get(0).keystore,
                    screen.getPresenter().getBackupHelper().getState().backupPassword));
            android.widget.Toast first = ShadowToast.getLatestToast();
            Object listed = screen.getPresenter().getDownloadResult(); // the list's reload after the first sync
            host.StartTest.press(screen.getBinding().leftPanel); // the next sync, started as the first: it runs without the box
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == progress); // the progress again, no box
            await(() -> ShadowToast.getLatestToast() != first && shows(ShadowToast.getLatestToast().getView(), done));
            await(() -> screen.getPresenter().getDownloadResult() != listed); // the list's reload after this sync lands before the screen is left
            leave(shown);
        } finally {
            app.dispatch2.EmptyCookieJar.ready = false; // the face pass of this session ends with it
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /** A cloud session the server refuses (no sign-in token) is ended with a dialog whose button closes it. */
    @Test
    public void cloudBackupRefusedSessionSaysSoAndCloses() throws Exception {
        try (CloudBackupStandIn cloud = new CloudBackupStandIn(backend.privateKey(), 0)) {
            System.setProperty("wallet.backend.key", backend.publicKey());
            cloudLink(cloud);
            Hawk.put("key_token", "");
            ActivityController<BackupLocalWalletActivity> shown = Robolectric.buildActivity(BackupLocalWalletActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BackupLocalWalletActivity.class).putExtra("passWord", "pass-1")).setup();
            String expired = shown.get().getString(R.string.wallet_backup_token_expired);
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && host.JobHost.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), expired) != null);
            android.app.Dialog offline = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            host.JobHost.tap(offline.findViewById(R.id.btn_confirm));
            assertTrue(!offline.isShowing());
            shown.destroy();
        } finally {
            System.clearProperty("wallet.backend.key");
            System.clearProperty("wallet.cloudbackup.address");
        }
    }

    /** True when the cloud list's account row draws its check box in that colour. */
    static boolean ticked(BackupCloudWalletActivity list, int colour) {
        android.widget.ImageView box = list.getBinding().listView.findViewById(R.id.checkView);
        return host.JobHost.drawn(box) && ((android.graphics.drawable.GradientDrawable) box.getDrawable()).getColor().getDefaultColor() == colour;
    }

    /** Waits for the backup password prompt laid out on the screen, another than refused, and gives it. */
    static android.app.Dialog passwordAsked(android.app.Dialog refused) throws InterruptedException {
        android.app.Dialog[] asked = new android.app.Dialog[1];
        await(() -> (asked[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d != refused && d.isShowing()
                && d.findViewById(R.id.inputField) != null && d.findViewById(R.id.inputField).isLaidOut()).findFirst().orElse(null)) != null);
        return asked[0];
    }

    /** The phone on Wi-Fi, signed in, its cloud-backup service bound by the system and pointed at the stand-in. */
    static void cloudLink(CloudBackupStandIn cloud) {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("wallet.cloudbackup.address", cloud.address());
        wifi();
        // The system binds the app's own service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CloudBackupService.class),
                Robolectric.setupService(CloudBackupService.class).onBind(null));
        Hawk.put("key_token", "token-1"); // signed in
    }

    /** The phone on Wi-Fi (the host's network has no transport until told). */
    static void wifi() {
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(),
                shadowOf(ShadowNetworkCapabilities.newInstance()).addTransportType(NetworkCapabilities.TRANSPORT_WIFI));
    }

    /** Stores an EOS wallet and makes it the current one, as creating or importing one does. */
    public static int nowWallet() throws InterruptedException {
        return nowWallet(Network.INSTANCE.getEOS().getId());
    }

    static int nowWallet(int networkId) throws InterruptedException {
        chains();
        DBHelper db = DBHelper.getInstance();
        int id = (int) db.getDb().walletDao().insert(new WalletTable(0, "my wallet",
                networkId, "account1", 9999, false, "", false, false));
        db.setNowWalletId(id);
        int[] polls = {0};
        await(() -> {
            WalletTable now = CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue();
            // a screen an earlier test left at work switched wallets meanwhile, or an earlier reload posted its wallet late
            if (db.getNowWalletId() != id || ((now == null || now.getId() != id) && ++polls[0] % 25 == 0)) {
                db.setNowWalletId(id);
            }
            return now != null && now.getId() == id;
        });
        return id;
    }

    /** The chains' rows (base chain, network, node) of EOS, ETH and IOST: nothing in the program stores them (see notes). */
    static void chains() {
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getEOS(),
                BaseChain.INSTANCE.getETH(), BaseChain.INSTANCE.getIOST());
        db.networkDao().insertAll(Network.INSTANCE.getEOS(),
                Network.INSTANCE.getETH(), Network.INSTANCE.getIOST());
        db.rpcUrlDao().insertAll(RpcUrl.INSTANCE.getEOS(),
                RpcUrl.INSTANCE.getETH(), RpcUrl.INSTANCE.getIOST());
    }

    @Test
    public void configureWatchWalletDrawsTheWalletsQrCode() throws Exception {
        ConfigureWatchWalletActivity screen = open("/main/activity/senior/manage/watch", extras("walletId", nowWallet()),
                ConfigureWatchWalletActivity.class);
        await(() -> screen.getBinding().iconImage.getDrawable() != null);
    }

    @Test
    public void findSearchListsTheRecentSearches() throws Exception {
        DBRecordHelper.getInstance().getDb().dappSearchRecordDao().insertAll(new DappSearchRecordTable(
                0, "EOS", "Swap", 1L, "https://swap.example", ""));
        FindSearchActivity screen = open("/main/activity/find/search", extras("words", "dex"), FindSearchActivity.class);
        await(() -> host.JobHost.drawn(screen.getBinding().listView, "Swap"));
        assertEquals("dex", screen.getBinding().searchInput.getHint().toString());
        await(() -> host.JobHost.drawn(screen.getBinding().listView.getChildAt(0)));
        host.JobHost.shot(screen.getBinding().getRoot(), "FindSearchActivity");
        assertFalse(host.JobHost.drawn(screen.getBinding().orgTitle)); // no empty typed-words row at rest
        assertTrue(host.JobHost.above(screen.getBinding().searchInput, screen.getBinding().sectionTitle)
                && host.JobHost.above(screen.getBinding().sectionTitle, screen.getBinding().listView.getChildAt(0)));
        host.JobHost.apart(screen.getBinding().sectionTitle, R.id.label_six_2, R.id.view_a11);
        host.JobHost.spaced(screen.getBinding().sectionTitle, R.id.label_six_2, R.id.view_a11);
        host.JobHost.tap(screen.getBinding().searchInput); // a missed search's note goes with its words: the emptied field shows the recent ones alone
        assertTrue(screen.getBinding().searchInput.hasFocus());
        screen.getBinding().searchInput.setText("zzz");
        screen.getBinding().refreshLayout.autoRefresh();
        await(() -> host.JobHost.drawn(host.JobHost.text(screen.getBinding().emptyContainer, "Nothing found for “zzz”")));
        assertTrue(host.JobHost.above(host.JobHost.text(screen.getBinding().actionRow, "zzz"), screen.getBinding().countText));
        screen.getBinding().searchInput.setText("");
        idle();
        assertFalse(host.JobHost.drawn(screen.getBinding().countText));
        assertTrue(host.JobHost.drawn(screen.getBinding().listView, "Swap"));
        host.JobHost.tap(screen.getBinding().sectionTitle.getBinding().container); // its clear asks first
        assertTrue(host.JobHost.drawn(host.JobHost.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.warn))));
        host.JobHost.tap(screen.getBinding().titleText); // its cancel
        assertTrue(screen.isFinishing());
    }

    /** The backend finds a DApp by the words of its description; a tapped result opens it and is kept with its chains. */
    @Test
    public void findSearchListsTheBackendsResults() throws Exception {
        FindSearchActivity screen = open("/main/activity/find/search", extras("words", ""), FindSearchActivity.class);
        assertEquals("Search DApps or enter a link", String.valueOf(screen.getBinding().searchInput.getHint())); // no words given: the field's own hint
        screen.getBinding().searchInput.setText("exchange");
        screen.getBinding().refreshLayout.autoRefresh();
        await(() -> host.JobHost.drawn(screen.getBinding().secondaryList, "Dex"));
        assertFalse(host.JobHost.drawn(screen.getBinding().secondaryList, "Swap"));
        host.JobHost.freshTap();
        host.JobHost.tap(host.JobHost.text(screen.getBinding().secondaryList, "Dex"));
        assertEquals("https://dex.wallet.example", host.JobHost.nextStarted().getStringExtra("url"));
        await(() -> DBRecordHelper.getInstance().getDb().dappSearchRecordDao().getRecords(0, 10).stream().anyMatch(r -> "EOS,ETH".equals(r.getChainTypes())));
    }

    @Test
    public void dappDetailsShowsTheBackendsDetail() throws Exception {
        nowWallet();
        DappDetailsActivity screen = open("/main/activity/dapp/details", extras("turnOut", 8), DappDetailsActivity.class);
        await(() -> screen.getBinding().titleText.getText().toString().equals("Dex"));
        assertEquals("A token exchange", screen.getBinding().introText.getText().toString());
        assertTrue(JobHost.drawn(screen.getBinding().titleText) && JobHost.drawn(screen.getBinding().introText));
        // The bar's collect picture carries its word; grey, it turns gold once the tap has made the DApp a favourite.
        View root = screen.getWindow().getDecorView();
        JobHost.apart(root, R.id.close_icon, R.id.title_text, R.id.action_text, R.id.cover_image, R.id.share_icon);
        android.graphics.Rect favourite = new android.graphics.Rect(), word = new android.graphics.Rect();
        screen.getBinding().shareIcon.getGlobalVisibleRect(favourite);
        assertTrue(JobHost.text(root, "Favourite").getGlobalVisibleRect(word) && favourite.contains(word));
        int grey = ((android.graphics.drawable.GradientDrawable) screen.getDrawable(R.drawable.collection_nomal)).getColor().getDefaultColor();
        int gold = ((android.graphics.drawable.GradientDrawable) screen.getDrawable(R.drawable.collection_select)).getColor().getDefaultColor();
        assertTrue(grey != gold && grey == ((android.graphics.drawable.GradientDrawable) screen.getBinding().shareIcon.getDrawable()).getColor().getDefaultColor());
        JobHost.shot(root, "DappDetailsActivity");
        JobHost.tap(screen.getBinding().shareIcon); // the collect star keeps the DApp with its detail text
        await(() -> DBRecordHelper.getInstance().getDb().dappDetailDao().getAllCollections(true).stream()
                .anyMatch(d -> d.getId() == 8 && d.getContext().startsWith("Trade tokens")));
        await(() -> gold == ((android.graphics.drawable.GradientDrawable) screen.getBinding().shareIcon.getDrawable()).getColor().getDefaultColor());
        // The account's own comment, held down, offers its deletion; once deleted the entry to write one is back.
        await(() -> JobHost.drawn(screen.getBinding().row1Layout) && screen.getBinding().label1Text.getText().toString().equals("account1"));
        View mine = screen.getBinding().row1Layout;
        int[] at = new int[2];
        mine.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        mine.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // held: a long press
        mine.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        JobHost.tap(screen.getPopup().popupWindow.getContentView().findViewById(R.id.delete_text));
        await(() -> JobHost.drawn(screen.getBinding().roundButton) && !screen.getBinding().row2Layout.isShown());
    }

    static Bundle ethRecord(String key) {
        Bundle b = new Bundle();
        b.putParcelable(key, new TransferRecordTable(0, 0, 2, 0, "0xa", "0xb", true, 1L,
                "1.5 ETH", "0xfeed", "", 0, 0, 0L, 0L, "", "0", "", "21000", "2000000000", "", "", "", "1"));
        return b;
    }

    @Test
    public void ethAccelerateComputesTheFeeOfTheRecordAndTakesACustomGas() throws Exception {
        EthTransactionAccelerateActivity screen = open("/main/activity/transfer/eth/accelerate", ethRecord("data"),
                EthTransactionAccelerateActivity.class);
        await(() -> screen.getBinding().nameText.getText().toString().equals("0xfeed")
                && screen.getBinding().codeText.getText().toString().equals("0.000084 ETH")); // the backend's middle speed-up tier
        View page = screen.getWindow().getDecorView(); // the original's fee under the new fee's, by its word
        assertTrue(JobHost.drawn(JobHost.text(page, "Original fee: 0.000042 ETH")));
        JobHost.apart(page, R.id.statusText, R.id.subValueText, R.id.subHeaderText, R.id.statusIcon);
        JobHost.shot(page, "SpeedUpOriginalFee");
        screen.getBinding().contentLayout.performClick();
        java.util.function.Supplier<app.dialog.GasSettingDialog> dialog = () -> (app.dialog.GasSettingDialog)
                screen.getSupportFragmentManager().findFragmentByTag("ConfirmEthGasSettingDialog");
        await(() -> dialog.get() != null && dialog.get().isResumed() && dialog.get().getBinding().tabs.getTabCount() == 4);
        dialog.get().getBinding().tabs.getTabAt(3).select(); // the custom tab, after the three tiers
        gasFields(dialog.get(), false);
        for (String[] typed : new String[][] {{"7.5", "4 min"}, {"12", "3 min"}}) { // a typed price, the field left by a finger on the sheet: the backend's wait for that price
            host.StartTest.press(dialog.get().getBinding().phoneEdit);
            dialog.get().getBinding().phoneEdit.setText(typed[0]);
            host.StartTest.press(dialog.get().getBinding().noteText);
            await(() -> dialog.get().getBinding().noteText.getText().toString().equals("Confirms in about " + typed[1]));
            JobHost.shot(dialog.get().getBinding().getRoot(), "GasSettingDialogTyped" + typed[0]);
        }
        dialog.get().getBinding().phoneEdit.setText("5");
        dialog.get().getBinding().submitButton.performClick();
        await(() -> screen.getBinding().codeText.getText().toString().equals("0.000105 ETH"));
    }

    /** An EIP-1559 send's speed-up sheet, its custom tab tapped: the max fee and priority fee with the gas limit. */
    @Test
    public void ethAccelerateOfAnEip1559SendShowsItsOwnGasFields() throws Exception {
        Bundle record = ethRecord("data");
        TransferRecordTable sent = record.getParcelable("data");
        sent.setEvmType("2");
        sent.setMaxPriorityFeePerGas("1000000000");
        EthTransactionAccelerateActivity screen = open("/main/activity/transfer/eth/accelerate", record, EthTransactionAccelerateActivity.class);
        await(() -> screen.getBinding().codeText.getText().toString().equals("0.000126 ETH")); // the middle tier's max fee
        JobHost.tap(screen.getBinding().contentLayout);
        java.util.function.Supplier<app.dialog.GasSettingDialog> dialog = () -> (app.dialog.GasSettingDialog)
                screen.getSupportFragmentManager().findFragmentByTag("ConfirmEthGasSettingDialog");
        await(() -> dialog.get() != null && dialog.get().isResumed() && dialog.get().getBinding().tabs.getTabCount() == 4);
        host.StartTest.press(dialog.get().getBinding().tabs.getTabAt(3).view);
        gasFields(dialog.get(), true);
    }

    /** The gas sheet's custom fields: the send's fee type's only, each with its name and unit at its left; Confirm, finger-high, below them. */
    static void gasFields(app.dialog.GasSettingDialog sheet, boolean eip1559) throws java.io.IOException {
        app.binding.FormBinding b = sheet.getBinding();
        Object[] fields = {b.nameEdit, "Gas limit", true, b.phoneEdit, "Gas price (Gwei)", !eip1559, b.emailEdit, "Max fee (Gwei)", eip1559,
                b.codeEdit, "Max priority fee (Gwei)", eip1559};
        for (int i = 0; i < fields.length; i += 3) {
            View field = (View) fields[i];
            android.widget.TextView label = JobHost.text(b.getRoot(), (String) fields[i + 1]);
            assertEquals(fields[i + 1] + " shown", fields[i + 2], field.isShown());
            assertEquals(fields[i + 1] + " labelled", fields[i + 2], label != null);
            android.graphics.Rect name = new android.graphics.Rect(), at = new android.graphics.Rect();
            assertTrue(fields[i + 1] + " beside its field, over Confirm", label == null || JobHost.drawn(field) && JobHost.above(field, b.submitButton)
                    && label.getGlobalVisibleRect(name) && field.getGlobalVisibleRect(at) && name.right <= at.left && name.top < at.bottom && at.top < name.bottom);
        }
        assertTrue("Confirm finger-high", b.submitButton.getHeight() >= 48 * b.getRoot().getResources().getDisplayMetrics().density);
        JobHost.shot(b.getRoot(), eip1559 ? "GasSettingDialogEip1559" : "GasSettingDialogLegacy");
    }

    @Test
    public void ethCancelSendsNothingBackToTheSender() throws Exception {
        EthTransactionCancelActivity screen = open("/main/activity/transfer/eth/cancel", ethRecord("data"),
                EthTransactionCancelActivity.class);
        await(() -> screen.getBinding().getCancelAmountText().getText().toString().equals("0 ETH"));
        assertEquals("0xa", screen.getBinding().getCancelToText().getText().toString());
    }

    @Test
    public void increasedPermissionRefusesAWalletWithoutKeys() throws Exception {
        nowWallet();
        IncreasedPermissionActivity screen = open("/main/activity/permission/increase",
                extras("type", "active", "perm", "[{\"perm_name\":\"active\"}]"), IncreasedPermissionActivity.class);
        screen.getBinding().passwordEdit.setText("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV");
        screen.getBinding().submitButton.performClick();
        assertTrue(shows(ShadowToast.getLatestToast().getView(),
                screen.getString(R.string.wallet_permission_need_import)));
    }

    static final EosPrivateKey OWNER = new EosPrivateKey();
    static final String KEY = OWNER.getPublicKey().toString();

    /**
     * An EOS node stand-in picked as the EOS network's node, as the node settings save a manual choice. Its chain:
     * account1 (owner and active key KEY, owner threshold 2, 14 EOS with 4 of them staked: on itself and on
     * friend12345a), friend12345a.
     */
    public static EosNodeStandIn eosNode() throws Exception {
        EosNodeStandIn node = eosAccounts();
        DBWallet db = DBHelper.getInstance().getDb();
        NetworkTable eos = db.networkDao().getById(Network.INSTANCE.getEOS().getId());
        eos.setRpcUrlId((int) db.rpcUrlDao().insert(new RpcUrlTable(0, eos.getId(), "http", "127.0.0.1",
                String.valueOf(node.port()), true, 1, 0, 0, false)));
        eos.setAuto(false);
        db.networkDao().updateAll(eos);
        return node;
    }

    /**
     * The EOS node on the default (automatic) node setting: the backend's node list names it after the built-in node,
     * and the start's refresh of the lists (LoadingRPCAndPingUtils) stores it.
     */
    public static EosNodeStandIn listedEosNode(host.JobHost host) throws Exception {
        EosNodeStandIn node = eosAccounts();
        host.backend.node("EOS", node.url());
        DBWallet db = DBHelper.getInstance().getDb();
        for (RpcUrlTable kept : db.rpcUrlDao().getByNetworkId(Network.INSTANCE.getEOS().getId())) { // the databases outlive a test
            if (kept.getId() != RpcUrl.INSTANCE.getEOS().getId()) {
                db.rpcUrlDao().deleteAll(kept);
            }
        }
        new io.solvotec.application.utils.LoadingRPCAndPingUtils().refreshRpcNodes(db.networkDao().getById(Network.INSTANCE.getEOS().getId()));
        return node;
    }

    private static EosNodeStandIn eosAccounts() throws Exception {
        EosNodeStandIn node = new EosNodeStandIn("EOS", 0);
        node.account("account1", "14.0000 EOS", 8192, 3000);
        node.account("friend12345a", "1.0000 EOS", 4096, 3000);
        node.key("account1", "owner", "", KEY, 1);
        node.threshold("account1", "owner", 2);
        node.key("account1", "active", "owner", KEY, 1);
        node.delegate("account1", "account1", "1.0000 EOS", "1.0000 EOS");
        node.delegate("account1", "friend12345a", "1.5000 EOS", "0.5000 EOS");
        return node;
    }

    /** Stores the owner key of the wallet, encrypted with the app password pw12345678, as importing it does. */
    public static void ownerKey(int walletId) throws Exception {
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, walletId, KEY,
                CryptHelper.INSTANCE.encrypt(OWNER.toString(), "pw12345678"), "owner", "", "1", false, ""));
    }

    /** Answers the password dialog shown in a fragment manager (and the fingerprint offer after it). */
    public static void password(androidx.fragment.app.FragmentManager screen) throws InterruptedException, java.io.IOException {
        await(() -> screen.findFragmentByTag("PasswordDialog") != null && screen.findFragmentByTag("PasswordDialog").getView() != null
                && screen.findFragmentByTag("PasswordDialog").getView().isLaidOut()); // found and laid out
        InputDialogFragment dialog = (InputDialogFragment) screen.findFragmentByTag("PasswordDialog");
        assertTrue("the password is hidden", dialog.binding.input.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        JobHost.apart(dialog.binding.getRoot(), R.id.label_six_2, R.id.title_text_8); // its title and confirm
        dialog.binding.input.setText("pw12345678");
        JobHost.shot(dialog.binding.getRoot(), "PasswordDialog");
        JobHost.freshTap(); // a user types a password for longer than the 80 ms within which the next jump would be dropped
        JobHost.tap(JobHost.text(dialog.binding.getRoot(), dialog.getString(R.string.confirm))); // the word drawn over the button: the tap goes through
        idle(); // the first password of a flow is followed by the offer to sign with the finger from now on: declined
        if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null)
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "next time");
    }

    /**
     * IncreasedPermission reads the threshold of the wallet's permission from the node; a generated key, weighted
     * so, is added to the account's active permission on the node and kept in the wallet.
     */
    @Test
    public void increasedPermissionAddsAGeneratedKeyOnTheNode() throws Exception {
        int walletId = nowWallet();
        ownerKey(walletId);
        try (EosNodeStandIn node = eosNode()) {
            IncreasedPermissionActivity screen = open("/main/activity/permission/increase", extras("type", "active", "perm",
                    "[{\"perm_name\":\"active\",\"parent\":\"owner\",\"required_auth\":{\"threshold\":1,\"keys\":[{\"key\":\""
                    + KEY + "\",\"weight\":1}],\"accounts\":[],\"waits\":[]}}]"), IncreasedPermissionActivity.class);
            await(() -> screen.getBinding().accountEdit.getText().toString().equals("2"));
            assertEquals(screen.getString(R.string.permission_new_key_hint), screen.getBinding().passwordEdit.getHint().toString());
            JobHost.apart(screen.getWindow().getDecorView(), R.id.backButton, R.id.hintText, R.id.closeButton, R.id.accountEdit, R.id.submitButton);
            JobHost.tap(screen.getBinding().closeButton); // the key pair generator, after the password
            password(screen.getSupportFragmentManager());
            await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            KeyPairBean pair = new KeyPairBean();
            EosPrivateKey added = new EosPrivateKey();
            pair.privateKey = added.toString();
            pair.publicKey = added.getPublicKey().toString();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("keyPairBean", pair));
            assertEquals(pair.publicKey, screen.getBinding().passwordEdit.getText().toString()); // filled in, and the toast says so
            await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "New public key filled in from the generated key pair"));
            screen.getBinding().submitButton.performClick(); // Confirm
            await(() -> screen.getSupportFragmentManager().findFragmentByTag("PermissionAction") != null);
            app.dialog3.WalletPermissionDialog dialog = (app.dialog3.WalletPermissionDialog)
                    screen.getSupportFragmentManager().findFragmentByTag("PermissionAction");
            assertEquals("2", dialog.binding.timeText.getText().toString());
            dialog.binding.nameText.performClick();
            password(screen.getSupportFragmentManager());
            await(() -> node.keys("account1", "active").contains(pair.publicKey));
            await(() -> DBHelper.getInstance().getDb().walletDataDao().getByWalletId(walletId).stream()
                    .anyMatch(d -> d.getAddress().equals(pair.publicKey) && d.getPermission().equals("active")));
        }
    }

    /** A key typed in (none generated) is added to the account's active permission on the node, and the screen says so. */
    @Test
    public void increasedPermissionAddsATypedKeyOnTheNode() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            IncreasedPermissionActivity screen = open("/main/activity/permission/increase", extras("type", "active", "perm",
                    "[{\"perm_name\":\"active\",\"parent\":\"owner\",\"required_auth\":{\"threshold\":1,\"keys\":[{\"key\":\""
                    + KEY + "\",\"weight\":1}],\"accounts\":[],\"waits\":[]}}]"), IncreasedPermissionActivity.class);
            await(() -> screen.getBinding().accountEdit.getText().toString().equals("2"));
            View shown = screen.getWindow().getDecorView(); // the title clear of the back arrow, the weight after its word
            JobHost.apart(shown, R.id.backButton, R.id.hintText, R.id.closeButton, R.id.accountEdit, R.id.submitButton);
            assertTrue(JobHost.drawn(JobHost.text(shown, screen.getString(R.string.permission_weight_hint))));
            assertTrue(JobHost.drawn(JobHost.text(shown, screen.getString(R.string.create_account_generate)))); // the generator says so
            JobHost.shot(shown, "IncreasedPermissionActivity");
            JobHost.freshTap();
            JobHost.tap(screen.getBinding().closeButton); // the generator, once the wallet's password is given
            password(screen.getSupportFragmentManager());
            assertEquals(KeyPairGeneratorActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
            String typed = new EosPrivateKey().getPublicKey().toString();
            screen.getBinding().passwordEdit.setText(typed);
            JobHost.tap(screen.getBinding().submitButton);
            await(() -> screen.getSupportFragmentManager().findFragmentByTag("PermissionAction") != null);
            app.dialog3.WalletPermissionDialog dialog = (app.dialog3.WalletPermissionDialog)
                    screen.getSupportFragmentManager().findFragmentByTag("PermissionAction");
            JobHost.tap(dialog.binding.nameText); // confirm
            password(screen.getSupportFragmentManager());
            await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(),
                    screen.getString(R.string.stby_str_successful_operation)));
            assertTrue(node.keys("account1", "active").contains(typed));
            await(() -> { // its toast shows for its time, then the screen closes
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return screen.isFinishing();
            });
        }
    }

    @Test
    public void dappApiLoadsTheDappPage() throws Exception {
        nowWallet();
        DAppApiActivity screen = open("/main/activity/dapp/api", extras("url", "https://swap.example/app", "title", "Swap"),
                DAppApiActivity.class);
        assertEquals("Swap", screen.getBinding().titleText.getText().toString());
        assertEquals("https://swap.example/app", shadowOf(screen.getBinding().webView).getLastLoadedUrl());
        assertTrue(!screen.getBinding().emptyLayout.isShown()); // the page, no reload over it
        JobHost.tap(screen.getBinding().homeButton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dappBridgesAnswerThePagesAccountRequestsWithTheWalletsAccount() throws Exception {
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, nowWallet(), "EOS6pub", "", "active", null, "1", false, ""));
        DAppApiActivity screen = open("/main/activity/dapp/api", extras("url", "https://swap.example/app"), DAppApiActivity.class);
        ShadowWebView web = shadowOf(screen.getBinding().webView);
        // A page asks through the objects the screen put on its WebView: scatter's getIdentity, and dappsdk's
        // postMessage, whose chain request the bridge hands to the EOS presenter; each answer goes back into the page.
        ((ScatterJsInterface) web.getJavascriptInterface("scatterNative")).getIdentity("{}", "ok", "no");
        await(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith("starteosCallbacks[\"ok\"]")
                && web.getLastEvaluatedJavascript().contains("\\\"name\\\":\\\"account1\\\",\\\"publicKey\\\":\\\"EOS6pub\\\""));
        ((DAppBridge) web.getJavascriptInterface("dappsdk")).postMessage("{\"namespace\":\"eos\",\"function\":\"getCurrentWalletAccount\",\"callbackId\":\"c1\"}");
        await(() -> ("javascript:window.dappsdk&&window.dappsdk.callback(\"c1\",{\"code\":10000,\"msg\":\"success\",\"data\":"
                + "{\"account\":\"account1\",\"address\":\"EOS6pub\"}})").equals(web.getLastLoadedUrl()));
    }

    /** A page's chain request of a function the chain has not is answered so, not left waiting. */
    @Test
    public void dappChainRequestOfAnUnknownFunctionIsAnswered() throws Exception {
        nowWallet();
        DAppApiActivity screen = open("/main/activity/dapp/api", extras("url", "https://swap.example/app"), DAppApiActivity.class);
        ShadowWebView web = shadowOf(screen.getBinding().webView);
        ((DAppBridge) web.getJavascriptInterface("dappsdk")).postMessage("{\"namespace\":\"eos\",\"function\":\"noSuchFunction\",\"callbackId\":\"c4\"}");
        await(() -> web.getLastLoadedUrl().contains("callback(\"c4\",{\"code\":-10002,\"msg\":\"no such function\""));
    }

    /** A page's dialog that names no buttons: the one worded OK answers the page as clicked (the builder's side). */
    @Test
    public void dappDialogWithoutButtonWordsAnswersOkAsClicked() throws Exception {
        nowWallet();
        DAppApiActivity screen = open("/main/activity/dapp/api", extras("url", "https://swap.example/app"), DAppApiActivity.class);
        ShadowWebView web = shadowOf(screen.getBinding().webView);
        ((DAppBridge) web.getJavascriptInterface("dappsdk")).postMessage("{\"namespace\":\"gui\",\"function\":\"showDialog\","
                + "\"params\":{\"title\":\"Swap\",\"message\":\"Swap now?\"},\"callbackId\":\"c3\"}");
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Swap now?"));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.apart(dialog, R.id.btn_left, R.id.btn_right);
        JobHost.tap(JobHost.text(dialog, screen.getString(R.string.dialog_default_ok)));
        await(() -> web.getLastLoadedUrl().contains("callback(\"c3\"") && web.getLastLoadedUrl().contains("\"clicked\":1"));
    }

    @Test
    public void createAccountNamesTheCreatingAccount() throws Exception {
        nowWallet();
        CreateAccountActivity screen = open("/main/activity/account/create", null, CreateAccountActivity.class);
        await(() -> screen.getBinding().createNameText.getText().toString().equals("account1"));
    }

    /** A typed 12-letter name is looked up on the node: one it holds shows the taken row, a new one the free row. */
    @Test
    public void createAccountTellsATakenNameFromAFreeOne() throws Exception {
        nowWallet();
        wifi(); // the check runs online only
        try (EosNodeStandIn node = eosNode()) {
            CreateAccountActivity screen = open("/main/activity/account/create", null, CreateAccountActivity.class);
            await(() -> screen.getBinding().createNameText.getText().toString().equals("account1"));
            ScreensAbJobsTest.type(screen.getBinding().accountNameInput, "friend12345a");
            await(() -> JobHost.drawn(screen.getBinding().nameUnavailableLayout));
            assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().nameUnavailableLayout, screen.getString(R.string.account_already_exist))));
            ScreensAbJobsTest.type(screen.getBinding().accountNameInput, "friend12345b");
            await(() -> JobHost.drawn(screen.getBinding().nameAvailableLayout));
            assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().nameAvailableLayout, screen.getString(R.string.account_name_free))));
            assertFalse(screen.getBinding().nameUnavailableLayout.isShown());
            assertTrue(JobHost.drawn(JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.word_create_account))));
        }
    }

    /** An account created for a friend with the wallet's key: once confirmed and signed, the node holds it under that key. */
    @Test
    public void createAccountPutsTheNewAccountOnTheNode() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            CreateAccountActivity screen = open("/main/activity/account/create", null, CreateAccountActivity.class);
            await(() -> KEY.equals(screen.getBinding().keyInput.getText().toString()));
            assertEquals(screen.getString(R.string.create_account_name_hint), screen.getBinding().accountNameInput.getHint().toString());
            screen.getBinding().accountNameInput.setText("friend12345b");
            JobHost.apart(screen.getWindow().getDecorView(), R.id.btn_back, R.id.title_text_28, R.id.create_name_text, R.id.view_9a3,
                    R.id.account_name_input, R.id.key_input, R.id.second_icon, R.id.font_button);
            created(screen);
            assertEquals(List.of(KEY), node.keys("friend12345b", "active"));
        }
    }

    /** Create account tapped, confirmed and signed with the wallet's password, until the screen says it is created. */
    private static void created(CreateAccountActivity screen) throws Exception {
        JobHost.tap(screen.getBinding().roundButton); // Create account
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmCreateAccountDialog") != null);
        ((android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("confirmCreateAccountDialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        password(screen.getSupportFragmentManager());
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && shows(org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.wallet_create_success)));
    }

    /** With the resources set by hand, the node's new account gets the typed RAM (kb), CPU and NET. */
    @Test
    public void createAccountGivesTheNewAccountTheTypedResources() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            CreateAccountActivity screen = open("/main/activity/account/create", null, CreateAccountActivity.class);
            await(() -> KEY.equals(screen.getBinding().keyInput.getText().toString()));
            screen.getBinding().accountNameInput.setText("friend12345b");
            JobHost.tap(screen.getBinding().resourceSwitch);
            for (Object[] field : new Object[][] {{screen.getBinding().ownerKeyInput, KEY}, {screen.getBinding().activeKeyInput, KEY},
                    {screen.getBinding().ramInput, "4"}, {screen.getBinding().cpuInput, "0.05"}, {screen.getBinding().netInput, "3"}}) {
                ((android.widget.EditText) field[0]).setText((String) field[1]);
            }
            created(screen);
            java.net.HttpURLConnection asked = (java.net.HttpURLConnection) new java.net.URL(node.url() + "/v1/chain/get_account").openConnection();
            asked.setDoOutput(true);
            asked.getOutputStream().write("{\"account_name\":\"friend12345b\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            com.google.gson.JsonObject account = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(asked.getInputStream())).getAsJsonObject();
            assertEquals(4, Math.round(account.get("ram_quota").getAsLong() / 1024.0));
            assertEquals("0.0500 EOS", account.getAsJsonObject("total_resources").get("cpu_weight").getAsString());
            assertEquals("3.0000 EOS", account.getAsJsonObject("total_resources").get("net_weight").getAsString());
        }
    }

    /** Each resource under its label; CPU and NET typed by their fields, each estimate worked from its own field's amount. */
    @Test
    public void createAccountEstimatesEachResourceFromItsOwnField() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            CreateAccountActivity screen = open("/main/activity/account/create", null, CreateAccountActivity.class);
            await(() -> KEY.equals(screen.getBinding().keyInput.getText().toString()));
            JobHost.tap(screen.getBinding().resourceSwitch);
            ScreensAbJobsTest.type(screen.getBinding().cpuInput, "0.3");
            ScreensAbJobsTest.type(screen.getBinding().netInput, "0.1");
            // account1's stake of the node's CPU and NET prices them at 0.000008 EOS a ms and 0.000002 EOS a kb.
            await(() -> screen.getBinding().cpuPriceText.getText().toString().equals("≈ 37500.0000 ms")
                    && screen.getBinding().netPriceText.getText().toString().equals("≈ 50000.0000 kb"));
            JobHost.labelled(screen.getWindow().getDecorView(), "RAM (KB)", screen.getBinding().ramInput,
                    "CPU stake (EOS)", screen.getBinding().cpuInput, "NET stake (EOS)", screen.getBinding().netInput);
            JobHost.shot(screen.getBinding().netInput, "CreateAccountActivity-resources");
        }
    }

    @Test
    public void confirmTransferShowsTheTransferToConfirm() throws Exception {
        nowWallet();
        // The panel's flow animation restarts itself for as long as it is open; the host's frames must
        // not run on their own, or idling the main looper never ends.
        ShadowChoreographer.setPaused(true);
        ConfirmTransferActivity screen = open("/main/activity/confirm/transfe", extras("turnOut", "alice1234512",
                "tokenIcon", "", "tokenName", "EOS", "transferName", "bob123451234", "receive", "hi", "money", "1.5"),
                ConfirmTransferActivity.class);
        await(() -> screen.getBinding().labelText.getText().toString().equals("bob123451234"));
        assertEquals("EOS", screen.getBinding().hintText.getText().toString());
        assertEquals("hi", screen.getBinding().valueText.getText().toString());
        View panel = screen.getWindow().getDecorView(); // each value under its label
        JobHost.labelled(panel, screen.getString(R.string.la_record_amount), screen.getBinding().titleText, screen.getString(R.string.la_record_from),
                screen.getBinding().subtitleText, screen.getString(R.string.la_record_to), screen.getBinding().labelText, "memo:", screen.getBinding().valueText);
        await(() -> screen.getBinding().toggleSwitch.isShown()); // EOS: the proxy switch beside its word, whose tap turns paying by proxy on
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().bottomLayout, screen.getString(R.string.assets_proxy_pay))));
        JobHost.shot(panel, "ConfirmTransferProxy");
        JobHost.upForASecond();
        JobHost.tap(screen.getBinding().toggleSwitch);
        assertTrue(screen.getBinding().toggleSwitch.isChecked() && com.soldedex.iso.dbcore.ProxyHelperKt.isProxyOpen());
    }

    /**
     * Taps whose dispatcher kind works on this very screen: the resource orders' back arrow, the feedback type picker's
     * close icon and the EVM send confirm's close icon each close theirs, and a stored account's copy-import (its row
     * under the history's bar) asks the password and, given it, imports the account's wallet again, the key's public
     * key worked out by the app's helper page, the wallet named from the account's chain.
     */
    @Test
    public void closeTapsCloseTheirScreenAndCopyImportImportsAgain() throws Exception {
        DBHelper.getInstance().getDb().clearAllTables();
        DBRecordHelper.getInstance().getDb().clearAllTables();
        chains();
        CryptHelper.INSTANCE.setPassword("pw12345678");
        try (EosNodeStandIn node = eosNode()) { // account1, whose keys are KEY
            DBRecordHelper.getInstance().getDb().accountDao().insert(new AccountTable(0, "account1",
                    CryptHelper.INSTANCE.encrypt(OWNER.toString(), "pw12345678"), "2026-12-16", Network.INSTANCE.getEOS().getId(), 0, 1, KEY));
            EstablishAccountHistoryActivity history = open("/main/activity/establish/account/history", null,
                    EstablishAccountHistoryActivity.class);
            await(() -> JobHost.drawn(history.getBinding().listView, "account1"));
            assertTrue(JobHost.barOver(history.getBinding().iconImage, JobHost.text(history.getBinding().toolbarLayout,
                    history.getString(R.string.word_history)), history.getBinding().listView)); // the bar, back and title, over the list
            JobHost.apart(history.getBinding().listView.getChildAt(0), R.id.txtImportName, R.id.txtImportState, R.id.textAccountImportName,
                    R.id.textAccountImportPublic, R.id.textAccountImportDate, R.id.textCopyImport);
            JobHost.shot(history.getBinding().listView, "EstablishAccountHistoryActivity");
            JobHost.tap(JobHost.text(history.getBinding().listView, history.getString(R.string.establish_txt_copy_import)));
            password(history.getSupportFragmentManager()); // the key's public key comes from the app's helper page
            await(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), history.getString(R.string.import_success)));
            WalletTable imported = DBHelper.getInstance().getDb().walletDao().getByAccountName("account1", Network.INSTANCE.getEOS().getId());
            assertEquals(OWNER.toString(), CryptHelper.INSTANCE.decrypt(DBHelper.getInstance().getDb().walletDataDao()
                    .getByWalletId(imported.getId()).get(0).getData(), "pw12345678")); // the account's wallet, with its key
            assertEquals("EOS -Wallet", imported.getWalletName()); // named from its chain
        }
        nowWallet(Network.INSTANCE.getETH().getId());
        ResOrderActivity orders = open("/main/activity/res/order", null, ResOrderActivity.class);
        JobHost.tap(orders.getBinding().backImage);
        assertTrue(orders.isFinishing());
        FeedbackActivity feedback = open("/main/activity/feedback", null, FeedbackActivity.class);
        JobHost.tap(feedback.getBinding().selectFeedTypeLayout);
        await(() -> feedback.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.dialog.FeedbackTypeFragment
                && shows(((app.dialog.FeedbackTypeFragment) f).binding.itemList, "Advice")));
        app.dialog.FeedbackTypeFragment types = (app.dialog.FeedbackTypeFragment) feedback.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.dialog.FeedbackTypeFragment).findFirst().get();
        JobHost.tap(types.binding.emptyIcon);
        await(() -> !types.isAdded());
        ShadowChoreographer.setPaused(true); // the panel's flow animation restarts itself while it is open
        Bundle send = extras("turnOut", "0x1111111111111111111111111111111111111111", "transferName", "0x2222222222222222222222222222222222222222",
                "tokenName", "ETH", "money", "0.5", "amount", "0.5", "miner", "0.00021");
        send.putSerializable("gas", new wallet.gas.GasFee(java.math.BigInteger.valueOf(10_000_000_000L), java.math.BigInteger.valueOf(21000), "0.00021"));
        ConfirmTransferActivity confirm = open("/main/activity/confirm/transfe", send, ConfirmTransferActivity.class);
        await(() -> confirm.getBinding().hintText.getText().toString().equals("ETH"));
        JobHost.tap(confirm.getBinding().iconImage);
        assertTrue(confirm.isFinishing());
    }
}
