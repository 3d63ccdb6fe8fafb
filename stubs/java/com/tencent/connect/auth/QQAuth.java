/* Stand-in for the QQ open SDK (Tencent, not served by any registry): holds the app's token. */
package com.tencent.connect.auth;

public class QQAuth {
    public final QQToken token;

    public QQAuth(QQToken token) { this.token = token; }
}
