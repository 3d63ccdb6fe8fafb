/*
 * Handles clicks on the transaction acceleration screen by mode. Mode 0 copies the shown name text
 * to the clipboard. Any other mode asks for the password, but only once the view model has gas
 * parameters.
 */
package app.listener

import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

class EthAccelerateClickListener(
    private val activity: EthTransactionAccelerateActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                activity.copyToClipboard(activity.binding.nameText.text.toString())
                Unit
            }
            else -> {
                // accelerating needs the recommended gas to be loaded first
                if (activity.viewModel.gasParams == null) {
                    // Without gas parameters the user only sees this toast and no password prompt
                    // opens.
                    ToastHelper.getInstance()
                        .show(activity.getString(R.string.transfer_get_recommend_gas_error_txt))
                } else {
                    // The password result goes to EthAccelerateActivityPasswordListener, which
                    // holds the activity so it can carry on with the acceleration.
                    BiometricPasswordHelper.authenticateSafely(
                        fragmentManager = activity.supportFragmentManager,
                        passwordListener = EthAccelerateActivityPasswordListener(activity),
                        isEncryption = true,
                    )
                }
                Unit
            }
        }
    }
}
