package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static io.solvotec.application.view.activity.ScreensCLJobsTest.shows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.EvmNodeStandIn;
import host.JobHost;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.DBWallet;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.table.NetworkTable;
import com.soldedex.iso.dbcore.table.RpcUrlTable;
import com.soldedex.iso.dbcore.table.TokenTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil;

import java.math.BigInteger;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet/ tab and list fragments, each opened as the program opens it, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private JobHost host;

    @Before
    public void startBackend() throws Exception {
        host = new JobHost();
        com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().quotationDao().deleteQuotationCollectList(true); // a new install's watchlist: none starred
    }

    @After
    public void stopBackend() {
        host.close();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The screen the program started last (waits for it). */
    private static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String startedName() throws InterruptedException {
        return started().getComponent().getClassName();
    }

    /** A fragment from its route (or given), hosted in a screen; the clock is past the click throttle. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T host(Object routeOrFragment) {
        Fragment f = routeOrFragment instanceof Fragment ? (Fragment) routeOrFragment
                : (Fragment) ARouter.getInstance().build((String) routeOrFragment).navigation();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        JobHost.upForASecond();
        return (T) f;
    }

    /** The screen a route opens, as the program opens it. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Postcard route) throws Exception {
        JobHost.freshTap();
        route.navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        JobHost.upForASecond();
        return screen;
    }

    /** The built-in EOS and ETH networks and their base chains in the database (tests of other classes may have emptied the tables). */
    private static void seedNetworks() {
        com.soldedex.iso.dbcore.DBWallet db = com.soldedex.iso.dbcore.DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getEOS(), BaseChain.INSTANCE.getETH());
        db.networkDao().insertAll(Network.INSTANCE.getEOS(), Network.INSTANCE.getETH());
    }

    private static Postcard importing(int select) {
        return ARouter.getInstance().build("/main/activity/import").withInt("select", select);
    }

    private static Fragment child(Activity screen, String tag) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A new install: the create offer covers the empty tab and takes the tap. */
    @Test
    public void assetsWithoutWalletOffersWalletCreation() throws Exception {
        com.soldedex.iso.dbcore.DBHelper.getInstance().setNowWalletId(-1);
        AssetsFragment assets = host("/main/fragment/assets");
        JobHost.tap(assets.getEmptyCreateButton());
        assertTrue(startedName().endsWith("WalletSystemActivity"));
    }

    /** A wallet in use: its token rows are drawn under the header, and no wallet-creation offer covers them. */
    @Test
    public void assetsDrawsTheWalletsTokensUnderItsHeader() throws Exception {
        int id = io.solvotec.application.view.activity.ScreensCLJobsTest.nowWallet();
        io.solvotec.application.view.activity.ScreensCLJobsTest.ownerKey(id); // not a watch wallet: it has tools
        com.soldedex.iso.dbcore.DBHelper.getInstance().setNowWalletId(id); // picked again, now with its key
        assertTrue(waitFor(() -> !com.soldedex.iso.plugin.base.util.CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().isWatcherWallet()));
        com.soldedex.iso.dbcore.DBWallet db = com.soldedex.iso.dbcore.DBHelper.getInstance().getDb();
        db.tokenDao().insert(com.soldedex.iso.dbcore.constant.Token.INSTANCE.getEOS());
        db.walletTokenDao().insert(new com.soldedex.iso.dbcore.table.WalletTokenTable(0, 1, id, "1.5000", true, 1, 0));
        AssetsFragment assets = host("/main/fragment/assets");
        androidx.recyclerview.widget.RecyclerView tokens = assets.getBinding().assetList.recyclerView, tools = assets.getBinding().assetTop.itemList;
        assertTrue(waitFor(() -> tokens.getChildCount() == 1 && JobHost.drawn(JobHost.text(tokens, "EOS"))));
        assertTrue(waitFor(() -> tools.getChildCount() == 2 && JobHost.drawn(tools.getChildAt(1)))); // the backend's tools, in the grid
        assertFalse(JobHost.drawn(assets.getEmptyCreateButton()));
        JobHost.shot(tokens, "AssetsFragment");
        View tab = assets.getView();
        JobHost.apart(tab, R.id.ivTitleSitchIcons, R.id.tvTitle, R.id.btnProxyPaySwitch, R.id.ivTitleSweep, R.id.titleText, R.id.ivEyes, R.id.icon, R.id.actionButton);
        // each picture's word lies on it and lets the tap through to its step
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.word_scan)));
        assertTrue(startedName().endsWith("ScanActivity"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.assets_proxy_pay)));
        assertTrue(startedName().endsWith("ProxyPayHomeActivity"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.assets_switch_wallet))); // the wallet's row: chain picture, account, word
        assertTrue(startedName().endsWith("WalletSelectActivity"));
        assertEquals("owner", assets.getBinding().titleText.getText().toString()); // the key permission in use, after its label
        assertTrue(JobHost.drawn(JobHost.text(tab, assets.getString(R.string.assets_permission_in_use))));
        JobHost.tap(JobHost.text(assets.getBinding().llPermissionSwitch, assets.getString(R.string.word_switch))); // offers the wallet's keys
        assertTrue(waitFor(() -> assets.getParentFragmentManager().findFragmentByTag("dialog") instanceof app.dialog.WalletSelectDialog));
        app.dialog.WalletSelectDialog keys = (app.dialog.WalletSelectDialog) assets.getParentFragmentManager().findFragmentByTag("dialog");
        assertTrue(waitFor(() -> JobHost.drawn(keys.getBinding().recyclerView, "owner")));
        keys.dismiss();
        JobHost.idle();
        String total = assets.getBinding().assetTop.tvBalanceLegal.getText().toString();
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.balances_show_hide))); // the eye hides the total, then shows it
        assertTrue(waitFor(() -> "*****".contentEquals(assets.getBinding().assetTop.tvBalanceLegal.getText())));
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.balances_show_hide)));
        assertTrue(waitFor(() -> total.contentEquals(assets.getBinding().assetTop.tvBalanceLegal.getText())));
        JobHost.tap(JobHost.text(tab, assets.getString(R.string.assets_sort))); // the sort choices, one taken
        JobHost.tap(JobHost.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), assets.getString(R.string.sort_by_name)));
        assertEquals("sortByName", app.prefs.PreferenceStore.get("com.soldedex.test.assets.type", ""));
        db.walletTokenDao().deleteByWalletId(id);
        db.walletDataDao().deleteByWalletId(id);
        db.walletDao().deleteByWalletId(id);
    }

    @Test
    public void articleListsTheBackendsArticles() throws Exception {
        ArticleFragment article = host("/main/fragment/article");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        androidx.recyclerview.widget.RecyclerView list = article.getBinding().itemList;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof ArticleFragment.ArticleAdapter.ArticleViewHolder));
        app.ui.binding.CardItemBinding row = ((ArticleFragment.ArticleAdapter.ArticleViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Keeping your keys safe", row.valueText.getText().toString());
        View[] parts = {row.valueText, row.nameText, row.subtitleText, row.avatarImage}; // title, author, date, picture
        android.graphics.Rect[] at = new android.graphics.Rect[parts.length];
        for (int i = 0; i < parts.length; i++) {
            assertTrue(parts[i].getGlobalVisibleRect(at[i] = new android.graphics.Rect()));
            for (int j = 0; j < i; j++) {
                assertFalse(android.graphics.Rect.intersects(at[i], at[j]));
            }
        }
        JobHost.shot(list, "ArticleFragment");
    }

    /** A pull down on the News tab's list loads the articles again from the backend. */
    @Test
    public void articlePulledDownReloads() throws Exception {
        ArticleFragment article = host("/main/fragment/article");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        androidx.recyclerview.widget.RecyclerView list = article.getBinding().itemList;
        assertTrue(waitFor(() -> JobHost.drawn(list, "Keeping your keys safe")));
        boolean[] reloaded = {false};
        article.getAdapter().addLoadStateListener(states -> {
            reloaded[0] |= states.getRefresh() instanceof androidx.paging.LoadState.Loading;
            return kotlin.Unit.INSTANCE;
        });
        JobHost.pull(list, 250);
        assertTrue(waitFor(() -> reloaded[0] && article.getBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None
                && JobHost.drawn(list, "Keeping your keys safe")));
    }

    @Test
    public void personalWalletRowOpensTheWalletList() throws Exception {
        PersonalFragment personal = host("/main/fragment/personal");
        JobHost.shot(personal.getView(), "PersonalFragment");
        View me = personal.getView();
        JobHost.apart(me, R.id.view_315, R.id.arrow_image, R.id.value_image_view, R.id.vip_image, R.id.settings_button, R.id.wallet_layout);
        JobHost.tap(JobHost.text(personal.getBinding().walletLayout, personal.getString(R.string.me_wallets)));
        assertTrue(startedName().endsWith("NewWalletListActivity"));
        // the card's words lie on their pictures and let the tap through: signed out, each asks to sign in first
        JobHost.freshTap();
        JobHost.tap(JobHost.text(me, personal.getString(R.string.me_sign_in)));
        assertTrue(startedName().endsWith("UserLoginActivity"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(me, personal.getString(R.string.me_profile)));
        assertEquals("/main/activity/user/centre", started().getStringExtra("targetUrl"));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(me, personal.getString(R.string.me_vip)));
        assertTrue(startedName().endsWith("UserLoginActivity"));
        String total = personal.getBinding().idText.getText().toString(); // the eye hides the total assets, then shows them
        JobHost.tap(JobHost.text(me, personal.getString(R.string.balances_show_hide)));
        assertTrue(waitFor(() -> "*****".contentEquals(personal.getBinding().idText.getText())));
        JobHost.tap(JobHost.text(me, personal.getString(R.string.balances_show_hide)));
        assertTrue(waitFor(() -> total.contentEquals(personal.getBinding().idText.getText())));
    }

    /** From the start's Me tab: the rows scroll out from under the tab bar, so Messages, the last but few, takes the tap. */
    @Test
    public void personalMessagesRowOpensTheNewsFromTheMainTabs() throws Exception {
        Activity main = open(ARouter.getInstance().build("/main/activity"));
        JobHost.tap(((io.solvotec.application.view.activity.MainActivity) main).getBinding().itemThree); // the Me tab
        JobHost.tap(JobHost.text(main.getWindow().getDecorView(), main.getString(com.soldedex.iso.dbcore.R.string.me_messages)));
        assertTrue(startedName().endsWith("NewsListActivity"));
    }

    @Test
    public void chainQuotationListsTheChainsTickers() throws Exception {
        app.comparator.TickerRepository.INSTANCE.getTickerCache().clear(); // a new start: no chain's tickers loaded yet
        ChainQuotationFragment chain = new ChainQuotationFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("type", "EOS");
        chain.setArguments(args);
        host(chain);
        assertTrue(waitFor(() -> !chain.getList().isEmpty()));
        assertEquals("EOS_USDT", chain.getList().get(0).getCode());
    }

    @Test
    public void importByKeyHintOpensThePrivacyPolicy() throws Exception {
        Activity screen = open(importing(0));
        ((KeyInputFragment) child(screen, "0")).getBinding().hintText.performClick();
        Intent web = started();
        assertTrue(web.getComponent().getClassName().endsWith("WebViewActivity"));
        assertTrue(web.getStringExtra("url").contains("privacy"));
    }

    @Test
    public void importByMnemonicOffersTwelveWordCells() throws Exception {
        Activity screen = open(importing(1));
        assertEquals(12, ((OptionalInputFragment) child(screen, "1")).getViewBinding().gridView.getAdapter().getCount());
    }

    @Test
    public void importByKeystoreAgreementOpensThePrivacyPage() throws Exception {
        Activity screen = open(importing(2));
        ((OptionalEditFragment) child(screen, "2")).getViewBinding().actionText.performClick();
        assertTrue(startedName().endsWith("WebViewActivity"));
    }

    /** An EVM address to watch, typed with leading zeros, is stored as typed (all 40 digits). */
    @Test
    public void importWatchAsksForAnAddressOnAnEvmChain() throws Exception {
        seedNetworks();
        int eth = Network.INSTANCE.getETH().getId();
        Activity screen = open(importing(3).withInt("chain_id", eth));
        AccountInputFragment form = (AccountInputFragment) child(screen, "3");
        TextView input = form.getBinding().inputField;
        assertEquals(screen.getString(com.soldedex.iso.dbcore.R.string.please_input_address), input.getHint().toString());
        String address = "0x002288fe7a3c1b9d4e5f60718293a4b5c6d7e8f9";
        JobHost.tap(input);
        input.setText(address);
        JobHost.tap(form.getBinding().checkBox);
        View importButton = ((io.solvotec.application.view.activity.ImportAccountActivity) screen).getBinding().ivImportClick;
        assertTrue(waitFor(importButton::hasOnClickListeners)); // the presenter, bound once the network is read on the io thread
        JobHost.tap(importButton);
        assertTrue(waitFor(() -> DBHelper.getInstance().getDb().walletDao().getAll().stream()
                .anyMatch(w -> w.getNetworkId() == eth && address.equals(w.getAccountName()))));
    }

    /** An EOS account to watch, typed by its name: the node's account (one key on owner and active) is stored. */
    @Test
    public void importWatchStoresTheEosAccountTheNodeNames() throws Exception {
        seedNetworks();
        try (backend.EosNodeStandIn node = io.solvotec.application.view.activity.ScreensCLJobsTest.listedEosNode(host)) {
            String key = new io.solvotec.jeos.crypto.ec.EosPrivateKey().getPublicKey().toString();
            node.account("watchme12345", "1.0000 EOS", 4096, 3000);
            node.key("watchme12345", "owner", "", key, 1);
            node.key("watchme12345", "active", "owner", key, 1);
            int eos = Network.INSTANCE.getEOS().getId();
            Activity screen = open(importing(3).withInt("chain_id", eos));
            AccountInputFragment form = (AccountInputFragment) child(screen, "3");
            JobHost.tap(form.getBinding().inputField);
            form.getBinding().inputField.setText("watchme12345");
            JobHost.tap(form.getBinding().checkBox);
            View importButton = ((io.solvotec.application.view.activity.ImportAccountActivity) screen).getBinding().ivImportClick;
            assertTrue(waitFor(importButton::hasOnClickListeners));
            JobHost.tap(importButton);
            assertTrue(waitFor(() -> DBHelper.getInstance().getDb().walletDao().getAll().stream()
                    .anyMatch(w -> w.getNetworkId() == eos && "watchme12345".equals(w.getAccountName()))));
        }
    }

    /** Words made as this app makes an EOS wallet's (no passphrase), typed into the cells: the node's account of their key is stored. */
    @Test
    public void importByMnemonicStoresTheEosAccountOfItsKey() throws Exception {
        seedNetworks();
        try (backend.EosNodeStandIn node = io.solvotec.application.view.activity.ScreensCLJobsTest.listedEosNode(host)) {
            org.bitcoinj.wallet.DeterministicSeed seed = new org.bitcoinj.wallet.DeterministicSeed(new java.security.SecureRandom(), 128, "");
            String key = new io.solvotec.jeos.crypto.ec.EosPrivateKey(org.bitcoinj.wallet.DeterministicKeyChain.builder().seed(seed).build()
                    .getKeyByPath(org.bitcoinj.crypto.HDUtils.parsePath("44H/194H/0H/0/0"), true).getPrivKeyBytes()).getPublicKey().toString();
            node.account("wordsacct123", "1.0000 EOS", 4096, 3000);
            node.key("wordsacct123", "owner", "", key, 1);
            node.key("wordsacct123", "active", "owner", key, 1);
            com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("pw12345678");
            int eos = Network.INSTANCE.getEOS().getId();
            Activity screen = open(importing(1).withInt("chain_id", eos));
            OptionalInputFragment form = (OptionalInputFragment) child(screen, "1");
            for (int i = 0; i < 12; i++) {
                io.solvotec.application.view.activity.ScreensAbJobsTest.type(form.getViewBinding().gridView.getChildAt(i).findViewById(R.id.edContent), seed.getMnemonicCode().get(i));
            }
            JobHost.tap(form.getViewBinding().checkBox);
            View importButton = ((io.solvotec.application.view.activity.ImportAccountActivity) screen).getBinding().ivImportClick;
            assertTrue(waitFor(importButton::hasOnClickListeners));
            JobHost.tap(importButton);
            io.solvotec.application.view.activity.ScreensCLJobsTest.password(((FragmentActivity) screen).getSupportFragmentManager());
            assertTrue(waitFor(() -> DBHelper.getInstance().getDb().walletDao().getAll().stream()
                    .anyMatch(w -> w.getNetworkId() == eos && "wordsacct123".equals(w.getAccountName()))));
        }
    }

    /** The chain column draws each chain's picture in a colour of its own; a tap on a row shows that chain's wallets. */
    @Test
    public void walletSelectListsTheNetworksAndTheTappedOnesWallets() throws Exception {
        seedNetworks();
        Activity screen = open(ARouter.getInstance().build("/main/activity/main/walletselect"));
        NetworkSelectFragment networks = (NetworkSelectFragment) child(screen, "main");
        assertTrue(waitFor(() -> !networks.getNetworks().isEmpty()));
        assertTrue(networks.getNetworks().stream().anyMatch(network -> network.getChainName().equals("ETH")));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        androidx.recyclerview.widget.RecyclerView column = networks.getBinding().recyclerView;
        long chains = networks.getNetworks().stream().filter(n -> !n.getCustom()).count(); // the built-in chains
        for (int i = 0; i < networks.getNetworks().size(); i++) {
            if (networks.getNetworks().get(i).getCustom()) continue;
            column.scrollToPosition(i);
            JobHost.idle();
            android.widget.ImageView picture = column.findViewHolderForAdapterPosition(i).itemView.findViewById(com.soldedex.iso.dbcore.R.id.imageNetwork);
            android.graphics.Rect seen = new android.graphics.Rect(); // scrolled to, the whole picture shows above "Custom network"
            assertTrue(JobHost.above(picture, networks.getBinding().titleText) && picture.getGlobalVisibleRect(seen) && seen.height() == picture.getHeight());
            colours.add(((android.graphics.drawable.GradientDrawable) picture.getDrawable()).getColor().getDefaultColor());
        }
        assertEquals(chains, colours.size());
        column.scrollToPosition(0);
        JobHost.idle();
        JobHost.shot(column, "WalletSelectActivity-chains");
        // A tap on a network's row shows that network's wallets
        int eth = networks.getNetworks().indexOf(networks.getNetworks().stream().filter(n -> n.getId() == Network.INSTANCE.getETH().getId()).findFirst().get());
        JobHost.tap(networks.getBinding().recyclerView.findViewHolderForAdapterPosition(eth).itemView);
        WalletListFragment wallets = (WalletListFragment) networks.getChildFragmentManager().findFragmentByTag("wallet");
        assertTrue(waitFor(() -> JobHost.drawn(JobHost.text(wallets.getBinding().getRoot(), screen.getString(com.soldedex.iso.dbcore.R.string.eth_name_cn)))));
        android.graphics.Rect name = new android.graphics.Rect(), side = new android.graphics.Rect(); // the network's name heads its list, clear of the column
        wallets.getBinding().titleText.getGlobalVisibleRect(name);
        column.getGlobalVisibleRect(side);
        assertTrue(name.left - side.right >= 8 * screen.getResources().getDisplayMetrics().density && name.top < side.top + side.height() / 4
                && JobHost.above(wallets.getBinding().titleText, wallets.getBinding().getFooterView()));
        JobHost.shot(column, "WalletSelectActivity-wallets");
    }

    /** Beside an ETH wallet: the wallet list of another network (TRON) offers to create one there, and it is stored too. */
    @Test
    public void walletListCreatesAWalletOnANetworkBesideTheOthers() throws Exception {
        seedNetworks();
        DBWallet db = DBHelper.getInstance().getDb();
        db.baseChainDao().insertAll(BaseChain.INSTANCE.getTRON());
        db.networkDao().insertAll(Network.INSTANCE.getTRON());
        com.soldedex.iso.dbcore.CryptHelper.INSTANCE.setPassword("pw12345678");
        int eth = (int) db.walletDao().insert(new WalletTable(0, "eth", Network.INSTANCE.getETH().getId(), "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", 9999, false, "", false, false));
        DBHelper.getInstance().setNowWalletId(eth);
        new io.solvotec.application.utils.AppInitUtils().onResume(); // the channel's review status stored: create is offered
        assertTrue(waitFor(app.util.AuditVisibilityKt::isAuditPassed));
        Activity screen = open(ARouter.getInstance().build("/main/activity/main/walletselect"));
        NetworkSelectFragment networks = (NetworkSelectFragment) child(screen, "main");
        assertTrue(waitFor(() -> networks.getNetworks().stream().anyMatch(n -> n.getId() == Network.INSTANCE.getTRON().getId())));
        int tron = networks.getNetworks().indexOf(networks.getNetworks().stream().filter(n -> n.getId() == Network.INSTANCE.getTRON().getId()).findFirst().get());
        JobHost.tap(networks.getBinding().recyclerView.findViewHolderForAdapterPosition(tron).itemView);
        WalletListFragment wallets = (WalletListFragment) networks.getChildFragmentManager().findFragmentByTag("wallet");
        assertTrue(waitFor(() -> wallets.getChainId() == Network.INSTANCE.getTRON().getId()));
        TextView add = JobHost.text(wallets.getBinding().getFooterView(), screen.getString(com.soldedex.iso.dbcore.R.string.assets_empty_create));
        assertTrue(JobHost.drawn(add));
        JobHost.tap(add); // the list's add control: create or import on TRON
        View offer = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobHost.tap(JobHost.text(offer, screen.getString(com.soldedex.iso.dbcore.R.string.dialog_create_wallet, Network.INSTANCE.getTRON().getChainNameWrap())));
        io.solvotec.application.view.activity.WalletCreateActivity create = JobHost.start(JobHost.nextStarted());
        assertTrue(waitFor(() -> create.getBinding().nameInput.length() > 0)); // the default name
        JobHost.tap(create.getBinding().nextButton);
        io.solvotec.application.view.activity.ScreensCLJobsTest.password(create.getSupportFragmentManager());
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent backup = JobHost.nextStarted(); // the words to back up, then the wallet is stored
        JobHost.upForASecond();
        shadowOf(create).receiveResult(backup, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> !db.walletDao().getWalletList(Network.INSTANCE.getTRON().getId()).isEmpty()));
        assertTrue(db.walletDao().getById(eth) != null);
        assertTrue(waitFor(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getNetworkId() == Network.INSTANCE.getTRON().getId()));
        WalletTable made = CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue();
        FragmentActivity main = JobHost.start(JobHost.nextStarted()); // the main screen: its assets tab shows the new wallet
        assertTrue(waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab instanceof AssetsFragment
                && ((AssetsFragment) tab).getBinding().tvTitle.getText().toString().equals(made.getAccountName()))));
    }

    /** The sort screen: a wallet dragged under the next and the sort cancelled keeps the stored order, also on the next opening. */
    @Test
    public void walletSortCancelLeavesTheStoredOrder() throws Exception {
        seedNetworks();
        DBWallet db = DBHelper.getInstance().getDb();
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) { // EOS wallets with their keys (the list's search keeps an EOS wallet by its key's address)
            ids[i] = (int) db.walletDao().insert(new WalletTable(0, "w", Network.INSTANCE.getEOS().getId(), "cancelsort" + i, -2 + i, false, "", false, false));
            db.walletDataDao().insert(new com.soldedex.iso.dbcore.table.WalletDataTable(0, ids[i], "EOS" + ids[i], "k", "owner", "", "1", false, ""));
        }
        DBHelper.getInstance().setNowWalletId(ids[0]);
        io.solvotec.application.view.activity.WalletSortManageActivity screen = open(ARouter.getInstance().build("/main/activity/main/walletsortmanage"));
        androidx.recyclerview.widget.RecyclerView rows = ((WalletListFragment) child(screen, "main").getChildFragmentManager().findFragmentByTag("wallet")).getBinding().resultList;
        assertTrue(waitFor(() -> JobHost.drawn(rows, "cancelsort1")));
        JobHost.tap(screen.getBinding().menuButton); // sort mode
        View first = (View) JobHost.text(rows, "cancelsort0").getParent().getParent();
        JobHost.drag(first.findViewById(R.id.edit), (View) JobHost.text(rows, "cancelsort1").getParent().getParent()); // the first put under the second
        assertTrue(JobHost.above(JobHost.text(rows, "cancelsort1"), JobHost.text(rows, "cancelsort0")));
        JobHost.tap(screen.getBinding().titleText); // Cancel
        assertTrue(JobHost.above(JobHost.text(rows, "cancelsort0"), JobHost.text(rows, "cancelsort1")));
        screen.finish();
        View again = ((WalletListFragment) child(open(ARouter.getInstance().build("/main/activity/main/walletsortmanage")), "main")
                .getChildFragmentManager().findFragmentByTag("wallet")).getBinding().resultList;
        assertTrue(waitFor(() -> JobHost.drawn((android.view.ViewGroup) again, "cancelsort1")));
        assertTrue(JobHost.above(JobHost.text(again, "cancelsort0"), JobHost.text(again, "cancelsort1")));
        for (int id : ids) db.walletDao().deleteByWalletId(id);
    }

    /** The wallet select: an ETH wallet's row drawn in a view that held an EOS row is selected by a tap on its name (not copied). */
    @Test
    public void walletSelectTapOnAWalletsNameSelectsIt() throws Exception {
        seedNetworks();
        DBWallet db = DBHelper.getInstance().getDb();
        int eos = (int) db.walletDao().insert(new WalletTable(0, "eos", Network.INSTANCE.getEOS().getId(), "namecopy1", -1, false, "", false, false));
        db.walletDataDao().insert(new com.soldedex.iso.dbcore.table.WalletDataTable(0, eos, "EOS" + eos, "k", "owner", "", "1", false, ""));
        DBHelper.getInstance().setNowWalletId(eos);
        int eth = (int) db.walletDao().insert(new WalletTable(0, "tapped eth", Network.INSTANCE.getETH().getId(), "0x2b5ad5c4795c026514f8317c7a215e218dccd6cf", -1, false, "", false, false));
        Activity screen = open(ARouter.getInstance().build("/main/activity/main/walletselect"));
        NetworkSelectFragment networks = (NetworkSelectFragment) child(screen, "main");
        androidx.recyclerview.widget.RecyclerView rows = ((WalletListFragment) networks.getChildFragmentManager().findFragmentByTag("wallet")).getBinding().resultList;
        assertTrue(waitFor(() -> JobHost.drawn(rows, "namecopy1"))); // the EOS rows
        int at = networks.getNetworks().indexOf(networks.getNetworks().stream().filter(n -> n.getId() == Network.INSTANCE.getETH().getId()).findFirst().get());
        networks.getBinding().recyclerView.scrollToPosition(at);
        JobHost.idle();
        JobHost.tap(networks.getBinding().recyclerView.findViewHolderForAdapterPosition(at).itemView);
        assertTrue(waitFor(() -> JobHost.drawn(rows, "tapped eth")));
        JobHost.tap(JobHost.text(rows, "tapped eth"));
        assertTrue(waitFor(() -> DBHelper.getInstance().getNowWalletId() == eth && screen.isFinishing()));
        db.walletDao().deleteByWalletId(eos);
        db.walletDao().deleteByWalletId(eth);
    }

    @Test
    public void walletListMoreButtonOpensTheSearch() throws Exception {
        seedNetworks();
        Activity screen = open(ARouter.getInstance().build("/main/activity/main/walletselect"));
        WalletListFragment wallets = (WalletListFragment) child(screen, "main").getChildFragmentManager().findFragmentByTag("wallet");
        wallets.getBinding().moreButton.performClick();
        assertEquals(View.VISIBLE, wallets.getBinding().searchInput.getVisibility());
    }

    @Test
    public void dappCategoryListsTheCategorysDapps() throws Exception {
        com.soldedex.iso.netcore.bean.FindCategory category = new com.soldedex.iso.netcore.bean.FindCategory();
        category.setId(22);
        DappCategoryFragment dapps = host(ARouter.getInstance().build("/main/fragment/app/catecgory")
                .withParcelable("category", category).navigation());
        assertTrue(waitFor(() -> !dapps.getPresenter().getDapps().isEmpty()));
        assertTrue(waitFor(() -> JobHost.drawn(dapps.getBinding().recyclerView, "Dex")));
        assertFalse(JobHost.drawn(dapps.getBinding().recyclerView, "Swap")); // category 21's
    }

    @Test
    public void walletSelectCountsTheSelectedWallets() {
        WalletSelectFragment select = host(new WalletSelectFragment());
        app.comparator.ExpandableItem<WalletSelectFragment.TypeBean, WalletSelectFragment.WalletBean> eos =
                new app.comparator.ExpandableItem<>(new WalletSelectFragment.TypeBean("", "EOS"));
        com.soldedex.iso.dbcore.table.WalletTable wallet =
                new com.soldedex.iso.dbcore.table.WalletTable(1, "EOS wallet", 3, "alice1234512", 9999, false, "", false, false);
        eos.addChild(new WalletSelectFragment.WalletBean(wallet, true));
        select.setData(java.util.List.of(eos));
        assertEquals(1, select.getSelectedCount());
        assertEquals(java.util.List.of(wallet), select.getSelectedWallets());
    }

    @Test
    public void transferRecordShowsTheNetworkErrorState() {
        TransferRecordFragment records = host("/main/fragment/transfer/record");
        records.showErrorState(true);
        assertEquals(records.getString(com.soldedex.iso.dbcore.R.string.net_error_transfer_record),
                records.getViewBinding().titleText.getText().toString());
    }

    @Test
    public void quotationOptionalFooterOpensTheSearch() throws Exception {
        QuotationOptionalFragment optional = host(new QuotationOptionalFragment());
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) optional.getViewBinding().recyclerView.getAdapter();
        JobHost.tap(adapter.getEmptyView().findViewById(com.soldedex.iso.dbcore.R.id.assetsTotalLayout)); // the empty list's add
        assertTrue(startedName().endsWith("QuotationSearchActivity"));
        View footer = adapter.mFooterLayout.getChildAt(0); // shown under the optional coins only, so not drawn here
        JobHost.freshTap();
        ((app.ui.binding.DualLinearBinding) androidx.databinding.DataBindingUtil.getBinding(footer)).leftLayout.performClick();
        assertTrue(startedName().endsWith("QuotationSearchActivity"));
    }

    /** A coin found in the quotation search is starred: the optional list draws its row. */
    @Test
    public void quotationSearchStarPutsTheCoinInTheOptionalList() throws Exception {
        QuotationOptionalFragment optional = host(new QuotationOptionalFragment());
        starInSearch(optional, "eos");
        assertTrue(waitFor(() -> io.solvotec.application.view.activity.ScreensCLJobsTest.shows(optional.getViewBinding().recyclerView, "EOS")));
        JobHost.upForASecond();
        JobHost.shot(optional.getView(), "QuotationOptionalFragment");
        // The price and change sorts stand on one row over the drawn row's price (which ends where the change begins) and change.
        View coin = optional.getViewBinding().recyclerView.getChildAt(0);
        android.graphics.Rect price = new android.graphics.Rect(), change = new android.graphics.Rect(), last = new android.graphics.Rect();
        optional.getViewBinding().leftIcon.getGlobalVisibleRect(price);
        optional.getViewBinding().rightIcon.getGlobalVisibleRect(change);
        coin.findViewById(com.soldedex.iso.dbcore.R.id.tvCny).getGlobalVisibleRect(last);
        assertTrue(price.top == change.top && Math.abs(price.right - last.right) <= 1 && over(optional.getViewBinding().rightIcon, coin.findViewById(com.soldedex.iso.dbcore.R.id.tvRate)));
        JobHost.tap(optional.getViewBinding().recyclerView.getChildAt(0).findViewById(com.soldedex.iso.dbcore.R.id.item_native)); // the row
        assertTrue(startedName().endsWith("QuotationDetailActivity"));
        // A long press on the row offers the watchlist's edit and the coin's removal, each doing what it says.
        optional.getViewBinding().recyclerView.getChildAt(0).findViewById(com.soldedex.iso.dbcore.R.id.item_native).performLongClick();
        JobHost.idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobHost.apart(menu, com.soldedex.iso.dbcore.R.id.close_view, com.soldedex.iso.dbcore.R.id.action_view);
        JobHost.freshTap();
        JobHost.tap(JobHost.text(menu, "Edit watchlist"));
        assertTrue(startedName().endsWith("QuotationEditOptinalActivity"));
        optional.getViewBinding().recyclerView.getChildAt(0).findViewById(com.soldedex.iso.dbcore.R.id.item_native).performLongClick();
        JobHost.idle();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JobHost.tap(JobHost.text(again, "Remove from watchlist"));
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !JobHost.drawn(optional.getViewBinding().recyclerView, "EOS");
        }));
    }

    /** The watchlist's footer opens the search; the words' one coin found, its star takes a finger's tap. */
    private static void starInSearch(QuotationOptionalFragment optional, String words) throws Exception {
        View footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) optional.getViewBinding().recyclerView.getAdapter()).mFooterLayout.getChildAt(0);
        JobHost.freshTap();
        ((app.ui.binding.DualLinearBinding) androidx.databinding.DataBindingUtil.getBinding(footer)).leftLayout.performClick();
        io.solvotec.application.view.activity.QuotationSearchActivity search = JobHost.start(started());
        search.getBinding().searchInput.setText(words);
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> { // the backend's answer, then a frame that lays out its row
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return search.getBinding().hotList.getChildCount() == 1;
        });
        JobHost.tap(search.getBinding().hotList.getChildAt(0).findViewById(com.soldedex.iso.dbcore.R.id.ticker_collected)); // a finger's tap: the list reads touches
    }

    /** A finger held on the view's centre past the long press, then lifted. */
    private static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        JobHost.finger(view.getRootView(), down, android.view.MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        JobHost.finger(view.getRootView(), down, android.view.MotionEvent.ACTION_UP, x, y);
        JobHost.idle();
    }

    /** The watchlist pulled down by finger, and its reload of the stored list over: the coins it draws, top to bottom. */
    private static java.util.List<String> pulled(QuotationOptionalFragment optional) throws InterruptedException {
        Object shown = app.comparator.TickerRepository.INSTANCE.getTickers().getValue();
        JobHost.pull(optional.getViewBinding().recyclerView, 250);
        assertTrue(waitFor(() -> optional.getViewBinding().refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None
                && app.comparator.TickerRepository.INSTANCE.getTickers().getValue() != shown)); // the list read from the store
        JobHost.idle();
        return coins(optional);
    }

    private static java.util.List<String> coins(QuotationOptionalFragment optional) {
        java.util.List<String> coins = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rows = optional.getViewBinding().recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView coin = rows.getChildAt(i).findViewById(R.id.tvEth);
            if (coin != null && JobHost.drawn(coin)) {
                coins.add(coin.getText().toString());
            }
        }
        return coins;
    }

    /**
     * Coins starred two ways, a chain row's long press (EOS) and the search's star (BTC), are stored: a pull and a new start
     * draw them again, in their order; the edit's new order stays after a pull, and coins removed by the watchlist's long
     * press and by the detail's star stay gone.
     */
    @Test
    public void watchlistKeepsItsStarsAfterAReload() throws Exception {
        QuotationOptionalFragment optional = host(new QuotationOptionalFragment());
        ChainQuotationFragment chain = new ChainQuotationFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("type", "EOS");
        chain.setArguments(args);
        host(chain);
        assertTrue(waitFor(() -> JobHost.drawn(chain.getBinding().listView, "EOS")));
        longPress(chain.getBinding().listView.getChildAt(0));
        JobHost.tap(JobHost.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Add to watchlist"));
        assertTrue(waitFor(() -> JobHost.drawn(optional.getViewBinding().recyclerView, "EOS")));
        starInSearch(optional, "btc");
        assertTrue(waitFor(() -> coins(optional).equals(java.util.List.of("EOS", "BTC"))));
        assertEquals(java.util.List.of("EOS", "BTC"), pulled(optional));
        app.comparator.TickerRepository.INSTANCE.setTickers(new androidx.lifecycle.MutableLiveData<>()); // a new start: the list as stored
        QuotationOptionalFragment again = host(new QuotationOptionalFragment());
        assertTrue(waitFor(() -> coins(again).equals(java.util.List.of("EOS", "BTC"))));
        JobHost.shot(again.getView(), "QuotationOptionalFragment_reloaded");
        longPress(again.getViewBinding().recyclerView.getChildAt(0).findViewById(R.id.item_native));
        JobHost.freshTap();
        JobHost.tap(JobHost.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Edit watchlist"));
        io.solvotec.application.view.activity.QuotationEditOptinalActivity edit = JobHost.start(started());
        JobHost.drag(edit.getBinding().listView.getChildAt(0).findViewById(R.id.image_view), edit.getBinding().listView.getChildAt(1)); // EOS by its handle, under BTC
        JobHost.tap(edit.getBinding().titleText); // Done
        assertEquals(java.util.List.of("BTC", "EOS"), pulled(again));
        longPress(again.getViewBinding().recyclerView.getChildAt(0).findViewById(R.id.item_native));
        JobHost.tap(JobHost.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Remove from watchlist"));
        assertEquals(java.util.List.of("EOS"), pulled(again));
        JobHost.freshTap();
        JobHost.tap(again.getViewBinding().recyclerView.getChildAt(0).findViewById(R.id.item_native)); // the coin's detail
        io.solvotec.application.view.activity.QuotationDetailActivity detail = JobHost.start(started());
        JobHost.tap(detail.getBinding().filterButton); // its lit star put out
        JobHost.tap(detail.getBinding().backButton);
        assertEquals(java.util.List.of(), pulled(again));
    }

    @Test
    public void marketQuotationsShowsTheOptionalPage() throws Exception {
        MarketQuotationsFragment market = host("/main/fragment/market/quotations");
        assertTrue(waitFor(() -> market.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuotationOptionalFragment)));
        assertTrue(waitFor(() -> market.getBinding().tabLayout.getTabCount() == 2)); // and a tab for each backend tag but Recommend
        assertEquals("EOS", market.getBinding().tabLayout.getTabAt(1).getText().toString());
    }

    /**
     * The market's EOS tab, tapped: a drawn row sets the pair, its prices (one over the other) and the rise rate apart; the star, which no
     * code gives a state or a tap (the row's long press offers the watchlist), is drawn empty, so the rise rate ends the row under its sort.
     */
    @Test
    public void marketChainRowSetsItsPartsApart() throws Exception {
        MarketQuotationsFragment market = host("/main/fragment/market/quotations");
        assertTrue(waitFor(() -> market.getBinding().tabLayout.getTabCount() == 2));
        JobHost.tap(market.getBinding().tabLayout.getTabAt(1).view);
        View[] row = new View[2];
        assertTrue(waitFor(() -> market.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChainQuotationFragment
                && (row[1] = ((ChainQuotationFragment) f).getBinding().bottomLayout) != null
                && (row[0] = ((ChainQuotationFragment) f).getBinding().listView.getChildAt(0)) != null && JobHost.drawn(row[0]))));
        JobHost.shot(row[0], "ChainQuotationFragment");
        JobHost.apart(row[0], R.id.tvToName, R.id.tvFromName, R.id.tvUSD, R.id.tvPrice, R.id.tvRiseRate);
        JobHost.spaced(row[0], R.id.tvFromName, R.id.tvPrice, R.id.tvRiseRate);
        assertTrue(JobHost.above(row[0].findViewById(R.id.tvUSD), row[0].findViewById(R.id.tvPrice)) && row[0].findViewById(R.id.ivCollect).getWidth() == 0);
        assertTrue(over(row[1], row[0].findViewById(R.id.tvRiseRate)));
    }

    /** True when the sort head spans, on screen, just the width of the column that it stands over. */
    private static boolean over(View head, View column) {
        android.graphics.Rect top = new android.graphics.Rect(), under = new android.graphics.Rect();
        head.getGlobalVisibleRect(top);
        column.getGlobalVisibleRect(under);
        return top.bottom <= under.top && Math.abs(top.left - under.left) <= 1 && Math.abs(top.right - under.right) <= 1;
    }

    /** FROM's ETH wallet (its key kept: not watch-only) with its ETH token row, in use, on the node the user picked (the ETH network's RpcUrl row naming the stand-in). */
    private static int ethWallet(EvmNodeStandIn node) throws InterruptedException {
        seedNetworks();
        DBWallet db = DBHelper.getInstance().getDb();
        NetworkTable eth = db.networkDao().getById(Network.INSTANCE.getETH().getId());
        eth.setRpcUrlId((int) db.rpcUrlDao().insert(new RpcUrlTable(0, eth.getId(), "http", "127.0.0.1",
                String.valueOf(node.port()), true, 1, 0, 0, false)));
        eth.setAuto(false);
        db.networkDao().updateAll(eth);
        int id = (int) db.walletDao().insert(new WalletTable(0, "eth", eth.getId(), FROM, 9999, false, "", false, false));
        db.walletDataDao().insert(new com.soldedex.iso.dbcore.table.WalletDataTable(0, id, FROM, "sealed key", "", "", "", false, ""));
        DBHelper.getInstance().setNowWalletId(id);
        waitFor(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getId() == id);
        db.tokenDao().insert(com.soldedex.iso.dbcore.constant.Token.INSTANCE.getETH());
        db.walletTokenDao().insert(new WalletTokenTable(0, com.soldedex.iso.dbcore.constant.Token.INSTANCE.getETH().getId(), id, "0", true, 1, 0));
        return id;
    }

    private static final String FROM = "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf";

    /**
     * An ERC-20 token and 3.75 ETH the ETH wallet holds on its node: the assets tab's total is the balances its node
     * gives, at the token's price and the backend's ETH price ($2000).
     */
    @Test
    public void assetsShowsTheNodesErc20Balance() throws Exception {
        String usdx = "0x00000000000000000000000000000000000000aa";
        try (EvmNodeStandIn node = new EvmNodeStandIn(1, BigInteger.ONE)) {
            node.token(usdx, "USDX", "Dollar X", 6);
            node.fund(usdx, FROM, BigInteger.valueOf(12_500_000));
            node.fund(FROM, new BigInteger("3750000000000000000"));
            int id = ethWallet(node);
            DBWallet db = DBHelper.getInstance().getDb();
            int token = (int) db.tokenDao().insert(new TokenTable(0, Network.INSTANCE.getETH().getId(),
                    "USDX", usdx, "USDX", "", 0, 0.0, "2", "14", 6, true));
            db.walletTokenDao().insert(new WalletTokenTable(0, token, id, "0", true, 2, 0));
            app.prefs.PreferenceStore.put("com.soldedex.iso.data.legal", "USD");
            AssetsFragment assets = host("/main/fragment/assets");
            assertTrue(waitFor(() -> assets.getBinding().assetTop.tvBalanceLegal.getText().toString().equals("7525.00")));
            assets.getParentFragmentManager().beginTransaction().remove(assets).commitNow();
            db.walletTokenDao().deleteByWalletId(id); // the databases outlive a test
            db.tokenDao().deleteAll(db.tokenDao().getById(token));
            db.walletDataDao().deleteByWalletId(id);
            db.walletDao().deleteByWalletId(id);
        }
    }

    /**
     * The assets tab of an EOS wallet (its key kept) shows the tools the backend lists for the chain, on a new install; its More
     * tool opens the quick-application screen with them.
     */
    @Test
    public void assetsShowsTheChainsTools() throws Exception {
        com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().toolApplicationDao().deleteAll("EOS"); // none stored yet
        app.prefs.PreferenceStore.delete("tool_application_data_version_EOS");
        seedNetworks();
        DBWallet db = DBHelper.getInstance().getDb();
        int id = (int) db.walletDao().insert(new WalletTable(0, "eos", Network.INSTANCE.getEOS().getId(), "account1", 9999, false, "", false, false));
        db.walletDataDao().insert(new com.soldedex.iso.dbcore.table.WalletDataTable(0, id, "EOS6key", "sealed key", "active", null, "1", true, ""));
        DBHelper.getInstance().setNowWalletId(id);
        waitFor(() -> CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getId() == id);
        AssetsFragment assets = host("/main/fragment/assets");
        assertTrue(waitFor(() -> shows(assets.getBinding().assetTop.itemList, "Resources")
                && JobHost.drawn(JobHost.text(assets.getBinding().assetTop.itemList, "More"))));
        JobHost.pointRouter(); // ARouter starts context-less routes from this test's application
        JobHost.freshTap();
        JobHost.tap(JobHost.text(assets.getBinding().assetTop.itemList, "More"));
        io.solvotec.application.view.activity.QuickApplicationActivity quick = JobHost.start(JobHost.nextStarted());
        assertTrue(waitFor(() -> JobHost.drawn(quick.getBinding().leftGrid, "Resources")));
        assets.getParentFragmentManager().beginTransaction().remove(assets).commitNow();
        db.walletDataDao().deleteByWalletId(id); // the databases outlive a test
        db.walletDao().deleteByWalletId(id);
    }

    /**
     * A signed-in user's name on the Me tab is the community profile's nickname; the worded sync beside it, tapped,
     * syncs the wallets' assets: the ETH wallet's balance is its node's.
     */
    @Test
    public void personalShowsTheSignedInUsersName() throws Exception {
        app.prefs.PreferenceStore.put("key_token", "token-ann");
        app.prefs.PreferenceStore.put("key_user_token", "{\"token\":\"token-ann\"}");
        try (EvmNodeStandIn node = new EvmNodeStandIn(1, BigInteger.ONE)) {
            node.fund(FROM, new BigInteger("3750000000000000000"));
            DBWallet db = DBHelper.getInstance().getDb();
            java.util.List<TokenTable> known = db.tokenDao().getByNetworkId(Network.INSTANCE.getETH().getId());
            int id = ethWallet(node);
            PersonalFragment personal = host("/main/fragment/personal");
            assertTrue(waitFor(() -> "Ann".contentEquals(personal.getBinding().balanceText.getText())));
            JobHost.shot(personal.getView(), "PersonalFragmentSignedIn");
            android.graphics.Rect name = new android.graphics.Rect(), sync = new android.graphics.Rect();
            personal.getBinding().balanceText.getGlobalVisibleRect(name);
            JobHost.text(personal.getView(), personal.getString(R.string.me_sync_assets)).getGlobalVisibleRect(sync);
            assertTrue(sync.left - name.right >= 12 * personal.getResources().getDisplayMetrics().density); // spaced from the name
            JobHost.tap(JobHost.text(personal.getView(), personal.getString(R.string.me_sync_assets)));
            assertTrue(waitFor(() -> "3.75".equals(db.walletTokenDao().getByWalletIdAndTokenId(id, com.soldedex.iso.dbcore.constant.Token.INSTANCE.getETH().getId()).getBalance())));
            assertTrue(waitFor(() -> personal.getBinding().levelImage.isShown())); // the sync over, it is offered again
            db.walletTokenDao().deleteByWalletId(id); // the databases outlive a test
            db.tokenDao().getByNetworkId(Network.INSTANCE.getETH().getId()).stream().filter(t -> known.stream().noneMatch(k -> k.getId() == t.getId()))
                    .forEach(t -> db.tokenDao().deleteAll(t));
            db.walletDataDao().deleteByWalletId(id);
            db.walletDao().deleteByWalletId(id);
        }
    }

    /** Discover's banner and document, as the backend lists them: a tap on each opens its link. */
    @Test
    public void findBannerAndDocumentOpenTheirLinks() throws Exception {
        FindFragment find = host("/main/fragment/find");
        androidx.recyclerview.widget.RecyclerView list = find.getBinding().bottomList;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        app.ui.binding.DocumentImageBinding row = (app.ui.binding.DocumentImageBinding)
                ((app.adapter.AdapterHolder.BaseViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("https://img.wallet.example/doc1.png", row.document.getBackgroundBigImage());
        assertTrue(JobHost.drawn(list.findViewHolderForAdapterPosition(0).itemView)); // a row of the list, with a size
        JobHost.freshTap();
        JobHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("https://help.wallet.example/doc1", started().getStringExtra("url"));
        assertTrue(waitFor(() -> JobHost.drawn(find.getBinding().bannerView)));
        JobHost.upForASecond();
        JobHost.freshTap();
        JobHost.tap(find.getBinding().bannerView);
        assertEquals("https://help.wallet.example/banner1", started().getStringExtra("url"));
    }

    /** A long press on a recently opened DApp of the Discover tab offers to collect it, and that choice collects it. */
    @Test
    public void findLongPressOnADappCollectsIt() throws Exception {
        com.soldedex.iso.dbcore.dao.record.DAppDetailDao dapps = com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().dappDetailDao();
        recentDapp(dapps);
        FindFragment find = host("/main/fragment/find");
        androidx.recyclerview.widget.RecyclerView recent = find.getBinding().contentList;
        assertTrue(waitFor(() -> JobHost.drawn(recent.getChildAt(0))));
        assertEquals("Recently used", find.getBinding().countText.getText().toString()); // the tabs say which list they show
        assertEquals("Favourites", find.getBinding().moreText.getText().toString());
        JobHost.apart(find.getView(), com.soldedex.iso.dbcore.R.id.moreText, com.soldedex.iso.dbcore.R.id.countText);
        android.view.ViewGroup tile = (android.view.ViewGroup) recent.getChildAt(0); // the icon whole, the name on one line
        assertTrue(tile.getChildAt(0).getRight() <= tile.getWidth() && tile.getChildAt(0).getBottom() <= tile.getHeight());
        assertTrue(JobHost.drawn(tile.getChildAt(1)) && ((TextView) tile.getChildAt(1)).getLineCount() == 1);
        JobHost.shot(recent, "FindFragment");
        recent.getChildAt(0).performLongClick();
        View popup = find.getPopupWindow().getContentView();
        JobHost.idle();
        JobHost.shot(popup, "FindCollectPopup");
        JobHost.tap(JobHost.text(popup, find.getString(com.soldedex.iso.dbcore.R.string.wallet_find_collect)));
        assertTrue(waitFor(() -> dapps.getById(9).isCollection()));
        JobHost.tap(find.getBinding().moreText); // the favourites tab lists it
        assertTrue(waitFor(() -> JobHost.drawn(find.getBinding().topList.getChildAt(0))) && !JobHost.drawn(recent));
        float sp = find.getResources().getDisplayMetrics().scaledDensity; // both tabs readable
        assertTrue(find.getBinding().moreText.getTextSize() >= 15 * sp && find.getBinding().countText.getTextSize() >= 13 * sp);
        dapps.deleteAll(dapps.getById(9));
    }

    /** Discover's favourites note that none is collected shows while none is, and goes once one is. */
    @Test
    public void findFavouritesEmptyNoteShowsOnlyWithoutFavourites() throws Exception {
        com.soldedex.iso.dbcore.dao.record.DAppDetailDao dapps = com.soldedex.iso.dbcore.DBRecordHelper.getInstance().getDb().dappDetailDao();
        com.soldedex.iso.dbcore.table.record.DAppDetailTable dapp = recentDapp(dapps);
        FindFragment find = host("/main/fragment/find");
        assertTrue(waitFor(() -> find.getBinding().contentLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, find.getBinding().emptyText.getVisibility());
        dapp.setCollection(true);
        dapps.upsert(dapp);
        assertTrue(waitFor(() -> find.getDAppAdapter().getDatas().size() == 1));
        assertEquals(View.GONE, find.getBinding().emptyText.getVisibility());
        dapps.deleteAll(dapp);
    }

    /** DApp 9, "Dex", just opened: Discover lists it under recently used. */
    private static com.soldedex.iso.dbcore.table.record.DAppDetailTable recentDapp(com.soldedex.iso.dbcore.dao.record.DAppDetailDao dapps) {
        com.soldedex.iso.dbcore.table.record.DAppDetailTable dapp = new com.soldedex.iso.dbcore.table.record.DAppDetailTable();
        dapp.setId(9);
        dapp.setAppName("Dex");
        dapp.setOpenTime(System.currentTimeMillis());
        dapps.upsert(dapp);
        return dapp;
    }
}
