/*
 * One token's symbol with its balance kept as a string.
 */
package com.soldedex.iso.netcore.bean.iost;

public class TokensBean {


    public String symbol;
    public String balance;


}
