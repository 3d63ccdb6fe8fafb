/*
 * Runs the given click callback, if there is one, then dismisses its MessageDialog, so the
 * callback still sees the dialog open.
 */
package app.dialog2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

  public final MessageDialog dialog;

  public final View.OnClickListener listener;

  public DismissClickListener(MessageDialog dialog, View.OnClickListener listener) {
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
