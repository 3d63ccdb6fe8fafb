/*
 * Holds the JSON reply to a constant contract call as Gson reads it: the raw result strings, a
 * Result object and a Transaction object.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TriggerConstantContractResponse {

    /**
     * Gson maps the snake_case key onto this field; result and transaction rely on their field
     * names matching the keys.
     */
    @SerializedName("constant_result")
    private List<String> constantResult;

    private Result result;

    private Transaction transaction;

    public List<String> getConstantResult() {
        return constantResult;
    }

    public Result getResult() {
        return result;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setConstantResult(List<String> constantResult) {
        this.constantResult = constantResult;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

}
