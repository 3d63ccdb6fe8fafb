// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// the web-socket connection over OkHttp.
package ua.naiksoftware.stomp.provider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public class OkHttpConnectionProvider extends AbstractConnectionProvider {

    private final String uri;
    private final OkHttpClient client;
    private WebSocket socket;

    public OkHttpConnectionProvider(String uri, OkHttpClient client) {
        this.uri = uri;
        this.client = client;
    }

    @Override
    public void createWebSocketConnection() {
        socket = client.newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                messages.onNext(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
            }
        });
    }

    @Override
    public void send(String text) {
        if (socket != null) socket.send(text);
    }

    @Override
    public void rawDisconnect() {
        if (socket != null) socket.close(1000, "");
        socket = null;
    }
}
