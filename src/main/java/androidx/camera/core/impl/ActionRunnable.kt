/*
 * Runs one action chosen by the integer event code, first casting element and stateObserver to the
 * pair of types that code expects. Codes 0, 1, 3, 4, 5, 7 and 8 do nothing, while 2 and 6 throw.
 * Codes 9 to 14 run JavaScript in a WebView, update an import progress bar, hand EOS permission
 * results to result handlers, show gas fees or notify success callbacks. Any other code completes
 * a CompletableFuture with the result of a Callable. If a value has the wrong type for its code,
 * the cast throws ClassCastException on whichever thread runs this.
 */
package androidx.camera.core.impl

import app.cloud.backup.CloudResponseHandler
import app.command.CommandDispatcher
import app.dialog.GasFeeDialog
import app.dialog2.DialogManager
import app.listener.DAppFragment
import app.listener.ModifyPermissionCallback
import app.listener.PermissionResultCallback
import org.web3j.crypto.transaction.type.TransactionType
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import java.math.BigInteger
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture

/**
 * The caller must pair each event with matching element and stateObserver types, because run casts
 * them without any check.
 */
class ActionRunnable(val element: Any?, val stateObserver: Any?, val event: Int) : Runnable {

    override fun run() {
        when (event) {
            // CameraX and ExoPlayer lambdas (neither is a dependency; nothing posts these kinds): see
            // ActionRunnableLibraryKinds.kt, left out of the build.
            0, 1, 3, 4, 5, 7, 8 -> Unit
            // Fragment strict mode's penalty-death handler: log the violation, then throw it.
            2 -> { android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $element", stateObserver as Throwable); throw stateObserver }
            6 -> {
                // a lateinit property named element was read before it was set
                throw UninitializedPropertyAccessException("lateinit property $element has not been initialized")
            }
            9 -> {
                val dAppFragment = element as DAppFragment
                val js = stateObserver as String
                DAppFragment.Companion
                // The null callback means any value the script returns is discarded.
                dAppFragment.binding.webView.evaluateJavascript(js, null)
            }
            10 -> {
                val result = element as String
                val activity = stateObserver as IncreasedPermissionActivity
                IncreasedPermissionActivity.DEFAULT_FLAG
                // The tagged dialog is dismissed before the result is examined, so it closes
                // whatever the result turns out to be.
                DialogManager.getInstance().dismissByTag("addPermission")
                // The raw result string goes to the handler with the EOS symbol, the localized
                // failed-operation string and a callback bound to the activity.
                HandleResultUtils().handle(
                    result,
                    Token.EOS.symbol,
                    activity.getString(
                        R.string.stby_str_failed_operation
                    ),
                    PermissionResultCallback(activity)
                )
            }
            11 -> {
                val activity = element as TorraVelDataManageActivity
                val walletList = stateObserver as List<*>
                TorraVelDataManageActivity.INIT_FLAG
                // This step is fixed at 25 percent. With three wallets, for example, the subtitle
                // is formatted with the arguments "3" and "（25%）".
                activity.binding.loadingBar.progress = 25
                activity.binding.subtitleText.text =
                    activity.resources.getString(
                        R.string.box_data_txt_import, walletList.size.toString(),
                        "（25%）"
                    )
            }
            12 -> {
                val result = element as String
                val activity = stateObserver as ModifyPermissionActivity
                ModifyPermissionActivity.DEFAULT_FLAG
                // This follows the same flow as code 10, but for the changePermission dialog and a
                // ModifyPermissionCallback.
                DialogManager.getInstance().dismissByTag("changePermission")
                HandleResultUtils().handle(
                    result,
                    Token.EOS.symbol,
                    activity.getString(
                        R.string.stby_str_failed_operation
                    ),
                    ModifyPermissionCallback(activity)
                )
            }
            13 -> {
                val dialog = element as GasFeeDialog
                val gasLimit = stateObserver as BigInteger
                // Legacy transactions carry a single gas price, so that branch shows gasLimit with
                // gasPrice. Every other transaction type shows gasLimit with the max fee.
                if (dialog.mTransaction.type == TransactionType.LEGACY) {
                    val gasPrice: BigInteger = dialog.mTransaction.gasPrice
                    dialog.showLegacyGasFee(gasLimit, gasPrice)
                } else {
                    val maxPriorityFeePerGas: BigInteger = dialog.mTransaction.maxPriorityFee
                    val maxFeePerGasLimit: BigInteger = dialog.mTransaction.maxFee
                    dialog.showEip1559GasFee(
                        gasLimit,
                        maxFeePerGasLimit
                    )
                }
            }
            14 -> {
                val response = element as CloudResponseHandler
                val result = stateObserver
                val listeners = response.listeners
                // Each listener is cast to CommandDispatcher.Callback and receives the same
                // result. A listener of any other type throws and stops the loop partway.
                if (null != listeners) {
                    for (listener in listeners) {
                        (listener as CommandDispatcher.Callback).onSuccess(result)
                    }
                }
                // Clearing listeners means a second run of this runnable notifies nobody.
                response.listeners = null
            }
            else -> {
                val ceFuture = element as CompletableFuture<Any?>
                val callable = stateObserver as Callable<Any?>
                try {
                    // The callable runs on this runnable's thread. Any Throwable it raises
                    // completes the future exceptionally instead of escaping run.
                    ceFuture.complete(callable.call())
                } catch (t: Throwable) {
                    ceFuture.completeExceptionally(t)
                }
            }
        }
    }

}
