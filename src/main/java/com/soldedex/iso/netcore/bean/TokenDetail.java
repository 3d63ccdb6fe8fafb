/*
 * Plain data holder for one token's details: chain type, contract, symbol and icon, prices in two
 * currencies, precision, sort order, status, total supply, project name, publish time, website,
 * description, and two lists of related CoinExchange and CoinApp entries. It is not Parcelable and
 * has no logic beyond getters and setters, so every value is returned exactly as it was set. The
 * only field with a non-default starting value is description.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

public class TokenDetail {
    private String chainType;
    private List<CoinExchange> coinExchangeList;
    private List<CoinApp> coinsAppList;
    private String contract;
    /**
     * The two prices are independent doubles. Nothing here derives one from the other.
     */
    private double priceCny;
    private double priceUsd;
    private int id;
    /**
     * precision and sort are stored as plain ints and are not applied to any value in this class.
     */
    private int precision;
    private int sort;
    private boolean status;
    /**
     * A long is used for the total, so values above Integer.MAX_VALUE fit.
     */
    private long publishTotal;
    private String projectName;
    /**
     * The publish time is a String and is never parsed.
     */
    private String publishTime;
    private String website;
    /**
     * Starts as an empty string, so getDescription returns "" rather than null unless
     * setDescription is later called with null.
     */
    private String description = "";
    private String symbol;
    private String symbolIcon;

    public String getChainType() {
        return chainType;
    }

    /**
     * Both list getters return the stored reference itself, not a copy, so a caller's changes show
     * up in this object.
     */
    public List<CoinExchange> getCoinExchangeList() {
        return coinExchangeList;
    }

    public List<CoinApp> getCoinsAppList() {
        return coinsAppList;
    }

    public String getContract() {
        return contract;
    }

    public double getPriceCny() {
        return priceCny;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public int getId() {
        return id;
    }

    public int getPrecision() {
        return precision;
    }

    public int getSort() {
        return sort;
    }

    public boolean isStatus() {
        return status;
    }

    public long getPublishTotal() {
        return publishTotal;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getWebsite() {
        return website;
    }

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolIcon() {
        return symbolIcon;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public void setCoinExchangeList(List<CoinExchange> coinExchangeList) {
        this.coinExchangeList = coinExchangeList;
    }

    public void setCoinsAppList(List<CoinApp> coinsAppList) {
        this.coinsAppList = coinsAppList;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setPriceCny(double priceCny) {
        this.priceCny = priceCny;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setPublishTotal(long publishTotal) {
        this.publishTotal = publishTotal;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolIcon(String symbolIcon) {
        this.symbolIcon = symbolIcon;
    }
}
