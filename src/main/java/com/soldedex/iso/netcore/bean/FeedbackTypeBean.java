/*
 * Holds one dictionary entry: a dataName and dataValue pair under a dictName, with a numeric id;
 * it has getters and setters only, and id is 0 until set.
 */
package com.soldedex.iso.netcore.bean;

public class FeedbackTypeBean {

    private String dataName;
    private String dataValue;
    private String dictName;
    private int id;

    public String getDataName() {
        return dataName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getDictName() {
        return dictName;
    }

    public int getId() {
        return id;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
