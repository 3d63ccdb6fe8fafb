/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the app's QQ identity. */
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;

    public QQToken(String appId) { this.appId = appId; }
}
