/*
 * Reads one chain endpoint from JSON. optString and optInt give an empty string and 0 for missing
 * keys instead of throwing.
 */
package app.chain;

import org.json.JSONObject;

public final class ChainConfig {
    public String chain;
    public String host;
    public String protocol;
    public int port;

    public ChainConfig(JSONObject json) {
        chain = json.optString("blockchain");
        json.optString("chainId");
        host = json.optString("host");
        protocol = json.optString("protocol");
        port = json.optInt("port");
    }

}
