// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// makes a StompClient for a web-socket address.
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider;

public class Stomp {

    public enum ConnectionProvider { OKHTTP }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        return new StompClient(new OkHttpConnectionProvider(uri, new OkHttpClient()));
    }
}
