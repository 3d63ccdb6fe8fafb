package app.eos;

import app.rx.BitmapSource;
import app.rx.Emitter;

public final class EosValueObservable implements BitmapSource<String> {
    public final EosTransactionBuilder api;

    @Override
    public void subscribe(Emitter<String> emitter) throws Exception {
        emitter.onNext(this.api.pushWithProxy());
        emitter.onComplete();
    }

    public EosValueObservable(EosTransactionBuilder eosTransactionBuilder) {
        this.api = eosTransactionBuilder;
    }
}
