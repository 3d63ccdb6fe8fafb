/*
 * Two-button confirm dialog whose message is styled Spanned text, with an optional extra line
 * below it. build passes the Builder's public fields straight to the constructor. Each button is
 * wrapped in ConfirmClickListener or CancelClickListener, which run the caller's listener, if any,
 * and then dismiss this dialog.
 */
package app.dialog3;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog2.BaseDialog;
import app.keyexchange.KeyExchangeUtils;
import app.util.TextFormatter;
import com.soldedex.iso.dbcore.R;

public final class SpannedDialog extends BaseDialog {

    public final static class Builder {

        /**
         * Off by default, so extraText is ignored unless this is set.
         */
        public boolean showExtra = false;
        public String dialogTitle;
        public String titleText;
        public String extraText;
        /**
         * Must be non-null before build, since the constructor calls toString on it; set it
         * directly or through setMessageHtml.
         */
        public Spanned messageText;
        public String leftText;
        public String rightText;
        public Context context;

        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final SpannedDialog build() {
            return new SpannedDialog(context, dialogTitle, titleText, messageText, leftText, rightText, leftListener, rightListener, showExtra, extraText);
        }

        public final Builder setMessageHtml(String messageText) {
            // Stores the TextFormatter.fromHtml result as the message and returns the builder for
            // chaining.
            this.messageText = TextFormatter.fromHtml(messageText);
            return this;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public View rootView;

    public Button rightButton;
    public Button leftButton;

    public TextView messageView;
    public TextView titleView;
    public TextView extraView;

    public boolean cancelable = false;

    public boolean showExtra;

    public SpannedDialog(Context context, String dialogTitle, String titleText,Spanned messageText, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener, boolean showExtra, String extraText) {
        super(context, dialogTitle);
        this.showExtra = showExtra;
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_spanned_confirm_cancel, null);
        messageView = customView.findViewById(R.id.tv_message);
        // The empty check runs on the plain string, but the Spanned itself is set, keeping its
        // styling spans.
        if (!KeyExchangeUtils.isNullOrEmpty(messageText.toString())) {
            messageView.setText(messageText);
        }
        extraView = customView.findViewById(R.id.extra_text_view);
        // GONE, unlike INVISIBLE, frees the extra line's space; extraText is ignored when
        // showExtra is false.
        if(this.showExtra){
            extraView.setText(extraText);
            extraView.setVisibility(View.VISIBLE);
        }else {
            extraView.setVisibility(View.GONE);
        }
        titleView = customView.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }

        rightButton = customView.findViewById(R.id.btn_right);
        if (!KeyExchangeUtils.isNullOrEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // The right and left buttons differ only in wrapper class; both wrappers call the listener
        // and then dismiss.
        rightButton.setOnClickListener(new ConfirmClickListener(this, rightListener));

        leftButton = customView.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        leftButton.setOnClickListener(new CancelClickListener(this, leftListener));

        rootView = customView;
    }

    @Override
    public final boolean isCancelable() {
        // Starts false and is not changed in this class.
        return cancelable;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
