/*
 * Routes clicks on the resource screen: the back type finishes the activity, and every other type
 * starts a freeze or unfreeze depending on the activity's freeze mode. Freezing first checks the
 * amount and receiver fields, showing a toast and stopping at the first failed check, then opens
 * the password dialog with FreezeConfirmListener; unfreezing opens it with UnfreezeConfirmListener
 * without any checks.
 */
package app.vote

import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.ResourcesTronActivity
import app.ui.binding.ResourcesTronBinding

/**
 * Resource Click Listener
 * Handles all click events for ResourcesTronActivity
 */
class ResourceClickListener(
    private val activity: ResourcesTronActivity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Only CLICK_BACK is named; any other clickType value takes the freeze or unfreeze branch.
     */
    companion object {
        const val CLICK_BACK = 0
    }

    override fun onClick(v: View?) {
        when (clickType) {
            CLICK_BACK -> {
                activity.finish()
            }
            else -> {
                if (activity.isFreezeMode) {
                    // Resource lock flow: validate input and show password dialog
                    if (activity.binding.editAmount.text.isNullOrBlank()) {
                        ToastHelper.getInstance().showMessage(activity.getString(R.string.tron_resource_freeze_empty_tis))
                    } else if (("${activity.binding.editAmount.text}".toDoubleOrNull() ?: 0.0) < 1) {
                        ToastHelper.getInstance().showMessage(activity.getString(R.string.tron_resource_freeze_min_tis))
                    } else if (activity.binding.checkReceiver.isChecked && activity.binding.editReceiver.text.isNullOrBlank()
                    ) {
                        // Reached only when the receiver switch is on and the receiver field is
                        // blank.
                        ToastHelper.getInstance().showMessage(activity.getString(R.string.plede_dialog_err_receive))
                    } else {
                        BiometricPasswordHelper.authenticateSafely(
                            activity.supportFragmentManager,
                            FreezeConfirmListener(activity),
                            true
                        )
                    }
                } else {
                    // Resource unlock flow: show password dialog directly
                    BiometricPasswordHelper.authenticateSafely(
                        activity.supportFragmentManager,
                        UnfreezeConfirmListener(activity),
                        true
                    )
                }
            }
        }
    }
}

/** The switch that sends the frozen resource to another account (it shows the receiver field). */
private val ResourcesTronBinding.checkReceiver get() = hideSwitch
