/*
 * A token balance as a double, with its frozen portions listed separately.
 */
package com.soldedex.iso.netcore.bean.iost;

public class TokenBalance {

    public double balance;
    public FrozenBalance[] frozen_balances;
}
