package androidx.camera.core.impl

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The project's small route helper (kept under the name its callers use). Only the member that
 * opens a route with one string extra is written here; g and h of the same helper are not.
 */
object h_2 {
    /** Opens [path] with the string extra [key] = [value]. */
    @JvmStatic
    fun j(path: String, key: String, value: String?) {
        ARouter.getInstance().build(path).withString(key, value).navigation()
    }
}
