/* Stand-in for the QQ open SDK (Tencent, not served by any registry): the SDK's log, written to
   android.util.Log. */
package com.tencent.open.log;

import android.util.Log;

public final class SLog {
    private SLog() {}

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
