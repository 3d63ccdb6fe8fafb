package io.solvotec.dappsdk.standard;

import io.solvotec.dappsdk.Request;

/** Namespace "gui": what a DApp page asks of the screen that shows it. */
public interface IDAppApiGUI {
    void jumpNativePage(Request request);

    void changeFullScreen(Request request);

    void scanQRCode(Request request);

    void setClipboard(Request request);

    void changeStatusBar(Request request);

    void showAlert(Request request);

    void showDialog(Request request);

    void showToast(Request request);
}
