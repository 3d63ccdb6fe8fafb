/*
 * One transaction action: sender, receiver, contract, action name and data payload, with status,
 * block and time as strings.
 */
package com.soldedex.iso.netcore.bean.iost;

public class TransactionRecord {

    public String _id;
    public String tx_hash;
    public String from;
    public String to;
    public String action_name;
    public String data;
    public String status_code;
    public int index;
    public String created_at;
    public String block;
    public String contract;
}
