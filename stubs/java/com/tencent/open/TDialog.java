/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the dialog shown when mobile
   QQ can't share, pointing at where QQ can be had. */
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import com.tencent.connect.auth.QQToken;

public class TDialog extends Dialog {
    public TDialog(Context context, String url, QQToken token) {
        super(context);
        TextView text = new TextView(context);
        text.setText(url);
        setContentView(text);
    }
}
