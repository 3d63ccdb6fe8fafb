/*
 * Pairs a vote address with a vote count, which Gson maps to vote_address and vote_count, and can
 * be built directly with both values.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class Vote {

    @SerializedName("vote_address")
    private String voteAddress;

    @SerializedName("vote_count")
    private long voteCount;

    /**
     * This is the only constructor; Gson can still create instances without a no-arg constructor.
     */
    public Vote(String voteAddress, long voteCount) {
        this.voteAddress = voteAddress;
        this.voteCount = voteCount;
    }

    public String getVoteAddress() {
        return voteAddress;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteAddress(String voteAddress) {
        this.voteAddress = voteAddress;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

}
