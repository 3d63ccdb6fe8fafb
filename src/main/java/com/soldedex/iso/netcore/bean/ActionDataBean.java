/*
 * Holds the data for one entry: app name, logo, description, score, sort position, path and URL,
 * chain types and language, and background images with a background type. It also holds flags for
 * full-screen use, iOS and Android support and official status. Each field has a plain getter and
 * setter with no checks, so every value comes back exactly as it was set.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

/**
 * DAPP数据
 *
 */
public class ActionDataBean {

    /**
     * chainTypes is one string, not a list; any splitting into separate types is left to the
     * caller.
     */
    private String chainTypes;
    private String language;
    private String path;
    private String url;

    private int id;
    private String appName;
    private String logo;
    /**
     * A plain int; nothing in this class orders entries by it.
     */
    private int sort;
    private String description;
    private int backgroundType;
    /**
     * The getter for this flag is named isHasFullScreen.
     */
    private boolean hasFullScreen;
    private float score;
    private boolean supportIos;
    private boolean supportAndroid;
    /**
     * The field and its getter are both named isOfficial, while the setter is named setOfficial.
     */
    private boolean isOfficial;
    /**
     * Background entries are read together with backgroundType; the setter stores the list
     * reference as given.
     */
    private List<String> background;
    /**
     * languageId sits beside the language string; nothing here keeps the two in step.
     */
    private int languageId;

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

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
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

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScore(float score) {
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

    public void setUrl(String url) {
        this.url = url;
    }
}
