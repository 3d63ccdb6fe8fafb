/*
 * Despite the log names, each method shows an INFO toast through the shared ToastHelper instance.
 * Null messages are ignored, and logStringResource first resolves resId through the application
 * resources held in AppUtils.app.
 */
package app.image;

import app.util.AppUtils;

import app.dialog3.ToastHelper;

public final class LogUtil {
    public static void logInfoFromCaller(String message) {
        if (message != null) {
            ToastHelper helper = ToastHelper.Companion.getInstance();
            // Differs from logInfo only in passing 1 instead of 0 as the third argument to show.
            helper.show(message, ToastHelper.ToastType.INFO, 1, null);
        }
    }

    public static void logStringResource(int resId) {
        ToastHelper helper = ToastHelper.Companion.getInstance();
        helper.show(AppUtils.app.getResources().getString(resId), ToastHelper.ToastType.INFO, 0, null);
    }

    public static void logInfo(String message) {
        if (message != null) {
            ToastHelper.Companion.getInstance().show(message, ToastHelper.ToastType.INFO, 0, null);
        }
    }
}
