/*
 * Handles a tap on a dialog view by passing the owner, the request value and the tapped View to a
 * static onDialogClick handler. Kind 0 routes to the DAppBOSPresenter$authenticate$1 handler, and
 * every other kind routes to ScatterJsInterface.
 */
package io.solvotec.application.view.utils.dapp;

import android.view.View;

import io.solvotec.dappsdk.Request;

public final class DAppClickListener implements View.OnClickListener {
    // selects which call onClick forwards to
    public final int kind;
    public final Object owner; // presenter or js instance
    public final Object request; // request or string

    /**
     * Both fields are untyped. Kind 0 needs a DAppBOSPresenter and a Request, while any other kind
     * needs a ScatterJsInterface and a String; otherwise onClick throws ClassCastException.
     */
    public DAppClickListener(Object dAppBOSPresenter, Object request, int i) {
        this.kind = i;
        this.owner = dAppBOSPresenter;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DAppBOSPresenter$authenticate$1.onDialogClick((DAppBOSPresenter) this.owner, (Request) this.request, view);
                return;
            default:
                ScatterJsInterface.onDialogClick((ScatterJsInterface) this.owner, (String) this.request, view);
        }
    }
}
