/*
 * Handles clicks for GasFeeDialog, with actionId choosing the action. A value of 0 closes the
 * dialog. Any other value opens an AmountInputDialogFragment seeded from the dialog's emailText
 * text, approveLabel and state, and subscribes to its result. Emitted values go to SwitchListener
 * with code 0xa, and errors go to DispatchCallbackB(9).
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog3.AmountInputDialogFragment
import app.listener.DispatchCallbackB
import app.listener.SwitchListener
import io.reactivex.internal.functions.Functions

class DialogActionClickListener(private val fragment: GasFeeDialog, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val handler = Handler(Looper.getMainLooper())
                // The posted cancel and dismiss run later on the main thread, after
                // fragment.dismiss() below. The ?. calls skip them if the fragment holds no dialog
                // by then.
                handler.post(Runnable {
                    fragment.dialog?.cancel()
                    fragment.dialog?.dismiss()
                })
                fragment.dismiss()
            }

            else -> {
                // With no attached activity there is no fragment manager to show the input dialog,
                // so the click does nothing.
                val ctx: FragmentActivity = fragment.activity ?: return
                val dialog = AmountInputDialogFragment(
                    fragment.binding.emailText.text.toString(),
                    fragment.approveLabel, fragment.state
                )
                dialog
                    .showForResult(ctx.supportFragmentManager, "EthEditApproveNumDialog")
                    .subscribe(
                        SwitchListener(fragment, 0xa),
                        DispatchCallbackB(9),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            }
        }
    }

}
