package com.soldedex.iso.chain.iost.model.transaction;

/**
 * The node's receipt of a transaction run before it is packed: "SUCCESS" or an error status.
 */
public class TxReceipt {

    public String tx_hash;
    public double gas_usage;
    public String status_code;
    public String message;
}
