/*
 * Holds what a create-account confirmation needs: creator and new account names, active and owner
 * keys, net, ram and cpu values, and two cost figures. It carries them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must use the same field order, and
 * CREATOR relies on that constructor to rebuild instances.
 */
package com.soldedex.iso.plugin.base.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ConfirmCreateAccountForm implements Parcelable {

    /**
     * Starts at 0 when built with the no-argument constructor; the Parcel constructor overwrites
     * it with the stored value.
     */
    private int model=0;
    private String createName;
    private String accountName;
    private String activeKey;
    private String ownerKey;
    private String net;
    private String ram;
    private String cpu;
    private String countCost;
    /**
     * The numeric cost is kept apart from the String countCost, and both are serialized
     * separately.
     */
    private double cost;

    public ConfirmCreateAccountForm() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The eight strings are written first, then model and cost. So model, though declared first,
     * is written ninth, and the reader must follow this exact sequence. Null strings round-trip
     * because Parcel's writeString and readString both handle null.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.createName);
        out.writeString(this.accountName);
        out.writeString(this.activeKey);
        out.writeString(this.ownerKey);
        out.writeString(this.net);
        out.writeString(this.ram);
        out.writeString(this.cpu);
        out.writeString(this.countCost);
        out.writeInt(this.model);
        out.writeDouble(this.cost);
    }

    /**
     * Reads in the same order as writeToParcel. Reordering only one side would shift every later
     * value into the wrong field, or read an int or double from string data.
     */
    public ConfirmCreateAccountForm(Parcel in) {
        this.createName = in.readString();
        this.accountName = in.readString();
        this.activeKey = in.readString();
        this.ownerKey = in.readString();
        this.net = in.readString();
        this.ram = in.readString();
        this.cpu = in.readString();
        this.countCost = in.readString();
        this.model = in.readInt();
        this.cost = in.readDouble();
    }

    /**
     * Android calls createFromParcel when unparceling a single form, and newArray when it needs a
     * typed array for a parcelled list of forms.
     */
    public static final Parcelable.Creator<ConfirmCreateAccountForm> CREATOR = new Creator<ConfirmCreateAccountForm>() {
        @Override
        public ConfirmCreateAccountForm createFromParcel(Parcel in) {
            return new ConfirmCreateAccountForm(in);
        }

        @Override
        public ConfirmCreateAccountForm[] newArray(int size) {
            return new ConfirmCreateAccountForm[size];
        }
    };

    public String getAccountName() {
        return accountName;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public double getCost() {
        return cost;
    }

    public String getCountCost() {
        return countCost;
    }

    public String getCpu() {
        return cpu;
    }

    public String getCreateName() {
        return createName;
    }

    public int getModel() {
        return model;
    }

    public String getNet() {
        return net;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public String getRam() {
        return ram;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setActiveKey(String activeKey) {
        this.activeKey = activeKey;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCountCost(String countCost) {
        this.countCost = countCost;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }
}
