// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// a STOMP 1.2 client over a web-socket connection (CONNECT, SUBSCRIBE/UNSUBSCRIBE, SEND, DISCONNECT).
package ua.naiksoftware.stomp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    private static final String TAG = "StompClient";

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
        disposables.add(provider.lifecycle().subscribe(event -> onLifecycleEvent(this, null, event)));
        disposables.add(provider.messages().map(StompMessage::from).subscribe(messages::onNext, StompClient::onStompError));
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
                .filter(msg -> isTopicMessage(this, destination, msg))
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
        onActionComplete(this);
    }

    /** A state change: on OPENED sends CONNECT (with the extra headers, if any), then hands the event on. */
    public static void onLifecycleEvent(StompClient client, List<StompHeader> headers, LifecycleEvent event) {
        if (event.getType() == LifecycleEvent.Type.OPENED) {
            client.connected = true;
            List<StompHeader> connect = new ArrayList<>(Arrays.asList(
                    new StompHeader("accept-version", "1.2"), new StompHeader("heart-beat", "0,0")));
            if (headers != null) connect.addAll(headers);
            client.provider.send(new StompMessage("CONNECT", connect, null).compile());
        } else {
            client.connected = false;
        }
        client.lifecycle.onNext(event);
    }

    /** Whether msg is a MESSAGE frame of the subscribed destination. */
    public static boolean isTopicMessage(StompClient client, String destination, StompMessage msg) {
        return "MESSAGE".equals(msg.getStompCommand()) && destination.equals(msg.findHeader("destination"));
    }

    /** The disconnect has finished: CLOSED goes to the lifecycle's observers. */
    public static void onActionComplete(StompClient client) {
        client.lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }

    /** Sends a client heart-beat frame (what the client's HeartBeatTask.SendCallback does). */
    public static void sendHeartBeat(StompClient client, String heartBeat) {
        client.provider.send(heartBeat);
    }

    /** The server's heart-beats stopped: FAILED_SERVER_HEARTBEAT goes to the lifecycle's observers. */
    public static void onServerHeartBeatFailed(StompClient client) {
        client.lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
    }

    /** The connection stream's filter: passes only the "connected" signal. */
    public static boolean isConnectedSignal(boolean connected) {
        return connected;
    }

    /** Whether msg is the server's CONNECTED frame (the end of the handshake). */
    public static boolean isConnectedFrame(StompMessage msg) {
        return "CONNECTED".equals(msg.getStompCommand());
    }

    /** Subscribing to a topic failed. */
    public static void onSubscribeError(Throwable e) {
        Log.e(TAG, "Subscribe error", e);
    }

    /** Same as onLifecycleEvent, with no extra CONNECT headers. */
    public static void handleLifecycleEvent(StompClient client, LifecycleEvent event) {
        onLifecycleEvent(client, null, event);
    }

    /** A received frame goes to the message stream (topic subscribers filter it). */
    public static void handleMessage(StompClient client, StompMessage message) {
        client.messages.onNext(message);
    }

    /** Same as onServerHeartBeatFailed. */
    public static void onHeartBeatFailed(StompClient client) {
        onServerHeartBeatFailed(client);
    }

    /** The last subscriber of destination left: UNSUBSCRIBE is sent for it. */
    public static void onActionComplete(StompClient client, String destination) {
        client.provider.send(new StompMessage("UNSUBSCRIBE", new ArrayList<>(Arrays.asList(
                new StompHeader("destination", destination))), null).compile());
    }

    /** The connection was closed: the client is disconnected. */
    public static void handleAction(StompClient client) {
        client.disconnect();
    }

    /** A received frame could not be read. */
    public static void onStompError(Throwable e) {
        Log.e(TAG, "Error parsing message", e);
    }

    /** Sending a frame failed. */
    public static void handleError(Throwable e) {
        Log.e(TAG, "Send error", e);
    }

    /** Subscribing to a topic (destination, if known) failed. */
    public static void handleError(StompClient client, String destination, Throwable e) {
        Log.e(TAG, "Error on topic " + destination, e);
    }

    /** The disconnect completed (the library subscribes its disconnect with this empty action). */
    public static void onDisconnected() {
    }

    /** Closing the connection failed. */
    public static void handleFailure(Throwable e) {
        Log.e(TAG, "Disconnect error", e);
    }
}
