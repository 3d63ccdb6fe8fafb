/*
 * Serializable result holder that embeds a ClockInConfig alongside five integer counters, all
 * exposed through plain getters and setters.
 */
package com.soldedex.iso.netcore.bean;

import java.io.Serializable;

public class ClockInSuccess implements Serializable {

  private ClockInConfig clockInConfig;
  /**
   * A newly constructed instance starts with countDay 7, score 7, signDays 2, type 1 and
   * totalScore 187 rather than zero, and it keeps these wherever a setter is not called, while
   * clockInConfig stays null.
   */
  private int countDay = 7;
  private int score = 7;
  private int signDays = 2;
  private int type = 1;
  private int totalScore = 187;

  public ClockInConfig getClockInConfig() {
    return clockInConfig;
  }

  public int getCountDay() {
    return countDay;
  }

  public int getScore() {
    return score;
  }

  public int getSignDays() {
    return signDays;
  }

  public int getTotalScore() {
    return totalScore;
  }

  public int getType() {
    return type;
  }

  public void setClockInConfig(ClockInConfig clockInConfig) {
    this.clockInConfig = clockInConfig;
  }

  public void setCountDay(int countDay) {
    this.countDay = countDay;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setSignDays(int signDays) {
    this.signDays = signDays;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }

  public void setType(int type) {
    this.type = type;
  }
}
