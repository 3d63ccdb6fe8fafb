/*
 * On a click, runs the given callback if one was set, then dismisses the ConfirmDialog, whatever
 * the callback did.
 */
package app.dialog2;

import android.view.View;

public final class LeftClickListener implements View.OnClickListener {

  public final ConfirmDialog dialog;

  public final View.OnClickListener listener;

  public LeftClickListener(ConfirmDialog dialog, android.view.View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    if (listener != null) {
      listener.onClick(v);
    }
    dialog.dismiss();
  }
}
