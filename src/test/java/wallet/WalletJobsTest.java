package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import host.JobHost;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.constant.BaseChain;
import com.soldedex.iso.dbcore.constant.Network;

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

    @Test
    public void assetsWithoutWalletOffersWalletCreation() throws Exception {
        AssetsFragment assets = host("/main/fragment/assets");
        assets.getEmptyCreateButton().performClick();
        assertTrue(startedName().endsWith("WalletSystemActivity"));
    }

    @Test
    public void articleListsTheBackendsArticles() throws Exception {
        ArticleFragment article = host("/main/fragment/article");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        androidx.recyclerview.widget.RecyclerView list = article.getBinding().itemList;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof ArticleFragment.ArticleAdapter.ArticleViewHolder));
        assertEquals("Keeping your keys safe", ((ArticleFragment.ArticleAdapter.ArticleViewHolder)
                list.findViewHolderForAdapterPosition(0)).getBinding().valueText.getText().toString());
    }

    @Test
    public void personalWalletRowOpensTheWalletList() throws Exception {
        PersonalFragment personal = host("/main/fragment/personal");
        personal.getBinding().walletLayout.performClick();
        assertTrue(startedName().endsWith("NewWalletListActivity"));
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

    @Test
    public void importWatchAsksForAnAddressOnAnEvmChain() throws Exception {
        int eth = Network.INSTANCE.getETH().getId();
        Activity screen = open(importing(3).withInt("chain_id", eth));
        TextView input = ((AccountInputFragment) child(screen, "3")).getBinding().inputField;
        assertEquals(screen.getString(com.soldedex.iso.dbcore.R.string.please_input_address), input.getHint().toString());
    }

    @Test
    public void walletSelectListsTheNetworks() throws Exception {
        seedNetworks();
        Activity screen = open(ARouter.getInstance().build("/main/activity/main/walletselect"));
        NetworkSelectFragment networks = (NetworkSelectFragment) child(screen, "main");
        assertTrue(waitFor(() -> !networks.getNetworks().isEmpty()));
        assertTrue(networks.getNetworks().stream().anyMatch(network -> network.getChainName().equals("ETH")));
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
        category.setId(3);
        DappCategoryFragment dapps = host(ARouter.getInstance().build("/main/fragment/app/catecgory")
                .withParcelable("category", category).navigation());
        assertTrue(waitFor(() -> !dapps.getPresenter().getDapps().isEmpty()));
        assertTrue(waitFor(() -> JobHost.drawn(dapps.getBinding().recyclerView, "Swap")));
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
        View footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) optional.getViewBinding().recyclerView.getAdapter()).mFooterLayout.getChildAt(0);
        ((app.ui.binding.DualLinearBinding) androidx.databinding.DataBindingUtil.getBinding(footer)).leftLayout.performClick();
        assertTrue(startedName().endsWith("QuotationSearchActivity"));
    }

    @Test
    public void marketQuotationsShowsTheOptionalPage() throws Exception {
        MarketQuotationsFragment market = host("/main/fragment/market/quotations");
        assertTrue(waitFor(() -> market.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuotationOptionalFragment)));
        assertTrue(waitFor(() -> market.getBinding().tabLayout.getTabCount() == 2)); // and a tab for each backend tag but Recommend
        assertEquals("EOS", market.getBinding().tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void findListsTheBackendsDocuments() throws Exception {
        FindFragment find = host("/main/fragment/find");
        androidx.recyclerview.widget.RecyclerView list = find.getBinding().bottomList;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        app.ui.binding.DocumentImageBinding row = (app.ui.binding.DocumentImageBinding)
                ((app.adapter.AdapterHolder.BaseViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("https://img.wallet.example/doc1.png", row.document.getBackgroundBigImage());
    }
}
