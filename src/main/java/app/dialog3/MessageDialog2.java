/*
 * Single-button message dialog from the dialog_message layout: the title and message replace the
 * layout text when given, and the confirm button runs the stored listener, if any, before closing.
 * The checked argument only decides what isCancelable returns.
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

public final class MessageDialog2 extends BaseDialog {

    public MessageDialog2(Context context, String dialogTitle, String titleText, String messageText, View.OnClickListener onClickListener, boolean checked) {
        super(context, dialogTitle);
        this.checked = checked;
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        messageView = customView.findViewById(R.id.tv_message);
        if (!KeyExchangeUtils.isNullOrEmpty(messageText)) {
            messageView.setText(messageText);
        }
        titleView = customView.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // Kept on the instance; the confirm button runs it, then closes the dialog.
        this.listener = onClickListener;
        button = customView.findViewById(R.id.btn_confirm);
        if (!KeyExchangeUtils.isNullOrEmpty(null)) {
            button.setText(null);
        }
        // Reads the listener field at click time, so replacing listener after construction changes
        // what the button runs.
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });

        rootView = customView;
    }

    public View rootView;

    public Button button;

    public View.OnClickListener listener;

    public TextView messageView;
    public TextView titleView;

    public boolean checked;

    @Override
    public final boolean isCancelable() {
        return checked;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
