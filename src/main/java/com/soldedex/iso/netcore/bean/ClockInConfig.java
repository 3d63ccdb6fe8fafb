/*
 * Serializable holder pairing an integer circle with a list of ConfigsBean entries, each carrying
 * day, label, score and type. The setter keeps the caller's list reference, so later changes to
 * that list show through getConfigs. The nested class is also Serializable, so the list's entries
 * can be written with their parent.
 */
package com.soldedex.iso.netcore.bean;

import java.io.Serializable;
import java.util.List;

public class ClockInConfig implements Serializable {
  private int circle;
  /**
   * Null until setConfigs is called, so readers must check before iterating.
   */
  private List<ConfigsBean> configs;

  public int getCircle() {
    return circle;
  }

  public List<ConfigsBean> getConfigs() {
    return configs;
  }

  public void setCircle(int circle) {
    this.circle = circle;
  }

  public void setConfigs(List<ConfigsBean> configs) {
    this.configs = configs;
  }

  /**
   * Static nested class, so entries hold no reference to an enclosing ClockInConfig and can be
   * created on their own.
   */
  public static class ConfigsBean implements Serializable {
    private int day;
    private String label;
    private int score;
    private int type;

    public int getDay() {
      return day;
    }

    public String getLabel() {
      return label;
    }

    public int getScore() {
      return score;
    }

    public int getType() {
      return type;
    }

    public void setDay(int day) {
      this.day = day;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setScore(int score) {
      this.score = score;
    }

    public void setType(int type) {
      this.type = type;
    }
  }
}
