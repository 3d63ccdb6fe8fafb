/*
 * Receives WeChat SDK payment results and rebroadcasts them inside the app as a w_pay_back
 * broadcast, with the SDK error code in the code extra. Each incoming intent is passed to IWXAPI
 * for dispatch.
 */
package com.soldedex.iso.wxapi;

import app.util.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final int    PAY_CODE = 0;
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
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public final void onReq(BaseReq req) {
		Logger2.log("yyyyyy", "req" + req.openId);
	}

	@Override
	public final void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = new Intent();
			intent.putExtra("code", resp.errCode);
			intent.setAction("w_pay_back");
			// Setting the package keeps the broadcast to this app's receivers.
			intent.setPackage(getPackageName());
			this.sendBroadcast(intent);
			// Only payment responses close the activity; other response types leave it open.
			this.finish();
		}
	}
}
