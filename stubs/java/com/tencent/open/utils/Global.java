/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the application context the
   SDK keeps (set by Tencent.createInstance). */
package com.tencent.open.utils;

import android.content.Context;
import java.io.File;

public final class Global {
    private static Context context;

    private Global() {}

    public static void setContext(Context c) { context = c == null ? null : c.getApplicationContext(); }

    public static Context getContext() { return context; }

    public static File getExternalFilesDir(String type) {
        return context == null ? null : context.getExternalFilesDir(type);
    }
}
