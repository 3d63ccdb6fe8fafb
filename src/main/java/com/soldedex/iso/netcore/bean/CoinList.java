/*
 * Mutable record of sixteen values for one listed symbol: chain type, contract, description,
 * precision, two prices, a rise rate, publish data, sort order, a status flag, symbol, icon,
 * project name and website. Accessors pass values through unchanged with no checks, and toString
 * prints every field in declaration order.
 */
package com.soldedex.iso.netcore.bean;

public class CoinList {
  private String chainType;
  private String contract;
  private String description;
  private int id;
  /**
   * No range check, so a negative precision is stored as given.
   */
  private int precision;
  /**
   * Prices and riseRate are doubles, so decimal values carry binary rounding; for example 0.1 +
   * 0.2 gives 0.30000000000000004, and toString prints 0.0001 as 1.0E-4.
   */
  private double priceCny;
  private double priceUsd;
  private String projectName;
  /**
   * publishTime is kept as text with no parsing, while publishTotal is a long, so counts above
   * 2147483647 fit.
   */
  private String publishTime;
  private long publishTotal;
  private double riseRate;
  private int sort;
  /**
   * Primitive boolean, so an unset status reads false; its getter is isStatus, which gives the
   * JavaBeans property name status.
   */
  private boolean status;
  private String symbol;
  private String symbolIcon;
  private String website;

  @Override
  public String toString() {
    // Each string field is quoted and a null one appears as 'null'.
    return "CoinList{" +
        "chainType='" + chainType + '\'' +
        ", contract='" + contract + '\'' +
        ", description='" + description + '\'' +
        ", id=" + id +
        ", precision=" + precision +
        ", priceCny=" + priceCny +
        ", priceUsd=" + priceUsd +
        ", projectName='" + projectName + '\'' +
        ", publishTime='" + publishTime + '\'' +
        ", publishTotal=" + publishTotal +
        ", riseRate=" + riseRate +
        ", sort=" + sort +
        ", status=" + status +
        ", symbol='" + symbol + '\'' +
        ", symbolIcon='" + symbolIcon + '\'' +
        ", website='" + website + '\'' +
        '}';
  }

  public String getChainType() {
    return chainType;
  }

  public String getContract() {
    return contract;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  public int getPrecision() {
    return precision;
  }

  public double getPriceCny() {
    return priceCny;
  }

  public double getPriceUsd() {
    return priceUsd;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getPublishTime() {
    return publishTime;
  }

  public long getPublishTotal() {
    return publishTotal;
  }

  public double getRiseRate() {
    return riseRate;
  }

  public int getSort() {
    return sort;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getSymbolIcon() {
    return symbolIcon;
  }

  public String getWebsite() {
    return website;
  }

  public boolean isStatus() {
    return status;
  }

  public void setChainType(String chainType) {
    this.chainType = chainType;
  }

  public void setContract(String contract) {
    this.contract = contract;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPrecision(int precision) {
    this.precision = precision;
  }

  public void setPriceCny(double priceCny) {
    this.priceCny = priceCny;
  }

  public void setPriceUsd(double priceUsd) {
    this.priceUsd = priceUsd;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setPublishTime(String publishTime) {
    this.publishTime = publishTime;
  }

  public void setPublishTotal(long publishTotal) {
    this.publishTotal = publishTotal;
  }

  public void setRiseRate(double riseRate) {
    this.riseRate = riseRate;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public void setSymbolIcon(String symbolIcon) {
    this.symbolIcon = symbolIcon;
  }

  public void setWebsite(String website) {
    this.website = website;
  }
}
