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
import backend.BtcApiStandIn;
import backend.EvmNodeStandIn;
import host.JobHost;
import host.StartTest;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBWallet;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.ContactAddressTable;
import com.soldedex.iso.dbcore.table.ContactTable;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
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
    public void aboutUsShowsTheVersionAndOpensItsEntries() throws Exception {
        PreferenceStore.put("audit_pass_chanel_" + util.AppChannelKt.getAppChannelId(), true); // the upgrade entry shows once the store review has passed
        host.backend.data().getAsJsonArray("versions").add(com.google.gson.JsonParser.parseString(
                "{\"forced\": false, \"content\": \"Faster transfers\", \"fileUrl\": \"https://example.org/wallet.apk\", \"majorVersion\": \"9.0\"}"));
        AboutUsActivity screen = open(AboutUsActivity.class, to("/main/activity/about/us"));
        ScreensCLJobsTest.await(() -> screen.getUpgradeBean() != null); // a newer version on the backend
        host.backend.data().getAsJsonArray("versions").remove(2);
        assertEquals(screen.getString(R.string.now_version) + " " + screen.getVersionName(),
                screen.getBinding().subtitleText.getText().toString());
        JobHost.apart(screen.getWindow().getDecorView(), R.id.title_text_3, R.id.subtitle_text_2, R.id.right_layout, R.id.top_layout_3);
        JobHost.freshTap();
        screen.getBinding().topLayout.performClick();
        assertTrue(JobHost.nextStarted().getStringExtra("url").contains("privacy"));
        JobHost.tap(screen.getBinding().upgradeLayout); // the upgrade dialog: its title over the notes, Next time and Download finger-high
        app.dialog.UpgradeDialogFragment upgrade = (app.dialog.UpgradeDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        View shown = upgrade.getDialog().getWindow().getDecorView();
        assertTrue(JobHost.above(JobHost.text(shown, screen.getString(R.string.upgrade_new_version)), upgrade.binding.labelThree));
        JobHost.apart(shown, R.id.labelThree, R.id.titleText, R.id.labelTwo);
        float dp = screen.getResources().getDisplayMetrics().density;
        assertTrue(upgrade.binding.titleText.getHeight() >= 48 * dp && upgrade.binding.labelTwo.getHeight() >= 48 * dp);
        JobHost.shot(shown, "UpgradeDialog");
        JobHost.shot(screen.getWindow().getDecorView(), "UpgradeDialogScreen");
        StartTest.press(upgrade.binding.labelTwo);
        assertEquals("https://example.org/wallet.apk", JobHost.nextStarted().getDataString());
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
        assertEquals(screen.getString(R.string.contact_name_hint), ((EditText) header.getChildAt(0)).getHint().toString());
        ((EditText) header.getChildAt(0)).setText("Alice");
        JobHost.tap(screen.getBinding().secondaryText); // save
        settle();
        ContactTable saved = DBHelper.getInstance().getDb().contactDao().getByName("Alice");
        assertEquals("alicealice12", saved.queryContactAddresses().get(0).getAddress());
    }

    @Test
    public void addContactsStoresContactsWithTheAddressesOfPickedNetworks() throws Exception {
        for (String name : new String[] {"dave", "erin"}) {
            AddContactsActivity screen = open(AddContactsActivity.class, to("/main/activity/account/address/list/add/contacts"));
            ViewGroup header = (ViewGroup) screen.getBinding().recyclerList.getChildAt(0);
            ((EditText) header.getChildAt(0)).setText(name);
            JobHost.tap(header.getChildAt(2)); // add an address: the network picker
            settle();
            androidx.recyclerview.widget.RecyclerView networks = screen.getSupportFragmentManager().findFragmentByTag("select")
                    .requireView().findViewById(R.id.listRecycler);
            int eos = screen.getNetworkList().indexOf(screen.getNetworkList().stream().filter(n -> n.getId() == 3).findFirst().get());
            networks.findViewHolderForAdapterPosition(eos).itemView.performClick();
            settle();
            ((app.ui.binding.EditTextPairBinding) ((app.ui.holder.BindingViewHolder<?>) screen.getBinding().recyclerList
                    .findViewHolderForAdapterPosition(1)).getBinding()).firstInput.setText(name + "account");
            JobHost.tap(screen.getBinding().secondaryText);
            settle();
        }
        for (String name : new String[] {"dave", "erin"}) {
            ContactTable saved = DBHelper.getInstance().getDb().contactDao().getByName(name);
            assertEquals(name + "account", saved.queryContactAddresses().get(0).getAddress());
        }
    }

    @Test
    public void addressDetailsBackEditAndTheContactApart() throws Exception {
        int id = addContact("bob", "bobbobbobbob");
        AddressDetailsActivity screen = open(AddressDetailsActivity.class,
                to("/main/activity/address/details").withInt("addressDetails", id));
        assertEquals("B", screen.getBinding().initialText.getText().toString());
        assertEquals(1, screen.getBinding().recyclerList.getAdapter().getItemCount());
        View shown = screen.getWindow().getDecorView(); // back, the letter apart from the name and memo, Edit worded
        JobHost.apart(shown, R.id.iconImage, R.id.initialText, R.id.nameText, R.id.memoText, R.id.actionText);
        JobHost.spaced(screen.getBinding().headerRow, R.id.initialText, R.id.nameText);
        assertTrue(JobHost.backArrow(screen.getBinding().iconImage));
        assertEquals(screen.getString(R.string.quick_txt_edit), screen.getBinding().actionText.getText().toString());
        JobHost.shot(shown, "AddressDetailsActivity");
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().actionText);
        Intent editor = JobHost.nextStarted();
        assertEquals(AddContactsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(id, editor.getIntExtra("nameId", 0));
        JobHost.tap(screen.getBinding().iconImage);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addressListListsTheContacts() throws Exception {
        addContact("carol", "carolcarol12");
        AddressListActivity screen = open(AddressListActivity.class, to("/main/activity/account/address/list"));
        assertEquals(DBHelper.getInstance().getDb().contactDao().getAll().size(), screen.getContacts().size());
        assertEquals(View.GONE, screen.getBinding().headerLayout.getVisibility());
        View shown = screen.getWindow().getDecorView(); // the bar (back, title, add) over the list; a row's index letter apart from its name
        assertTrue(JobHost.backArrow(screen.getBinding().topImage) && JobHost.above(screen.getBinding().bottomImage, screen.getBinding().indexView));
        JobHost.apart(shown, R.id.back_icon_2, R.id.empty_text_3, R.id.bottom_image);
        assertEquals(screen.getString(R.string.me_address_book), ((android.widget.TextView) shown.findViewById(R.id.empty_text_3)).getText().toString());
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().indexView, "carol"));
        View row = (View) JobHost.text(screen.getBinding().indexView, "carol").getParent();
        assertEquals("C", ((android.widget.TextView) row.findViewById(R.id.contact_name_index)).getText().toString());
        JobHost.spaced(row, R.id.contact_name_index, R.id.contact_name);
        JobHost.shot(shown, "AddressListActivity");
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().bottomImage);
        assertEquals(AddContactsActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        JobHost.tap(screen.getBinding().topImage);
        assertTrue(screen.isFinishing());
    }

    /** The address book's row of the contact, once drawn, swiped left by finger to show its Delete and Edit. */
    private static View swiped(AddressListActivity screen, String name) throws InterruptedException {
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().indexView, name));
        View row = (View) JobHost.text(screen.getBinding().indexView, name).getParent().getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f, from = at[0] + row.getWidth() * 0.8f, to = at[0] + row.getWidth() * 0.2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) { // down, ten moves leftwards, up
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            JobHost.finger(row.getRootView(), down, action, from + (to - from) * Math.min(step, 10) / 10, y);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return row;
    }

    /** A row swiped left by finger shows its Delete, which asks first and on OK drops the contact from the book and the list. */
    @Test
    public void addressListSwipedRowDeletesTheContact() throws Exception {
        addContact("frank", "frankfrank12");
        AddressListActivity screen = open(AddressListActivity.class, to("/main/activity/account/address/list"));
        View row = swiped(screen, "frank");
        android.widget.TextView delete = JobHost.text(row, screen.getString(R.string.delete));
        assertTrue("Delete drawn", JobHost.drawn(delete) && JobHost.drawn(JobHost.text(row, screen.getString(R.string.quick_txt_edit))));
        JobHost.shot(row, "AddressListActivity_swiped");
        JobHost.tap(delete);
        View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.tap(JobHost.text(ask, screen.getString(R.string.dialog_txt_sure)));
        ScreensCLJobsTest.await(() -> DBHelper.getInstance().getDb().contactDao().getByName("frank") == null
                && !JobHost.drawn(screen.getBinding().indexView, "frank"));
    }

    /** A swiped row's Edit shows the contact's accounts; one deleted and the name changed, Save stores the new name with the account left. */
    @Test
    public void addressListSwipedRowEditsTheContact() throws Exception {
        int id = addContact("grace", "gracegrace12");
        DBHelper.getInstance().getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, "gracegrace22", ""));
        AddressListActivity list = open(AddressListActivity.class, to("/main/activity/account/address/list"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(swiped(list, "grace"), list.getString(R.string.quick_txt_edit)));
        AddContactsActivity screen = JobHost.start(JobHost.nextStarted());
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getBinding().recyclerList, "gracegrace22"));
        JobHost.shot(screen.getBinding().recyclerList, "AddContactsActivity_edit");
        View account = (View) JobHost.text(screen.getBinding().recyclerList, "gracegrace22").getParent();
        JobHost.tap(JobHost.text(account, screen.getString(R.string.delete)));
        type((EditText) ((ViewGroup) screen.getBinding().recyclerList.getChildAt(0)).getChildAt(0), "gracie");
        JobHost.tap(screen.getBinding().secondaryText); // save
        ScreensCLJobsTest.await(() -> {
            ContactTable saved = DBHelper.getInstance().getDb().contactDao().getByName("gracie");
            return saved != null && saved.queryContactAddresses().stream().map(ContactAddressTable::getAddress)
                    .collect(java.util.stream.Collectors.toList()).equals(java.util.List.of("gracegrace12"));
        });
    }

    /** Picking the second of a contact's two EOS accounts hands back that account with its own memo. */
    @Test
    public void addressListPickHandsBackThePickedAccountAndItsMemo() throws Exception {
        int id = (int) DBHelper.getInstance().getDb().contactDao().insert(new ContactTable(0, "dan", "friend"));
        DBHelper.getInstance().getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, "danfirst1234", "tip-2"));
        DBHelper.getInstance().getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, "dansecond123", "order-77"));
        AddressListActivity screen = open(AddressListActivity.class, to("/main/activity/account/address/list").withInt("type", 1).withInt("walletType", 3));
        JobHost.tap(JobHost.text(screen.getWindow().getDecorView(), "dan"));
        View picker = screen.getSupportFragmentManager().findFragmentByTag("select").requireView();
        JobHost.tap(JobHost.text(picker, "EOS\ndansecond123\norder-77"));
        assertEquals("dansecond123", shadowOf(screen).getResultIntent().getStringExtra("data"));
        assertEquals("order-77", shadowOf(screen).getResultIntent().getStringExtra("memo"));
    }

    /** A contact's account picker open as the phone turns: the screen made anew has no picker left, not a crash. */
    @Test
    public void addressListPickerOpenAsTheScreenTurnsCloses() throws Exception {
        int id = (int) DBHelper.getInstance().getDb().contactDao().insert(new ContactTable(0, "hank", "friend"));
        DBHelper.getInstance().getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, "hankfirst123", ""));
        DBHelper.getInstance().getDb().contactAddressDao().insert(new ContactAddressTable(0, id, 3, "hanksecond12", ""));
        org.robolectric.android.controller.ActivityController<AddressListActivity> screen = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("type", 1).putExtra("walletType", 3)).setup();
        ScreensCLJobsTest.await(() -> JobHost.drawn(screen.get().getBinding().indexView, "hank"));
        JobHost.tap(JobHost.text(screen.get().getWindow().getDecorView(), "hank"));
        ScreensCLJobsTest.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("select") != null);
        screen.recreate();
        ScreensCLJobsTest.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("select") == null);
        screen.pause().stop().destroy();
    }

    @Test
    public void advertisementSkipGoesToMain() throws Exception {
        PreferenceStore.put("app_advert", "{\"allowSkip\":true,\"duration\":2}");
        AdvertisementActivity screen = open(AdvertisementActivity.class, to("/main/activity/advertisement"));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.skip_text); // the word in the view the code shows
        JobHost.tap(JobHost.text(screen.getWindow().getDecorView(), screen.getString(R.string.word_skip)));
        assertEquals(MainActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // the host destroys no screen: the countdown runs to its end here, not into a later test
        for (int i = 0; i < 200 && !"1".equals(screen.getBinding().itemRight.getText().toString()); i++) {
            Thread.sleep(20);
            JobHost.idle();
        }
    }

    @Test
    public void agentDetailsShowsTheAgentAndAVotersVoteThroughIt() throws Exception {
        ScreensCLJobsTest.nowWallet();
        try (backend.EosNodeStandIn node = ScreensCLJobsTest.eosNode()) {
            node.vote("account1", "producer1111"); // a voter, not through this agent
            String agent = "{\"name\":\"Agent One\",\"account\":\"agentone1111\",\"telegram\":\"t.me/one\",\"website\":\"https://one.example\"}";
            AgentDetailsActivity screen = open(AgentDetailsActivity.class,
                    to("/main/activity/agent/details").withString("AgentVoteBean", agent));
            assertEquals("Agent One", screen.getBinding().nameText.getText().toString());
            assertEquals(2, screen.getBinding().detailsList.getAdapter().getItemCount());
            ScreensCLJobsTest.await(() -> screen.getBinding().voteButton.isShown());
            JobHost.apart(screen.getWindow().getDecorView(), R.id.vote_button, R.id.action_layout_2);
            JobHost.tap(screen.getBinding().voteButton); // the amount to stake for the vote is asked
            ScreensCLJobsTest.await(() -> screen.getSupportFragmentManager().findFragmentByTag("AccountList") != null);
        }
    }

    @Test
    public void applicationLockUnlocksWithThePassword() throws Exception {
        CryptHelper.INSTANCE.setPassword("Secret123");
        ApplicationLockActivity screen = open(ApplicationLockActivity.class, to("/main/activity/setting/applicationlock"));
        View root = screen.getWindow().getDecorView();
        assertEquals(screen.getString(R.string.app_lock_password_hint), screen.getBinding().inputField.getHint().toString());
        screen.getBinding().inputField.setText("Wrong1234");
        JobHost.apart(root, R.id.view_7cf, R.id.input_field_3, R.id.title_text_8);
        screen.getBinding().inputField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); // the keyboard's Done checks it
        ScreensCLJobsTest.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(R.string.password_error)));
        screen.getBinding().inputField.setText("Secret123");
        JobHost.tap(JobHost.text(root, screen.getString(R.string.confirm)));
        assertTrue(screen.isFinishing());
        ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(R.string.unlock_success)));
    }

    @Test
    public void applyAgentAsksForTheLogoFirstAndTheAvatarOpensThePicker() throws Exception {
        ScreensCLJobsTest.nowWallet(); // the agent applies for the wallet in use (its chain's presenter)
        ApplyAgentActivity screen = open(ApplyAgentActivity.class, to("/main/activity/apply/agent"));
        for (android.widget.EditText field : new android.widget.EditText[] {screen.geTeditApplyName(), screen.geEditApplyAccount(),
                screen.getEditApplySlogan(), screen.getEditApplyIntroduce(), screen.getEditApplyAddress(), screen.getEditApplyTelegraph(),
                screen.getEditApplyTwitter(), screen.geteditApplyWeChat()}) {
            assertTrue(field.getHint().length() > 0 && JobHost.drawn(field));
        }
        JobHost.apart(screen.getWindow().getDecorView(), R.id.title_text_4);
        ScreensCLJobsTest.await(() -> screen.getBbtnApplySubmisson().hasOnClickListeners());
        JobHost.tap(screen.getBbtnApplySubmisson());
        assertTrue(ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(R.string.dialog_txt_err_logo)));
        JobHost.tap(screen.getBinding().avatar);
        assertEquals(io.solvotec.application.view.dialog.PictureSelectorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A proxy application: the avatar's picker hands back the picture the phone holds, the screen uploads it, and with
     * the fields typed, submit sends the application with the uploaded logo to the backend, which takes it; the screen
     * shows its success and closes with the toast.
     */
    @Test
    public void applyAgentSendsTheApplicationWithThePickedLogo() throws Exception {
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.nio.file.Files.write(new java.io.File(pictures, "logo.png").toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        ScreensCLJobsTest.nowWallet();
        ApplyAgentActivity screen = open(ApplyAgentActivity.class, to("/main/activity/apply/agent"));
        ScreensCLJobsTest.await(() -> screen.getBbtnApplySubmisson().hasOnClickListeners());
        JobHost.tap(screen.getBinding().avatar);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(io.solvotec.application.view.dialog.PictureSelectorActivity.class, pick.intent).setup().get();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreensCLJobsTest.await(() -> screen.geturlPairs() != null);
        type(screen.geTeditApplyName(), "Proxy Two");
        type(screen.geEditApplyAccount(), "proxytwo1234");
        type(screen.getEditApplySlogan(), "Votes for the producers that run");
        type(screen.getEditApplyIntroduce(), "A proxy");
        JobHost.tap(screen.getBbtnApplySubmisson());
        // the success toast, among all shown (a later one may replace the latest); then the screen closes when its time is up
        ScreensCLJobsTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(toast -> ScreensCLJobsTest.shows(toast.getView(), screen.getString(R.string.dialog_txt_sueed))));
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        }
        assertTrue(screen.isFinishing());
        String sent = java.net.URLDecoder.decode(host.backend.posted("wallet/api/proxyVote/applyProxy").get(0), "UTF-8");
        assertTrue(sent, sent.contains("logo=" + host.backend.baseUrl() + "wallet/api/common/image/")
                && sent.contains("account=proxytwo1234"));
    }

    @Test
    public void assetsTotalListsTheWallets() throws Exception {
        DBHelper helper = DBHelper.getInstance();
        int id = (int) helper.getDb().walletDao().insert(new WalletTable(0, "my wallet", 3, "account1", 9999, false, "", false, false));
        helper.getDb().walletDataDao().insert(new WalletDataTable(0, id, "EOS6key", "5Kkey", "active", null, "1", true, ""));
        helper.getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        helper.getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), id, "2", true, 9999, 0));
        int watch = (int) helper.getDb().walletDao().insert(new WalletTable(0, "watch", 3, "account2", 9999, false, "", false, false));
        helper.getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getEOS().getId(), watch, "3", true, 9999, 0));
        AssetsTotalActivity screen = open(AssetsTotalActivity.class, to("/main/activity/my/assetstotal"));
        int before = screen.getBinding().rv.getAdapter().getItemCount(); // wallets of earlier tests may stand too
        JobHost.apart(screen.getWindow().getDecorView(), R.id.view_73a, R.id.switchxxx, R.id.recycler_view_2); // the total above its wallets
        JobHost.tap(screen.getBinding().switchxxx); // the watch-only wallet comes in or goes out with the switch
        settle();
        assertEquals(before + (screen.getBinding().switchxxx.isChecked() ? 1 : -1), screen.getBinding().rv.getAdapter().getItemCount());
        assertTrue(JobHost.drawn(screen.getBinding().rv.getChildAt(0)));
    }

    @Test
    public void backupKeystoreCopiesTheKeystore() throws Exception {
        BackupKeystoreActivity screen = open(BackupKeystoreActivity.class,
                to("/main/activity/back/keystore").withString("mdata", "{\"crypto\":{}}"));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.back_button, R.id.first_button, R.id.second_button);
        screen.getBinding().firstButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("{\"crypto\":{}}", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backupPrivateConfirmOpensTheCheck() throws Exception {
        BackupPrivateActivity screen = open(BackupPrivateActivity.class,
                to("/main/activity/back/private").withString("mdata", "5Kkey"));
        JobHost.tap(screen.getBinding().confirmButton); // under the key, worded
        settle();
        Intent check = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VertifyPrivateActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("5Kkey", check.getStringExtra("mdata"));
    }

    @Test
    public void backupWordsShowsEachWord() throws Exception {
        BackupWordsActivity screen = open(BackupWordsActivity.class,
                to("/main/activity/backups/words").withString("mnemonic", "a b c d e f g h i j k l"));
        assertEquals(12, screen.getBinding().gridView.getAdapter().getCount());
        JobHost.freshTap();
        JobHost.tap(screen.getBinding().badgeText); // Next, under the twelve words
        assertEquals("a b c d e f g h i j k l", JobHost.nextStarted().getStringExtra("mnemonic")); // to the words' check
    }

    @Test
    public void bindPhoneBindsTheMailTheSentCodeReached() throws Exception {
        PreferenceStore.put("key_token", "token-ann");
        BindPhoneActivity screen = open(BindPhoneActivity.class, to("/main/activity/user/bind/phone").withInt("isSelact", 3));
        assertEquals(screen.getString(R.string.bind_mail), screen.getBinding().labelOne.getText().toString());
        screen.getemail_et().setText("lee@example.com");
        // The code is sent once the captcha (its stand-in answers as told) is passed.
        TCaptchaPopupActivity.nextRetJson = "{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}";
        JobHost.tap(screen.gettvUserTxtVerification()); // get code
        Activity captcha = JobHost.start(JobHost.nextStarted());
        shadowOf(screen).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        settle();
        screen.getedUserChecking().setText(host.backend.sentCode("lee@example.com"));
        JobHost.tap(screen.getbtnCnSure()); // bind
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
        open(BackupCloudWalletActivity.class, // taken from a screen, as in the app (DispatchTask casts the top one)
                to("/main/activity/cloud/backup/wallet/cloud").withString("passWord", "Secret123"));
        assertEquals(UserLoginActivity.class.getName(), route(to("/main/activity/cloud/backup/wallet")).getComponent().getClassName());
    }

    /** The derived addresses with the balances the BTC hosts give them (one request for all, joined by '|'). */
    @Test
    public void btcAddressManagementListsTheDerivedAddresses() throws Exception {
        DBHelper helper = DBHelper.getInstance();
        int id = (int) helper.getDb().walletDao().insert(new WalletTable(0, "btc", 1, "btc", 9999, false, "", false, false));
        app.transfer.BtcImportAddressInfo keys = new app.wallet.keys.WalletAddressUtil().importFromMnemonic(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "");
        for (app.transfer.DerivationAddressInfo key : java.util.List.of(keys.getLegacy(), keys.getNested(), keys.getNative(), keys.getUsdt())) {
            helper.getDb().walletDataDao().insert(new WalletDataTable(0, id, key.getAddress(), key.getPrivateKey(), "", null, key.getName(), false, key.getExtendPubKey()));
        }
        try (BtcApiStandIn hosts = new BtcApiStandIn(20).pointApp()) {
            hosts.fund(keys.getLegacy().getAddress(), 250_000);
            BtcAddressManagementActivity screen = open(BtcAddressManagementActivity.class, to("/main/activity/address/management").withInt("walletId", id));
            ScreensCLJobsTest.await(() -> JobHost.drawn(JobHost.text(screen.getWindow().getDecorView(), "0.0025 BTC")));
            assertTrue(screen.getAddressList().stream().anyMatch(row -> row.getSecond().getAddress().equals(keys.getLegacy().getAddress())));
        }
    }

    /**
     * A BTC transfer from an imported key, through the transfer screen (the fee host's rate, the key's unspent output)
     * and its confirm panel (the password): the BTC hosts' stand-in takes the pushed transaction only if its signature
     * spends that output, and pays the payee the entered amount.
     */
    @Test
    public void btcTransferIsBuiltSignedAndPushed() throws Exception {
        org.bitcoinj.core.ECKey key = org.bitcoinj.core.ECKey.fromPrivate(java.math.BigInteger.valueOf(123456789L));
        String from = org.bitcoinj.core.LegacyAddress.fromKey(app.config.AppConstants.NETWORK_PARAMETERS, key).toString();
        String payee = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";
        int id = useWallet(Network.INSTANCE.getBTC().getId(), from);
        CryptHelper.INSTANCE.setPassword("pw12345678");
        DBHelper.getInstance().getDb().walletDataDao().insert(new WalletDataTable(0, id, from, CryptHelper.INSTANCE.encrypt(
                key.getPrivateKeyAsWiF(app.config.AppConstants.NETWORK_PARAMETERS), "pw12345678"), "", "", "", false, ""));
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getBTC());
        DBHelper.getInstance().getDb().walletTokenDao().insert(new WalletTokenTable(0, Token.INSTANCE.getBTC().getId(), id, "0.002", true, 1, 0));
        try (BtcApiStandIn hosts = new BtcApiStandIn(20).pointApp()) {
            host.backend.node("BTC", hosts.url()); // the hosts the backend's records ask
            for (int i = 0; i < 12; i++) {
                hosts.fund(from, 10_000); // twelve outputs, all twelve spent by the send
            }
            TransferRecordActivity record = open(TransferRecordActivity.class, to("/main/activity/transfer/record").withInt("walletTokenId", Token.INSTANCE.getBTC().getId()));
            ScreensCLJobsTest.await(() -> record.getBtnTransfer().hasOnClickListeners());
            JobHost.freshTap();
            JobHost.tap(record.getBtnTransfer());
            TransferActivity screen = JobHost.start(JobHost.nextStarted());
            // the slow rate (30% of the fastest, 20 sat/B) and the key's unspent output
            ScreensCLJobsTest.await(() -> hosts.requests().contains("/unspent") && screen.getTvTransferDefault().getText().toString().equals("6"));
            settle();
            type(screen.getEditAccount(), payee);
            type(screen.getEditedMoney(), "0.001");
            JobHost.freshTap();
            JobHost.tap(screen.getBtnConfirm()); // Next
            org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the panel's two flow animations start each other for ever
            BtcConfirmTransferActivity confirm = JobHost.start(JobHost.nextStarted());
            app.ui.binding.MainPageBinding2 panel = confirm.getBinding();
            assertEquals("0.00100000 BTC", panel.tvAmount.getText().toString());
            View shown = confirm.getWindow().getDecorView(); // each value under its label, the spent inputs listed by Show details
            JobHost.labelled(shown, confirm.getString(R.string.la_record_amount), panel.tvAmount, confirm.getString(R.string.record_inputs), panel.tvFromTotal,
                    confirm.getString(R.string.la_record_to), panel.tvToAddress, confirm.getString(R.string.btc_confirm_change), panel.tvChangeAddress,
                    confirm.getString(R.string.transfer_txt_fee), panel.tvFee);
            JobHost.apart(shown, R.id.iv_close, R.id.iv_token_icon, R.id.tv_expand, R.id.btn_confirm);
            JobHost.upForASecond();
            JobHost.tap(panel.tvExpand);
            assertTrue(JobHost.drawn(JobHost.text(panel.fromRecyclerView, from)) && JobHost.drawn(JobHost.text(panel.fromRecyclerView, "0.00010000 BTC")));
            View scroll = (View) panel.tvAmount.getParent().getParent();
            int[] at = new int[2];
            scroll.getLocationInWindow(at);
            for (int i = 0; i < 20 && scroll.canScrollVertically(1); i++) { // a finger pushes the panel up until its end
                long down = android.os.SystemClock.uptimeMillis();
                for (int step = 0; step <= 11; step++) {
                    int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    JobHost.finger(shown, down, action, at[0] + scroll.getWidth() / 2f, at[1] + scroll.getHeight() * (0.9f - 0.08f * Math.min(step, 10)));
                    JobHost.idle();
                }
            }
            View last = panel.fromRecyclerView.getLayoutManager().findViewByPosition(11); // the twelfth input's row, whole on screen
            android.graphics.Rect seen = new android.graphics.Rect();
            assertEquals(12, panel.fromRecyclerView.getChildCount()); // the list lays out every input, none left to its own scroll
            assertTrue(last != null && last.getHeight() > 0 && last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
            assertTrue(JobHost.above(panel.tvFee, panel.btnConfirm) && panel.btnConfirm.getWidth() * 10 > shown.getWidth() * 8); // the full-width button below all
            JobHost.shot(shown, "BtcConfirmTransfer");
            JobHost.tap(panel.btnConfirm);
            ScreensCLJobsTest.password(confirm.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> hosts.balance(payee) == 100_000);
            View row = recordRow(Token.INSTANCE.getBTC().getId(), "-0.001 BTC"); // the records list it; its row opens the order
            JobHost.freshTap();
            JobHost.tap(row);
            BtcOrderDetailsActivity order = JobHost.start(JobHost.nextStarted());
            ScreensCLJobsTest.await(() -> JobHost.drawn(order.getBinding().statusText) && order.getBinding().statusText.getText().toString()
                    .equals(hosts.pushed().get(0).getTxId().toString()));
            DBHelper.getInstance().getDb().walletTokenDao().deleteByWalletId(id); // the databases outlive a test
            DBHelper.getInstance().getDb().walletDao().deleteByWalletId(id);
        }
    }

    /** Each EVM network's screens run its own presenters (plugin.eth, .bsc, .heco, .okex, .polygon, .optimism; BSC's and OKEx's transfer screen base.evm's). */
    @Test
    public void ethTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getETH(), Token.INSTANCE.getETH());
    }

    @Test
    public void bscTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getBSC(), Token.INSTANCE.getBSC());
    }

    @Test
    public void hecoTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getHECO(), Token.INSTANCE.getHECO());
    }

    @Test
    public void okexTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getOKEX(), Token.INSTANCE.getOKEX());
    }

    @Test
    public void polygonTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getPOLYGON(), Token.INSTANCE.getPOLYGON());
    }

    @Test
    public void optimismTransferIsBuiltSignedAndSent() throws Exception {
        evmTransfer(Network.INSTANCE.getOPTIMISM(), Token.INSTANCE.getOPTIMISM());
    }

    /**
     * The ETH transfer form's Custom gas tab, tapped, then a gas price typed there: each price shows under it how long
     * it waits, as the backend reckons it from its gas tiers (20 gwei pays the middle tier, 1 min; 5 gwei lies below
     * the slowest tier, 10 gwei in 3 min, so twice as long).
     */
    @Test
    public void ethCustomGasPriceShowsItsWaitTime() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            TransferActivity screen = transferForm(Token.INSTANCE.getETH().getId());
            ScreensCLJobsTest.await(() -> screen.getGasTabLayout().getTabCount() == 4); // the backend's three tiers and Custom
            settle();
            JobHost.tap(screen.getGasTabLayout().getTabAt(3).view);
            ScreensCLJobsTest.await(() -> JobHost.drawn(screen.getGasPackTimeTextView())
                    && screen.getGasPackTimeTextView().getText().toString().equals(screen.getString(R.string.eth_dapp_gas_setting_time, "1 min")));
            type(screen.getGasPriceEditText(), "5");
            JobHost.tap(screen.getGasLimitEditText()); // the price field left
            ScreensCLJobsTest.await(() -> screen.getGasPackTimeTextView().getText().toString().equals(screen.getString(R.string.eth_dapp_gas_setting_time, "6 min")));
            assertTrue(JobHost.drawn(screen.getGasPackTimeTextView()));
            JobHost.shot(screen.getGasPackTimeTextView(), "TransferEthCustomGas");
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * The ETH form on EIP-1559 fees: the node's estimate for the typed transfer (21000 gas, below the default 25000)
     * reprices each tier at once, not only at the next 15 s refresh (Normal: a 20 gwei max fee, 0.00042 ETH).
     */
    @Test
    public void ethEip1559TiersTakeTheNodesGasEstimate() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            TransferActivity screen = ethFormOnEip1559();
            app.binding.AbstractFourTextBinding normal = (app.binding.AbstractFourTextBinding) screen.getGasTabLayout().getTabAt(1).getTag();
            assertEquals("0.0005\nETH", normal.firstText.getText().toString());
            type(screen.getEditedMoney(), "0.25");
            type(screen.getEditAccount(), "0x000000000000000000000000000000000000dead"); // the amount left: the node asked
            ScreensCLJobsTest.await(() -> node.requests().contains("eth_estimateGas"));
            settle();
            assertEquals("0.00042\nETH", normal.firstText.getText().toString());
            forget(id, rpc, Network.INSTANCE.getETH());
        }
    }

    /** The ETH transfer form with its fee type switched to EIP-1559, once its tiers are laid out. */
    private static TransferActivity ethFormOnEip1559() throws Exception {
        TransferActivity screen = transferForm(Token.INSTANCE.getETH().getId());
        ScreensCLJobsTest.await(() -> screen.getGasTabLayout().getTabCount() == 4);
        settle();
        JobHost.tap(screen.getGasTypeSwitchView()); // EIP-1559
        ScreensCLJobsTest.await(() -> screen.getGasTabLayout().getTabCount() == 4
                && screen.getGasTabLayout().getTabAt(1).getCustomView().getTag() instanceof com.soldedex.iso.netcore.bean.GasBeanEIP1559);
        return screen;
    }

    /**
     * The ETH form switched to EIP-1559 fees and back while the backend has no legacy tiers: the tabs keep their
     * EIP-1559 tiers, and the transfer goes at the one picked (Normal: a 20 gwei max fee) instead of failing.
     */
    @Test
    public void ethGasTypeSwitchedBackWithoutItsTiersSendsAtTheTabShown() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        String payee = "0x000000000000000000000000000000000000dead";
        com.google.gson.JsonElement legacy = null;
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            TransferActivity screen = ethFormOnEip1559();
            legacy = host.backend.data().remove("GET token/api/chain/spend/gas");
            JobHost.tap(screen.getGasTypeSwitchView()); // legacy again: its tiers can't be had
            settle();
            type(screen.getEditAccount(), payee);
            type(screen.getEditedMoney(), "0.25");
            confirmed(screen);
            ScreensCLJobsTest.await(() -> node.balance(payee).equals(new java.math.BigInteger("250000000000000000")));
            assertEquals("20000000000", ((org.web3j.crypto.transaction.type.Transaction1559) node.sent().get(0).tx.getTransaction()).getMaxFeePerGas().toString());
            forget(id, rpc, Network.INSTANCE.getETH());
        } finally {
            if (legacy != null) host.backend.data().add("GET token/api/chain/spend/gas", legacy);
        }
    }

    /**
     * An EVM transfer through the screens of the wallet's network (each has its own presenters), signed for the
     * network's chain id and sent to the node the user picked.
     */
    private static void evmTransfer(NetworkTable network, com.soldedex.iso.dbcore.table.TokenTable token) throws Exception {
        long chainId = Long.parseLong(network.getChainId_()); // the chain the network names; its node keeps to it
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        String payee = "0x000000000000000000000000000000000000dead";
        DBWallet db = DBHelper.getInstance().getDb();
        try (EvmNodeStandIn node = new EvmNodeStandIn(chainId, java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, network, token, key);
            host.backend.node(network.getChainName(), "http://127.0.0.1:" + node.port()); // the chain's node, whose fee the backend's records give
            int id = DBHelper.getInstance().getNowWalletId();
            TransferActivity screen = transferForm(token.getId());
            // the account's nonce on the node; the fee: the backend's gas tiers (plugin.eth) or the node's price (base.evm)
            ScreensCLJobsTest.await(() -> node.requests().contains("eth_getTransactionCount") && (screen.getGasTabLayout().getTabCount() > 0
                    || screen.getEvmCustomGasPriceEdit().getText().toString().equals("20")));
            settle();
            type(screen.getEditAccount(), payee); // the payee first, while the amount is empty
            type(screen.getEditedMoney(), "0.25");
            boolean data = network.getId() == Network.INSTANCE.getBSC().getId(); // base.evm's form: its custom data
            if (data) { // typed as text, "hi" goes as the hex of its UTF-8; as hex, it is no data
                JobHost.tap(screen.getEthAdvancedSettingsTitle());
                type(screen.getEthCustomDataEdit(), "hi");
                JobHost.tap(JobHost.text(screen.getEthCustomDataRadioGroup(), screen.getString(R.string.la_transfer_data_hex)));
                assertTrue(ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), screen.getString(R.string.transfer_eth_data_remark_error)));
                JobHost.tap(JobHost.text(screen.getEthCustomDataRadioGroup(), screen.getString(R.string.la_transfer_data_text)));
                ScreensCLJobsTest.await(() -> screen.getEvmCustomGasLimitEdit().getText().toString().equals("21032")); // the node's estimate with it
                JobHost.labelled(screen.getWindow().getDecorView(), screen.getString(R.string.lc_gas_limit), screen.getEvmCustomGasLimitEdit(),
                        screen.getString(R.string.lc_gas_price_gwei), screen.getEvmCustomGasPriceEdit()); // each under its word
            }
            confirmed(screen);
            ScreensCLJobsTest.await(() -> node.balance(payee).equals(new java.math.BigInteger("250000000000000000")));
            assertEquals(key.getAddress() + " " + chainId, node.sent().get(0).from + " " + node.sent().get(0).chainId);
            if (data) assertEquals("6869", org.web3j.utils.Numeric.cleanHexPrefix(node.sent().get(0).tx.getData()));
            if (network.getId() == Network.INSTANCE.getETH().getId() || data) { // the done transfer lists in the records at its amount, as the backend has it
                View row = recordRow(token.getId(), "-0.25 " + token.getSymbol());
                View header = row.getRootView(); // the token's balance, value and price under their labels
                JobHost.labelled(header, row.getResources().getString(R.string.lc_balance), header.findViewById(R.id.recordAssets),
                        row.getResources().getString(R.string.la_record_value), header.findViewById(R.id.recordValue),
                        row.getResources().getString(R.string.lc_price), header.findViewById(R.id.recordPrice));
                // the bar's small icon and symbol (the title) over the token's card (its large icon beside its name)
                assertTrue(JobHost.above(header.findViewById(R.id.recordTitle), header.findViewById(R.id.recordTokenIcon)));
                JobHost.apart(header, R.id.recordTokenIcon, R.id.recordTokenName);
                JobHost.shot(row, "TransferRecordDone");
                JobHost.freshTap();
                JobHost.tap(row); // its details: the fee the node charged (21000 gas, 21032 with the data, at 20 gwei)
                EthTransferDetailsActivity details = JobHost.start(JobHost.nextStarted());
                assertTrue(JobHost.drawn(JobHost.text(details.getBinding().getRoot(), data ? "0.00042064 BNB" : "0.00042 ETH")));
            }
            forget(id, rpc, network); // the databases outlive a test
        }
    }

    /**
     * A DApp page's ETH send of 0.01 ETH (its signTransaction) opens its sheet: a title, each value under its label,
     * within margins, and Confirm finger-high beside Cancel; Confirm and the password send it to the node at the
     * backend's suggested fee and answer the page with its hash. A second send's Cancel answers "User cancel".
     */
    @Test
    public void dappEthSendSheetSendsWithThePasswordAndCancelAnswersUserCancel() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("7c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f36231a");
        String payee = "0x000000000000000000000000000000000000dead";
        try (backend.EvmNodeStandIn node = new backend.EvmNodeStandIn(
                Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            com.soldedex.iso.dbcore.table.RpcUrlTable rpc = evmWallet(
                    node, Network.INSTANCE.getETH(), com.soldedex.iso.dbcore.constant.Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            app.listener.DAppFragment dapp = JobHost.show(ARouter.getInstance().build("/main/activity/dapp/api/fragment")
                    .withString("url", "https://dapp.wallet.example/game?id=7"));
            ScreensCLJobsTest.await(() -> dapp.getPresenter().getWalletLiveData().getValue() != null); // the wallet in use, loaded
            android.webkit.WebView web = dapp.getBinding().webView;
            androidx.fragment.app.FragmentManager screen = dapp.requireActivity().getSupportFragmentManager();
            app.dialog.GasFeeDialog[] sheet = new app.dialog.GasFeeDialog[1];
            for (int send = 1; send <= 2; send++) {
                app.dialog.GasFeeDialog before = sheet[0];
                ((io.solvotec.application.view.utils.dapp.ETHScatterJsInterface) shadowOf(web).getJavascriptInterface("ethdapp"))
                        .postMessage("{\"name\": \"signTransaction\", \"id\": " + send + ", \"object\": {\"to\": \"" + payee
                                + "\", \"value\": \"0x2386f26fc10000\"" + (send == 1 ? ", \"data\": \"0x6869\"" : "") + "}}");
                ScreensCLJobsTest.await(() -> (sheet[0] = (app.dialog.GasFeeDialog) screen.findFragmentByTag("signTransaction")) != before
                        && sheet[0] != null && sheet[0].getView() != null && sheet[0].getView().isLaidOut());
                JobHost.upForASecond();
                app.binding.ScrollProfileDataBinding shown = sheet[0].binding;
                View window = sheet[0].getDialog().getWindow().getDecorView();
                View confirm = JobHost.text(window, dapp.getString(R.string.confirm));
                JobHost.labelled(window, dapp.getString(R.string.la_record_amount), shown.addressText, dapp.getString(R.string.la_record_from), shown.amountText,
                        dapp.getString(R.string.la_record_to), shown.statusText, dapp.getString(R.string.transfer_txt_fee), shown.dateText,
                        dapp.getString(R.string.eth_sign_dialog_data), send == 1 ? shown.noteText : shown.phoneText);
                assertTrue(JobHost.above(JobHost.text(window, dapp.getString(R.string.eth_sign_dialog_title)), shown.addressText));
                assertEquals("0.01 ETH " + key.getAddress() + " " + payee, shown.addressText.getText() + " " + shown.amountText.getText() + " " + shown.statusText.getText());
                assertEquals(dapp.getString(R.string.close), shown.secondIcon.getContentDescription()); // the one close picture, saying so
                int[] at = new int[2], ok = new int[2], no = new int[2];
                shown.statusText.getLocationOnScreen(at);
                shown.thirdIcon.getLocationOnScreen(ok);
                shown.backButton.getLocationOnScreen(no);
                float dp = window.getResources().getDisplayMetrics().density;
                assertTrue(at[0] >= 12 * dp && at[0] + shown.statusText.getWidth() <= window.getWidth() - 12 * dp); // within margins
                assertTrue(JobHost.drawn(confirm) && shown.thirdIcon.getHeight() >= 48 * dp && shown.backButton.getHeight() >= 48 * dp
                        && ok[1] == no[1] && no[0] + shown.backButton.getWidth() < ok[0]); // Confirm finger-high at Cancel's right
                if (send == 1) {
                    JobHost.shot(window, "EthDAppSendSheet");
                    JobHost.shot(dapp.getView(), "EthDAppSendSheetScreen");
                    StartTest.press(confirm);
                    ScreensCLJobsTest.password(screen);
                    ScreensCLJobsTest.await(() -> node.sent().size() == 1 && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("sendResponse"));
                    assertEquals(new java.math.BigInteger("10000000000000000"), node.balance(payee));
                    assertEquals("20000000000", ((org.web3j.crypto.transaction.type.Transaction1559) node.sent().get(0).tx.getTransaction()).getMaxFeePerGas().toString());
                    assertEquals("window.ethereum.sendResponse(1, \"" + node.sent().get(0).hash + "\");", shadowOf(web).getLastEvaluatedJavascript());
                } else {
                    StartTest.press(shown.backButton);
                    assertEquals("window.ethereum.sendError(2, \"User cancel\");", shadowOf(web).getLastEvaluatedJavascript());
                    assertEquals(1, node.sent().size());
                }
            }
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * A DApp page's approve of "No limit" of its ERC-20 token warns first, in a box over the page: its title, what an
     * approve lets the site do, the check line saying what ticking it does, a described close X and a finger-high Confirm.
     * Past it, the sheet shows the allowance with Edit beside it; Edit opens the amount box, 250 typed and confirmed shows
     * there, and Confirm with the password sends the approve to the node with 250 in the token's units (6 decimals) as its
     * call data's amount, gas estimated again for it; the page gets the hash.
     */
    @Test
    public void dappApproveAllowanceEditedInTheSheetReachesTheNode() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("8c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f36231b");
        String usdx = "0x00000000000000000000000000000000000000aa", spender = "000000000000000000000000000000000000000000000000000000000000beef";
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            node.token(usdx, "USDX", "USD X", 6);
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            app.listener.DAppFragment dapp = approveAsked("https://dapp.wallet.example/swap", usdx, spender, "f".repeat(64));
            android.webkit.WebView web = dapp.getBinding().webView;
            androidx.fragment.app.FragmentManager screen = dapp.requireActivity().getSupportFragmentManager();
            app.dialog.BlockTipsDialog tips = (app.dialog.BlockTipsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View tipsWindow = tips.getWindow().getDecorView();
            JobHost.shot(tipsWindow, "DAppApproveWarning");
            JobHost.shot(dapp.getView(), "DAppApproveWarningScreen");
            View confirm = JobHost.text(tipsWindow, dapp.getString(R.string.confirm)), close = tipsWindow.findViewById(R.id.ivClose);
            assertTrue(JobHost.above(JobHost.text(tipsWindow, dapp.getString(R.string.approve_tips_title)), JobHost.text(tipsWindow, dapp.getString(R.string.approve_tips_message)))
                    && JobHost.above(JobHost.text(tipsWindow, dapp.getString(R.string.approve_tips_message)), JobHost.text(tipsWindow, dapp.getString(R.string.approve_tips_block)))
                    && JobHost.above(tipsWindow.findViewById(R.id.checkBox), confirm));
            float dp = tipsWindow.getResources().getDisplayMetrics().density;
            assertTrue(JobHost.drawn(close) && dapp.getString(R.string.close).equals(close.getContentDescription()) && confirm.getHeight() >= 48 * dp && close.getHeight() >= 48 * dp);
            StartTest.press(confirm);
            ScreensCLJobsTest.await(() -> screen.findFragmentByTag("signTransaction") != null && screen.findFragmentByTag("signTransaction").getView() != null
                    && screen.findFragmentByTag("signTransaction").getView().isLaidOut());
            JobHost.upForASecond();
            app.dialog.GasFeeDialog sheet = (app.dialog.GasFeeDialog) screen.findFragmentByTag("signTransaction");
            View window = sheet.getDialog().getWindow().getDecorView();
            assertEquals("USDX" + dapp.getString(R.string.eth_sign_dialog_approve_format) + " " + dapp.getString(R.string.eth_sign_dialog_approve_no_limit),
                    sheet.binding.nameText.getText() + " " + sheet.binding.emailText.getText());
            View edit = JobHost.text(window, dapp.getString(R.string.eth_sign_dialog_approve_edit));
            int[] at = new int[2], value = new int[2];
            edit.getLocationOnScreen(at);
            sheet.binding.emailText.getLocationOnScreen(value);
            assertTrue(JobHost.drawn(edit) && edit.getHeight() >= 48 * window.getResources().getDisplayMetrics().density
                    && at[0] >= value[0] + sheet.binding.emailText.getWidth()); // finger-high, at the allowance's right
            JobHost.shot(window, "EthDAppApproveSheet");
            int estimates = java.util.Collections.frequency(node.requests(), "eth_estimateGas");
            StartTest.press(edit);
            ScreensCLJobsTest.await(() -> screen.findFragmentByTag("EthEditApproveNumDialog") != null
                    && screen.findFragmentByTag("EthEditApproveNumDialog").getView() != null && screen.findFragmentByTag("EthEditApproveNumDialog").getView().isLaidOut());
            app.dialog3.AmountInputDialogFragment box = (app.dialog3.AmountInputDialogFragment) screen.findFragmentByTag("EthEditApproveNumDialog");
            View boxWindow = box.getDialog().getWindow().getDecorView();
            assertTrue(JobHost.drawn(JobHost.text(boxWindow, dapp.getString(R.string.eth_sign_dialog_approve_edit_title))) && JobHost.drawn(JobHost.text(boxWindow, "USDX")));
            JobHost.apart(boxWindow, R.id.editview, R.id.editviewHintText, R.id.editviewTitleText, R.id.editviewSubtitleText);
            StartTest.press(box.binding.inputEdit);
            assertTrue(box.binding.inputEdit.hasFocus());
            box.binding.inputEdit.setText("250");
            JobHost.shot(boxWindow, "EthDAppApproveAmountBox");
            StartTest.press(JobHost.text(boxWindow, dapp.getString(R.string.confirm)));
            ScreensCLJobsTest.await(() -> java.util.Collections.frequency(node.requests(), "eth_estimateGas") > estimates && !box.isAdded());
            assertEquals("250", sheet.binding.emailText.getText().toString());
            StartTest.press(JobHost.text(window, dapp.getString(R.string.confirm)));
            ScreensCLJobsTest.password(screen);
            ScreensCLJobsTest.await(() -> node.sent().size() == 1 && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("sendResponse"));
            assertEquals("095ea7b3" + spender + String.format("%064x", 250_000_000), org.web3j.utils.Numeric.cleanHexPrefix(node.sent().get(0).tx.getData()));
            assertEquals(usdx, node.sent().get(0).tx.getTo());
            assertEquals("window.ethereum.sendResponse(1, \"" + node.sent().get(0).hash + "\");", shadowOf(web).getLastEvaluatedJavascript());
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * A DApp page's approve of exactly 100 USDX (6 decimals, 100000000 in its call data) shows 100 in the sheet, in the
     * units its amount box takes: Edit opens the box at the amount shown (12.5 after an edit to 12.5), and Confirm
     * unchanged, then the sheet's Confirm and the password, sends the node 100 in the token's units.
     */
    @Test
    public void dappExactApproveIsShownEditedAndSentInTheTokensUnits() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("9c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f36231c");
        String usdx = "0x00000000000000000000000000000000000000ab", spender = "000000000000000000000000000000000000000000000000000000000000beef";
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            node.token(usdx, "USDX", "USD X", 6);
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            app.listener.DAppFragment dapp = approveAsked("https://dapp.wallet.example/pay", usdx, spender, String.format("%064x", 100_000_000));
            android.webkit.WebView web = dapp.getBinding().webView;
            androidx.fragment.app.FragmentManager screen = dapp.requireActivity().getSupportFragmentManager();
            StartTest.press(JobHost.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), dapp.getString(R.string.confirm)));
            ScreensCLJobsTest.await(() -> screen.findFragmentByTag("signTransaction") != null && screen.findFragmentByTag("signTransaction").getView() != null
                    && screen.findFragmentByTag("signTransaction").getView().isLaidOut());
            JobHost.upForASecond();
            app.dialog.GasFeeDialog sheet = (app.dialog.GasFeeDialog) screen.findFragmentByTag("signTransaction");
            View window = sheet.getDialog().getWindow().getDecorView();
            assertTrue(JobHost.drawn(sheet.binding.nameText) && JobHost.drawn(sheet.binding.emailText));
            assertEquals("USDX" + dapp.getString(R.string.eth_sign_dialog_approve_format) + " 100", sheet.binding.nameText.getText() + " " + sheet.binding.emailText.getText());
            JobHost.shot(window, "EthDAppExactApproveSheet");
            for (String typed : new String[] {"12.5", "100", null}) { // null: the box's Confirm unchanged
                String shown = sheet.binding.emailText.getText().toString();
                int estimates = java.util.Collections.frequency(node.requests(), "eth_estimateGas");
                StartTest.press(JobHost.text(window, dapp.getString(R.string.eth_sign_dialog_approve_edit)));
                ScreensCLJobsTest.await(() -> screen.findFragmentByTag("EthEditApproveNumDialog") != null
                        && screen.findFragmentByTag("EthEditApproveNumDialog").getView() != null && screen.findFragmentByTag("EthEditApproveNumDialog").getView().isLaidOut());
                app.dialog3.AmountInputDialogFragment box = (app.dialog3.AmountInputDialogFragment) screen.findFragmentByTag("EthEditApproveNumDialog");
                assertEquals(shown, box.binding.inputEdit.getText().toString()); // opens at the amount shown
                if (typed != null) box.binding.inputEdit.setText(typed);
                StartTest.press(JobHost.text(box.getDialog().getWindow().getDecorView(), dapp.getString(R.string.confirm)));
                ScreensCLJobsTest.await(() -> java.util.Collections.frequency(node.requests(), "eth_estimateGas") > estimates && !box.isAdded());
                assertEquals(typed == null ? shown : typed, sheet.binding.emailText.getText().toString());
            }
            StartTest.press(JobHost.text(window, dapp.getString(R.string.confirm)));
            ScreensCLJobsTest.password(screen);
            ScreensCLJobsTest.await(() -> node.sent().size() == 1 && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("sendResponse"));
            assertEquals("095ea7b3" + spender + String.format("%064x", 100_000_000), org.web3j.utils.Numeric.cleanHexPrefix(node.sent().get(0).tx.getData()));
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * Opens a DApp page at {@code url} on the current wallet and has it ask, as a page does, to sign an approve of
     * {@code amount} (64 hex digits) of {@code token} for {@code spender}; returns the page once the approve's warning is up.
     */
    private static app.listener.DAppFragment approveAsked(String url, String token, String spender, String amount) throws Exception {
        app.listener.DAppFragment dapp = JobHost.show(ARouter.getInstance().build("/main/activity/dapp/api/fragment").withString("url", url));
        ScreensCLJobsTest.await(() -> dapp.getPresenter().getWalletLiveData().getValue() != null);
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((io.solvotec.application.view.utils.dapp.ETHScatterJsInterface) shadowOf(dapp.getBinding().webView).getJavascriptInterface("ethdapp"))
                .postMessage("{\"name\": \"signTransaction\", \"id\": 1, \"object\": {\"to\": \"" + token
                        + "\", \"value\": \"0x0\", \"data\": \"0x095ea7b3" + spender + amount + "\"}}");
        ScreensCLJobsTest.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before // the approve's warning
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.BlockTipsDialog && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        JobHost.upForASecond();
        return dapp;
    }

    /** Undoes {@link #evmWallet}: the wallet with its tokens, data and records, the node, and the network as it was. */
    private static void forget(int id, RpcUrlTable rpc, NetworkTable network) {
        DBWallet db = DBHelper.getInstance().getDb();
        db.walletTokenDao().deleteByWalletId(id);
        db.walletDataDao().deleteByWalletId(id);
        db.transferRecordDao().deleteByWalletId(id);
        db.walletDao().deleteByWalletId(id);
        db.rpcUrlDao().deleteAll(rpc);
        db.networkDao().insertAll(network);
    }

    /** The key's wallet on the network, the one in use, holding the token and 1 ETH on the node, the node picked as the network's. */
    private static RpcUrlTable evmWallet(EvmNodeStandIn node, NetworkTable network, com.soldedex.iso.dbcore.table.TokenTable token,
            org.web3j.crypto.Credentials key) throws Exception {
        DBWallet db = DBHelper.getInstance().getDb();
        node.fund(key.getAddress(), java.math.BigInteger.TEN.pow(18));
        db.networkDao().insertAll(network);
        RpcUrlTable rpc = new RpcUrlTable(0, network.getId(), "http", "127.0.0.1", String.valueOf(node.port()), true, 1, 0, 0, false);
        rpc.setId((int) db.rpcUrlDao().insert(rpc));
        NetworkTable picked = db.networkDao().getById(network.getId());
        picked.setRpcUrlId(rpc.getId());
        picked.setAuto(false);
        db.networkDao().updateAll(picked);
        int id = useWallet(network.getId(), key.getAddress());
        CryptHelper.INSTANCE.setPassword("pw12345678");
        db.walletDataDao().insert(new WalletDataTable(0, id, key.getAddress(), CryptHelper.INSTANCE.encrypt(
                key.getEcKeyPair().getPrivateKey().toString(16), "pw12345678"), "", "", "", false, ""));
        db.tokenDao().insert(token);
        db.walletTokenDao().insert(new WalletTokenTable(0, token.getId(), id, "1", true, 1, 0));
        return rpc;
    }

    /**
     * A pending ETH transfer holding the account's next nonce: its row offers Speed up, then (the node having taken
     * that) the next one's row Cancel; each opens its screen, whose send, after the password, the node takes with the
     * record's nonce; the submitted dialog's Confirm, by finger, opens the sent token's (ETH's) records at its balance.
     */
    @Test
    public void ethSpeedUpAndCancelAreSentFromTheRecordRows() throws Exception {
        // an account of its own: the backend (shared by the class) keeps what it sends, which the transfer test's records are not
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("8da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de8f");
        int eth = Network.INSTANCE.getETH().getId(), token = Token.INSTANCE.getETH().getId();
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            DBHelper.getInstance().setNowWalletId(id); // picked again, now with its key (the sends sign with the wallet in use)
            ScreensCLJobsTest.await(() -> !CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().isWatcherWallet());
            for (int nonce = 0; nonce < 2; nonce++) {
                DBHelper.getInstance().getDb().transferRecordDao().insert(new com.soldedex.iso.dbcore.table.TransferRecordTable(0, id, eth, token,
                        key.getAddress(), "0x000000000000000000000000000000000000dead", true, System.currentTimeMillis(), "0.1 ETH",
                        "0xfeed" + nonce, "", 2, 0, 0L, 0L, "ETH", "0", "", "21000", "2000000000", "", "", "", String.valueOf(nonce)));
                TransferRecordActivity record = open(TransferRecordActivity.class, to("/main/activity/transfer/record").withInt("walletTokenId", token));
                ViewGroup rows = ((wallet.TransferRecordFragment) record.getSupportFragmentManager().getFragments().get(0)).getViewBinding().itemList;
                View[] row = new View[1];
                ScreensCLJobsTest.await(() -> { // the row of the record holding the node's next nonce shows its two actions
                    for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).findViewById(R.id.view_4c0).isShown()) row[0] = rows.getChildAt(i);
                    return row[0] != null;
                });
                JobHost.apart(row[0], R.id.view_117, R.id.title_text_5); // Speed up, Cancel
                JobHost.freshTap();
                JobHost.tap(row[0].findViewById(nonce == 0 ? R.id.view_117 : R.id.title_text_5));
                org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the submit dialog's animation runs for ever
                androidx.appcompat.app.AppCompatActivity screen = JobHost.start(JobHost.nextStarted());
                View send = screen.findViewById(nonce == 0 ? R.id.badgeView : R.id.actionButton);
                ScreensCLJobsTest.await(() -> node.requests().contains("eth_getTransactionCount"));
                ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(screen, "0.000084 ETH")); // its fee came: the backend's middle tier
                settle();
                assertTrue("the page stays open after its fee", !screen.isFinishing());
                JobHost.shot(screen.getWindow().getDecorView(), "FeeArrived" + nonce);
                if (nonce == 1) cancelPageRead(screen, key.getAddress());
                JobHost.upForASecond();
                JobHost.apart(screen.getWindow().getDecorView(), send.getId());
                JobHost.tap(send);
                ScreensCLJobsTest.password(screen.getSupportFragmentManager());
                int sent = nonce + 1;
                ScreensCLJobsTest.await(() -> node.sent().size() == sent);
                String done = screen.getString(nonce == 0 ? R.string.transfer_accelerate_submit_title : R.string.transfer_cancel_submit_title);
                ScreensCLJobsTest.await(() -> ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), done));
                View box = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(); // a readable box over a finger-high Confirm
                float dp = screen.getResources().getDisplayMetrics().density;
                ScreensCLJobsTest.await(() -> box.getWidth() >= 280 * dp && box.findViewById(R.id.btnSure).getHeight() >= 48 * dp); // once laid out
                org.robolectric.shadows.ShadowChoreographer.setPaused(false);
                JobHost.freshTap();
                StartTest.press(JobHost.text(box, screen.getString(R.string.confirm)));
                TransferRecordActivity opened = JobHost.start(JobHost.nextStarted()); // its Confirm: the sent token's records, at its balance
                String left = new java.math.BigDecimal(node.balance(key.getAddress()), 18).stripTrailingZeros().toPlainString(); // the 1 ETH less what the node took
                ScreensCLJobsTest.await(() -> opened.getTvTokenName().getText().toString().equals("ETH") && opened.getTvAssets().getText().toString().equals(left));
                ViewGroup listed = ((wallet.TransferRecordFragment) opened.getSupportFragmentManager().getFragments().get(0)).getViewBinding().itemList;
                ScreensCLJobsTest.await(() -> listed.getChildCount() > 0 && JobHost.drawn(listed.getChildAt(0))); // its records drawn
                JobHost.shot(opened.getWindow().getDecorView(), "RecordsAfterConfirm" + nonce);
            }
            // the speed-up pays the payee again at nonce 0; the cancel sends nothing at nonce 1
            assertEquals("0 100000000000000000 1 0", node.sent().get(0).tx.getNonce() + " " + node.sent().get(0).tx.getValue()
                    + " " + node.sent().get(1).tx.getNonce() + " " + node.sent().get(1).tx.getValue());
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * A speed-up of a 5 gwei send whose fee is picked under it by finger (the sheet's Slow tier, 3 gwei): the too-low tip
     * shows, not the failed fetch's "Tap to reload", and Speed up is off and drawn faded; the Fast tier (6 gwei) clears
     * them, and Speed up with the password sends the speed-up to the node at 6 gwei.
     */
    @Test
    public void ethSpeedUpUnderTheOriginalFeeShowsTheTooLowTipAndAHigherFeeSendsIt() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("5da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de85");
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            DBHelper.getInstance().setNowWalletId(id); // picked again, now with its key
            ScreensCLJobsTest.await(() -> !CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().isWatcherWallet());
            EthTransactionAccelerateActivity screen = open(EthTransactionAccelerateActivity.class, to("/main/activity/transfer/eth/accelerate")
                    .withParcelable("data", new com.soldedex.iso.dbcore.table.TransferRecordTable(0, id, Network.INSTANCE.getETH().getId(),
                    Token.INSTANCE.getETH().getId(), key.getAddress(), "0x000000000000000000000000000000000000dead", true, System.currentTimeMillis(),
                    "0.1 ETH", "0xfeed5", "", 2, 0, 0L, 0L, "ETH", "0", "", "21000", "5000000000", "", "", "", "0")));
            View root = screen.getWindow().getDecorView(), send = screen.getBinding().badgeView;
            ScreensCLJobsTest.await(() -> screen.getBinding().codeText.getText().toString().equals("0.000084 ETH")); // the backend's middle tier
            for (int tier : new int[] {0, 2}) { // Slow (3 gwei), then Fast (6 gwei)
                JobHost.tap(screen.getBinding().contentLayout);
                java.util.function.Supplier<app.dialog.GasSettingDialog> sheet = () -> (app.dialog.GasSettingDialog)
                        screen.getSupportFragmentManager().findFragmentByTag("ConfirmEthGasSettingDialog");
                ScreensCLJobsTest.await(() -> sheet.get() != null && sheet.get().isResumed() && sheet.get().getBinding().tabs.getTabCount() == 4);
                StartTest.press(sheet.get().getBinding().tabs.getTabAt(tier).view);
                StartTest.press(sheet.get().getBinding().submitButton);
                ScreensCLJobsTest.await(() -> sheet.get() == null);
                settle();
                if (tier == 0) {
                    assertTrue("the too-low tip, not the reload", JobHost.drawn(JobHost.text(root, screen.getString(R.string.la_speed_up_fee_too_low)))
                            && !screen.getBinding().unitText.isShown());
                    JobHost.apart(root, R.id.hintText, R.id.badgeView);
                    assertTrue("Speed up off, drawn faded", !send.isEnabled() && send.getAlpha() < 0.5f);
                    JobHost.shot(root, "SpeedUpFeeTooLow");
                }
            }
            assertTrue(!JobHost.drawn(JobHost.text(root, screen.getString(R.string.la_speed_up_fee_too_low))) && send.isEnabled() && send.getAlpha() == 1f);
            JobHost.tap(send);
            ScreensCLJobsTest.password(screen.getSupportFragmentManager());
            ScreensCLJobsTest.await(() -> node.sent().size() == 1 && ScreensCLJobsTest.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                    .getWindow().getDecorView(), screen.getString(R.string.transfer_accelerate_submit_title))); // sent, and its record kept
            assertEquals("0 6000000000", node.sent().get(0).tx.getNonce() + " " + node.sent().get(0).tx.getGasPrice());
            forget(id, rpc, Network.INSTANCE.getETH()); // the databases outlive a test
        }
    }

    /**
     * The cancel page as a user reads it: a bar (back arrow, title) over its rows, each value by its word (the original
     * transfer's and the one the cancel sends, to the wallet itself), the hash and the payee copied by a finger, a
     * finger-high Confirm.
     */
    private static void cancelPageRead(androidx.appcompat.app.AppCompatActivity screen, String self) {
        View root = screen.getWindow().getDecorView();
        float dp = screen.getResources().getDisplayMetrics().density;
        android.widget.TextView back = screen.findViewById(R.id.labelText), title = screen.findViewById(R.id.titleText);
        android.graphics.drawable.Drawable arrow = back.getCompoundDrawablesRelative()[0];
        assertTrue("a bar: back, title", JobHost.drawn(back) && back.getHeight() >= 48 * dp && arrow instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) arrow).getBitmap().sameAs(((android.graphics.drawable.BitmapDrawable) screen
                .getDrawable(android.R.drawable.ic_menu_revert)).getBitmap()) && title.getText().toString().equals(screen.getString(R.string.la_cancel_title))
                && title.getLeft() >= back.getRight() && JobHost.above(title, JobHost.text(root, screen.getString(R.string.la_record_amount))));
        String original = screen.getString(R.string.la_cancel_original), sent = screen.getString(R.string.la_cancel_sent), payee = "0x000000000000000000000000000000000000dead";
        Object[][] rows = {{R.string.la_record_amount, R.id.originalAmountText, "0.1 ETH", R.id.cancelAmountText, "0 ETH"},
                {R.string.la_record_from, R.id.originalFromText, self, R.id.cancelFromText, self}, {R.string.la_record_to, R.id.valueText, payee, R.id.cancelToText, self}};
        for (Object[] row : rows) {
            android.widget.TextView heading = JobHost.text(root, screen.getString((int) row[0]));
            for (int i = 1; i < 5; i += 2) {
                android.widget.TextView value = screen.findViewById((int) row[i]);
                android.widget.TextView word = JobHost.text((View) value.getParent(), i == 1 ? original : sent);
                android.graphics.Rect at = new android.graphics.Rect(), of = new android.graphics.Rect();
                assertTrue(row[i + 1] + " by its word under its heading", value.getText().toString().equalsIgnoreCase((String) row[i + 1])
                        && JobHost.above(heading, value) && word != null && JobHost.drawn(word) && word.getGlobalVisibleRect(at)
                        && value.getGlobalVisibleRect(of) && at.right <= of.left && at.top < of.bottom && of.top < at.bottom);
            }
        }
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        View hash = screen.findViewById(R.id.subtitleText), copy = screen.findViewById(R.id.iconView), to = screen.findViewById(R.id.valueText);
        JobHost.labelled(root, screen.getString(R.string.la_record_hash), hash);
        JobHost.apart(root, R.id.subtitleText, R.id.iconView, R.id.valueText, R.id.actionButton);
        for (View control : new View[] {hash, copy, to, screen.findViewById(R.id.actionButton)}) assertTrue(control.getHeight() >= 48 * dp);
        for (Object[] tap : new Object[][] {{copy, "0xfeed1"}, {to, payee}}) {
            JobHost.tap((View) tap[0]);
            assertEquals(tap[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    /**
     * An ERC-20 token's transfer through the same screens: its contract takes it on the node, and its records list it
     * at the typed amount (the backend reads the token's decimals from the node).
     */
    @Test
    public void erc20TransferIsListedAtItsAmount() throws Exception {
        org.web3j.crypto.Credentials key = org.web3j.crypto.Credentials.create("6c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362319");
        String mgo = "0x00000000000000000000000000000000000000bb", payee = "0x000000000000000000000000000000000000beef";
        DBWallet db = DBHelper.getInstance().getDb();
        try (EvmNodeStandIn node = new EvmNodeStandIn(Long.parseLong(Network.INSTANCE.getETH().getChainId_()), java.math.BigInteger.valueOf(20_000_000_000L))) {
            node.token(mgo, "MGO", "Mango", 8);
            node.fund(mgo, key.getAddress(), java.math.BigInteger.valueOf(5_000_000_000L));
            host.backend.node("ETH", "http://127.0.0.1:" + node.port());
            RpcUrlTable rpc = evmWallet(node, Network.INSTANCE.getETH(), Token.INSTANCE.getETH(), key);
            int id = DBHelper.getInstance().getNowWalletId();
            int token = (int) db.tokenDao().insert(new com.soldedex.iso.dbcore.table.TokenTable(0, Network.INSTANCE.getETH().getId(),
                    "MGO", mgo, "MGO", "", 0, 0.0, "0", "0", 8, true));
            db.walletTokenDao().insert(new WalletTokenTable(0, token, id, "50", true, 2, 0));
            TransferActivity screen = transferForm(token);
            ScreensCLJobsTest.await(() -> node.requests().contains("eth_getTransactionCount") && screen.getGasTabLayout().getTabCount() > 0);
            settle();
            View form = screen.getWindow().getDecorView(); // scan, address book, payee history: a tap on each word, drawn over its picture, opens its screen
            for (Object[] control : new Object[][] {{R.string.word_scan, ScanActivity.class}, {R.string.me_address_book, AddressListActivity.class},
                    {R.string.word_history, TransferHistoryActivity.class}}) {
                JobHost.freshTap();
                JobHost.tap(JobHost.text(form, screen.getString((int) control[0])));
                assertEquals(((Class<?>) control[1]).getName(), JobHost.nextStarted().getComponent().getClassName());
            }
            com.google.android.material.tabs.TabLayout tabs = screen.getGasTabLayout(); // each tier's lines whole, its fee's value among them
            for (int i = 0; i < tabs.getTabCount() - 1; i++) {
                app.binding.AbstractFourTextBinding tier = (app.binding.AbstractFourTextBinding) tabs.getTabAt(i).getTag();
                for (android.widget.TextView line : new android.widget.TextView[] {tier.fourthText, tier.firstText, tier.secondText, tier.thirdText}) assertTrue(whole(line));
                assertTrue(tier.secondText.getText().toString().startsWith("≈ "));
            }
            View custom = tabs.getTabAt(tabs.getTabCount() - 1).getCustomView(); // the last, Custom, shows the custom fields
            assertTrue(whole(JobHost.text(custom, screen.getString(R.string.eth_dapp_gas_setting_tab_custom))));
            JobHost.shot(form, "TransferFormGas");
            JobHost.tap(custom); // the Normal tier's gas limit and price in the custom fields, each under its word
            JobHost.labelled(form, screen.getString(R.string.lc_gas_limit), screen.getGasLimitEditText(),
                    screen.getString(R.string.lc_gas_price_gwei), screen.getGasPriceEditText());
            JobHost.shot(form, "TransferFormCustomGas");
            JobHost.tap(tabs.getTabAt(1).getCustomView()); // Normal again
            assertTrue(!screen.getGasCustomLayout().isShown());
            type(screen.getEditAccount(), payee);
            type(screen.getEditedMoney(), "12.5");
            confirmed(screen);
            ScreensCLJobsTest.await(() -> node.balance(mgo, payee).longValue() == 1_250_000_000L);
            recordRow(token, "-12.5 MGO");
            db.tokenDao().deleteAll(db.tokenDao().getById(token)); // the databases outlive a test
            forget(id, rpc, Network.INSTANCE.getETH());
        }
    }

    /** True when the whole of a text view is drawn (scrolled to): none of it cut by its parents, and all its lines inside it. */
    private static boolean whole(android.widget.TextView view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return JobHost.drawn(view) && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()
                && view.getLayout().getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom();
    }

    /** Whether the current wallet keeps a pending (waiting to be confirmed) record of that quantity. */
    public static boolean pending(String quantity) {
        return DBHelper.getInstance().getDb().transferRecordDao().getByWalletId(DBHelper.getInstance().getNowWalletId()).stream()
                .anyMatch(r -> quantity.equals(r.getQuantity()) && r.getStatus() == com.soldedex.iso.netcore.bean.TransferStatus.WaitConfirm.ordinal());
    }

    /** The token's records opened by their route, once a row that they draw reads the amount: that amount's text. */
    public static View recordRow(int walletTokenId, String amount) throws Exception {
        TransferRecordActivity records = JobHost.open(to("/main/activity/transfer/record").withInt("walletTokenId", walletTokenId));
        ViewGroup rows = ((wallet.TransferRecordFragment) records.getSupportFragmentManager().getFragments().get(0)).getViewBinding().itemList;
        ScreensCLJobsTest.await(() -> JobHost.drawn(rows, amount));
        return JobHost.text(rows, amount);
    }

    /** The token's records, their transfer button tapped: the transfer form they open. */
    public static TransferActivity transferForm(int walletTokenId) throws Exception {
        TransferRecordActivity record = JobHost.open(to("/main/activity/transfer/record").withInt("walletTokenId", walletTokenId));
        ScreensCLJobsTest.await(() -> record.getBtnTransfer().hasOnClickListeners());
        JobHost.freshTap();
        JobHost.tap(record.getBtnTransfer());
        return JobHost.start(JobHost.nextStarted());
    }

    /** Next on the typed form (the payee is asked of the node), then the confirm panel's button and the wallet's password. */
    public static ConfirmTransferActivity confirmed(TransferActivity form) throws Exception {
        JobHost.freshTap();
        JobHost.tap(form.getBtnConfirm());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the panel's flow animation restarts itself for ever
        ConfirmTransferActivity confirm = JobHost.start(JobHost.nextStarted());
        JobHost.upForASecond();
        ScreensCLJobsTest.await(() -> confirm.getBinding().hintText.length() > 0); // the panel is filled once the wallet is loaded
        JobHost.apart(confirm.getWindow().getDecorView(), R.id.primary_button);
        if (confirm.getBinding().footerLayout.isShown()) { // the memo, or an EVM chain's fee, under the word the chain gives it
            JobHost.labelled(confirm.getWindow().getDecorView(), confirm.getBinding().rightText.getText().toString(), confirm.getBinding().valueText);
        }
        JobHost.shot(confirm.getWindow().getDecorView(), "ConfirmTransfer" + confirm.getBinding().hintText.getText());
        JobHost.tap(confirm.getbtnConfurmConfirm());
        ScreensCLJobsTest.password(confirm.getSupportFragmentManager());
        return confirm;
    }

    /** A finger's typing: a tap on the field where it is drawn (it takes the focus), then the words. */
    public static void type(EditText field, String words) {
        JobHost.tap(field);
        assertTrue(field + " focused by the tap", field.hasFocus());
        field.setText(words);
    }

    /**
     * An order of four inputs and two outputs, still confirming: each value is drawn under its label; a tapped input or
     * output copies its address, back closes.
     */
    @Test
    public void btcOrderDetailsListsTheInputsAndOutputs() throws Exception {
        int id = useWallet(1, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        String in = "{\"address\":{\"first\":\"1In\",\"second\":false},\"money\":\"0.002\"}";
        String order = "{\"orderId\":\"ab12\",\"num\":3,\"minerFee\":\"0.0001\",\"block\":\"800000\",\"time\":\"2024-05-01 10:00\",\"inputs\":[" + String.join(",", in, in, in, in) + "],"
                + "\"outputs\":[{\"address\":{\"first\":\"1Out\",\"second\":false},\"money\":\"0.001\"},{\"address\":{\"first\":\"1Back\",\"second\":true},\"money\":\"0.0009\"}]}";
        BtcOrderDetailsActivity screen = open(BtcOrderDetailsActivity.class, to("/main/activity/btcOrder/details")
                .withString("order", order).withString("symbol", "BTC").withInt("walletId", id).withInt("status", 3));
        assertEquals(4, screen.getBinding().bottomList.getAdapter().getItemCount());
        assertEquals(2, screen.getBinding().topList.getAdapter().getItemCount());
        assertEquals("ab12", screen.getBinding().statusText.getText().toString());
        assertEquals("3/6", screen.getBinding().contentText.getText().toString());
        View shown = screen.getWindow().getDecorView();
        assertTrue(JobHost.above(JobHost.text(shown, "Confirming"), JobHost.text(shown, "Confirmations")));
        JobHost.labelled(shown, "Confirmations", screen.getBinding().contentText, "Amount", screen.getBinding().tvBtcMoney,
                "Fee", screen.getBinding().tvBtcMiner, "Outputs (to)", screen.getBinding().topList, "Inputs (from)", screen.getBinding().bottomList,
                "Transaction hash", screen.getBinding().statusText, "Block", screen.getBinding().timeText, "Time", screen.getBinding().countText);
        assertTrue(JobHost.drawn(JobHost.text(screen.getBinding().topList, "This wallet"))); // the change back to the wallet
        JobHost.shot(shown, "BtcOrderDetailsActivity");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        JobHost.tap(JobHost.text(screen.getBinding().topList, "1Out"));
        assertEquals("1Out", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.tap(JobHost.text(screen.getBinding().bottomList, "1In"));
        assertEquals("1In", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        JobHost.tap(screen.getBinding().arrowImage);
        assertTrue(screen.isFinishing());
    }

    /** The BTC transfer's address picker open as the phone turns (the screen made anew) is made anew, not a crash. */
    @Test
    public void btcAddressPickerOpenAsTheScreenTurnsIsMadeAgain() {
        org.robolectric.android.controller.ActivityController<JobHost.Screen> screen = Robolectric.buildActivity(JobHost.Screen.class).setup();
        new app.dialog.AddressPickerDialog(java.util.List.of(new kotlin.Pair<>("1Ez69SnzzmePmZX3WpEzMKTrcBF2gpNQ55", java.math.BigDecimal.ONE)),
                null, picked -> kotlin.Unit.INSTANCE).show(screen.get().getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof app.dialog.AddressPickerDialog);
    }
}
