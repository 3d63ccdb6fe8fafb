/*
 * Used for the right button: runs the wrapped listener when one is given, then dismisses the
 * SpannedMessageDialog, so every click closes it.
 */
package app.dialog3;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final SpannedMessageDialog dialog;

    @Override
    final public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }

    public PositiveClickListener(SpannedMessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

}
