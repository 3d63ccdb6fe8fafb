/*
 * One weighted permission or group member, with an id and a key-pair flag.
 */
package com.soldedex.iso.netcore.bean.iost;

public class Item {
    public String id;
    public boolean is_key_pair;
    public long weight;
    public String name;

}
