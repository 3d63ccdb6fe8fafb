package io.solvotec.application.esoProxyPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;


import com.alibaba.android.arouter.launcher.ARouter;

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

    @Test
    public void homeLoadsTheBalanceOnOpen() throws Exception {
        ProxyPayHomeActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/home"));
        for (int i = 0; i < 50 && screen.getViewModel().getBalance().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.getViewModel().getBalance().getValue() != null);
    }

    @Test
    public void buyConfirmShowsTheReceiver() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("address", "alice1111111");
        ProxyResBuyConfirmActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/confirm").with(extras));
        assertEquals("alice1111111", screen.getBinding().inputText.getText().toString());
    }

    @Test
    public void orderListBackCloses() throws Exception {
        ProxyOrderListActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/order/list"));
        JobHost.upForASecond();
        screen.getBinding().btnBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payHistoryBackCloses() throws Exception {
        ProxyPayHistoryActivity screen = JobHost.open(ARouter.getInstance().build("/proxy/pay/history"));
        JobHost.upForASecond();
        screen.getBinding().btnBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
