/*
 * Adapts one or two RxJava Consumers into an Observer that is also its own Disposable, keeping the
 * upstream Disposable in an atomic reference. onSubscribe stores the upstream once. onNext,
 * onError and onComplete each dispose it after running their consumer, so the observer ends its
 * subscription after the first value or terminal event. Consumer exceptions are caught and printed
 * rather than thrown back into the stream.
 */
package app.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> implements Observer<T>, Disposable {

    /**
     * Holds null before subscription, the upstream after onSubscribe, and
     * DisposableHelper.DISPOSED after dispose.
     */
    public AtomicReference<Disposable> upstream = new AtomicReference<>();

    public Consumer<? super T> onNextConsumer = null;

    public Consumer<? super Throwable> onErrorConsumer = null;

    /**
     * With this constructor onErrorConsumer stays null, so errors only trigger disposal.
     */
    public LambdaObserver(Consumer<? super T> consumer) {
        this.onNextConsumer = consumer;
    }

    @Override
    public final void onError(Throwable th) {
        try {
            Consumer<? super Throwable> consumer = this.onErrorConsumer;
            if (consumer != null) {
                consumer.accept(th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispose();
    }

    @Override
    public final void onNext(T t) {
        try {
            this.onNextConsumer.accept(t);
        } catch (Exception e) {
            e.printStackTrace();
            // A failing value consumer is routed to the error consumer before disposal; the second
            // dispose call that follows has no further effect.
            onError(e);
        }
        dispose();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Objects.requireNonNull(disposable, "next is null");
        // Only the first onSubscribe is kept; a later Disposable is disposed at once, and a
        // protocol violation is reported unless this observer was already disposed.
        if (!this.upstream.compareAndSet(null, disposable)) {
            disposable.dispose();
            AtomicReference<Disposable> atomicReference = this.upstream;
            Object current = atomicReference.get();
            DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
            if (current != disposableHelper) {
                StringBuilder sb = new StringBuilder("It is not allowed to subscribe with a(n) ");
                String name = LambdaObserver.class.getName();
                sb.append(name);
                sb.append(" multiple times. Please create a fresh instance of ");
                sb.append(name);
                sb.append(" and subscribe that to the target source instead.");
                RxJavaPlugins.onError(new ProtocolViolationException(sb.toString()));
            }
        }
    }

    public LambdaObserver(Consumer<? super T> consumer, Consumer<? super Throwable> errorConsumer) {
        this.onNextConsumer = consumer;
        this.onErrorConsumer = errorConsumer;
    }

    @Override
    public final boolean isDisposed() {
        // Disposed means the reference holds the DISPOSED sentinel; before any subscription it
        // holds null, so this reports false.
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final void onComplete() {
        dispose();
    }
}
