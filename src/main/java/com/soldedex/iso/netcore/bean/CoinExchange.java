/*
 * Mutable record of seven values: id, name, website, icon, an integer apiType, a last price kept
 * as text and a long update time. Accessors copy values in and out unchanged, and toString prints
 * all seven with strings quoted.
 */
package com.soldedex.iso.netcore.bean;

public class CoinExchange {
  private int apiType;
  private String icon;
  private int id;
  /**
   * Held as a String, so no numeric parsing or rounding happens here; callers that compute with it
   * must parse it and handle null or non-numeric text.
   */
  private String lastPrice;
  private String name;
  /**
   * Long, so values of 2^31 and above fit without overflow.
   */
  private long updateTime;
  private String website;

  @Override
  public String toString() {
    return "CoinExchange{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", website='" + website + '\'' +
        ", icon='" + icon + '\'' +
        ", apiType=" + apiType +
        ", lastPrice='" + lastPrice + '\'' +
        ", updateTime=" + updateTime +
        '}';
  }

  public int getApiType() {
    return apiType;
  }

  public String getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public String getLastPrice() {
    return lastPrice;
  }

  public String getName() {
    return name;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getWebsite() {
    return website;
  }

  public void setApiType(int apiType) {
    this.apiType = apiType;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLastPrice(String lastPrice) {
    this.lastPrice = lastPrice;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setWebsite(String website) {
    this.website = website;
  }
}
