package androidx.camera.core.impl

import android.view.View
import app.callback2.TransferCallback
import ble.box.ReadManager
import ble.box.ReadRequest
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity

/**
 * Event codes 0 to 8 each cast obj and eventListener to their own pair. Every other code,
 * including negatives, runs nothing (DispatchRunnableLibraryKinds.kt).
 */
class DispatchRunnable(
    val obj: Any?,
    val eventListener: Any?,
    val event: Int
) : Runnable {



    override fun run() {
        when (event) {
            // CameraX, ConstraintLayout 2.1, lifecycle-internal and ExoPlayer lambdas (nothing posts these kinds): see
            // DispatchRunnableLibraryKinds.kt, left out of the build.
            0, 1, 2, 3, 4, 5 -> Unit
            6 -> {
                val dAppActivity = obj as DAppApiActivity
                val js = eventListener as String
                DAppApiActivity.Companion
                // The script result is dropped because no callback is given. WebView requires this
                // call on its UI thread.
                dAppActivity.binding.webView.evaluateJavascript(js, null)
            }
            7 -> {
                val activity = obj as TorraVelDataManageActivity
                val walletList = eventListener as List<*>
                TorraVelDataManageActivity.INIT_FLAG
                // This is the final step, so the bar goes to 100 and the text shows the wallet
                // count with "（100%）".
                activity.binding.loadingBar.progress = 100
                activity.binding.subtitleText.text =
                    activity.resources.getString(
                        R.string.box_data_txt_howmany_import_wallet_success,
                        walletList.size.toString(), "（100%）"
                    )


            }
            // The request is built from the same manager it is submitted to.
            8 -> (obj as ReadManager).submit(ReadRequest(obj, eventListener as TransferCallback))

            // The default branch's click dispatch classes stand nowhere (DispatchRunnableLibraryKinds.kt).
            else -> Unit
        }
    }


}
