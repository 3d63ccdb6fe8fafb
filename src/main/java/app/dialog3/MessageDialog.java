/*
 * Shows a titled message with a single confirm button, which runs the given listener and then
 * closes the dialog. Callers fill the builder's public fields directly, and build() hands them to
 * the constructor. The constructor inflates the layout, and each non-empty text replaces the
 * layout's default.
 */
package app.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog2.BaseDialog;
import app.keyexchange.KeyExchangeUtils;

import com.soldedex.iso.dbcore.R;

public final class MessageDialog extends BaseDialog {
    public TextView messageView;
    public TextView titleView;
    public Button confirmButton;
    public View.OnClickListener clickListener;
    public View view;
    /**
     * 对话框是否可被取消
     */
    public boolean canceled = false;

    public MessageDialog(Context context, String name, String title, String message, String confirmText, View.OnClickListener clickListener) {
        super(context, name);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        messageView = view.findViewById(R.id.tv_message);
        if (!KeyExchangeUtils.isNullOrEmpty(message)) {
            messageView.setText(message);
        }
        titleView = view.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }
        // The listener is stored in a field that the click handler reads at click time, so a
        // listener assigned after construction is still called.
        this.clickListener = clickListener;
        confirmButton = view.findViewById(R.id.btn_confirm);
        if (!KeyExchangeUtils.isNullOrEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The listener runs before dismiss; with no listener the button only closes the dialog.
        confirmButton.setOnClickListener(v -> {
            if (this.clickListener != null) this.clickListener.onClick(v);
            dismiss();
        });
        this.view = view;
    }

    @Override
    final public boolean isCancelable() {
        // False unless a caller sets the public canceled flag.
        return canceled;
    }

    @Override
    final public View getView() {
        return view;
    }

    public static MessageDialogBuilder newBuilder(Context context) {
        return new MessageDialogBuilder(context);
    }

    /**
     * 构造者模式创建对话框
     */
    public final static class MessageDialogBuilder {
        public Context context;
        /**
         * buttonText is passed to the constructor as confirmText.
         */
        public String name, title, message, buttonText;
        public View.OnClickListener clickListener;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public final MessageDialog build() {
            return new MessageDialog(context, name, title, message, buttonText, clickListener);
        }
    }

}
