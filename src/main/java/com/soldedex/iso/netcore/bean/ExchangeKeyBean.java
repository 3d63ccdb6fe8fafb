/*
 * Holds a request session id, a server public key, a private key string and an expiry value, built
 * empty, from three values, or from all four. The no-argument and three-argument constructors keep
 * the field defaults for whatever they do not assign, and toString renders all four fields.
 */
package com.soldedex.iso.netcore.bean;

public class ExchangeKeyBean {

    /**
     * expireTime starts at 0L and the two strings start non-null, so their getters return non-null
     * unless null is passed to a constructor or setter; keyPrivate has no initializer and starts
     * null.
     */
    private Long expireTime = 0L;
    private String requestSessionId = "";
    private String serverPublicKey = "";
    private String keyPrivate;

    public ExchangeKeyBean() {
    }

    @Override
    public String toString() {
        return "ExchangeKeyBean{" +
                "expireTime=" + expireTime +
                ", requestSessionId='" + requestSessionId + '\'' +
                ", serverPublicKey='" + serverPublicKey + '\'' +
                ", keyPrivate='" + keyPrivate + '\'' +
                '}';
    }

    public ExchangeKeyBean(Long expireTime, String requestSessionId, String serverPublicKey, String keyPrivate) {
        this.expireTime = expireTime;
        this.requestSessionId = requestSessionId;
        this.serverPublicKey = serverPublicKey;
        this.keyPrivate = keyPrivate;
    }

    /**
     * Leaves expireTime at its default of 0L.
     */
    public ExchangeKeyBean(String requestSessionId, String serverPublicKey, String keyPrivate) {
        this.requestSessionId = requestSessionId;
        this.serverPublicKey = serverPublicKey;
        this.keyPrivate = keyPrivate;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getKeyPrivate() {
        return keyPrivate;
    }

    public String getRequestSessionId() {
        return requestSessionId;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setKeyPrivate(String keyPrivate) {
        this.keyPrivate = keyPrivate;
    }

    public void setRequestSessionId(String requestSessionId) {
        this.requestSessionId = requestSessionId;
    }

    public void setServerPublicKey(String serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
    }
}
