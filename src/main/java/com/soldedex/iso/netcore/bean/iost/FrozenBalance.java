/*
 * One frozen amount as a double, with its time as a long.
 */
package com.soldedex.iso.netcore.bean.iost;

public class FrozenBalance {

    public double amount;
    public long time;
}
