/*
 * Subclasses convert an org.json object into T and an array into a List of T.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseBean<T> {
  public abstract T jsonToBean(JSONObject obj);

  public abstract List<T> jsonToList(JSONArray arr);
}
