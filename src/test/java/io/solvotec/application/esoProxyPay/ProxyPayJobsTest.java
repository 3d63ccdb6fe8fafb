package io.solvotec.application.esoProxyPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static io.solvotec.application.view.activity.ScreensCLJobsTest.*;

import android.os.Bundle;


import com.alibaba.android.arouter.launcher.ARouter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PaymentMethodBinding;
import app.ui.holder.BindingViewHolder;
import backend.EosNodeStandIn;
import com.soldedex.iso.dbcore.R;
import host.JobHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Proxy pay: home, buy confirm, order list and history each open from their route and do their first thing. */
@RunWith(RobolectricTestRunner.class)
public class ProxyPayJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    /**
     * The home lists the backend's packages; chosen "for myself" after "for another account", confirming pays the selected one for the
     * wallet's account, and the home's Orders list it, paid, under the account's earlier order.
     */
    @Test
    public void homePaysForTheSelectedPackage() throws Exception {
        ownerKey(nowWallet());
        try (EosNodeStandIn node = eosNode()) {
            host.backend.node("EOS", "http://127.0.0.1:" + node.port()); // the chain's node, where the backend pays the order
            ProxyPayHomeActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/home"));
            RecyclerView list = screen.getBinding().recyclerView;
            await(() -> list.getAdapter().getItemCount() >= 5); // header, tabs, the one package, payment, more
            JobHost.upForASecond();
            PaymentMethodBinding payment = ((BindingViewHolder<PaymentMethodBinding>) row(list, 3)).getBinding();
            assertTrue(!payment.inputEdit.isShown()); // for myself: no account to type
            JobHost.tap(payment.optionGroup.getChildAt(1));
            assertTrue(JobHost.drawn(payment.inputEdit));
            JobHost.tap(payment.optionGroup.getChildAt(0));
            assertTrue(!payment.inputEdit.isShown());
            JobHost.apart(payment.getRoot(), com.soldedex.iso.dbcore.R.id.btn_confirm);
            JobHost.tap(payment.titleText);
            password(screen.getSupportFragmentManager());
            await(() -> host.backend.posted("resource/api/v1/resource/buy/pay").size() == 1);
            String order = host.backend.posted("resource/api/v1/resource/buy/pay").get(0);
            assertTrue(order, order.contains("\"packageId\":\"7\"") && order.contains("\"account\":\"account1\"")
                    && order.contains("SIG_K1_"));
            await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(),
                    screen.getString(com.soldedex.iso.dbcore.R.string.proxy_order_success))); // the order placed
            android.view.View entry = row(list, 1).itemView.findViewById(com.soldedex.iso.dbcore.R.id.view_fe);
            JobHost.freshTap();
            JobHost.tap(entry);
            ProxyOrderListActivity orders = JobHost.start(JobHost.nextStarted());
            await(() -> JobHost.drawn(orders.getBinding().itemList, "Small") && JobHost.drawn(orders.getBinding().itemList, "Small package"));
            assertTrue(JobHost.drawn(orders.getBinding().itemList, screen.getString(com.soldedex.iso.dbcore.R.string.success))); // its payment taken
            assertEquals(1, node.pushed().size());
        }
    }

    /** The home lists the account's resource log under its packages. */
    @Test
    public void homeListsTheAccountsLog() throws Exception {
        nowWallet();
        ProxyPayHomeActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/home"));
        RecyclerView list = screen.getBinding().recyclerView;
        await(() -> {
            list.scrollBy(0, 2000); // down to the log, under the packages
            return JobHost.drawn(list, "Transfer to friend12345a");
        });
        int[] entries = {com.soldedex.iso.dbcore.R.id.view_fe, com.soldedex.iso.dbcore.R.id.title_text_9}; // orders, pay history
        String[] opened = {ProxyOrderListActivity.class.getName(), ProxyPayHistoryActivity.class.getName()};
        for (int i = 0; i < 2; i++) {
            android.view.View entry = row(list, i == 0 ? 1 : 4).itemView.findViewById(entries[i]);
            JobHost.apart(entry.getRootView(), entries[i]);
            JobHost.freshTap();
            JobHost.tap(entry);
            assertEquals(opened[i], JobHost.nextStarted().getComponent().getClassName());
        }
    }

    /**
     * The daily free resources, claimed by a tap on the home's header: the account's balance (its package, less what it
     * used) grows by the day's free amount, and the header says today's are claimed.
     */
    @Test
    public void homeClaimsTheDailyFreeResourcesAndShowsTheBalance() throws Exception {
        nowWallet();
        ProxyPayHomeActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/home"));
        RecyclerView list = screen.getBinding().recyclerView;
        await(() -> JobHost.drawn(list, "497.5 ms")); // the header, on top
        JobHost.upForASecond();
        JobHost.tap(JobHost.text(list, screen.getString(com.soldedex.iso.dbcore.R.string.proxy_get_daily_free_txt)));
        await(() -> JobHost.drawn(list, "502.5 ms")
                && JobHost.drawn(list, screen.getString(com.soldedex.iso.dbcore.R.string.proxy_already_get_daily_free_txt)));
    }

    /** The list's row at a position, scrolled to as a user does. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> {
            list.scrollToPosition(position);
            JobHost.idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The package's confirmation: the receiving account, the package's CPU, the way to pay (PayPal in English) and the
     * price each under its label; the WeChat Pay and PayPal rows choose their way to pay, Pay hands the package, the
     * account and the chosen way back to the home, close closes.
     */
    @Test
    public void buyConfirmShowsTheReceiver() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("address", "alice1111111");
        extras.putParcelable("data", new com.soldedex.iso.netcore.bean.ProxyPackageInfo(500.0, "eosio.token", "2026-12-16", "500 ms CPU",
                "500 ms CPU", true, 7, "Small", "Small", "EOS", 1, "0.12345", "0.1", 1, "friend12345a", 1, 1, false));
        ProxyResBuyConfirmActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/confirm").with(extras));
        android.view.View root = screen.getWindow().getDecorView();
        app.ui.binding.EditFormBinding3 shown = screen.getBinding();
        JobHost.labelled(root, "Receiving account", shown.inputText, "CPU", shown.hintText, "Payment method", shown.labelText, "Price", shown.errorText);
        assertEquals("alice1111111", shown.inputText.getText().toString());
        assertEquals("500.0 ms", shown.hintText.getText().toString());
        assertEquals("PayPal", shown.labelText.getText().toString());
        JobHost.apart(root, com.soldedex.iso.dbcore.R.id.back_icon, com.soldedex.iso.dbcore.R.id.input_container,
                com.soldedex.iso.dbcore.R.id.button_container, com.soldedex.iso.dbcore.R.id.help);
        JobHost.shot(root, "ProxyResBuyConfirmActivity");
        JobHost.tap(JobHost.text(root, screen.getString(com.soldedex.iso.dbcore.R.string.create_way_wx_pay)));
        assertEquals("WeChat Pay", shown.labelText.getText().toString());
        assertTrue(shown.errorText.getText().toString().startsWith("\u00a5"));
        JobHost.tap(JobHost.text(root, "PayPal"));
        assertEquals("PayPal", shown.labelText.getText().toString());
        assertTrue(shown.errorText.getText().toString().startsWith("$"));
        JobHost.tap(shown.submitButton);
        android.content.Intent paid = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
        assertEquals("7", paid.getStringExtra("packageId"));
        assertEquals("alice1111111", paid.getStringExtra("address"));
        assertEquals("8", paid.getStringExtra("paymentType")); // PayPal
        assertTrue(screen.isFinishing());
        ProxyResBuyConfirmActivity again = JobHost.open(ARouter.getInstance().build("/proxy/pay/confirm").with(extras));
        JobHost.tap(again.getBinding().iconView);
        assertTrue(again.isFinishing());
    }

    /** Each account's orders, each value after its label: the first's, then another account's, without the first's. */
    @Test
    public void orderListShowsTheAccountsOrders() throws Exception {
        nowWallet();
        ProxyOrderListActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/order/list"));
        await(() -> JobHost.drawn(screen.getBinding().itemList, "Small package"));
        secondAccount();
        ProxyOrderListActivity second = JobHost.open(ARouter.getInstance().build("/proxy/order/list"));
        await(() -> JobHost.drawn(second.getBinding().itemList, "Large package"));
        assertFalse(JobHost.drawn(second.getBinding().itemList, "Small package"));
        JobHost.shot(second.getBinding().itemList, "ProxyOrderListActivity");
        android.view.View order = second.getBinding().itemList.getChildAt(0);
        int[] pairs = {R.id.text1, R.id.view_885, R.id.text3, R.id.view_872, R.id.text5, R.id.view_757,
                R.id.text7, R.id.view_912, R.id.text9, R.id.view_87f, R.id.text11, R.id.view_8fa};
        for (int i = 0; i < pairs.length; i += 2) {
            JobHost.spaced(order, pairs[i], pairs[i + 1]);
            assertTrue(((android.widget.TextView) order.findViewById(pairs[i])).length() > 0 && ((android.widget.TextView) order.findViewById(pairs[i + 1])).length() > 0);
        }
        assertEquals(second.getString(R.string.lc_package), ((android.widget.TextView) order.findViewById(R.id.text11)).getText().toString());
        assertEquals("Large package", ((android.widget.TextView) order.findViewById(R.id.view_8fa)).getText().toString());
    }

    /** An order placed meanwhile by another phone shows after a full pull down of Orders (past 100 dp), not after a short one. */
    @Test
    public void orderListPulledDownShowsAnotherPhonesOrder() throws Exception {
        nowWallet();
        ProxyOrderListActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/order/list"));
        RecyclerView list = screen.getBinding().itemList;
        await(() -> JobHost.drawn(list, "Small package"));
        otherPhonesOrder();
        JobHost.pull(list, 150); // a 75 dp pull
        Thread.sleep(500);
        JobHost.idle();
        assertFalse(JobHost.drawn(list, "Small"));
        JobHost.pull(list, 250);
        await(() -> JobHost.drawn(list, "Small") && JobHost.drawn(list, "Small package"));
        JobHost.shot(list, "ProxyOrderListActivityPulled");
    }

    /** 25 of the account's orders: Orders draws the first 20, and a finger that pushes the list to its end brings the other 5, page 2 asked once. */
    @Test
    public void orderListPushedToItsEndShowsTheNextPage() throws Exception {
        nowWallet();
        for (int i = 1; i < 25; i++) {
            otherPhonesOrder();
        }
        ProxyOrderListActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/order/list"));
        RecyclerView rows = screen.getBinding().itemList;
        await(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() > 0);
        JobHost.pushToEnd(rows, 25);
        assertEquals(25, rows.getAdapter().getItemCount());
        assertTrue(JobHost.drawn(rows, "Small package")); // the oldest, on page 2
    }

    /** An order of package 7 for account1 placed by another phone: in the backend, not yet on this one's screen. */
    private void otherPhonesOrder() throws Exception {
        java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(host.backend.baseUrl()
                + "resource/api/v1/resource/buy/pay")).POST(java.net.http.HttpRequest.BodyPublishers.ofString(
                "{\"packageId\":\"7\",\"account\":\"account1\",\"paymentType\":1,\"version\":1}")).build(),
                java.net.http.HttpResponse.BodyHandlers.discarding());
    }

    /** Each account's use of its resources: the first's, then another account's, without the first's. */
    @Test
    public void payHistoryShowsTheAccountsLog() throws Exception {
        nowWallet();
        ProxyPayHistoryActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/history"));
        await(() -> JobHost.drawn(screen.getBinding().recyclerView, "Transfer to friend12345a"));
        JobHost.shot(screen.getBinding().recyclerView, "ProxyPayHistoryActivity");
        secondAccount();
        ProxyPayHistoryActivity second = JobHost.open(ARouter.getInstance().build("/proxy/pay/history"));
        await(() -> JobHost.drawn(second.getBinding().recyclerView, "Vote for producer1111"));
        assertFalse(JobHost.drawn(second.getBinding().recyclerView, "Transfer to friend12345a"));
    }

    /** 25 of the account's log rows: History draws 20, and a finger that pushes the list to its end brings the other 5, each once. */
    @Test
    public void payHistoryPushedToItsEndShowsTheNextPage() throws Exception {
        JobHost.rows(host.backend.data().getAsJsonArray("resourceLogs"), 26, "description"); // account1's 25 and account2's one
        nowWallet();
        ProxyPayHistoryActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/history"));
        RecyclerView rows = screen.getBinding().recyclerView;
        await(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() > 0);
        JobHost.pushToEnd(rows, 25);
        assertEquals(25, ((proxy.list.ProxyLogAdapter) rows.getAdapter()).getData().stream().map(l -> l.getDescription()).distinct().count());
        assertEquals(25, rows.getAdapter().getItemCount());
        assertTrue(JobHost.drawn(rows, "Transfer to friend12345a 26"));
    }

    /** Another EOS account's wallet, the one in use. */
    private static void secondAccount() throws InterruptedException {
        com.soldedex.iso.dbcore.DBHelper db = com.soldedex.iso.dbcore.DBHelper.getInstance();
        db.setNowWalletId((int) db.getDb().walletDao().insert(new com.soldedex.iso.dbcore.table.WalletTable(0, "second",
                com.soldedex.iso.dbcore.constant.Network.INSTANCE.getEOS().getId(), "account2", 9999, false, "", false, false)));
        await(() -> com.soldedex.iso.plugin.base.util.CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue() != null
                && "account2".equals(com.soldedex.iso.plugin.base.util.CurrentWalletUtil.INSTANCE.getCurWalletTableLiveData().getValue().getAccountName()));
    }

    /** The Orders and History screens' bars: each titled, its back arrow beside the title closes it. */
    @Test
    public void ordersAndHistoryAreTitledAndBackCloses() throws Exception {
        String[] routes = {"/proxy/order/list", "/proxy/pay/history"};
        int[] titles = {R.string.word_orders, R.string.word_history};
        for (int i = 0; i < 2; i++) {
            android.app.Activity screen = JobHost.open(ARouter.getInstance().build(routes[i]));
            JobHost.upForASecond();
            JobHost.apart(screen.getWindow().getDecorView(), R.id.btn_back, R.id.label_six_2);
            assertEquals(screen.getString(titles[i]), ((android.widget.TextView) screen.findViewById(R.id.label_six_2)).getText().toString());
            assertTrue(JobHost.backArrow(screen.findViewById(R.id.btn_back)));
            JobHost.tap(screen.findViewById(R.id.btn_back));
            assertTrue(screen.isFinishing());
        }
    }
}
