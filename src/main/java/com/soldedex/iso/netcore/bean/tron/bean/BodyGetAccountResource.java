/*
 * Request body for an account resource lookup, shaped exactly like BodyGetAccount: an address and
 * a visible flag, both set by the constructor.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

public class BodyGetAccountResource {

    private String address;

    private boolean visible;

    public BodyGetAccountResource(String address, boolean visible) {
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
