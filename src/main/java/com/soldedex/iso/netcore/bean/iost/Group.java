/*
 * A named group whose members are weighted Item entries.
 */
package com.soldedex.iso.netcore.bean.iost;

public class Group {
    public String name;
    public Item[] items;


}
