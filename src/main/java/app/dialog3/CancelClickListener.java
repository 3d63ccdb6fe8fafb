/*
 * Click handler that runs an optional wrapped listener and then dismisses the given SpannedDialog,
 * so a null listener just closes it; SpannedDialog puts it on its left button.
 */
package app.dialog3;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final View.OnClickListener clickListener;
    public final SpannedDialog dialog;

    public CancelClickListener(SpannedDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dialog.dismiss();
    }
}
