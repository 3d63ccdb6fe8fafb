/*
 * Binds an account's owner-permission object: a name, a threshold and a list of keys.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Package-private, like ActivePermission; outside code can reach it only through AccountInfo's
 * getter.
 */
class OwnerPermission {
    @SerializedName("permission_name")
    private String permissionName;
    private int threshold;
    /**
     * Null, not empty, when the keys array is missing.
     */
    private List<Key> keys = null;

    public OwnerPermission() {
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getThreshold() {
        return threshold;
    }

    public List<Key> getKeys() {
        return keys;
    }

    public void setKeys(List<Key> keys) {
        this.keys = keys;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
