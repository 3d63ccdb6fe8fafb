/*
 * One page of TransactionRecord actions with its page number, size and total.
 */
package com.soldedex.iso.netcore.bean.iost;

import java.util.List;

public class TransactionRecordParent {


    public List<TransactionRecord> actions;
    public int page;
    public int size;
    public int total;

}
