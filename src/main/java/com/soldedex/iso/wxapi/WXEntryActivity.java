/*
 * Receives WeChat SDK callbacks for login and sharing, relays each result through LiveEventBus,
 * then closes itself. The SDK delivers results by intent, so onCreate and onNewIntent both hand
 * the intent to IWXAPI, which calls back onReq or onResp.
 */
package com.soldedex.iso.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享和登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api = null;
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        int code = baseResp.errCode;    //返回码

        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            String thirdCode = newResp.code;
            // Subscribers on the WXCode channel receive the auth code from a login response.
            LiveEventBus.get("WXCode", String.class).post(thirdCode);
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Posts true only when sharing succeeded; an error or a cancel posts false.
            LiveEventBus.get("SendWX", Boolean.class).post(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        }

        // Finishes after every response, whatever its type.
        finish();
    }
}
