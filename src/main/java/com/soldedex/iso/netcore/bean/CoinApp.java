/*
 * Serializable, mutable description of one app entry: names, text, logo and path strings, scores,
 * sort order, platform and display flags, and a list of background strings. Every value passes
 * through its getter and setter unchanged with no validation. toString renders all eighteen fields
 * for logging, with strings in single quotes and the list through its own toString.
 */
package com.soldedex.iso.netcore.bean;

import java.io.Serializable;
import java.util.List;

public class CoinApp implements Serializable {
  private String appName;
  /**
   * Stored by reference through setBackground, so changes the caller makes to that list stay
   * visible here; the list must itself be serializable for this object to serialize.
   */
  private List<String> background;
  private int backgroundType;
  private String chainTypes;
  private String description;
  private boolean hasFullScreen;
  private int id;
  /**
   * Boolean fields named with an is prefix get the accessors isOfficial/setOfficial and
   * isUrl/setUrl, so under JavaBeans naming their properties are official and url, while
   * hasFullScreen becomes isHasFullScreen with property hasFullScreen.
   */
  private boolean isOfficial;
  private String language;
  private int languageId;
  private String logo;
  private String path;
  /**
   * score and searchScore are floats, so toString prints them through Float.toString, for example
   * 4.5 as 4.5 and 0.0001 as 1.0E-4.
   */
  private float score;
  private float searchScore;
  private int sort;
  private boolean supportAndroid;
  private boolean supportIos;
  private boolean isUrl;

  @Override
  public String toString() {
    // Field order here differs from the declarations, and a null string field prints as 'null'
    // inside quotes, which looks the same as the literal text null.
    return "CoinApp{" +
        "id=" + id +
        ", languageId=" + languageId +
        ", language='" + language + '\'' +
        ", hasFullScreen=" + hasFullScreen +
        ", isOfficial=" + isOfficial +
        ", appName='" + appName + '\'' +
        ", backgroundType=" + backgroundType +
        ", description='" + description + '\'' +
        ", logo='" + logo + '\'' +
        ", path='" + path + '\'' +
        ", score=" + score +
        ", sort=" + sort +
        ", supportAndroid=" + supportAndroid +
        ", supportIos=" + supportIos +
        ", searchScore=" + searchScore +
        ", chainTypes='" + chainTypes + '\'' +
        ", background=" + background +
        ", isUrl=" + isUrl +
        '}';
  }

  public String getAppName() {
    return appName;
  }

  public List<String> getBackground() {
    return background;
  }

  public int getBackgroundType() {
    return backgroundType;
  }

  public String getChainTypes() {
    return chainTypes;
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

  public String getLogo() {
    return logo;
  }

  public String getPath() {
    return path;
  }

  public float getScore() {
    return score;
  }

  public float getSearchScore() {
    return searchScore;
  }

  public int getSort() {
    return sort;
  }

  public boolean isHasFullScreen() {
    return hasFullScreen;
  }

  public boolean isOfficial() {
    return isOfficial;
  }

  public boolean isSupportAndroid() {
    return supportAndroid;
  }

  public boolean isSupportIos() {
    return supportIos;
  }

  public boolean isUrl() {
    return isUrl;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setBackground(List<String> background) {
    this.background = background;
  }

  public void setBackgroundType(int backgroundType) {
    this.backgroundType = backgroundType;
  }

  public void setChainTypes(String chainTypes) {
    this.chainTypes = chainTypes;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHasFullScreen(boolean hasFullScreen) {
    this.hasFullScreen = hasFullScreen;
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

  public void setLogo(String logo) {
    this.logo = logo;
  }

  /**
   * Parameter is named isOfficial but the method is setOfficial; this pairing with isOfficial() is
   * the form JavaBeans tools look for.
   */
  public void setOfficial(boolean isOfficial) {
    this.isOfficial = isOfficial;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setScore(float score) {
    this.score = score;
  }

  public void setSearchScore(float searchScore) {
    this.searchScore = searchScore;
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

  public void setUrl(boolean isUrl) {
    this.isUrl = isUrl;
  }
}
