package app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when reading instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonRpcMessage<T> {

    private String jsonrpc;
    private String method;
    private NetworkSaveObservable<T> params;
    public String getJsonrpc() {
        return jsonrpc;
    }
    public String getMethod() {
        return method;
    }
    public NetworkSaveObservable<T> getParams() {
        return params;
    }

}
