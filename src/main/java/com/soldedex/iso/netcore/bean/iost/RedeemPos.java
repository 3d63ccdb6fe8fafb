/*
 * An amount held as a string, paired with an int position.
 */
package com.soldedex.iso.netcore.bean.iost;

public class RedeemPos {
    public String amount;
    public int pos;
}
