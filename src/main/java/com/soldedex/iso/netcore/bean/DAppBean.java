/*
 * Mutable app record that can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the ten fields in one fixed order, and CREATOR rebuilds
 * instances from that stream. Equality and hashing depend only on appId, so sets and maps treat
 * entries sharing an appId as one.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DAppBean extends BaseBean<DAppBean> implements Parcelable {

  /**
   * Android finds this static field by name when unparceling DAppBean; it hands the parcel to the
   * Parcel constructor and sizes arrays on request.
   */
  public static final Parcelable.Creator<DAppBean> CREATOR = new
      Parcelable.Creator<DAppBean>() {
        @Override
        public DAppBean createFromParcel(Parcel source) {
          return new DAppBean(source);
        }

        @Override
        public DAppBean[] newArray(int size) {
          return new DAppBean[size];
        }
      };
  private int appId;
  private String appName;
  private String chainTypes;
  private String description;
  private String logo;
  private String path;
  private int score;
  private int sort;
  private boolean supportAndroid;
  private boolean supportIos;

  /**
   * Leaves strings null, numbers zero and both flags false until setters run.
   */
  public DAppBean() {

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also accepts subclasses and yields false for null, so equals(null) returns false.
    if (!(o instanceof DAppBean)) {
      return false;
    }

    DAppBean DAppBean = (DAppBean) o;

    // Only appId is compared; two beans with appId 5 but different names or scores are equal.
    return getAppId() == DAppBean.getAppId();
  }

  @Override
  public int hashCode() {
    // Returning appId keeps hashCode consistent with equals, since equal ids give equal hashes.
    return getAppId();
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must mirror the reads in DAppBean(Parcel); adding or reordering a field in one
    // place without the other shifts every later value.
    dest.writeInt(this.appId);
    dest.writeString(this.appName);
    dest.writeString(this.chainTypes);
    dest.writeString(this.description);
    dest.writeString(this.logo);
    dest.writeString(this.path);
    dest.writeInt(this.score);
    dest.writeInt(this.sort);
    // Each boolean goes out as one byte, 1 or 0, and comes back true for any nonzero byte.
    dest.writeByte(this.supportAndroid ? (byte) 1 : (byte) 0);
    dest.writeByte(this.supportIos ? (byte) 1 : (byte) 0);
  }

  public DAppBean(Parcel in) {
    this.appId = in.readInt();
    this.appName = in.readString();
    this.chainTypes = in.readString();
    this.description = in.readString();
    this.logo = in.readString();
    this.path = in.readString();
    this.score = in.readInt();
    this.sort = in.readInt();
    this.supportAndroid = in.readByte() != 0;
    this.supportIos = in.readByte() != 0;
  }

  public int getAppId() {
    return appId;
  }

  public String getAppName() {
    return appName;
  }

  public String getChainTypes() {
    return chainTypes;
  }

  public String getDescription() {
    return description;
  }

  public String getLogo() {
    return logo;
  }

  public String getPath() {
    return path;
  }

  public int getScore() {
    return score;
  }

  public int getSort() {
    return sort;
  }

  public boolean isSupportAndroid() {
    return supportAndroid;
  }

  public boolean isSupportIos() {
    return supportIos;
  }

  @Override
  public DAppBean jsonToBean(JSONObject obj) {
    return null;
  }

  @Override
  public List<DAppBean> jsonToList(JSONArray arr) {
    return null;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setChainTypes(String chainTypes) {
    this.chainTypes = chainTypes;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public void setSupportAndroid(boolean supportAndroid) {
    this.supportAndroid = supportAndroid;
  }

  public void setSupportIos(boolean supportIos) {
    this.supportIos = supportIos;
  }
}
