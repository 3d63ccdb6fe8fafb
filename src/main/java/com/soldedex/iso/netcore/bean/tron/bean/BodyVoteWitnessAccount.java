/*
 * Request body listing votes cast from one address; the address goes out under owner_address, the
 * list under votes, and visible starts true.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.soldedex.iso.netcore.bean.tron.response.Vote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyVoteWitnessAccount {

    private boolean visible = true;

    @SerializedName("owner_address")
    private String address;

    private List<Vote> votes;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change the
     * body.
     */
    public BodyVoteWitnessAccount(String address, List<Vote> votes) {
        this.address = address;
        this.votes = votes;
    }

    public String getAddress() {
        return address;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
