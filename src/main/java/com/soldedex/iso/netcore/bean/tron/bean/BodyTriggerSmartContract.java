/*
 * Request body for invoking a contract function with a fee limit. The constructor sets caller,
 * contract, selector and fee limit. Visible, permissionId and parameter stay null until set, and
 * Gson omits null fields by default, so those keys appear only once given.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyTriggerSmartContract {
    
    /**
     * Boxed Boolean, unlike the primitive in BodyTriggerConstantContract, so an unset value is
     * null and left out rather than sent as false.
     */
    @SerializedName("visible")
    private Boolean visible;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("contract_address")
    private String contractAddress;

    @SerializedName("function_selector")
    private String functionSelector;

    /**
     * Boxed Long for the same reason: absent from the JSON until setPermissionId gives it a value.
     */
    @SerializedName("permission_id")
    private Long permissionId;

    @SerializedName("parameter")
    private String parameter;

    /**
     * Primitive long and not set by the constructor, so Gson always sends call_value, as 0 unless
     * setCallValue is called.
     */
    @SerializedName("call_value")
    private long callValue;

    /**
     * Required by the constructor, so every instance carries an explicit fee limit.
     */
    @SerializedName("fee_limit")
    private long feeLimit;

    public BodyTriggerSmartContract(String ownerAddress, String contractAddress, String functionSelector, long feeLimit) {
        this.ownerAddress = ownerAddress;
        this.contractAddress = contractAddress;
        this.functionSelector = functionSelector;
        this.feeLimit = feeLimit;
    }

    public long getCallValue() {
        return callValue;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public long getFeeLimit() {
        return feeLimit;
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

    public Long getPermissionId() {
        return permissionId;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setCallValue(long callValue) {
        this.callValue = callValue;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setFeeLimit(long feeLimit) {
        this.feeLimit = feeLimit;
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

    public void setPermissionId(Long permissionId) {
        this.permissionId = permissionId;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
