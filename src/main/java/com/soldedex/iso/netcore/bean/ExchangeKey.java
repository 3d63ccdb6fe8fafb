/*
 * Pairs a body string with a secretKey string in a mutable holder; both stay null until their
 * setters are called.
 */
package com.soldedex.iso.netcore.bean;

public class ExchangeKey {
    private String body;
    private String secretKey;

    public String getBody() {
        return body;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
