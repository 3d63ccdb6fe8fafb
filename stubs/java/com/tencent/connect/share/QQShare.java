/* Stand-in for the QQ open SDK (Tencent, not served by any registry): shares a bundle to mobile QQ.
   No QQ client runs here, so a share ends in the listener's onError. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.AsynLoadImgBack;
import com.tencent.open.utils.SystemUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.io.File;

public class QQShare {
    public final QQToken token;
    /** The QQ share type sent with the request ("1" news, "2" image, "3" audio, "9" mini program). */
    public String shareType;

    public QQShare(QQToken token) {
        this.token = token;
    }

    /** Where mobile QQ can be had (shown when it is missing). */
    public String getDownloadUrl() {
        return "https://im.qq.com/mobileqq/";
    }

    public void doShareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (SystemUtils.getAppVersionName(activity, "com.tencent.mobileqq") == null) {
            listener.onError(new UiError(-6, "mobile QQ is not installed", params.getString("imageLocalUrl")));
        } else {
            listener.onError(new UiError(-1, "QQ share is not available in this build", null));
        }
    }

    /** Shares once the image is ready: its local path replaces imageUrl in the bundle. */
    public static class ImageReadyCallback implements AsynLoadImgBack {
        private final QQShare share;
        private final Bundle params;
        private final String title, summary;
        private final IUiListener listener;
        private final Activity activity;

        public ImageReadyCallback(QQShare share, Bundle params, String title, String summary,
                                  IUiListener listener, Activity activity) {
            this.share = share;
            this.params = params;
            this.title = title;
            this.summary = summary;
            this.listener = listener;
            this.activity = activity;
        }

        @Override
        public void saved(int code, String path) {
            if (code == 0 && path != null) {
                params.putString("imageLocalUrl", path);
                params.remove("imageUrl");
            }
            params.putString("title", title);
            params.putString("summary", summary);
            share.doShareToQQ(activity, params, listener);
        }
    }

    /** Hands a CompressTask's result (what = code, obj = path) to its callback. */
    public static class ResultHandler extends Handler {
        private final AsynLoadImgBack callback;

        public ResultHandler(Looper looper, AsynLoadImgBack callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            callback.saved(msg.what, (String) msg.obj);
        }
    }

    /** Checks a local image to share and posts its path (code 0) or a failure (code 1). */
    public static class CompressTask implements Runnable {
        private final String path;
        private final Handler handler;

        public CompressTask(String path, Handler handler, Context context) {
            this.path = path;
            this.handler = handler;
        }

        @Override
        public void run() {
            boolean ok = path != null && new File(path).isFile();
            handler.sendMessage(handler.obtainMessage(ok ? 0 : 1, ok ? path : null));
        }
    }
}
