/*
 * Holds one entry of display data, namely banner URL, content, description, title, subtitle,
 * language, ordering, top flag, type and its related CoinApp list, and can pass between Android
 * components as a Parcelable. writeToParcel writes thirteen values in declaration order and the
 * Parcel constructor reads them back in that same order. Adding, removing or reordering a field
 * means changing both in step, since a Parcel carries no field names and a mismatch shifts every
 * later read.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindDAppBean implements Parcelable {
    private String bannerUrl;
    private String content;
    private String createTime;
    private String description;
    private int id;
    private String language;
    private int languageId;
    private int sort;
    private String subtitle;
    private String title;
    /**
     * A primitive, so it is false when never set.
     */
    private boolean top;
    private int type;
    private List<CoinApp> tweetAppList;

    public FindDAppBean() {
    }

    public static final Parcelable.Creator<FindDAppBean> CREATOR = new Parcelable.Creator<FindDAppBean>() {
        @Override
        public FindDAppBean createFromParcel(Parcel source) {
            return new FindDAppBean(source);
        }

        @Override
        public FindDAppBean[] newArray(int size) {
            return new FindDAppBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.bannerUrl);
        parcel.writeString(this.content);
        parcel.writeString(this.createTime);
        parcel.writeString(this.description);
        parcel.writeInt(this.id);
        parcel.writeString(this.language);
        parcel.writeInt(this.languageId);
        parcel.writeInt(this.sort);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.title);
        // top goes out as byte 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        parcel.writeByte((byte) (top ? 1 : 0));
        parcel.writeInt(this.type);
        // writeList writes each CoinApp through Parcel.writeValue, so every element must be a type
        // Parcel can write.
        parcel.writeList(this.tweetAppList);
    }

    /**
     * Must consume exactly what writeToParcel produced and in the same order; reading languageId
     * before language, for example, would take the string slot as an int and misalign every later
     * field.
     */
    public FindDAppBean(Parcel in) {
        this.bannerUrl = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.description = in.readString();
        this.id = in.readInt();
        this.language = in.readString();
        this.languageId = in.readInt();
        this.sort = in.readInt();
        this.subtitle = in.readString();
        this.title = in.readString();
        this.top = in.readByte() != 0;
        this.type = in.readInt();
        // Starts from a fresh ArrayList so tweetAppList is non-null after unparceling, and uses
        // CoinApp's class loader to rebuild the elements.
        this.tweetAppList = new ArrayList<CoinApp>();
        in.readList(this.tweetAppList, CoinApp.class.getClassLoader());
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLanguageId() {
        return languageId;
    }

    public int getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<CoinApp> getTweetAppList() {
        return tweetAppList;
    }

    public int getType() {
        return type;
    }

    public boolean isTop() {
        return top;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setTweetAppList(List<CoinApp> tweetAppList) {
        this.tweetAppList = tweetAppList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
