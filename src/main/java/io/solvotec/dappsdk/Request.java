package io.solvotec.dappsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from a DApp page: the namespace and function it names, its params and the id under which
 * the page waits for the answer.
 */
public class Request {

    private final String namespace;
    private final String function;
    private final JSONObject params;
    private final String callbackId;

    public Request(JSONObject json) {
        namespace = json.optString("namespace");
        function = json.optString("function");
        JSONObject p = json.optJSONObject("params");
        params = p != null ? p : new JSONObject();
        callbackId = json.optString("callbackId");
    }

    public Request(String json) throws JSONException {
        this(new JSONObject(json));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getFunction() {
        return function;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getCallbackId() {
        return callbackId;
    }

    @Override
    public String toString() {
        return namespace + "." + function + "(" + params + ")";
    }
}
