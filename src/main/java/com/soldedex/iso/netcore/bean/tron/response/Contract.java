package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

/**
 * One entry of RawData's contract list. The type is held as a String, and parameter stays null
 * until set.
 */
public class Contract {
    @b_2("parameter")
    private Parameter parameter;
    @b_2("type")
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
