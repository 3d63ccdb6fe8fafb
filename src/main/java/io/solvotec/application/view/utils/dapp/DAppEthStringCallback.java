/*
 * Hands an ETH signing outcome and its chain id to ETHScatterJsInterface code. Kind 0 passes a
 * String to the transaction-dialog success handler, and any other kind passes a Throwable to the
 * signMessage error handler.
 */
package io.solvotec.application.view.utils.dapp;

public final class DAppEthStringCallback implements io.reactivex.functions.Consumer {
    public final long chainId;
    // selects which call accept forwards to
    public final int kind;
    public final ETHScatterJsInterface owner;

    public DAppEthStringCallback(ETHScatterJsInterface eTHScatterJsInterface, long j, int i) {
        this.kind = i;
        this.owner = eTHScatterJsInterface;
        this.chainId = j;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is made per branch, so a mismatched item type surfaces as ClassCastException
        // here, not at construction.
        switch (this.kind) {
            case 0:
                ETHScatterJsInterface$showConfirmEthSignTransactionDialog$1$onClickSure$1.onSignSuccess(this.owner, this.chainId, (String) obj);
                return;
            default:
                ETHScatterJsInterface$signMessage$1$1$1.onSignError(this.owner, this.chainId, (Throwable) obj);
        }
    }
}
