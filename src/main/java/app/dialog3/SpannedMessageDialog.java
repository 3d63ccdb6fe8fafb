/*
 * Shows a title, a styled message and two buttons; each button is wrapped in a listener that runs
 * the caller's handler and then dismisses the dialog. Callers fill the builder's public fields or
 * call setMessage with a string. build() then passes everything to the constructor, which inflates
 * the layout and keeps it for getView.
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

public final class SpannedMessageDialog extends BaseDialog {
    public TextView titleView, messageView, extraView;
    public boolean extraVisible = false;

    public Button rightButton, leftButton;

    public View view;
    /**
     * 对话框是否可被取消
     */
    public boolean canceled = false;

    public SpannedMessageDialog(Context context, String name, String title, Spanned message, String leftText, String rightText, View.OnClickListener leftList, View.OnClickListener rightList) {
        super(context, name);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_spanned_message, null);
        messageView = view.findViewById(R.id.tv_message);
        // The message must be set before build, since toString is called on it; an empty message
        // keeps the layout's text.
        if (!KeyExchangeUtils.isNullOrEmpty(message.toString())) {
            messageView.setText(message);
        }
        extraView = view.findViewById(R.id.tv_help);
        if (extraVisible) {
            extraView.setText(null);
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
        titleView = view.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }

        rightButton = view.findViewById(R.id.btn_right);
        // Button texts replace the layout's texts only when they are non-empty.
        if (!KeyExchangeUtils.isNullOrEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Because of the wrapping, the dialog closes after the handler even when no handler is
        // given.
        rightButton.setOnClickListener(new PositiveClickListener(this, rightList));
        leftButton = view.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        leftButton.setOnClickListener(new NegativeClickListener(this, leftList));
        this.view = view;
    }

    @Override
    final public boolean isCancelable() {
        // False unless a caller sets canceled.
        return canceled;
    }

    @Override
    final public View getView() {
        return view;
    }

    public static SpannedMessageDialogBuilder newBuilder(Context context) {
        return new SpannedMessageDialogBuilder(context);
    }

    /**
     * 构造者模式创建对话框
     */
    public final static class SpannedMessageDialogBuilder {
        public Context context;
        public String name, title, leftText, rightText;
        public Spanned message;
        public View.OnClickListener leftClickListener, rightClickListener;

        public SpannedMessageDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Carries every field as set; a null message fails in the constructor.
         */
        public final SpannedMessageDialog build() {
            return new SpannedMessageDialog(context, name, title, message, leftText, rightText, leftClickListener, rightClickListener);
        }

        public final SpannedMessageDialogBuilder setMessage(String message) {
            // Converts the string with TextFormatter before storing it; assigning message directly
            // skips the conversion.
            this.message = TextFormatter.toSpanned(message);
            return this;
        }
    }

}
