package androidx.camera.core.impl

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

/**
 * The project's small route/Rx helper (kept under the name its callers use): l opens a route, j opens
 * a route with one string extra, g relays a source through a subject. h of the same helper is not written.
 */
object h_2 {
    /** Opens [path] (the inlined `ARouter.getInstance().build(path).navigation()`, also written `b_2.l`). */
    @JvmStatic
    fun l(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /** Opens [path] with the string extra [key] = [value]. */
    @JvmStatic
    fun j(path: String, key: String, value: String?) {
        ARouter.getInstance().build(path).withString(key, value).navigation()
    }

    /**
     * Subscribes [subject] to [source] (which the callers already subscribed on [scheduler]) and
     * returns the subject, so later subscribers share the one run of the source.
     */
    @JvmStatic
    fun <T : Any> g(source: Observable<T>, subject: Subject<T>, scheduler: Scheduler): Observable<T> {
        source.subscribe(subject)
        return subject
    }
}
