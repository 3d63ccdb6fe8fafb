/*
 * Holds one search word entry, the words text with its sort value and createTime, on top of the
 * fields inherited from ActionTypeBean.
 */
package com.soldedex.iso.netcore.bean;

public class FindSearchWordsBean extends ActionTypeBean{
    private String createTime;
    private int sort;
    private String words;

    /**
     * Prints only the three fields declared here; nothing from ActionTypeBean is included.
     */
    @Override
    public String toString() {
        return "FindSearchWordsBean{" +
                "sort=" + sort +
                ", words='" + words + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSort() {
        return sort;
    }

    public String getWords() {
        return words;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
