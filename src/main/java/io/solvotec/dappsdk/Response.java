package io.solvotec.dappsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer handed back to a DApp page: a code (10000 is success), a message and the data fields.
 */
public class Response {

    private final int code;
    private final String msg;
    private final JSONObject data;

    public Response(int code, String msg) {
        this(code, msg, new JSONObject());
    }

    /** data: a JSONObject, or JSON text (other text goes under "result"). */
    public Response(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        JSONObject json;
        try {
            json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
        } catch (JSONException e) {
            json = new JSONObject();
            try {
                json.put("result", data);
            } catch (JSONException ignored) {
            }
        }
        this.data = json;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }

    public Response putData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
