package io.solvotec.application.velleRa;

import static io.solvotec.application.view.activity.ScreensCLJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Token;

import backend.EosNodeStandIn;
import backend.VelleRaStandIn;
import databinding.ActivityFlashExchangeHomeBinding;
import host.JobHost;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flash exchange: the home quotes the exchange service's rate and orders an exchange there; the history opens from its route. */
@RunWith(RobolectricTestRunner.class)
public class VelleRaJobsTest {
    private JobHost host;
    private int wallet;
    private VelleRaStandIn service;
    private EosNodeStandIn node;
    private static final String TO = "0x" + "ab".repeat(20);

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        DBHelper.getInstance().getDb().walletDao().deleteByWalletId(wallet);
        if (service != null) {
            service.close();
            node.close();
        }
        host.close();
    }

    /**
     * The home lists the coins and shows the service's rate; the EOS wallet (balance from the node its network uses) pays 8 EOS, the
     * coins listed, ETH picked anew: the amount bought follows the rate; the ETH address to receive is entered.
     */
    private VelleRaHomeActivity home() throws Exception {
        wallet = nowWallet();
        ownerKey(wallet);
        DBHelper.getInstance().getDb().tokenDao().insert(Token.INSTANCE.getEOS());
        service = new VelleRaStandIn(Map.of("EOS", new BigDecimal(2), "ETH", new BigDecimal(2000)), host.backend).pointApp();
        node = eosNode();
        JobHost.open(ARouter.getInstance().build("/flash/exchange/history")); // a user opens home from a screen
        VelleRaHomeActivity screen = JobHost.open(ARouter.getInstance().build("/flash/exchange/home"));
        ActivityFlashExchangeHomeBinding b = screen.getBinding();
        await(() -> !"0.0".equals(screen.getRateValue()));
        assertEquals(0, new BigDecimal(screen.getRateValue()).compareTo(new BigDecimal("0.001")));
        JobHost.upForASecond();
        JobHost.apart(screen.getWindow().getDecorView(), R.id.view_e8, R.id.view_e6, R.id.view_10c); // the wallet, exchange and see-all
        JobHost.tap(b.velleRaFromAccountLayout.btnVelleRaFromAccount); // the EOS wallet pays
        pick("account1");
        await(() -> new BigDecimal(screen.getFromBalance()).signum() > 0); // its balance caps the amount
        // the picked account's name beside the whole "Choose wallet", under the service's scope
        JobHost.apart(screen.getWindow().getDecorView(), R.id.view_839, R.id.view_834, R.id.view_e8);
        assertEquals("account1", b.velleRaFromAccountLayout.tvVelleRaFromAccountName.getText().toString());
        assertEquals(1, b.velleRaFromAccountLayout.btnVelleRaFromAccount.getLineCount());
        b.velleRaFromLayout.etVelleRaFromCoinValue.setText("8");
        JobHost.upForASecond();
        JobHost.tap(b.velleRaToLayout.tvVelleRaToCoinName); // the coins listed: ETH picked anew
        assertEquals(2, pick("ETH"));
        await(() -> b.velleRaToLayout.etVelleRaToCoinValue.getText().length() > 0);
        assertEquals(0, new BigDecimal(b.velleRaToLayout.etVelleRaToCoinValue.getText().toString()).compareTo(new BigDecimal("0.008")));
        assertTrue(JobHost.drawn(b.tvVelleRaToAccountValue)); // the receiving address, on the form as it scrolls
        b.tvVelleRaToAccountValue.setText(TO);
        JobHost.upForASecond();
        return screen;
    }

    /** A newly typed amount, once typing rests, gives the amount bought at the rate. */
    @Test
    public void homeRecomputesTheAmountBoughtAsTheAmountIsTyped() throws Exception {
        ActivityFlashExchangeHomeBinding b = home().getBinding();
        b.velleRaFromLayout.etVelleRaFromCoinValue.setText("6");
        JobHost.upForASecond();
        assertEquals(0, new BigDecimal(b.velleRaToLayout.etVelleRaToCoinValue.getText().toString()).compareTo(new BigDecimal("0.006")));
        assertTrue(JobHost.drawn(JobHost.text(b.recyclerView, b.recyclerView.getContext().getString(R.string.lc_no_records)))); // no orders yet
        JobHost.freshTap();
        JobHost.tap(b.btnSeeAll);
        assertEquals(VelleRaHistoryActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
    }

    /** An amount under the service's minimum is refused with its limits. */
    @Test
    public void homeQuotesTheRateAndRefusesAnAmountUnderTheMinimum() throws Exception {
        VelleRaHomeActivity screen = home();
        screen.getBinding().velleRaFromLayout.etVelleRaFromCoinValue.setText("4");
        JobHost.tap(screen.getBinding().btnVelleRa);
        JsonObject quote = service.quote("EOS", "ETH");
        assertTrue(shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.flash_exchange_scope_tips,
                quote.get("depositMin").getAsString(), quote.get("depositMax").getAsString())));
    }

    /**
     * 8 EOS, confirmed, is ordered from the service for the wallet's account; with the password the order is reported,
     * then the transfer (handed no address or amount, as the first commit hands it) fails: the screen says so and
     * reports the order failed (status 5).
     */
    @Test
    public void homeSubmitsAnAmountWithinTheLimitsAndReportsTheOrder() throws Exception {
        VelleRaHomeActivity screen = home();
        JobHost.tap(screen.getBinding().btnVelleRa);
        JobHost.upForASecond();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnVelleRa).performClick(); // the confirm sheet
        await(() -> service.orders().size() == 1);
        JsonObject order = service.orders().get(0);
        assertEquals("8 EOS account1 " + TO, order.get("depositCoinAmt").getAsString() + " " + order.get("depositCoinCode").getAsString()
                + " " + order.get("refundAddr").getAsString() + " " + order.get("destinationAddr").getAsString());
        password(screen.getSupportFragmentManager());
        await(() -> service.reports().size() == 2);
        JsonObject sent = service.reports().get(0), failed = service.reports().get(1);
        assertEquals("1 account1 " + TO, sent.get("status") + " " + sent.get("account").getAsString() + " " + sent.get("toAccount").getAsString());
        assertEquals("5 \"\"", failed.get("status") + " " + failed.get("orderId"));
        assertTrue(shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.account_txt_fail)));
    }

    /** Taps the row showing label in the list the picker now shows; gives the number of rows. */
    private static int pick(String label) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvWallet) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvWallet);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        JobHost.upForASecond();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), label)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        JobHost.idle();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void historyBackCloses() throws Exception {
        VelleRaHistoryActivity screen = JobHost.open(ARouter.getInstance().build("/flash/exchange/history"));
        JobHost.upForASecond();
        screen.getBinding().btnBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
