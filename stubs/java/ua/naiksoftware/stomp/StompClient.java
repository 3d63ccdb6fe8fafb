// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// a STOMP 1.2 client over a web-socket connection (CONNECT, SUBSCRIBE/UNSUBSCRIBE, SEND, DISCONNECT).
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;
import ua.naiksoftware.stomp.provider.AbstractConnectionProvider;

public class StompClient {

    private final AbstractConnectionProvider provider;
    private final PublishSubject<StompMessage> messages = PublishSubject.create();
    private final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean connected;

    public StompClient(AbstractConnectionProvider provider) {
        this.provider = provider;
    }

    public void connect() {
        if (connected) return;
        disposables.add(provider.lifecycle().subscribe(event -> {
            if (event.getType() == LifecycleEvent.Type.OPENED) {
                connected = true;
                provider.send(new StompMessage("CONNECT", new ArrayList<>(Arrays.asList(
                        new StompHeader("accept-version", "1.2"), new StompHeader("heart-beat", "0,0"))), null).compile());
            } else {
                connected = false;
            }
            lifecycle.onNext(event);
        }));
        disposables.add(provider.messages().map(StompMessage::from).subscribe(messages::onNext));
        provider.createWebSocketConnection();
    }

    public boolean isConnected() {
        return connected;
    }

    /** State changes, each handed on after the client itself has handled it (CONNECT already sent on OPENED). */
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
    }

    /** MESSAGE frames of destination; SUBSCRIBE is sent on the first request, UNSUBSCRIBE when disposed. */
    public Flowable<StompMessage> topic(String destination) {
        String id = UUID.randomUUID().toString();
        return messages.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                .filter(msg -> "MESSAGE".equals(msg.getStompCommand()) && destination.equals(msg.findHeader("destination")))
                .doOnSubscribe(s -> provider.send(new StompMessage("SUBSCRIBE", new ArrayList<>(Arrays.asList(
                        new StompHeader("id", id), new StompHeader("destination", destination))), null).compile()))
                .doOnCancel(() -> provider.send(new StompMessage("UNSUBSCRIBE", new ArrayList<>(Arrays.asList(
                        new StompHeader("id", id))), null).compile()));
    }

    public Completable send(String destination, String data) {
        return Completable.fromAction(() -> provider.send(new StompMessage("SEND", new ArrayList<>(Arrays.asList(
                new StompHeader("destination", destination))), data).compile()));
    }

    public void disconnect() {
        if (connected) provider.send(new StompMessage("DISCONNECT", null, null).compile());
        connected = false;
        disposables.clear();
        provider.disconnect();
    }
}
