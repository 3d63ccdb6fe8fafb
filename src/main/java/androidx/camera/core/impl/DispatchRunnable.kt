package androidx.camera.core.impl

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.lifecycle.DispatchQueue
import app.callback2.TransferCallback
import app.dispatch.ClickDispatcher
import app.header.HeaderClickListener
import app.reader.ReadManager
import app.reader.ReadRequest
import com.soldedex.iso.dbcore.R
import e3.k_2
import g3.e_2
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import t4.f0_2
import u4.o_2

/**
 * Event codes 0 to 8 each cast obj and eventListener to their own pair. Every other code,
 * including negatives, goes to ClickDispatcher.
 */
class DispatchRunnable(
    val obj: Any?,
    val eventListener: Any?,
    val event: Int
) : Runnable {



    override fun run() {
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
            6 -> {
                val dAppActivity = obj as DAppApiActivity
                val js = eventListener as String
                DAppApiActivity.Companion
                // The script result is dropped because no callback is given. WebView requires this
                // call on its UI thread.
                dAppActivity.getBinding().webView.evaluateJavascript(js, null)
            }
            7 -> {
                val activity = obj as TorraVelDataManageActivity
                val walletList = eventListener as List<*>
                TorraVelDataManageActivity.INIT_FLAG
                // This is the final step, so the bar goes to 100 and the text shows the wallet
                // count with "（100%）".
                activity.getBinding().progressBar.progress = 100
                activity.getBinding().progressText.text =
                    activity.resources.getString(
                        R.string.box_data_txt_howmany_import_wallet_success,
                        walletList.size.toString(), "（100%）"
                    )


            }
            // The request is built from the same manager it is submitted to.
            8 -> (obj as ReadManager).submit(ReadRequest(obj, eventListener as TransferCallback))

            else -> {
                ClickDispatcher.dispatch(obj as ClickDispatcher, eventListener as HeaderClickListener)
            }
        }
    }


}
