/*
 * Pairs an action type number with its ActionDataBean and a background image string.
 */
package com.soldedex.iso.netcore.bean;

public class ActionTypeBean {
  private int actionType;
  private ActionDataBean actionData;
  private String backgroundImage;

  @Override
  public String toString() {
    // Leaves out backgroundImage, and prints actionData with Object's default toString, since
    // ActionDataBean does not override it.
    return "ActionTypeBean{" +
            "actionType=" + actionType +
            ", actionData=" + actionData +
            '}';
  }

  public ActionDataBean getActionData() {
    return actionData;
  }

  public int getActionType() {
    return actionType;
  }

  public String getBackgroundImage() {
    return backgroundImage;
  }

  public void setActionData(ActionDataBean actionData) {
    this.actionData = actionData;
  }

  public void setActionType(int actionType) {
    this.actionType = actionType;
  }

  public void setBackgroundImage(String backgroundImage) {
    this.backgroundImage = backgroundImage;
  }
}
