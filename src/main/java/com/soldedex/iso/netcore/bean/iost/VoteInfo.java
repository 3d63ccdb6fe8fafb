/*
 * One vote option with its vote counts kept as strings.
 */
package com.soldedex.iso.netcore.bean.iost;

public class VoteInfo  {

    public String option;
    public String votes;
    public String cleared_votes;

}
