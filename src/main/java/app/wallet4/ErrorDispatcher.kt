/*
 * Implements several callback interfaces in one object: an Rx Consumer, CheckDialog.Callback,
 * BleRequest.ErrorHandler, a STOMP PathMatcher and an ErrorListener. The constructor's type
 * selects what accept and invoke do, while onError, logTaskError, matches and onResult ignore it.
 * The companion holds one shared instance for each type from 0 to 29. onError and logTaskError act
 * on the static callbacks of TorraVelHandler and TorraVel, and end by calling reset or abort on
 * them.
 */
package app.wallet4

import android.util.Log
import com.soldedex.iso.dbcore.R
import app.util.Logger2
import app.dialog.AccountNameDialog
import app.dialog.ImportPublicKeyDialog
import errorinfo.ErrorInfo
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import listener.ErrorListener
import app.dialog2.DialogManager
import torravel.TorraVel
import torravel.TorraVelHandler
import state.StateMapper
import blerequest.BleRequest
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher
import app.dialog3.CheckDialog
import app.dialog3.ToastHelper
import io.reactivex.functions.Consumer

class ErrorDispatcher(private val type: Int) : Consumer<Any>,
  CheckDialog.Callback,
  BleRequest.ErrorHandler,
  PathMatcher,
  ErrorListener
{
    // Branches that cast with `as Throwable` throw if t is null or not a Throwable; type 2 casts
    // to Throwable?, so a null t only skips the stack trace.
    override fun accept(t: Any?) {
        // Types 11, 17, 18, 24 and 27 to 29, and any value not listed, fall to the else branch,
        // which logs the Throwable's text under the "uploadIDCardInfo" tag.
        when (type) {
            // These types never read t, so any value, null included, is accepted silently.
            0, 5, 14, 15, 19, 22 -> {
                // result is ignored
            }
            1 -> {
                val error = t as Throwable
                DialogManager.getInstance().dismiss("upload_img")
                run { ToastHelper.getInstance().show(R.string.apply_upload_fail); error.printStackTrace() }
            }
            2 -> {
                val error = t as Throwable?
                DialogManager.getInstance().dismiss("test")
                error?.printStackTrace()
            }
            3, 4, 6, 12, 13, 16, 20, 23 -> (t as Throwable).printStackTrace()
            7 -> {
                // Type 7 ignores t, shows a save-success toast and closes the "dappLoading"
                // dialog; types 8 and 9 only close that dialog.
                ToastHelper.getInstance().show(R.string.save_success)
                DialogManager.getInstance().dismiss("dappLoading")
            }
            8, 9 -> DialogManager.getInstance().dismiss("dappLoading")
            10 -> {
                ToastHelper.getInstance().show(R.string.http_err_network)
                DialogManager.getInstance().dismiss("getKycInfo")
            }
            21 -> {
                (t as Throwable).printStackTrace()
                Logger2.log("getRecordTransaction", "timer error")
            }
            25 -> STStompClient.onStompError(t as Throwable)
            26 -> (t as Throwable).printStackTrace()
            else -> app.util.Logger2.log("uploadIDCardInfo", (t as Throwable).toString())
        }
    }

    // Ignores type: every instance logs the error and forwards its text to TorraVelHandler's
    // upload callback when one is set.
    override fun onError(error: ErrorInfo) {
        Log.e("TorraVelHandlerPro", "error: " + error)
        TorraVelHandler.uploadCallback?.error(error.toString())
        // reset runs even when no upload callback is set.
        TorraVelHandler.reset()
    }

    // Ignores type; errorCode is only logged, and error is the text passed to the chosen callback.
    override fun logTaskError(errorCode: Int, error: String) {
        Log.d("TorraVelHandlerPro2.0", "code:" + errorCode + ",error" + error)
        // Only operation indexes 1 to 4 notify a callback and call abort. Any other index leaves
        // TorraVel running.
        when (StateMapper.indexOf(TorraVel.operationType)) {
            // A null callback skips only the notification; abort still runs, e.g. index 2 with no
            // uploadCallback just aborts.
            1 -> {
                TorraVel.transferCallback?.error(error)
                TorraVel.abort()
            }
            2 -> {
                TorraVel.uploadCallback?.error(error)
                TorraVel.abort()
            }
            3 -> {
                TorraVel.progressCallback?.error(error)
                TorraVel.abort()
            }
            4 -> {
                TorraVel.stringCallback?.error(error)
                TorraVel.abort()
            }
        }
    }

    // 0 when the network entry is selected, 1 otherwise
    fun invoke(p1: Any): Int = if (when (type) {
        // Type 17 reads an ImportPublicKeyDialog row and every other type an AccountNameDialog result.
        // The `!!` throws when item is null.
        17 -> (p1 as ImportPublicKeyDialog.KeyItem).pair!!.second
        else -> (p1 as AccountNameDialog.Result).item!!.second
    }) 0 else 1

    // Only an exact match counts: path "/topic/a" matches a subscription header "/topic/a" but not
    // "/topic/a/b", and a message without the header never matches.
    override fun matches(path: String, message: StompMessage): Boolean {
        val subscription = message.findHeader("subscription")
        return if (subscription == null) false else path == subscription
    }

    override fun onResult(p1: Boolean) {
    }

    // @JvmField exposes each shared instance as a static field to Java; they hold no state beyond
    // type, so one instance can serve many subscriptions.
    companion object {
        @JvmField
        val NO_OP_BOOLEAN = ErrorDispatcher(0)

        /**
         * Type 18 has no branch of its own in accept, so it logs under "uploadIDCardInfo" like
         * types 11 and 24.
         */
        @JvmField
        val UNKNOWN_ERROR = ErrorDispatcher(18)

        @JvmField
        val TICKER_ERROR = ErrorDispatcher(19)

        @JvmField
        val GENERIC_ERROR_A = ErrorDispatcher(20)

        @JvmField
        val GENERIC_ERROR_B = ErrorDispatcher(23)

        /**
         * Type 21 prints the trace and also logs "timer error" under the "getRecordTransaction"
         * tag.
         */
        @JvmField
        val TIMER_ERROR = ErrorDispatcher(21)

        @JvmField
        val STOMP_ERROR = ErrorDispatcher(25)

        @JvmField
        val SCATTER_ERROR = ErrorDispatcher(26)

        @JvmField
        val EXTRA_ERROR_A = ErrorDispatcher(27)

        @JvmField
        val EXTRA_ERROR_B = ErrorDispatcher(28)

        @JvmField
        val EXTRA_ERROR_C = ErrorDispatcher(29)

        @JvmField
        val GENERIC_ERROR_C = ErrorDispatcher(3)

        @JvmField
        val UPLOAD_IMG_ERROR = ErrorDispatcher(1)

        @JvmField
        val TEST_ERROR = ErrorDispatcher(2)

        @JvmField
        val GENERIC_ERROR_D = ErrorDispatcher(4)

        @JvmField
        val TRON_TRANSFER_ERROR = ErrorDispatcher(5)

        @JvmField
        val DAPP_API_ERROR = ErrorDispatcher(6)

        @JvmField
        val DAPP_SAVE_SUCCESS = ErrorDispatcher(7)

        @JvmField
        val DAPP_LOADING_ERROR_A = ErrorDispatcher(8)

        @JvmField
        val DAPP_LOADING_ERROR_B = ErrorDispatcher(9)

        @JvmField
        val KYC_INFO_ERROR = ErrorDispatcher(10)

        @JvmField
        val ID_CARD_UPLOAD_ERROR = ErrorDispatcher(11)

        @JvmField
        val CPU_NET_ERROR = ErrorDispatcher(12)

        @JvmField
        val SYSTEM_SETTING_ERROR = ErrorDispatcher(13)

        @JvmField
        val TRANSFER_DETAILS_ERROR_A = ErrorDispatcher(14)

        @JvmField
        val TRANSFER_DETAILS_ERROR_B = ErrorDispatcher(15)

        @JvmField
        val RESOURCE_ERROR = ErrorDispatcher(16)

        /**
         * Type 17 is the only type invoke reads as an ImportPublicKeyDialog.KeyItem; in accept it
         * falls to the else branch.
         */
        @JvmField
        val NETWORK_STATE = ErrorDispatcher(17)

        @JvmField
        val IOST_TRANSFER_ERROR = ErrorDispatcher(22)

        @JvmField
        val ID_CARD_UPLOAD_ERROR_B = ErrorDispatcher(24)
    }
}
