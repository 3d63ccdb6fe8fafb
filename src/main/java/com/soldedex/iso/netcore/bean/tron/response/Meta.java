package com.soldedex.iso.netcore.bean.tron.response;

/**
 * Function :分页参数
 **/
public class Meta {
    /**
     * 页数
     */
    private int at;
    /**
     * 一页的数量
     */
    private int page_size;

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    /**
     * The accessor name keeps the underscore, so it mirrors the field and its default JSON key,
     * page_size.
     */
    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
