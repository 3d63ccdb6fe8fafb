/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the listener a QQ share or
   sign-in reports to. No QQ client runs here, so nothing calls it. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
