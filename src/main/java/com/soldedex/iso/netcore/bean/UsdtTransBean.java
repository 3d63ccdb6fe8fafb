/*
 * Holds an address, two boxed Integer page counters that may be null, and a transactions string,
 * all as public fields with no methods.
 */
package com.soldedex.iso.netcore.bean;

public class UsdtTransBean {

    public String address;
    public Integer current_page;
    public Integer pages;
    public String transactions;

}
