package io.solvotec.jeos.net.response;

import com.google.gson.JsonObject;

/**
 * Reply of abi_bin_to_json: the action's arguments as JSON.
 */
public class AbiBinToJsonResponse extends BaseResponse {

    private JsonObject args;

    public JsonObject getArgs() {
        return args;
    }

    public void setArgs(JsonObject args) {
        this.args = args;
    }
}
