package com.soldedex.iso.netcore.bean.tron.bean;

/**
 * Body of wallet/getdelegatedresource: the resources that fromAddress delegated to toAddress (base58, so
 * visible).
 */
public class BodyGetDelegatedResource {

    private final String fromAddress;

    private final String toAddress;

    private final boolean visible = true;

    public BodyGetDelegatedResource(String fromAddress, String toAddress) {
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public boolean isVisible() {
        return visible;
    }
}
