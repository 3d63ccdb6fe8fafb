package com.soldedex.iso.netcore.bean.tron.bean;

/**
 * Body of wallet/getdelegatedresourceaccountindex: the account (base58, so visible) whose delegation partners
 * are asked for.
 */
public class BodyGetDelegatedResourceAccountIndex {

    private final String value;

    private final boolean visible = true;

    public BodyGetDelegatedResourceAccountIndex(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isVisible() {
        return visible;
    }
}
