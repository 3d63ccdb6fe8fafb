package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

/**
 * Pairs a result with its transaction. Both stay null until set.
 */
public class TransferResponse {
    @b_2("result")
    private Result result;
    @b_2("transaction")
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
