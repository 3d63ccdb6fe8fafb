/*
 * Represents a category with icon, name, id, sort value, an optional rank flag and its list of
 * CoinApp entries, and can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order, which differs from
 * declaration order: icon, name, id, rank byte, sort, then the list.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindCategory implements Parcelable {
    private String categoryIcon;
    private String categoryName;
    private List<CoinApp> detailResponses;
    private int id;
    private Boolean isRank;
    private int sort;

    public FindCategory() {
    }


    /**
     * Treats an unset (null) isRank as false, so callers never unbox null.
     */
    public boolean getIsRank() {
        return isRank == null ? false : isRank;
    }

    public static final Parcelable.Creator<FindCategory> CREATOR = new Parcelable.Creator<FindCategory>() {
        @Override
        public FindCategory createFromParcel(Parcel source) {
            return new FindCategory(source);
        }

        @Override
        public FindCategory[] newArray(int size) {
            return new FindCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.categoryIcon);
        parcel.writeString(this.categoryName);
        parcel.writeInt(this.id);
        // 0 = null, 1 = true, 2 = false
        parcel.writeByte(isRank == null ? (byte) 0 : isRank ? (byte) 1 : (byte) 2);
        parcel.writeInt(this.sort);
        // writeList writes each CoinApp through Parcel.writeValue, so every element must be a type
        // Parcel can write, or writing throws.
        parcel.writeList(this.detailResponses);
    }

    public FindCategory(Parcel in) {
        this.categoryIcon = in.readString();
        this.categoryName = in.readString();
        this.id = in.readInt();
        byte tmpIsRank = in.readByte();
        // Any byte other than 0 or 1 maps to false, so the 2 written for false reads back as
        // false.
        this.isRank = tmpIsRank == 0 ? null : tmpIsRank == 1;
        this.sort = in.readInt();
        // A fresh ArrayList is assigned before reading, so detailResponses is non-null after
        // unparceling.
        this.detailResponses = new ArrayList<CoinApp>();
        in.readList(this.detailResponses, CoinApp.class.getClassLoader());
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CoinApp> getDetailResponses() {
        return detailResponses;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDetailResponses(List<CoinApp> detailResponses) {
        this.detailResponses = detailResponses;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRank(Boolean isRank) {
        this.isRank = isRank;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
