/*
 * Plain mutable holder for four strings, en, name, shortEn and tel; each setter stores its
 * argument unchanged with no checks, and every field reads null until set.
 */
package com.soldedex.iso.netcore.bean;

public class AreaCodeBean {
  private String en;
  private String name;
  private String shortEn;
  private String tel;

  public String getEn() {
    return en;
  }

  public String getName() {
    return name;
  }

  public String getShortEn() {
    return shortEn;
  }

  public String getTel() {
    return tel;
  }

  public void setEn(String en) {
    this.en = en;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setShortEn(String shortEn) {
    this.shortEn = shortEn;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }
}
