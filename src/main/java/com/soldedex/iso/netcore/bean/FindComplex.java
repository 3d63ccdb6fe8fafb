/*
 * Holds one chain-type section: its name, chainType, createTime and sort value, plus the app list
 * and banner (swiper) list shown in it, with plain getters and setters and no logic.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

public class FindComplex {
    private List<CoinApp> appList;
    private String chainType;
    private String createTime;
    private String name;
    private int sort;
    private List<ComplexBanner> swiperList;

    /**
     * Lists sort, chainType, createTime, swiperList and appList; the lists print through
     * List.toString, so their text depends on each element's toString, and a null list prints as
     * "null".
     */
    @Override
    public String toString() {
        return "ChainTypeBean{" +
                "sort=" + sort +
                ", chainType='" + chainType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", swiperList=" + swiperList +
                ", appList=" + appList +
                '}';
    }

    public List<CoinApp> getAppList() {
        return appList;
    }

    public String getChainType() {
        return chainType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public List<ComplexBanner> getSwiperList() {
        return swiperList;
    }

    public void setAppList(List<CoinApp> appList) {
        this.appList = appList;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSwiperList(List<ComplexBanner> swiperList) {
        this.swiperList = swiperList;
    }
}
