/*
 * One pledge: the pledger's name and the amount pledged.
 */
package com.soldedex.iso.netcore.bean.iost;

public class PledgeInfo {

    public String pledger;
    public double amount;
}
