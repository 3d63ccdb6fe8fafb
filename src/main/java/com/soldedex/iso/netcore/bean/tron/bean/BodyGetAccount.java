/*
 * Request body holding an address to look up and a visible flag, both set by the constructor; with
 * no annotations, Gson would write them under their field names.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

public class BodyGetAccount {

    private String address;

    private boolean visible;

    public BodyGetAccount(String address, boolean visible) {
        this.address = address;
        this.visible = visible;
    }

    public String getAddress() {
        return address;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
