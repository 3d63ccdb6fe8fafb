package com.soldedex.iso.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import host.JobHost;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answers come back to the two entry screens; the test plays WeChat's part, sending them as its SDK does. */
@RunWith(RobolectricTestRunner.class)
public class WxJobsTest {

    /** The answer as WeChat sends it to an entry screen of this app. */
    private static <A extends Activity> A answer(Class<A> screen, BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return JobHost.start(JobHost.nextStarted());
    }

    @Test
    public void loginAnswerPostsTheCodeAndCloses() throws Exception {
        try (JobHost host = new JobHost()) {
            AtomicReference<String> code = new AtomicReference<>();
            LiveEventBus.get("WXCode", String.class).observeForever(code::set);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "auth-code-1";
            WXEntryActivity entry = answer(WXEntryActivity.class, resp);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("auth-code-1", code.get());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void payAnswerIsBroadcastWithItsCode() throws Exception {
        try (JobHost host = new JobHost()) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            WXPayEntryActivity entry = answer(WXPayEntryActivity.class, resp);
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            Intent last = sent.get(sent.size() - 1);
            assertEquals("w_pay_back", last.getAction());
            assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, last.getIntExtra("code", 0));
            assertTrue(entry.isFinishing());
        }
    }
}
