/* Stand-in for the Tencent captcha SDK (not served by any registry): no captcha service here; the
   screen closes with RESULT_CANCELED, so sign-in does not go on, unless a test has set nextRetJson. */
package com.tencent.captchasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TCaptchaPopupActivity extends Activity {

    /** The "retJson" a test wants the next captcha to answer with ({"ret":0,"ticket":..,"randstr":..}). */
    public static String nextRetJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String retJson = nextRetJson;
        nextRetJson = null;
        if (retJson != null) {
            setResult(RESULT_OK, new Intent().putExtra("retJson", retJson));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
