/*
 * Builds a single-button dialog from the dialog_confirm_check layout, with a title, a message and
 * a check box whose starting state comes from the caller. Pressing the right button hands the
 * check box state to the callback, if one is given, and then closes the dialog. The constructor
 * wires every view, and getView hands back the inflated root.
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

public final class CheckDialog extends BaseDialog {


    /**
     * Gets the check box state when the right button is clicked.
     */
    public interface Callback {
        void onResult(boolean checked);
    }
    public View rootView;

    public Button rightButton;

    public TextView messageView;
    public TextView titleView;
    public CheckBox checkBox;

    public boolean confirmed = false;

    public boolean initiallyChecked;

    public CheckDialog(Context context, String dialogTitle, String titleText, String messageText, String okButtonText, Callback callback, boolean checked, String checkBoxText) {
        super(context, dialogTitle);
        initiallyChecked = checked;
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_check, null);
        messageView = customView.findViewById(R.id.tv_message);
        // Each text argument replaces the layout's default only when isNullOrEmpty is false for
        // it; otherwise the layout text stays.
        if (!KeyExchangeUtils.isNullOrEmpty(messageText)) {
            messageView.setText(messageText);
        }
        checkBox = customView.findViewById(R.id.check_box);
        checkBox.setChecked(initiallyChecked);
        titleView = customView.findViewById(R.id.tv_title);
        if (!KeyExchangeUtils.isNullOrEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if(!TextUtils.isEmpty(checkBoxText)){
            checkBox.setText(checkBoxText);
        }

        rightButton = customView.findViewById(R.id.btn_right);
        if (!KeyExchangeUtils.isNullOrEmpty(okButtonText)) {
            rightButton.setText(okButtonText);
        }
        rightButton.setOnClickListener(v -> {
            // The box state is read at click time, so it reflects any toggling after construction;
            // a null callback only dismisses.
            if (callback != null) callback.onResult(checkBox.isChecked());
            dismiss();
        });

        rootView = customView;
    }

    @Override
    public final boolean isCancelable() {
        return confirmed;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
