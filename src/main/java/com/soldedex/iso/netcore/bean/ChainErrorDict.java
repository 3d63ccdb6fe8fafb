/*
 * Mutable record of six strings and an integer id. Getters and setters pass values straight
 * through without validation, so any string field may be null or empty.
 */
package com.soldedex.iso.netcore.bean;

public class ChainErrorDict {
  private String asserts;
  private String chainType;
  private String code;
  private String error;
  /**
   * formatError and formatErrorEn are independent fields; setting one leaves the other unchanged,
   * so each must be filled on its own.
   */
  private String formatError;
  private String formatErrorEn;
  /**
   * Primitive int, so a record whose id was never set reports 0 rather than null.
   */
  private int id;

  public String getAsserts() {
    return asserts;
  }

  public String getChainType() {
    return chainType;
  }

  public String getCode() {
    return code;
  }

  public String getError() {
    return error;
  }

  public String getFormatError() {
    return formatError;
  }

  public String getFormatErrorEn() {
    return formatErrorEn;
  }

  public int getId() {
    return id;
  }

  public void setAsserts(String asserts) {
    this.asserts = asserts;
  }

  public void setChainType(String chainType) {
    this.chainType = chainType;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setFormatError(String formatError) {
    this.formatError = formatError;
  }

  public void setFormatErrorEn(String formatErrorEn) {
    this.formatErrorEn = formatErrorEn;
  }

  public void setId(int id) {
    this.id = id;
  }
}
