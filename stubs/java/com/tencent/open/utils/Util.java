/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the file and version checks
   its share flow makes. */
package com.tencent.open.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Util {
    private Util() {}

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when the installed mobile QQ is older than version, or not installed. */
    public static boolean isQQVersionBelow(Context context, String version) {
        return SystemUtils.compareQQVersion(context, version) < 0;
    }

    /** str cut to at most maxLength characters. */
    public static String subString(String str, int maxLength) {
        return str == null || str.length() <= maxLength ? str : str.substring(0, maxLength);
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when path lies in this app's external files dir. */
    public static boolean isAppSpecificDir(String path) {
        File dir = Global.getExternalFilesDir(null);
        return path != null && dir != null && path.startsWith(dir.getParentFile().getAbsolutePath());
    }

    public static boolean hasSDPermission() {
        Context context = Global.getContext();
        return context != null && context.checkCallingOrSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public static boolean copyFile(String src, String dest) {
        File out = new File(dest);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
