/*
 * Holds a currency's supply, max_supply and issuer as three strings, each with a plain getter and
 * setter, on top of BaseResponse.
 */
package io.solvotec.jeos.net.response;

/**
 * 代币统计数据信息类
 */

public class CurrencyStatsResponse extends BaseResponse {

    /**
     * Amounts stay raw strings, so any arithmetic needs parsing by the caller.
     */
    private String supply;
    private String max_supply;
    private String issuer;

    public String getSupply() {
        return supply;
    }

    public String getMax_supply() {
        return max_supply;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public void setMax_supply(String max_supply) {
        this.max_supply = max_supply;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

}
