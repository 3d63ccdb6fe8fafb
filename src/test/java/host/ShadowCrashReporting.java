package host;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the program's start: Bugly reports crashes to Tencent's service, which the host can't reach,
 * and on a crash in any background thread it ends the process, which in the host is the one JVM that runs every
 * test. The host starts no crash reporting; a crash in a background thread is printed and the tests go on.
 * Registered in robolectric.properties.
 */
@Implements(Bugly.class)
public class ShadowCrashReporting {

    @Implementation
    public static void init(Context context, String appId, boolean debug) {
    }
}
