package com.soldedex.iso.chain.iost.model.transaction;

/**
 * Reply of /sendTx: the transaction hash and the receipt of its trial run.
 */
public class PreTransaction {

    public String hash;
    public TxReceipt pre_tx_receipt;
}
