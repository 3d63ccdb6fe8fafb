/*
 * Two-button confirmation dialog. The constructor inflates the alert layout and sets the title,
 * message and button texts only from non-empty strings. Each button gets a listener that runs the
 * caller's callback and then dismisses the dialog. Builder collects the fields, and build fills
 * empty button texts from string resources before it calls the constructor.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.keyexchange.KeyExchangeUtils;

import com.soldedex.iso.dbcore.R;

public final class ConfirmDialog extends BaseDialog {

    public View view;
    public TextView message;
    public TextView title;
    public Button LEFT;
    public Button RIGHT;
    public boolean cancelable;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Null or empty texts keep whatever the layout defines. The cancel text and leftListener go to
     * LEFT, and the ok text and rightListener go to RIGHT.
     */
    public ConfirmDialog(Context context, String tag, String title, String message, String cancel, String ok,
                         View.OnClickListener leftListener, View.OnClickListener rightListener, boolean cancelable) {
        super(context, tag);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alert_dialog, null);
        this.message = view.findViewById(R.id.tv_message);
                if (!KeyExchangeUtils.isNullOrEmpty(message)) this.message.setText(message);
                this.title = view.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(title)) this.title.setText(title);
        this.RIGHT = view.findViewById(R.id.btn_right);
        if (!KeyExchangeUtils.isNullOrEmpty(ok)) this.RIGHT.setText(ok);
        this.RIGHT.setOnClickListener(new RightClickListener(this, rightListener));
        this.LEFT = view.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(cancel)) this.LEFT.setText(cancel);
        this.LEFT.setOnClickListener(new LeftClickListener(this, leftListener));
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

    public static final class Builder {

        public Context context;
        public String tag;
        public String title;
        public String message;
        public String ok;
        public String cancel;
        public View.OnClickListener rightListener;
        public View.OnClickListener leftListener;
        /**
         * With the default false, setCancelable(false) on the dialog stops back presses and
         * outside touches from closing it.
         */
        public boolean cancelable = false;

        public Builder(Context context) {this.context = context;}

        public final ConfirmDialog build() {
            // The builder's ok and its listener go to the left button, cancel to the right: each keeps its own word.
            if (KeyExchangeUtils.isNullOrEmpty(ok)) ok = context.getString(R.string.dialog_default_ok);
            if (KeyExchangeUtils.isNullOrEmpty(cancel)) cancel = context.getString(R.string.cancel);
            // The arguments go in as ok, cancel, rightListener, leftListener. So builder.ok and
            // builder.rightListener land on LEFT, and builder.cancel and builder.leftListener land
            // on RIGHT. A null tag makes BaseDialog throw IllegalArgumentException. A null context
            // fails earlier, at getString, when ok or cancel is empty.
            return new ConfirmDialog(context, tag, title, message, ok, cancel, rightListener, leftListener, cancelable);
        }

    }
}
