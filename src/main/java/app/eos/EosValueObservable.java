/*
 * Pushes the wrapped transaction builder with pushWithProxy when subscribed, emits the returned
 * string as the only item, then completes.
 */
package app.eos;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class EosValueObservable implements FlowableOnSubscribe<String> {
    public final EosTransactionBuilder api;

    @Override
    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
        emitter.onNext(this.api.pushWithProxy());
        emitter.onComplete();
    }

    public EosValueObservable(EosTransactionBuilder eosTransactionBuilder) {
        this.api = eosTransactionBuilder;
    }
}
