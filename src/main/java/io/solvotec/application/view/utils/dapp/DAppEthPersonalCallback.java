/*
 * Forwards an ETH signing outcome with its chain id to an ETHScatterJsInterface handler. Kind 0
 * takes a String response, and any other kind takes a Throwable. The two branches call into
 * different nested handler classes.
 */
package io.solvotec.application.view.utils.dapp;

public final class DAppEthPersonalCallback implements io.reactivex.functions.Consumer {
    public final long chainId;
    // selects which call accept forwards to
    public final int kind;
    public final ETHScatterJsInterface owner;

    public DAppEthPersonalCallback(ETHScatterJsInterface eTHScatterJsInterface, long j, int i) {
        this.kind = i;
        this.owner = eTHScatterJsInterface;
        this.chainId = j;
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 0 is treated as success. Every other value, such as 1 or -1, casts the item to
        // Throwable.
        switch (this.kind) {
            case 0:
                ETHScatterJsInterface$signPersonalMessage$1$1$1.onSignResponse(this.owner, this.chainId, (String) obj);
                return;
            default:
                ETHScatterJsInterface$signTypedMessage$1$1$1.onSignError(this.owner, this.chainId, (Throwable) obj);
        }
    }
}
