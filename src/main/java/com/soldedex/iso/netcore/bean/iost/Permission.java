/*
 * A named permission with a string threshold, its direct Items and its member Groups.
 */
package com.soldedex.iso.netcore.bean.iost;

public class Permission {

    public String name;
    public String threshold;
    public Item[] items;
    public Group[] group_names;


}
