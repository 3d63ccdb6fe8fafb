/*
 * Request body naming a caller, a contract, a function selector and a parameter string; the
 * BalanceOf constant gives one ready-made selector for the constructor's third argument.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyTriggerConstantContract {

    /**
     * Static, so Gson leaves it out of the body; pass it as functionSelector, e.g. new
     * BodyTriggerConstantContract(owner, token, BalanceOf, param).
     */
    public final static String BalanceOf = "balanceOf(address)";

    /**
     * Has no annotation and is not set by the constructor, so it stays false and, being primitive,
     * Gson writes visible as false unless setVisible is called.
     */
    private boolean visible;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("contract_address")
    private String contractAddress;

    @SerializedName("function_selector")
    private String functionSelector;

    private String parameter;

    public BodyTriggerConstantContract(String ownerAddress, String contractAddress, String functionSelector, String parameter) {
        this.ownerAddress = ownerAddress;
        this.contractAddress = contractAddress;
        this.functionSelector = functionSelector;
        this.parameter = parameter;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getFunctionSelector() {
        return functionSelector;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getParameter() {
        return parameter;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setFunctionSelector(String functionSelector) {
        this.functionSelector = functionSelector;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
