/*
 * Describes an available app update: whether it is forced, release notes text, file hash, download
 * URL, version name, id and type. It implements Parcelable so the update info can be passed around
 * in a Parcel. writeToParcel writes the fields in alphabetical order (content, fileHash, fileUrl,
 * forced, id, majorVersion, type) rather than declaration order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeBean implements Parcelable {
    private boolean forced;
    private String content;
    private String fileHash; //app文件hash
    private String fileUrl; //app下载地址
    private String majorVersion; //app版本名称
    private int id;
    private int type;

    /**
     * No-argument constructor for filling fields with setters. forced starts false and the strings
     * start null.
     */
    public UpgradeBean() {
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getType() {
        return type;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.fileHash);
        dest.writeString(this.fileUrl);
        // forced becomes one byte, 1 or 0. It is read back as true for any non-zero byte.
        dest.writeByte(this.forced ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.majorVersion);
        dest.writeInt(this.type);
    }

    /**
     * Mirrors writeToParcel's order exactly.
     */
    public UpgradeBean(Parcel in) {
        this.content = in.readString();
        this.fileHash = in.readString();
        this.fileUrl = in.readString();
        this.forced = in.readByte() != 0;
        this.id = in.readInt();
        this.majorVersion = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android calls this to rebuild instances. newArray only sizes an array.
     */
    public static final Parcelable.Creator<UpgradeBean> CREATOR = new Parcelable.Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel source) {
            return new UpgradeBean(source);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };
}
