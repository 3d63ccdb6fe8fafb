/*
 * Finds the name of the current process by trying three sources in turn and caching the first
 * non-empty answer in processName for later calls. It uses Application.getProcessName on API 28
 * and above, then ActivityThread.currentProcessName through reflection, then a scan of
 * ActivityManager's running processes for this pid. A null or empty result means every source
 * failed, and the next call tries all of them again.
 */
package app.cache

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils

/**
 * 获取进程名
 */
object ProcessNameHelper {
    val resolver = ProcessNameResolver()

    class ProcessNameResolver {
        fun getProcessName(context: Context?): String? {
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }

            // Below API 28 this step yields null, so the reflection path runs next.
            processName = if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName()
            } else {
                null
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }

            // Any failure here, or a result that is not a String, leaves processName null and
            // moves on to the last source.
            try {
                // Using the same technique as Application.getProcessName() for older devices
                // Using reflection since ActivityThread is an internal API
                val clz = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    Application::class.java.classLoader
                )
                val method = clz.getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>?>(0))
                method.isAccessible = true
                val result = method.invoke(null, *arrayOfNulls<Any>(0))
                processName = if (result is String) result else null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                processName = null
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }

            // Using the ActivityManager method to get the process name
            processName = null
            // Without a context the last source is skipped and null is returned.
            if (context != null) {
                val myPid = Process.myPid()

                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfos = manager.runningAppProcesses
                if (processInfos != null) {
                    for (processInfo in processInfos) {
                        if (processInfo.pid == myPid) {
                            processName = processInfo.processName
                            break
                        }
                    }
                }
            }
            return processName
        }
    }

    private var processName: String? = null
}
