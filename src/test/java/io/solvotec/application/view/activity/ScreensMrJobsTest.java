package io.solvotec.application.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.prefs.PreferenceStore;
import backend.EosNodeStandIn;
import host.JobHost;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.TokenTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo;
import com.soldedex.iso.netcore.bean.Explorer;
import com.soldedex.iso.netcore.bean.NativeCurrency;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The M-R screens of view/activity, currency unit and the custom network/token screens: each opens by its route and does its job. */
@RunWith(RobolectricTestRunner.class)
public class ScreensMrJobsTest {
    private static JobHost host;

    @BeforeClass
    public static void startBackend() throws Exception {
        host = new JobHost();
    }

    @AfterClass
    public static void stopBackend() {
        host.close();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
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

    /** The ETH and EOS networks and their base chains, as the app's database holds them. */
    private static void seed() {
        DBHelper db = DBHelper.getInstance();
        db.getDb().baseChainDao().insertWithIgnore(BaseChain.INSTANCE.getETH());
        db.getDb().baseChainDao().insertWithIgnore(BaseChain.INSTANCE.getEOS());
        db.getDb().networkDao().insertWithIgnore(Network.INSTANCE.getETH());
        db.getDb().networkDao().insertWithIgnore(Network.INSTANCE.getEOS());
    }

    /** Stores a wallet of a network and makes it the one in use. */
    private static WalletTable useWallet(String name, int networkId) {
        seed();
        DBHelper db = DBHelper.getInstance();
        int id = (int) db.getDb().walletDao().insert(new WalletTable(0, name, networkId, "account-" + name, 9999, false, "", false, false));
        db.setNowWalletId(id);
        return db.getDb().walletDao().getById(id);
    }

    private static int addNetwork(String name, boolean custom) {
        seed();
        return (int) DBHelper.getInstance().getDb().networkDao().insert(
                new NetworkTable(0, 2, name, name + "-id", "FOO", "", null, "", custom, 9999, false, ""));
    }

    @Test
    public void currencyUnitShowsTheStoredUnitAndTakesAPick() throws Exception {
        PreferenceStore.put("com.soldedex.iso.data.legal", "USD");
        CurrencyUnitActivity screen = open(CurrencyUnitActivity.class, to("/main/activity/currency/unit"));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.back_button, R.id.left_layout, R.id.right_layout_2);
        assertEquals(View.VISIBLE, screen.getBinding().iconThree.getVisibility());
        assertEquals(View.GONE, screen.getBinding().iconTwo.getVisibility());
        // A tap on a row picks its unit: stored, and its mark shown
        JobHost.tap(screen.getBinding().leftLayout);
        assertEquals("CNY", PreferenceStore.get("com.soldedex.iso.data.legal", ""));
        assertTrue(JobHost.drawn(screen.getBinding().iconTwo) && screen.getBinding().iconThree.getVisibility() == View.GONE);
        JobHost.tap(screen.getBinding().rightLayout);
        assertEquals("USD", PreferenceStore.get("com.soldedex.iso.data.legal", ""));
        assertTrue(JobHost.drawn(screen.getBinding().iconThree) && screen.getBinding().iconTwo.getVisibility() == View.GONE);
    }

    /** The chain-pick row opens the chain list; the chain tapped there fills the form. */
    @Test
    public void customNetworkCreateFillsTheFormFromAPickedChain() throws Exception {
        CustomNetworkCreateActivity screen = open(CustomNetworkCreateActivity.class, to("/main/activity/main/custom/network/crate"));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.title_text_5, R.id.check_box_2, R.id.label_six_2, R.id.hint_text_8, R.id.btn_confirm);
        assertTrue(screen.getBinding().emailInput.getHint() != null && screen.getBinding().passwordInput.getHint() != null); // symbol, explorer
        JobHost.tap(screen.getBinding().titleText);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        CustomNetworkRECActivity chains = JobHost.start(pick);
        ScreensCLJobsTest.await(() -> JobHost.text(chains.getBinding().resultList, "Foo Chain") != null);
        JobHost.tap(JobHost.text(chains.getBinding().resultList, "Foo Chain"));
        assertTrue(chains.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(chains).getResultCode(), shadowOf(chains).getResultIntent());
        assertEquals("Foo", screen.getBinding().codeInput.getText().toString());
        assertEquals("77", screen.getBinding().accountInput.getText().toString());
    }

    /** The form, checked against the node it names, stores a new network; the custom network list then shows it. */
    @Test
    public void customNetworkCreateStoresTheNetworkAndTheListShowsIt() throws Exception {
        try (backend.EvmNodeStandIn node = new backend.EvmNodeStandIn(4242, java.math.BigInteger.ONE)) {
            CustomNetworkCreateActivity screen = open(CustomNetworkCreateActivity.class, to("/main/activity/main/custom/network/crate"));
            screen.getBinding().codeInput.setText("Qux");
            screen.getBinding().phoneInput.setText("http://127.0.0.1:" + node.port());
            screen.getBinding().accountInput.setText("4242");
            screen.getBinding().rememberCheckBox.setChecked(true);
            screen.getBinding().actionText.performClick();
            ScreensCLJobsTest.await(() -> DBHelper.getInstance().getDb().networkDao().getByCustom(true).stream().anyMatch(n -> n.getChainName().equals("Qux Chain")));
        }
        CustomNetworkListActivity list = open(CustomNetworkListActivity.class, to("/main/activity/main/custom/network/list"));
        assertTrue(ScreensCLJobsTest.shows(list.getWindow().getDecorView(), "Qux Chain"));
        for (NetworkTable n : DBHelper.getInstance().getDb().networkDao().getByCustom(true)) {
            if (n.getChainName().equals("Qux Chain")) DBHelper.getInstance().getDb().networkDao().deleteAll(n); // the list test counts the others
        }
    }

    @Test
    public void customNetworkListShowsTheStoredCustomNetworks() throws Exception {
        addNetwork("Foo", true);
        addNetwork("Bar", false);
        CustomNetworkListActivity screen = open(CustomNetworkListActivity.class, to("/main/activity/main/custom/network/list"));
        assertEquals(1, screen.getAdapter().getItemCount());
        assertEquals("Foo", screen.getNetworks().get(0).getChainName());
        JobHost.freshTap();
        JobHost.tap(JobHost.text(screen.getBinding().list, "Edit")); // the row's edit, at its end
        Intent next = JobHost.nextStarted();
        assertEquals(CustomNetworkCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.getNetworks().get(0).getId(), next.getIntExtra("editNetworkId", -1));
    }

    /**
     * The chain list file's chains, each row's icon at its start, symbol, name and id apart, searched by name; a tapped
     * row hands its chain back.
     */
    @Test
    public void customNetworkRecListsTheChainListAndSearchesIt() throws Exception {
        CustomNetworkRECActivity screen = open(CustomNetworkRECActivity.class, to("/main/activity/main/custom/network/rec"));
        ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(screen.getBinding().resultList, "Foo Chain")
                && ScreensCLJobsTest.shows(screen.getBinding().resultList, "Bar Chain"));
        View row = screen.getBinding().resultList.getChildAt(0);
        JobHost.apart(row, R.id.icon_image_3, R.id.label_text, R.id.value_text_2, R.id.hint_text_6);
        android.graphics.Rect icon = new android.graphics.Rect(), name = new android.graphics.Rect(), symbol = new android.graphics.Rect();
        row.findViewById(R.id.icon_image_3).getGlobalVisibleRect(icon);
        row.findViewById(R.id.value_text_2).getGlobalVisibleRect(name);
        row.findViewById(R.id.label_text).getGlobalVisibleRect(symbol);
        assertTrue(icon.right <= name.left && name.right <= symbol.left); // the icon first, the symbol last
        JobHost.labelled(row, screen.getString(R.string.chain_id_label), row.findViewById(R.id.hint_text_6)); // "77" under its label
        JobHost.shot(screen.getWindow().getDecorView(), "CustomNetworkRECActivity");
        android.widget.TextView field = screen.getBinding().searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals("Chain or currency name", String.valueOf(field.getHint()));
        assertTrue(field.getPaint().measureText(field.getHint().toString()) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight()); // whole
        JobHost.tap(field);
        assertTrue(field.hasFocus());
        screen.getBinding().searchView.setQuery("Bar", false);
        ScreensCLJobsTest.await(() -> !ScreensCLJobsTest.shows(screen.getBinding().resultList, "Foo Chain"));
        assertTrue(ScreensCLJobsTest.shows(screen.getBinding().resultList, "88"));
        screen.getBinding().searchView.setQuery("nothing", false);
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().container, "Nothing found for “nothing”")));
        screen.getBinding().searchView.setQuery("", false); // the cleared field lists them all, the note gone
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().resultList, "Foo Chain"));
        assertFalse(JobHost.drawn(screen.getBinding().emptyText));
        JobHost.tap(JobHost.text(screen.getBinding().resultList, "Foo Chain"));
        assertTrue(screen.isFinishing());
        assertEquals("Foo Chain", ((com.soldedex.iso.netcore.bean.CustomNetworkChainInfo) shadowOf(screen).getResultIntent().getParcelableExtra("info")).getName());
    }

    /** A contract typed in: its symbol and decimals come from the wallet's node; Save stores the token. */
    @Test
    public void customTokenCreateReadsTheContractsSymbolAndDecimalsAndSaves() throws Exception {
        try (backend.EvmNodeStandIn node = new backend.EvmNodeStandIn(1, java.math.BigInteger.ONE)) {
            node.token("0x00000000000000000000000000000000000000aa", "USDX", "Dollar X", 6);
            WalletTable wallet = useWallet("eth-node", Network.INSTANCE.getETH().getId());
            NetworkTable eth = DBHelper.getInstance().getDb().networkDao().getById(wallet.getNetworkId());
            eth.setRpcUrlId((int) DBHelper.getInstance().getDb().rpcUrlDao().insert(new com.soldedex.iso.dbcore.table.RpcUrlTable(0,
                    eth.getId(), "http", "127.0.0.1", String.valueOf(node.port()), true, 1, 0, 0, false)));
            DBHelper.getInstance().getDb().networkDao().updateAll(eth);
            CustomTokenCreateActivity screen = open(CustomTokenCreateActivity.class, to("/main/activity/main/custom/token/crate"));
            ScreensAbJobsTest.type(screen.getBinding().contractInput, "0x00000000000000000000000000000000000000aa");
            JobHost.tap(screen.getBinding().symbolInput); // the contract field left
            ScreensCLJobsTest.await(() -> "USDX".equals(screen.getBinding().symbolInput.getText().toString()));
            assertEquals("6", screen.getBinding().precisionInput.getText().toString());
            JobHost.tap(JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.word_save)));
            java.util.function.Supplier<List<TokenTable>> saved = () -> DBHelper.getInstance().getDb().tokenDao().getByNetworkIdAndAddress(eth.getId(), "0x00000000000000000000000000000000000000aa");
            ScreensCLJobsTest.await(() -> !saved.get().isEmpty());
            DBHelper.getInstance().getDb().tokenDao().deleteAll(saved.get().toArray(new TokenTable[0])); // the list test counts the others
            DBHelper.getInstance().getDb().networkDao().insertAll(Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    @Test
    public void customTokenCreateEditsAStoredToken() throws Exception {
        WalletTable wallet = useWallet("eth", Network.INSTANCE.getETH().getId());
        int id = (int) DBHelper.getInstance().getDb().tokenDao().insert(new TokenTable(0, wallet.getNetworkId(), "Foo", "0xf00", "FOO", "", 0, 0.0, null, null, 6, true));
        CustomTokenCreateActivity screen = open(CustomTokenCreateActivity.class, to("/main/activity/main/custom/token/crate").withInt("editTokenId", id));
        assertEquals(screen.getString(R.string.custom_token_edit_title), screen.getBinding().titleText.getText().toString());
        assertEquals("0xf00", screen.getBinding().addressEdit.getText().toString());
        assertEquals("6", screen.getBinding().precisionEdit.getText().toString());
    }

    @Test
    public void customTokenListShowsTheNetworksCustomTokens() throws Exception {
        WalletTable wallet = useWallet("eth", Network.INSTANCE.getETH().getId());
        DBHelper.getInstance().getDb().tokenDao().insert(new TokenTable(0, wallet.getNetworkId(), "Foo", "0xf00", "FOO", "", 0, 0.0, null, null, 6, true));
        CustomTokenListActivity screen = open(CustomTokenListActivity.class, to("/main/activity/main/custom/token/list"));
        assertEquals(1, screen.getAdapter().getItemCount());
        assertEquals("0xf00", screen.getTokens().get(0).getAddress());
    }

    /** The modify screen for the wallet's active key, the key {@code added} typed and Confirm tapped: its confirm box is up. */
    private static ModifyPermissionActivity modifyingTo(String added) throws Exception {
        ModifyPermissionActivity screen = open(ModifyPermissionActivity.class, to("/main/activity/permission/modify")
                .withString("type", "active").withString("pbkey", ScreensCLJobsTest.KEY).withString("perm",
                        "[{\"perm_name\":\"active\",\"parent\":\"owner\",\"required_auth\":{\"threshold\":1,\"keys\":[{\"key\":\""
                        + ScreensCLJobsTest.KEY + "\",\"weight\":1}],\"accounts\":[],\"waits\":[]}}]"));
        ScreensCLJobsTest.await(() -> screen.getWalletDataTable() != null);
        screen.getBinding().newPublicKeyInput.setText(added);
        JobHost.tap(screen.getBinding().sure);
        ScreensCLJobsTest.await(() -> screen.getSupportFragmentManager().findFragmentByTag("PermissionAction") != null);
        settle();
        return screen;
    }

    /** Modify permission: the key typed in takes the old key's place in the account's permission on the node. */
    @Test
    public void modifyPermissionPutsTheNewKeyOnTheNode() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet()); // before the node: nowWallet stores the built-in networks anew
        try (EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            String added = new io.solvotec.jeos.crypto.ec.EosPrivateKey().getPublicKey().toString();
            ModifyPermissionActivity screen = modifyingTo(added);
            JobHost.tap(((app.dialog3.WalletPermissionDialog) screen.getSupportFragmentManager().findFragmentByTag("PermissionAction")).binding.nameText);
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.keys("account1", "active").equals(List.of(added)));
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(),
                    screen.getString(R.string.stby_str_successful_operation)));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the success toast's time
            ScreensCLJobsTest.await(screen::isFinishing); // then back to the permissions with the key
            assertEquals(added, shadowOf(screen).getResultIntent().getStringExtra("perm_key"));
        }
    }

    /** The confirm box open as the phone turns (the screen made anew): its Confirm closes it, and the screen's Confirm asks again. */
    @Test
    public void modifyPermissionConfirmAfterTheScreenTurnsAsksAgain() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        String added = new io.solvotec.jeos.crypto.ec.EosPrivateKey().getPublicKey().toString();
        ModifyPermissionActivity screen = modifyingTo(added);
        ModifyPermissionActivity[] turned = new ModifyPermissionActivity[1];
        android.app.Application.ActivityLifecycleCallbacks made = new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity made, android.os.Bundle state) { if (made instanceof ModifyPermissionActivity) turned[0] = (ModifyPermissionActivity) made; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        screen.getApplication().registerActivityLifecycleCallbacks(made);
        screen.recreate();
        settle();
        screen.getApplication().unregisterActivityLifecycleCallbacks(made);
        ModifyPermissionActivity again = turned[0];
        ScreensCLJobsTest.await(() -> again.getWalletDataTable() != null);
        JobHost.tap(((app.dialog3.WalletPermissionDialog) again.getSupportFragmentManager().findFragmentByTag("PermissionAction")).binding.nameText);
        settle();
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("PermissionAction") == null && !again.isFinishing());
        again.getBinding().newPublicKeyInput.setText(added);
        JobHost.tap(again.getBinding().sure);
        ScreensCLJobsTest.await(() -> again.getSupportFragmentManager().findFragmentByTag("PermissionAction") != null);
    }

    @Test
    public void modifyPermissionShowsThePermissionToChange() throws Exception {
        String perms = "[{\"perm_name\":\"active\",\"parent\":\"owner\",\"required_auth\":{\"threshold\":1,\"keys\":[{\"key\":\"EOS6abc\",\"weight\":1}]}}]";
        useWallet("perm", Network.INSTANCE.getEOS().getId());
        ModifyPermissionActivity screen = open(ModifyPermissionActivity.class, to("/main/activity/permission/modify")
                .withString("type", "active").withString("pbkey", "EOS6abc").withString("perm", perms));
        assertEquals(screen.getString(R.string.wallet_modify_permission, "active"), screen.getBinding().title.getText().toString());
        assertEquals("EOS6abc", screen.getBinding().oldPublicKey.getText().toString());
        assertEquals(View.INVISIBLE, screen.getBinding().delete.getVisibility());
        assertEquals(screen.getString(R.string.permission_new_key_hint), screen.getBinding().newPublicKeyInput.getHint().toString());
        JobHost.apart(screen.getWindow().getDecorView(), R.id.btn_back, R.id.tv_title, R.id.tv_old_public_key, R.id.iv_generator, R.id.fbtn_sure);
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().generator.getRootView(), screen.getString(R.string.create_account_generate)))); // the generator says so
        JobHost.shot(screen.getBinding().title, "ModifyPermissionActivity");
        com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("pw12345678");
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().generator); // the generator, once the wallet's password is given
        ScreensCLJobsTest.password(screen.getSupportFragmentManager());
        assertEquals(KeyPairGeneratorActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        screen.getBinding().newPublicKeyInput.setText("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV");
        JobHost.tap(screen.getBinding().sure); // Confirm: the wallet holds no key of the permission
        ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null && ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.wallet_permission_need_import)));
    }

    @Test
    public void newImportSelectStartsOnTheImportWaysForEos() throws Exception {
        com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("Secret-pass1");
        NewImportSelectActivity screen = open(NewImportSelectActivity.class, to("/main/activity/new/import/select").withInt("chain_id", Network.INSTANCE.getEOS().getId()));
        assertTrue(screen.getPrimaryFragment().isHidden());
        assertTrue(!screen.getSecondaryFragment().isHidden());
    }

    @Test
    public void newWalletListListsTheStoredWallets() throws Exception {
        WalletTable one = useWallet("one", Network.INSTANCE.getETH().getId());
        useWallet("two", Network.INSTANCE.getETH().getId());
        NewWalletListActivity screen = open(NewWalletListActivity.class, to("/main/activity/new/wallet/list"));
        assertEquals(DBHelper.getInstance().getDb().walletDao().getAll().size(), screen.getBinding().resultList.getAdapter().getItemCount());
        JobHost.shot(screen.getBinding().resultList, "NewWalletListActivity");
        JobHost.tap(JobHost.text(screen.getBinding().resultList, "one")); // its row makes it the wallet in use
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) settle();
        assertTrue(screen.isFinishing());
        assertEquals(one.getId(), DBHelper.getInstance().getNowWalletId());
    }

    @Test
    public void nodeSetupOpens() throws Exception {
        NodeSetupActivity screen = open(NodeSetupActivity.class, to("/main/activity/node/setup"));
        assertTrue(screen.getBinding().getRoot().isShown());
    }

    @Test
    public void payPalLoadsThePaymentPageAndBackReportsOk() throws Exception {
        PayPalActivity screen = open(PayPalActivity.class, to("/pay/pal").withString("url", "https://pay.example/order/1"));
        assertEquals("https://pay.example/order/1", shadowOf(screen.getBinding().webView).getLastLoadedUrl());
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneChargeNotEnoughShowsTheChargeNeededAndCloses() throws Exception {
        PhoneChargeNotEnoughActivity screen = open(PhoneChargeNotEnoughActivity.class, to("/main/activity/phone/charge/notenough"));
        assertEquals(screen.getString(R.string.box_please_charge_to_option, 20), screen.getBinding().subtitleText.getText().toString());
        screen.getBinding().closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void powerManageListsTheAccountsPermissionsFromTheNode() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        try (EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            PowerManageActivity screen = open(PowerManageActivity.class, to("/main/activity/power/manage"));
            ScreensCLJobsTest.await(() -> screen.getBinding().recyclerView1.getAdapter().getItemCount() == 3);
            assertEquals(2, PowerManageActivity.presenterOf(screen).getAuthLevel());
            assertTrue(ScreensCLJobsTest.shows(screen, ScreensCLJobsTest.KEY));
            assertTrue(ScreensCLJobsTest.shows(screen, screen.getString(R.string.already_exist)));
            View shown = screen.getWindow().getDecorView();
            assertTrue(JobHost.drawn(JobHost.text(shown, "Owner threshold: 2")) && JobHost.drawn(JobHost.text(shown, "Active threshold: 1")));
            assertTrue(JobHost.drawn(JobHost.text(shown, "Weight: 1"))); // in each key's row, under its key
            assertTrue(JobHost.backArrow(screen.getBinding().backButton)); // the bar: the back arrow, then its title clear of it
            JobHost.apart(shown, R.id.back_button, R.id.title_text_12, R.id.recycler_view_2);
            assertEquals(screen.getString(R.string.word_permissions), screen.getBinding().grid1.getText().toString());
            JobHost.shot(shown, "PowerManageActivity");
            for (int state : new int[] {R.string.already_exist, R.string.already_not_exist}) { // each key's badge: its word stands out
                android.widget.TextView badge = JobHost.text(shown, screen.getString(state));
                assertTrue(JobHost.drawn(badge) && contrast(badge.getCurrentTextColor(),
                        ((android.graphics.drawable.GradientDrawable) badge.getBackground()).getColor().getDefaultColor()) > 2.5);
            }
            assertTrue(JobHost.drawn(JobHost.text(shown, screen.getString(R.string.power_add)))); // a permission's add
            JobHost.freshTap();
            JobHost.tap(JobHost.text(shown, screen.getString(R.string.power_edit))); // a key's edit
            assertEquals(ScreensCLJobsTest.KEY, JobHost.nextStarted().getStringExtra("pbkey"));
            JobHost.tap(screen.getBinding().backButton);
            assertTrue(screen.isFinishing());
        }
    }

    /** The contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white. */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = ((colour >> (16 - 8 * i)) & 0xFF) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /**
     * The chain's tools as the backend lists them, reached by the assets tab's More tool; in edit mode a tap on an added
     * tool's cell moves it to the other tools, and done keeps that for the reopened screen.
     */
    @Test
    public void quickApplicationEditTakesATappedToolOut() throws Exception {
        int id = ScreensCLJobsTest.nowWallet(Network.INSTANCE.getETH().getId());
        ScreensCLJobsTest.ownerKey(id); // not a watch wallet: it has tools
        com.soldedex.iso.dbcore.DBHelper.getInstance().setNowWalletId(id); // picked again, now with its key
        ScreensCLJobsTest.await(() -> !com.soldedex.iso.plugin.base.util.CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().isWatcherWallet());
        app.cache.TimedCache.INSTANCE.clear(); // no tool list kept in memory from an earlier test
        app.tools.ToolRepository.Companion.loadToolApplications(Network.INSTANCE.getETH(), list -> kotlin.Unit.INSTANCE);
        ScreensCLJobsTest.await(() -> com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().toolApplicationDao().getDataList("ETH").size() == 2);
        wallet.AssetsFragment assets = JobHost.show(to("/main/fragment/assets"));
        ScreensCLJobsTest.await(() -> JobHost.drawn(assets.getBinding().assetTop.itemList, "More"));
        JobHost.pointRouter(); // ARouter starts context-less routes from this test's application
        JobHost.freshTap();
        JobHost.tap(JobHost.text(assets.getBinding().assetTop.itemList, "More"));
        QuickApplicationActivity screen = JobHost.start(JobHost.nextStarted());
        android.widget.GridView added = screen.getBinding().leftGrid;
        ScreensCLJobsTest.await(() -> JobHost.drawn(added, "Swap") && JobHost.drawn(added, "Bridge"));
        View shown = screen.getWindow().getDecorView(); // the bar's back (a picture), title and Edit; the added tools under their heading
        JobHost.apart(shown, R.id.iconView, R.id.titleText);
        assertTrue(JobHost.drawn(JobHost.text(shown, "All tools")) && JobHost.above(JobHost.text(shown, "Added tools"), added));
        JobHost.tap(screen.getBinding().titleText);
        assertEquals(screen.getString(R.string.quick_txt_complete), screen.getBinding().titleText.getText().toString());
        JobHost.tap(added.getChildAt(0).findViewById(R.id.grid_ll_click));
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().rightGrid, "Swap"));
        assertTrue(JobHost.above(added, JobHost.text(shown, "More tools")) && JobHost.above(JobHost.text(shown, "More tools"), screen.getBinding().rightGrid));
        JobHost.tap(screen.getBinding().titleText);
        ScreensCLJobsTest.await(() -> com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().toolApplicationDao().getDataList("ETH")
                .stream().anyMatch(tool -> "Swap".equals(tool.getName()) && tool.isAdd() == 0));
        screen.finish();
        QuickApplicationActivity again = open(QuickApplicationActivity.class, to("/main/activity/quick/application"));
        ScreensCLJobsTest.await(() -> JobHost.drawn(again.getBinding().rightGrid, "Swap") && JobHost.drawn(again.getBinding().leftGrid, "Bridge"));
        JobHost.shot(again.getBinding().getRoot(), "QuickApplicationActivity");
        JobHost.tap(again.getBinding().iconView);
        assertTrue(again.isFinishing());
    }

    /**
     * The ticker's pair, its price under its label with the change, its 24h high, low and volume under theirs; the
     * favourite star lit by a tap; the project's tab shows each of its facts under its label.
     */
    @Test
    public void quotationDetailShowsTheTicker() throws Exception {
        String data = "{\"code\":\"EOS_USDT\",\"fromSymbol\":\"EOS\",\"toSymbol\":\"USDT\",\"lastPrice\":0.8,\"currencyPrice\":5.6,\"currencyPriceUsd\":0.8,"
                + "\"pricePrecision\":4,\"currencyPrecision\":2,\"riseRate\":1.5,\"fromChainType\":\"EOS\",\"fromContract\":\"eosio.token\",\"toChainType\":\"EOS\",\"exChangesStr\":\"\",\"codeLabel\":\"\"}";
        QuotationDetailActivity screen = open(QuotationDetailActivity.class, to("/main/activity/quotation/detail").withString("data", data));
        assertEquals("EOS", screen.getBinding().captionText.getText().toString());
        assertEquals("/USDT", screen.getBinding().footnoteText.getText().toString());
        View root = screen.getBinding().getRoot();
        JobHost.labelled(root, screen.getString(R.string.quotation_detail_price_label, "USDT"), screen.getBinding().detailText8,
                screen.getString(R.string.lc_high_24h), screen.getBinding().valueText, screen.getString(R.string.lc_low_24h),
                screen.getBinding().unitText, screen.getString(R.string.lc_volume_24h), screen.getBinding().priceText);
        assertEquals(java.util.Collections.emptyList(), app.iost.cpunet.CpuNetJobsTest.blanks(screen.getBinding().contentLayout)); // no blank gap under the bar
        // the favourite star, a finger's size: a tap lights it
        JobHost.apart(root, R.id.view_3b0);
        assertEquals(screen.getString(R.string.word_favourite), screen.getBinding().filterButton.getContentDescription().toString());
        android.graphics.drawable.Drawable unlit = screen.getBinding().filterButton.getDrawable().getCurrent();
        JobHost.tap(screen.getBinding().filterButton);
        assertTrue(screen.getBinding().filterButton.isSelected() && screen.getBinding().filterButton.getDrawable().getCurrent() != unlit);
        JobHost.tap(((android.view.ViewGroup) screen.getBinding().topTabs.getChildAt(0)).getChildAt(1)); // the project's detail
        assertEquals(View.VISIBLE, screen.getBinding().chartLayout.getVisibility());
        ScreensCLJobsTest.await(() -> "EOS Network".equals(screen.getBinding().detailText11.getText().toString()));
        JobHost.labelled(root, screen.getString(R.string.lc_coin_name), screen.getBinding().detailText11,
                screen.getString(R.string.lc_contract), screen.getBinding().subtitleText, screen.getString(R.string.lc_website),
                screen.getBinding().detailText10, screen.getString(R.string.lc_issue_date), screen.getBinding().summaryText,
                screen.getString(R.string.lc_total_supply), screen.getBinding().detailText12,
                screen.getString(R.string.lc_introduction), screen.getBinding().detailText9);
        JobHost.shot(screen.getBinding().getRoot(), "QuotationDetailActivity");
        JobHost.tap(screen.getBinding().backButton); // drawn clear of the chart's loading mark
        assertTrue(screen.isFinishing());
    }

    /** The search shows the backend's hot coins as words, the most traded first; a tapped word is searched: its coin's row drawn. */
    @Test
    public void quotationSearchShowsTheHotCoinsAndSearchesATappedOne() throws Exception {
        QuotationSearchActivity screen = open(QuotationSearchActivity.class, to("/main/activity/quotation/search"));
        ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(screen.getBinding().tagContainer, "BTC")));
        assertEquals(java.util.List.of("EOS", "BTC"), screen.getBinding().tagContainer.getTags());
        JobHost.upForASecond();
        JobHost.tap(JobHost.text(screen.getBinding().tagContainer, "BTC"));
        ScreensCLJobsTest.await(() -> screen.getBinding().hotList.getChildCount() == 1 && JobHost.drawn(screen.getBinding().hotList, "BTC"));
        View row = screen.getBinding().hotList.getChildAt(0); // the pair, its contract apart and the star, a finger's height
        JobHost.apart(row, R.id.token_name, R.id.token_convert_symbol, R.id.token_prot, R.id.ticker_collected);
        assertEquals("/USDT", ((android.widget.TextView) row.findViewById(R.id.token_convert_symbol)).getText().toString());
        assertTrue(row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
        JobHost.shot(row, "QuotationSearchActivity");
    }

    /** A search finds the coin by its words; its row opens the detail, which draws the chart and takes the star. */
    @Test
    public void quotationSearchFindsTheCoinAndItsDetailDrawsChartAndStar() throws Exception {
        QuotationSearchActivity screen = open(QuotationSearchActivity.class, to("/main/activity/quotation/search"));
        screen.getBinding().searchInput.setText("zzz");
        ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(screen.getBinding().llEmptyView, "Nothing found for “zzz”")));
        screen.getBinding().searchInput.setText("btc"); // the note goes with its panel
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().hotList, "BTC"));
        assertFalse(JobHost.drawn(screen.getBinding().subtitleText));
        screen.getBinding().searchInput.setText(""); // and the results with theirs
        settle();
        assertFalse(JobHost.drawn(screen.getBinding().hotList));
        screen.getBinding().searchInput.setText("btc");
        settle();
        assertEquals(View.VISIBLE, screen.getBinding().ivRemove.getVisibility());
        ScreensCLJobsTest.await(() -> screen.getBinding().hotList.getChildCount() == 1 && JobHost.drawn(screen.getBinding().hotList, "BTC"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(screen.getBinding().hotList, "BTC"));
        QuotationDetailActivity detail = JobHost.start(JobHost.nextStarted());
        ScreensCLJobsTest.await(() -> detail.getBinding().emptyLayout.getVisibility() == View.VISIBLE); // the chart of its trades
        ScreensCLJobsTest.await(() -> JobHost.drawn(detail.getBinding().itemList, detail.getString(R.string.quotation_detail_status_buy))); // a buy reads Buy
        JobHost.tap(detail.getBinding().filterButton);
        assertTrue(detail.getBinding().filterButton.isSelected());
    }

    @Test
    public void receivablesCodeShowsTheWalletInUse() throws Exception {
        WalletTable wallet = useWallet("r", Network.INSTANCE.getEOS().getId());
        ReceivablesCodeActivity screen = open(ReceivablesCodeActivity.class, to("/main/activity/receivables/code").withString("symbol", "EOS"));
        LiveEventBus.get("observeNowWalletId", Object.class).post(wallet.getId());
        settle();
        assertEquals("account-r", screen.getBinding().tipText.getText().toString());
    }

    /** A typed amount, once typing rests, goes into the receive code. */
    @Test
    public void receivablesCodeCarriesTheTypedAmount() throws Exception {
        useWallet("q", Network.INSTANCE.getEOS().getId());
        ReceivablesCodeActivity screen = open(ReceivablesCodeActivity.class, to("/main/activity/receivables/code").withString("symbol", "EOS"));
        screen.getBinding().inputField.setText("12.5");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ScreensCLJobsTest.await(() -> qr(screen.getBinding().eyeIcon).contains("\"12.5\""));
    }

    /** The text of the QR code an image view shows ("" while none). */
    private static String qr(android.widget.ImageView view) {
        try {
            android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void redeemOthersListsTheStakeOnOtherAccountsAndRedeemsIt() throws Exception {
        ScreensCLJobsTest.ownerKey(ScreensCLJobsTest.nowWallet());
        try (EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            RedeemOthersActivity screen = open(RedeemOthersActivity.class, to("/main/activity/redeem/others"));
            ScreensCLJobsTest.await(() -> screen.getRedeemLists().size() == 1);
            assertEquals("friend12345a", screen.getRedeemLists().get(0).getTo());
            assertTrue(ScreensCLJobsTest.shows(screen, "1.5000 EOS"));
            JobHost.upForASecond();
            View row = screen.getBinding().recyclerView.getChildAt(0); // CPU and NET each under its label, the account under them, Unstake at the right
            JobHost.shot(screen.getWindow().getDecorView(), "RedeemOthersEos");
            JobHost.labelled(row, screen.getString(R.string.lc_cpu_staked), row.findViewById(R.id.tv_cpu_weight_values_text),
                    screen.getString(R.string.lc_net_staked), row.findViewById(R.id.tv_net_weight_value_text));
            JobHost.spaced(row, R.id.tv_cpu_weight_values_text, R.id.tv_net_weight_value_text, R.id.btn_redeem);
            JobHost.spaced(row, R.id.tv_receive_account_value_text, R.id.btn_redeem);
            View unstake = row.findViewById(R.id.btn_redeem); // a finger-high filled control
            assertTrue(unstake.getHeight() >= 48 * unstake.getResources().getDisplayMetrics().density && unstake.getBackground() != null);
            JobHost.apart(row, R.id.btn_redeem);
            JobHost.tap(screen.getBinding().recyclerView.getChildAt(0).findViewById(R.id.btn_redeem));
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.pushed().size() == 1); // the signed undelegatebw, applied
            ScreensCLJobsTest.await(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.plede_dialogs_redeem_success)));
            JobHost.pull(screen.getBinding().recyclerView, 300); // reloaded (on a phone the toast's end reloads it too): no stake left, the list says so
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(screen.getBinding().recyclerView, screen.getString(R.string.lc_no_records))));
            JobHost.shot(screen.getWindow().getDecorView(), "RedeemOthersEos-empty");
            // the unstaked 1.5 EOS now refunds to the wallet's account: the resources page counts down its hours
            app.listener.EosCpuNetManageFragment cpuNet = JobHost.show(ARouter.getInstance().build("/main/activity/cpu/net/manage"));
            ScreensCLJobsTest.await(() -> JobHost.drawn(cpuNet.getBinding().tvCnTime) && cpuNet.getBinding().tvCnTime.length() > 0);
            String refund = cpuNet.getBinding().tvCnTime.getText().toString();
            assertTrue(refund, refund.matches("Refunding: \\d+\\.\\d{4} ?EOS, 7[12]\\.\\d h left"));
        }
    }

    @Test
    public void resOrderShowsTheAccountsOrders() throws Exception {
        useWallet("2", Network.INSTANCE.getEOS().getId()); // account-2
        ResOrderActivity screen = open(ResOrderActivity.class, to("/main/activity/res/order"));
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().listView, "2 MB NET for 3 days"));
        assertFalse(JobHost.drawn(screen.getBinding().listView, "500 ms CPU for 3 days")); // account1's
        JobHost.shot(screen.getBinding().listView, "ResOrderActivity");
        assertTrue(JobHost.barOver(screen.getBinding().backImage, screen.getBinding().titleText, screen.getBinding().listView)); // back and "Orders" at the top
        screen.finish();
        useWallet("3", Network.INSTANCE.getEOS().getId()); // an account with none sees the empty state's note
        ResOrderActivity none = open(ResOrderActivity.class, to("/main/activity/res/order"));
        ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(none.getBinding().emptyLayout, "No records yet")));
        assertFalse(JobHost.drawn(none.getBinding().listView));
    }

    /** 16 orders, one more than a page of 15: a finger that pushes the list to its end asks page 2 once and shows all 16, each once. */
    @Test
    public void resOrderPushedToItsEndShowsTheNextPage() throws Exception {
        com.google.gson.JsonArray orders = host.backend.data().getAsJsonArray("resOrders");
        for (int i = 1; i <= 16; i++) {
            com.google.gson.JsonObject order = orders.get(1).getAsJsonObject().deepCopy();
            order.addProperty("receiveAccount", "account-4");
            order.addProperty("subjectDetail", "Order " + i);
            orders.add(order);
        }
        useWallet("4", Network.INSTANCE.getEOS().getId()); // account-4
        ResOrderActivity screen = open(ResOrderActivity.class, to("/main/activity/res/order"));
        ScreensCLJobsTest.await(() -> screen.getPresenter().getOrders().size() == 15 && screen.getBinding().listView.getChildCount() > 0);
        JobHost.pushToEnd(screen.getBinding().listView, 17); // 16 rows and the footer
        assertEquals(1, host.backend.posted("resbank/api/order/record/list").stream().filter(b -> b.contains("pageNum=2")).count());
        for (int i = 1; i <= 16; i++) {
            final String detail = "Order " + i;
            assertEquals(detail, 1, screen.getPresenter().getOrders().stream().filter(o -> detail.equals(o.getSubjectDetail())).count());
        }
        assertTrue(JobHost.drawn(screen.getBinding().listView, "Order 16"));
    }

    /**
     * The CPU/NET and RAM tabs, drawn above the pages: a tap on RAM turns to its page, whose amount field has its label
     * and hint before any balance loads (this wallet has no EOS account), with the worded Buy button under it.
     */
    @Test
    public void resourcesCpuNetShowsTheResourceTabs() throws Exception {
        ScreensCLJobsTest.nowWallet(Network.INSTANCE.getETH().getId());
        ResourcesCpuNetActivity screen = open(ResourcesCpuNetActivity.class, to("/main/activity/resources/cpu/net"));
        assertEquals(2, screen.getTitles().size());
        assertEquals(2, screen.getBinding().tabLayout.getTabCount());
        JobHost.upForASecond(); // the tab's tap is throttled
        JobHost.tap(((android.view.ViewGroup) screen.getBinding().tabLayout.getChildAt(0)).getChildAt(1));
        assertEquals(1, screen.getBinding().viewPager.getCurrentItem());
        app.listener.RamManageFragment ram = (app.listener.RamManageFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(app.listener.RamManageFragment.class::isInstance).findFirst().get();
        JobHost.upForASecond(); // the pager's turn, drawn
        assertEquals(screen.getString(R.string.ram_manage_buy_num), ram.getBinding().extraText.getText().toString());
        assertTrue(JobHost.above(ram.getBinding().extraText, ram.getBinding().inputField));
        assertEquals(screen.getString(R.string.ram_txt_imput_buy), ram.getBinding().inputField.getHint().toString());
        assertEquals(screen.getString(R.string.ram_manage_txt_purchase), ram.getBinding().titleText.getText().toString());
        assertTrue(JobHost.above(ram.getBinding().inputField, ram.getBinding().titleText));
        JobHost.shot(screen.getBinding().tabLayout, "ResourcesCpuNetActivity");
    }

    @Test
    public void rpcEditShowsTheNetworksRpcTitle() throws Exception {
        int id = addNetwork("Foo", true);
        RpcEditActivity screen = open(RpcEditActivity.class, to("/main/activity/setting/rpc/edit").withInt("networkId", id));
        assertEquals("Foo" + screen.getString(R.string.rpc_setting), screen.getBinding().textFive.getText().toString());
    }

    @Test
    public void rpcEditAddsANodeAndPicksIt() throws Exception {
        int id = addNetwork("Foo", true);
        RpcEditActivity screen = open(RpcEditActivity.class, to("/main/activity/setting/rpc/edit").withInt("networkId", id));
        screen.getBinding().textSeven.performClick(); // auto: the list hides
        assertEquals(View.GONE, screen.getBinding().contentList.getVisibility());
        screen.getBinding().textSix.performClick(); // manual
        settle();
        app.ui.binding.BaseDialogBinding input = (app.ui.binding.BaseDialogBinding) ((app.ui.holder.BindingViewHolder<?>)
                screen.getBinding().contentList.findViewHolderForAdapterPosition(2)).getBinding();
        try (backend.EvmNodeStandIn node = new backend.EvmNodeStandIn(1, java.math.BigInteger.ONE)) { // the chain's node: it answers the block number asked
            String url = "http://127.0.0.1:" + node.port();
            input.inputField.setText(url);
            input.confirmButton.performClick();
            settle();
            DBHelper db = DBHelper.getInstance();
            assertEquals(url, db.getDb().rpcUrlDao().getById(db.getDb().networkDao().getById(id).getRpcUrlId()).toUrl());
            assertTrue(ScreensCLJobsTest.shows(screen, url));
        }
    }

    /** The node settings mark the network of the wallet in use, and a tap on its row opens that network's nodes. */
    @Test
    public void rpcSettingListsTheNetworks() throws Exception {
        useWallet("rpc", Network.INSTANCE.getETH().getId());
        addNetwork("Foo", false);
        RpcSettingActivity screen = open(RpcSettingActivity.class, to("/main/activity/setting/rpc"));
        assertTrue(screen.getNetworkList().size() >= 2);
        assertEquals(screen.getNetworkList().size(), screen.getBinding().recyclerList.getAdapter().getItemCount());
        int eth = screen.getNetworkList().indexOf(screen.getNetworkList().stream().filter(n -> n.getId() == Network.INSTANCE.getETH().getId()).findFirst().get());
        androidx.recyclerview.widget.RecyclerView list = screen.getBinding().recyclerList;
        list.scrollToPosition(eth);
        settle();
        for (int i = 0; i < list.getChildCount(); i++) { // the mark drawn on the ETH row alone
            app.ui.binding.IconTextPairBinding row = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
            boolean inUse = row.primaryText.getText().toString().equals(Network.INSTANCE.getETH().getChainNameWrap());
            assertEquals(inUse, JobHost.drawn(row.iconView) && row.iconView.getDrawable() != null);
        }
        View row = list.findViewHolderForAdapterPosition(eth).itemView;
        assertTrue(JobHost.backArrow(screen.getBinding().imageView)); // the bar: the back arrow and "Node settings", clear of each other
        android.widget.TextView title = JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.setting_nodes));
        assertTrue(JobHost.drawn(title) && title.getLeft() >= screen.getBinding().imageView.getRight() && JobHost.above(title, list));
        JobHost.shot(row, "RpcSettingActivity");
        JobHost.pointRouter(); // the row's route names no context: this start's application
        JobHost.freshTap();
        JobHost.tap(row);
        Intent edit = JobHost.nextStarted();
        assertEquals(RpcEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Network.INSTANCE.getETH().getId(), edit.getIntExtra("networkId", -1));
        JobHost.tap(screen.getBinding().imageView);
        assertTrue(screen.isFinishing());
    }

    /** With no wallet, the node settings (the settings' node row) list the networks with none marked as in use. */
    @Test
    public void rpcSettingWithNoWalletListsTheNetworksUnmarked() throws Exception {
        JobHost.pointRouter(); // the settings row's route names no context: this start's application
        DBHelper.getInstance().getDb().clearAllTables(); // a new phone: the built-in networks, no wallet
        seed();
        SystemSettingActivity settings = open(SystemSettingActivity.class, to("/main/activity/system/setting"));
        JobHost.tap(settings.getBinding().rowThree);
        RpcSettingActivity screen = JobHost.start(JobHost.nextStarted());
        settle();
        android.view.ViewGroup list = screen.getBinding().recyclerList;
        assertTrue(JobHost.drawn(list, Network.INSTANCE.getETH().getChainNameWrap()));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, ((app.ui.binding.IconTextPairBinding) androidx.databinding.DataBindingUtil
                    .getBinding(list.getChildAt(i))).iconView.getVisibility());
        }
    }

    @Test
    public void quotationEditOptinalListsTheOptionalTickers() throws Exception {
        ArrayList<com.soldedex.iso.dbcore.table.record.TickerBean> tickers = new ArrayList<>();
        tickers.add(new com.soldedex.iso.dbcore.table.record.TickerBean("EOS_USDT", 1.0, 1.0, 4, "EOS", "eosio.token", "EOS", "USDT", 1.0, 4, 0f, "EOS", 0.0, true, "", 0, "", 0L));
        app.comparator.TickerRepository.INSTANCE.getTickers().setValue(tickers);
        QuotationEditOptinalActivity screen = open(QuotationEditOptinalActivity.class, to("/main/activity/quotation/optinal/edit"));
        assertEquals("EOS_USDT", screen.getTickerList().get(0).getCode());
        JobHost.tap(JobHost.text(screen.getBinding().getRoot(), screen.getString(R.string.delete))); // the row's delete
        assertTrue(screen.getTickerList().isEmpty());
        JobHost.apart(screen.getBinding().getRoot(), R.id.bottomPanel);
        JobHost.tap(screen.getBinding().titleText); // done: the list without it is the optional list
        assertTrue(screen.isFinishing() && app.comparator.TickerRepository.INSTANCE.getTickers().getValue().isEmpty());
    }
}
