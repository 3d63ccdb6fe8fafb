package com.soldedex.iso.netcore.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged backend list (score records, resource orders, coin apps), with the page fields that
 * NewsPageBean and SystemNoticePageBean also carry.
 */
public class PageBean<T> {
    private List<T> list = new ArrayList<>();
    private boolean isFirstPage;
    private boolean isLastPage;

    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
