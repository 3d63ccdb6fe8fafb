/*
 * RAM figures kept as strings, unlike the numeric fields of RamInfo.
 */
package com.soldedex.iso.netcore.bean.iost;

public class RamBean {
    public String available;
    public String total;
    public String used;

}
