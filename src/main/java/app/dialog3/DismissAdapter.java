/*
 * Forwards the dialog's dismiss to a ChainSelection's callback and exposes that selection to the
 * dialog's adapters.
 */
package app.dialog3;

public final class DismissAdapter extends ChainWalletDialog.OnDismissCallback {
    public final ChainSelection callback;

    public DismissAdapter(ChainSelection callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        callback.callback.onDismiss();
    }
}
