/*
 * Binds one contract entry of a transaction's raw data: a type string plus a Parameter that
 * carries the value and type URL.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class Contract {
    @SerializedName("parameter")
    private Parameter parameter;
    /**
     * The type is held as plain text; it is not checked against any set of values here.
     */
    @SerializedName("type")
    private String type;

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter){
        this.parameter = parameter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type){
        this.type = type;
    }

}
