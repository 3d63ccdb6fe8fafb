// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// a web-socket connection that hands on raw text frames and lifecycle events.
package ua.naiksoftware.stomp.provider;

import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public abstract class AbstractConnectionProvider {

    protected final PublishSubject<String> messages = PublishSubject.create();
    protected final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();

    /** Opens the socket; received text goes to messages, state changes to lifecycle. */
    public abstract void createWebSocketConnection();

    public abstract void send(String text);

    /** Closes the socket. */
    public abstract void rawDisconnect();

    public void disconnect() {
        rawDisconnect();
    }

    public Flowable<String> messages() {
        return messages.toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
    }
}
