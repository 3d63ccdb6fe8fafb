/*
 * Holds the outcome of one IOSTCoin operation: a success flag, the chain's transaction hash, the
 * rejection message and the gas used, each filled in only on the paths that set it.
 */
package com.soldedex.iso.chain.iost;

public class IOSTTransaction {

    /**
     * A boxed Boolean, so it reads null until setSuccess runs; IOSTCoin sets it on every result it
     * returns.
     */
    private Boolean success;
    private String trx_id;
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Stays 0 unless the receipt reported success.
     */
    private double usage_gas;

    public Boolean getSuccess() {
        return success;
    }

    public String getTrx_id() {
        return trx_id;
    }

    public double getUsage_gas() {
        return usage_gas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTrx_id(String trx_id) {
        this.trx_id = trx_id;
    }

    public void setUsage_gas(double usage_gas) {
        this.usage_gas = usage_gas;
    }
}
