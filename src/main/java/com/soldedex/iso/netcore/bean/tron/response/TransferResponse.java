/*
 * Pairs a Result object with a Transaction; either stays null when its key is absent.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class TransferResponse {
    @SerializedName("result")
    private Result result;
    /**
     * Bound to the full Transaction type, so every field of Transaction is read here as well.
     */
    @SerializedName("transaction")
    private Transaction transaction;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

}
