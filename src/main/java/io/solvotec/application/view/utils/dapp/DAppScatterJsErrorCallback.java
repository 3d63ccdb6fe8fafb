/*
 * Sends a Throwable from a Scatter stream, with the captured name, to an authentication,
 * public-key, account or network error handler on ScatterJsInterface, chosen by kind. accept
 * declares JSONException, which the Consumer interface allows.
 */
package io.solvotec.application.view.utils.dapp;

import org.json.JSONException;

public final class DAppScatterJsErrorCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final ScatterJsInterface owner;
    public final String name;

    public DAppScatterJsErrorCallback(final ScatterJsInterface owner, final String name, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void accept(final Object o) throws JSONException {
        // Kinds 0 to 2 are listed. Every other value, such as 3 or 7, reaches onNetworkError.
        switch (this.kind) {
            case 0:
                ScatterJsInterface.onAuthenticateError(this.owner, this.name, (Throwable) o);
                break;
            case 1:
                ScatterJsInterface.onPublicKeyError(this.owner, this.name, (Throwable) o);
                break;
            case 2:
                ScatterJsInterface.onAccountError(this.owner, this.name, (Throwable) o);
                break;
            default:
                ScatterJsInterface.onNetworkError(this.owner, this.name, (Throwable) o);
        }
    }
}
