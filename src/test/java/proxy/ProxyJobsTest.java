package proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.DataResult;
import com.soldedex.iso.netcore.bean.DataResultState;

import host.JobHost;

import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Proxy pay: the WeChat pay outcome reaches the home screen's state through the receiver its view model registers. */
@RunWith(RobolectricTestRunner.class)
public class ProxyJobsTest {

    @Test
    public void failedWeChatPayShowsTheRechargeError() throws Exception {
        try (JobHost host = new JobHost()) {
            ProxyPayHomeActivity home = JobHost.open(ARouter.getInstance().build("/proxy/pay/home"));
            // What the recharge observer does when a WeChat order comes back, before handing it to WeChat.
            home.getViewModel().getPayReceiver();
            home.sendBroadcast(new Intent("w_pay_back").putExtra("code", -2).setPackage(home.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            DataResult<String> status = home.getViewModel().getRechargeStatus().getValue();
            assertEquals(DataResultState.Error, status.getState());
            assertEquals(home.getString(R.string.proxy_pay_recharge_error), status.getData());
        }
    }
}
