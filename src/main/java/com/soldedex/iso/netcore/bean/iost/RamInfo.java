/*
 * RAM counts as longs and buy and sell prices as doubles.
 */
package com.soldedex.iso.netcore.bean.iost;

public class RamInfo {

    public long total_ram;
    public long used_ram;
    public long available_ram;
    public double buy_price;
    public double sell_price;
    public String available;
}
