/*
 * Routes a Throwable from a Scatter signing or transfer stream, with the captured name, to one of
 * three ScatterJsInterface error handlers, selected by kind.
 */
package io.solvotec.application.view.utils.dapp;

public final class DAppScatterErrorCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final ScatterJsInterface owner;
    public final String name;

    public DAppScatterErrorCallback(final ScatterJsInterface owner, final String name, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void accept(final Object o) {
        // Kind 0 and 1 pick the signature handlers. Every other value, including negatives, picks
        // onTransferError.
        switch (this.kind) {
            case 0:
                ScatterJsInterface.onSignatureError(this.owner, this.name, (Throwable) o);
                break;
            case 1:
                ScatterJsInterface.onArbitrarySignatureError(this.owner, this.name, (Throwable) o);
                break;
            default:
                ScatterJsInterface.onTransferError(this.owner, this.name, (Throwable) o);
        }
    }
}
