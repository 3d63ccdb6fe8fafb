/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the app's entry to QQ share. */
package com.tencent.tauth;

import android.content.Context;
import android.util.Log;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

public class Tencent {
    public final QQAuth qqAuth;
    /** The app's file provider authority that QQ reads shared files through. */
    public String authorities;

    private Tencent(String appId) {
        qqAuth = new QQAuth(new QQToken(appId));
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent(appId);
    }

    /** Logs a call of the SDK's API with its key/value arguments. */
    public static void reportApi(String api, String... keyValues) {
        Log.i("openSDK_LOG.Tencent", api + " " + String.join(",", keyValues));
    }
}
