/*
 * Adds a sort order, an image path and creation-time text to ActionTypeBean, with plain accessors
 * and a debug string.
 */
package com.soldedex.iso.netcore.bean;

public class ComplexBanner extends ActionTypeBean {

  private int sort;
  private String imagePath;
  /**
   * createTime is stored as a string with no parsing or format check.
   */
  private String createTime;

  @Override
  public String toString() {
    // Prints only the three fields declared here and does not call super.toString(), so inherited
    // state is absent from the output.
    return "ComplexBanner{" +
        "sort=" + sort +
        ", imagePath='" + imagePath + '\'' +
        ", createTime='" + createTime + '\'' +
        '}';
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getImagePath() {
    return imagePath;
  }

  public int getSort() {
    return sort;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }
}
