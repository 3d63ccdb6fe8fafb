/*
 * Gas figures for an account as doubles, with the pledges behind them listed as PledgeInfo
 * entries.
 */
package com.soldedex.iso.netcore.bean.iost;

public class GasInfo {

    public double pledge_gas;
    public double current_total;
    public double transferable_gas;
    public PledgeInfo[] pledged_info;
    public double limit;
    public double increase_speed;

}
