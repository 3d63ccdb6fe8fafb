/*
 * Binds one active-permission entry of an account: its name, type, threshold, key list, operations
 * text and id.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Package-private, so only this package can name the type, even though AccountInfo exposes it
 * through a public getter.
 */
class ActivePermission {
    @SerializedName("permission_name")
    private String permissionName;
    private String type;
    private int threshold;
    /**
     * Stays null when the JSON has no keys array.
     */
    private List<Key> keys = null;
    /**
     * Operations is kept as the raw string from the JSON and is not decoded here.
     */
    private String operations;
    private int id;

    /**
     * An explicit no-argument constructor, which gives Gson a plain way to create the object
     * before it fills the fields.
     */
    public ActivePermission() {
    }

    public String getPermissionName() {
        return permissionName;
    }

    public List<Key> getKeys() {
        return keys;
    }

    public int getId() {
        return id;
    }

    public String getOperations() {
        return operations;
    }

    public String getType() {
        return type;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeys(List<Key> keys) {
        this.keys = keys;
    }

    public void setOperations(String operations) {
        this.operations = operations;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setType(String type) {
        this.type = type;
    }
}
