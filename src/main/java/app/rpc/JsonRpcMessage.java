/*
 * JSON-RPC envelope read by Jackson, exposing jsonrpc, method and params typed by T. Unknown JSON
 * properties are ignored rather than failing deserialization.
 */
package app.rpc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonRpcMessage<T> {

    private String jsonrpc;
    private String method;
    private List<T> params;
    public String getJsonrpc() {
        return jsonrpc;
    }
    public String getMethod() {
        return method;
    }
    public List<T> getParams() {
        return params;
    }

}
