package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

/**
 * typeUrl is a plain String. Both fields stay null until set.
 */
public class Parameter {
    @b_2("value")
    private Value value;
    @b_2("type_url")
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
