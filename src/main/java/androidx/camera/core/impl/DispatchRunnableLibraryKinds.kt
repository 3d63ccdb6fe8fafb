package androidx.camera.core.impl

// Kinds 0 to 5 and the default branch of DispatchRunnable, moved here unchanged: lambdas of CameraX
// (ConstantObservable, LiveDataObservable), ConstraintLayout 2.1 (ViewTransition; the app has 2.0.4), lifecycle's
// internal DispatchQueue and ExoPlayer's renderer event dispatchers, and a click dispatch whose classes
// (app.dispatch.ClickDispatcher, app.header.HeaderClickListener) stand nowhere. No app code posts these kinds, so
// this file is left out of the build (README); DispatchRunnable runs nothing for them.

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.lifecycle.DispatchQueue
import app.dispatch.ClickDispatcher
import app.header.HeaderClickListener
import e3.k_2
import g3.e_2
import t4.f0_2
import u4.o_2

internal fun runDispatchLibraryKind(obj: Any?, eventListener: Any?, event: Int) {
        when (event) {
            0 -> {
                ConstantObservable.a(
                    obj as ConstantObservable,
                    eventListener as Observable.Observer<Any>
                )
            }
            1 -> {
                LiveDataObservable.c(
                    obj as LiveDataObservable,
                    eventListener as CallbackToFutureAdapter.Completer<Boolean>
                )
            }
            2 -> {
                ViewTransition.a(obj as ViewTransition, eventListener as Array<View>)
            }
            3 -> {
                DispatchQueue.a(obj as DispatchQueue, eventListener as Runnable)
            }
            4 -> {
                f0_2.a
                (obj as k_2.a_2).b.t(eventListener as e_2)
            }
            5 -> {
                obj as o_2.a_2
                eventListener as e_2
                // taking the counters' monitor makes their latest values visible
                synchronized(eventListener) {}
                f0_2.a
                obj.b.z(eventListener)
            }
            else -> {
                ClickDispatcher.dispatch(obj as ClickDispatcher, eventListener as HeaderClickListener)
            }
        }
}
