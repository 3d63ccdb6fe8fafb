/*
 * Request body pairing a Transaction with the private key to sign it; the transaction is held by
 * reference, so later changes to that object show up here.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.soldedex.iso.netcore.bean.tron.response.Transaction;

public class BodyTransactionSign {

    private Transaction transaction;

    private String privateKey;

    public BodyTransactionSign(Transaction transaction, String privateKey) {
        this.transaction = transaction;
        this.privateKey = privateKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
