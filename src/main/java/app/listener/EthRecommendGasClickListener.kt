/*
 * Handles clicks on the ETH cancel screen. Action 0 copies the value text, and any other action
 * checks that recommended gas parameters have loaded before it asks for password or biometric
 * authentication through an EthCancelPasswordListener.
 */
package app.listener

import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.wallet.EthTransferCancelViewModel
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionCancelActivity

class EthRecommendGasClickListener(val activity: EthTransactionCancelActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{activity.copyToClipboard(activity.binding.valueText.text.toString())}
            else->{
                with(activity){
                    // A null gasParams ends the click with an error toast, so authentication is
                    // reached only once gas parameters exist.
                    if ((viewModel as EthTransferCancelViewModel).gasParams == null) {
                        ToastHelper.getInstance().show(getString(R.string.transfer_get_recommend_gas_error_txt))
                    } else {
                        BiometricPasswordHelper.authenticateSafely(supportFragmentManager,EthCancelPasswordListener(this), true)
                    }
                }
            }
        }
    }
}
