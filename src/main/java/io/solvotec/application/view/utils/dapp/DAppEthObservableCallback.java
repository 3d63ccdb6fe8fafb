/*
 * Links a chain id with an owner for ETH signing streams. As a Consumer, it passes the chain id
 * and the emitted item to an ETHScatterJsInterface handler chosen by kind. As a
 * FlowableOnSubscribe, it lets EthSignPublisher.emitForChain feed the emitter for that chain.
 */
package io.solvotec.application.view.utils.dapp;

import eth.EthSignPublisher;

import java.net.MalformedURLException;

import kotlin.Triple;

public final class DAppEthObservableCallback implements io.reactivex.functions.Consumer, io.reactivex.FlowableOnSubscribe {
    public final long chainId;
    // selects which call accept forwards to
    public final int kind;
    /**
     * accept needs an ETHScatterJsInterface here, and subscribe needs an EthSignPublisher. An
     * instance built for one role throws ClassCastException in the other.
     */
    public final Object owner; // js instance or sign publisher

    public DAppEthObservableCallback(Object owner, long j, int i) {
        this.kind = i;
        this.owner = owner;
        this.chainId = j;
    }

    @Override
    public final void accept(Object obj) throws MalformedURLException {
        // Kind 0 expects a Triple and kind 1 a Throwable. Every other kind expects a String.
        switch (this.kind) {
            case 0:
                ETHScatterJsInterface.onSignTransactionReady((ETHScatterJsInterface) this.owner, this.chainId, (Triple) obj);
                return;
            case 1:
                ETHScatterJsInterface$showConfirmEthSignTransactionDialog$1$onClickSure$1.onSignFailure((ETHScatterJsInterface) this.owner, this.chainId, (Throwable) obj);
                return;
            default:
                ETHScatterJsInterface$signTypedMessage$1$1$1.onSignResponse((ETHScatterJsInterface) this.owner, this.chainId, (String) obj);
        }
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        // subscribe ignores kind entirely.
        EthSignPublisher.emitForChain((EthSignPublisher) this.owner, this.chainId, emitter);
    }
}
