/*
 * Holds one transfer entry and lets Android pass it between components as a Parcelable. The entry
 * has wallet, network and token ids, the self and other strings, a direction flag, time, quantity,
 * transaction id, memo, status and progress. writeToParcel and the Parcel constructor must handle
 * the thirteen fields in the same order and with the same types, because a Parcel carries no field
 * names. CREATOR rebuilds records through that constructor, and toString prints every field.
 */
package com.soldedex.iso.plugin.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferRecord implements Parcelable {
    private int id;
    private int walletId;
    private int networkId;
    private int tokenId;
    private String self;
    private String other;
    private boolean out;
    private long time;
    /**
     * Quantity is a String, so the amount travels as text and no numeric range limits it here.
     */
    private String quantity;
    private String trxId;
    private String memo;
    private int status;

    /**
     * Progress is written and read last. A new field must be added at the same position in both
     * writeToParcel and the Parcel constructor.
     */
    private int progress;

    /**
     * Leaves the ints at 0, out false and the strings null until setters fill them.
     */
    public TransferRecord() {
    }

    public int getId() {
        return id;
    }

    public int getWalletId() {
        return walletId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getTokenId() {
        return tokenId;
    }

    public String getSelf() {
        return self;
    }

    public String getOther() {
        return other;
    }

    public boolean isOut() {
        return out;
    }

    public long getTime() {
        return time;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTrxId() {
        return trxId;
    }

    public String getMemo() {
        return memo;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setTokenId(int tokenId) {
        this.tokenId = tokenId;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setOut(boolean out) {
        this.out = out;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "TransferRecord{" +
                "id=" + id +
                ", walletId=" + walletId +
                ", networkId=" + networkId +
                ", tokenId=" + tokenId +
                ", self='" + self + '\'' +
                ", other='" + other + '\'' +
                ", out=" + out +
                ", time=" + time +
                ", quantity='" + quantity + '\'' +
                ", trxId='" + trxId + '\'' +
                ", memo='" + memo + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                '}';
    }

    /**
     * Android looks up this static CREATOR to unmarshal records; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<TransferRecord> CREATOR = new Creator<TransferRecord>() {
        @Override
        public TransferRecord createFromParcel(Parcel source) {
            return new TransferRecord(source);
        }

        @Override
        public TransferRecord[] newArray(int size) {
            return new TransferRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: four ints, two strings, the flag byte, the long time,
        // three strings, then two ints. If the constructor reads in any other sequence, values
        // shift into the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.walletId);
        dest.writeInt(this.networkId);
        dest.writeInt(this.tokenId);
        dest.writeString(this.self);
        dest.writeString(this.other);
        // The boolean travels as one byte, 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.out ? (byte) 1 : (byte) 0);
        dest.writeLong(this.time);
        dest.writeString(this.quantity);
        dest.writeString(this.trxId);
        dest.writeString(this.memo);
        dest.writeInt(this.status);
        dest.writeInt(this.progress);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. readString returns null where a null
     * string was written, so null strings survive the round trip.
     */
    public TransferRecord(Parcel parcel) {
        this.id = parcel.readInt();
        this.walletId = parcel.readInt();
        this.networkId = parcel.readInt();
        this.tokenId = parcel.readInt();
        this.self = parcel.readString();
        this.other = parcel.readString();
        this.out = parcel.readByte() != 0;
        this.time = parcel.readLong();
        this.quantity = parcel.readString();
        this.trxId = parcel.readString();
        this.memo = parcel.readString();
        this.status = parcel.readInt();
        this.progress = parcel.readInt();
    }
}
