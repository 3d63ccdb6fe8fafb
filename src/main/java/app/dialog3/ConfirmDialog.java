/*
 * Two-button confirm dialog built from the dialog_confirm_cancel layout, with a title, a message
 * and a check box. Callers fill the public fields of Builder and call build, which passes them
 * straight to the constructor. Either button reports the check box state at click time to its own
 * callback, if set, and then closes the dialog, so both paths end in dismiss.
 */
package app.dialog3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dialog2.BaseDialog;
import app.keyexchange.KeyExchangeUtils;
import com.soldedex.iso.dbcore.R;

public final class ConfirmDialog extends BaseDialog {

    public interface ResultCallback {
        void onResult(boolean result);
    }

    public final static class Builder {

        /**
         * Becomes the dialog's initial check box state; it does not set the dialog's own checked
         * field.
         */
        public boolean checked = false;
        public String dialogTitle;
        public String titleText;
        public String messageText;
        public String leftText;
        public String rightText;
        public String checkBoxText;
        public Context context;

        public ResultCallback leftCallback;
        public ResultCallback rightCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Null text fields keep the layout's defaults, and a null callback makes its button only
         * dismiss.
         */
        public final ConfirmDialog build() {
            return new ConfirmDialog(context, dialogTitle, titleText, messageText, leftText, rightText, leftCallback, rightCallback, checked, checkBoxText);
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
    public CheckBox checkBox;

    /**
     * Backs isCancelable; it starts false and is not changed in this class, unlike
     * initiallyChecked, which only seeds the check box.
     */
    public boolean checked = false;

    public boolean initiallyChecked;

    public ConfirmDialog(Context context, String dialogTitle, String titleText, String messageText, String leftText, String rightText, ResultCallback leftCallback, ResultCallback rightCallback, boolean initiallyChecked, String checkBoxText) {
        super(context, dialogTitle);
        this.initiallyChecked = initiallyChecked;
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_cancel, null);
        messageView = customView.findViewById(R.id.tv_message);
        if (!KeyExchangeUtils.isNullOrEmpty(messageText)) {
            messageView.setText(messageText);
        }
        checkBox = customView.findViewById(R.id.check_box);
        checkBox.setChecked(initiallyChecked);
        titleView = customView.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }

        // Unlike the other texts this one uses TextUtils.isEmpty, which is true for null or empty,
        // so either case keeps the layout's label.
        if (!TextUtils.isEmpty(checkBoxText)) {
            checkBox.setText(checkBoxText);
        }

        rightButton = customView.findViewById(R.id.btn_right);
        if (!KeyExchangeUtils.isNullOrEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        rightButton.setOnClickListener(v -> {
            if (rightCallback != null) rightCallback.onResult(checkBox.isChecked());
            dismiss();
        });

        leftButton = customView.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        // The left button mirrors the right one and also passes the box state, so callers tell the
        // buttons apart only by which callback runs.
        leftButton.setOnClickListener(v -> {
            if (leftCallback != null) leftCallback.onResult(checkBox.isChecked());
            dismiss();
        });

        rootView = customView;

    }

    @Override
    public final boolean isCancelable() {
        return checked;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
