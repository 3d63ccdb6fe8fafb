/*
 * Binds a contract parameter: a Value object and its type URL string.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class Parameter {
    @SerializedName("value")
    private Value value;
    /**
     * The "type_url" key is mapped explicitly to the camel-case field.
     */
    @SerializedName("type_url")
    private String typeUrl;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
