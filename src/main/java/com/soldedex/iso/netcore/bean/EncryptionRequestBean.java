/*
 * Bundles four strings, aesKey, encryptBody, secretKey and requestSessionId, into one mutable
 * holder that can be built empty and filled by setters, or filled at once by the four-argument
 * constructor.
 */
package com.soldedex.iso.netcore.bean;

public class EncryptionRequestBean {
    private String aesKey;
    private String encryptBody;
    private String secretKey;
    private String requestSessionId;

    public EncryptionRequestBean() {
    }

    /**
     * All four parameters are String, so passing them in the wrong order still compiles; the order
     * must be aesKey, encryptBody, secretKey, requestSessionId.
     */
    public EncryptionRequestBean(String aesKey, String encryptBody, String secretKey, String requestSessionId) {
        this.aesKey = aesKey;
        this.encryptBody = encryptBody;
        this.secretKey = secretKey;
        this.requestSessionId = requestSessionId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public String getRequestSessionId() {
        return requestSessionId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setEncryptBody(String encryptBody) {
        this.encryptBody = encryptBody;
    }

    public void setRequestSessionId(String requestSessionId) {
        this.requestSessionId = requestSessionId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
