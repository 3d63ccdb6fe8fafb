/*
 * Builds a message dialog with a check box and one or two buttons; each button passes the box's
 * current state to its callback. Callers set the builder's public fields directly, then build()
 * runs the constructor, which inflates the layout and wires the buttons. The left button always
 * closes the dialog after its callback, while the right one closes it only when the box is
 * checked.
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

/**
 * 带多选框的提示对话框
 */
public final class ConfirmCheckDialog extends BaseDialog {
    public TextView messageView;
    public Button rightButton, leftButton;
    public TextView titleView;
    public CheckBox checkBox;
    public View view;
    /**
     * Starting state of the box, applied once in the constructor; it does not follow later taps.
     */
    public boolean checked;
    /**
     * 对话框是否可被取消
     */
    public boolean canceled = false;

    public ConfirmCheckDialog(Context context, String name, String title, String message, String leftText, String rightText, CheckDialogCallback leftCall, CheckDialogCallback rightCall, boolean checked, String checkText) {
        super(context, name);
        this.checked = checked;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_check, null);
        messageView = view.findViewById(R.id.tv_message);
        // Each text is applied only when it is non-empty; otherwise the layout's own text stays.
        if (!KeyExchangeUtils.isNullOrEmpty(message)) {
            messageView.setText(message);
        }
        checkBox = view.findViewById(R.id.cv_check);
        checkBox.setChecked(this.checked);
        titleView = view.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(checkText)) {
            checkBox.setText(checkText);
        }
        rightButton = view.findViewById(R.id.btn_right);
        if (!KeyExchangeUtils.isNullOrEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        leftButton = view.findViewById(R.id.btn_left);
        if (!KeyExchangeUtils.isNullOrEmpty(leftText)) {
            // The left button is made visible only when leftText is given; otherwise its
            // visibility comes from the layout.
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
        }
        // The right callback hears every click, but the dialog stays open until the box is checked.
        rightButton.setOnClickListener(v -> {
            if (rightCall != null) rightCall.onCheckedChanged(checkBox.isChecked());
            if (checkBox.isChecked()) dismiss();
        });
        leftButton.setOnClickListener(v -> {
            if (leftCall != null) leftCall.onCheckedChanged(checkBox.isChecked());
            dismiss();
        });
        this.view = view;
    }

    @Override
    final public boolean isCancelable() {
        // Reports the public canceled flag, which is false unless a caller sets it.
        return canceled;
    }

    @Override
    final public View getView() {
        // Returns the view that the constructor inflated and wired.
        return view;
    }

    public static ConfirmCheckDialogBuilder newBuilder(Context context) {
        return new ConfirmCheckDialogBuilder(context);
    }

    /**
     * 构造者模式创建对话框
     */
    public final static class ConfirmCheckDialogBuilder {
        public Context context;
        public String name, title, message, leftText, rightText;
        public CheckDialogCallback leftListener, rightListener;
        /**
         * Unless changed, the box starts unchecked.
         */
        public boolean checked = false;
        public String checkText;

        public ConfirmCheckDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Passes every field as set. Unset strings stay null and keep the layout's defaults, and
         * unset listeners are skipped on click.
         */
        public final ConfirmCheckDialog build() {
            return new ConfirmCheckDialog(context, name, title, message, leftText, rightText, leftListener, rightListener, checked, checkText);
        }
    }

    public interface CheckDialogCallback {
        void onCheckedChanged(boolean isChecked);
    }
}
