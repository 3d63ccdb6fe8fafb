/*
 * Single-button message dialog. It inflates the alert layout, fills the title, message and button
 * text only from non-empty strings, and wires the OK button to run the caller's callback and then
 * dismiss. The message is written into two TextViews, and one of them has its height capped
 * relative to the display.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.keyexchange.KeyExchangeUtils;

import com.soldedex.iso.dbcore.R;

public final class MessageDialog extends BaseDialog {

    public View view;
    public TextView message;
    public TextView title;
    public TextView hiddenMessage;
    public Button okButton;
    public boolean cancelable;

    public MessageDialog(Context context, String tag, String title, String message,
                         String ok, View.OnClickListener listener, boolean cancelable) {
        super(context, tag);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alert, null);

        this.message = view.findViewById(R.id.dialog_message);
        this.title = view.findViewById(R.id.dialog_title);
        if (!KeyExchangeUtils.isNullOrEmpty(title)) this.title.setText(title);
        this.hiddenMessage = view.findViewById(R.id.dialog_message_hide);
        // Both message views get the same text, and an empty or null message leaves the layout's
        // text in both.
        if (!KeyExchangeUtils.isNullOrEmpty(message)) {
            this.message.setText(message);
            this.hiddenMessage.setText(message);
        }

        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(metrics);
        // Caps hiddenMessage at two fifths of the display height, truncated to an int: a display
        // 2000 pixels high gives 800 pixels.
        hiddenMessage.setMaxHeight((int) (metrics.heightPixels / 2.5));
        this.okButton = view.findViewById(R.id.dialog_ok);
        if (!KeyExchangeUtils.isNullOrEmpty(ok)) this.okButton.setText(ok);
        this.okButton.setOnClickListener(new DismissClickListener(this, listener));
        this.view = view;
        this.cancelable = cancelable;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public View getView() {
        return view;
    }

}
