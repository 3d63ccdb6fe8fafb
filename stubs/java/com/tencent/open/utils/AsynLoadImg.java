/* Stand-in for the QQ open SDK (Tencent, not served by any registry): downloads a remote image to
   share into tmpDir and reports its path to callback. */
package com.tencent.open.utils;

import android.app.Activity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class AsynLoadImg {
    /** Where downloaded images go. */
    public static String tmpDir;
    public final WeakReference<Activity> activityRef;
    public String url;
    public AsynLoadImgBack callback;
    public long startTime;
    /** Downloads url, then calls callback on the activity's main thread. */
    public final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            String path = null;
            try (InputStream in = new URL(url).openStream()) {
                File out = new File(tmpDir, Long.toString(startTime) + ".png");
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
                path = out.getAbsolutePath();
            } catch (Exception ignored) {
            }
            final String saved = path;
            Activity activity = activityRef.get();
            Runnable report = () -> callback.saved(saved == null ? 1 : 0, saved);
            if (activity != null) activity.runOnUiThread(report); else report.run();
        }
    };

    public AsynLoadImg(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
