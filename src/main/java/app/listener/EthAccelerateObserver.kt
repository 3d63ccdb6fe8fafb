/*
 * Observes LiveData for the transaction acceleration screen, and the mode fixed at construction
 * decides how each value is read. In DEFAULT_TYPE mode the value is an EthAccelerateViewBean whose
 * fields fill the screen's text views, with a gas line worded for either EIP-1559 or legacy fees.
 * Any other mode treats the value as an error message, dismisses the submitting dialog and shows a
 * toast.
 */
package app.listener

import androidx.lifecycle.Observer
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import app.wallet.bean.EthAccelerateViewBean

class EthAccelerateObserver(val activity: EthTransactionAccelerateActivity, val mode: Int) : Observer<Any?> {
    companion object{
        const val DEFAULT_TYPE = 0
    }
    override fun onChanged(dataAny: Any?) {
        when (mode) {
            DEFAULT_TYPE -> {
                // The cast throws if a value of another type is posted to an observer in this
                // mode.
                val data = dataAny as EthAccelerateViewBean
                activity.binding.priceText.text = data.amount
                activity.binding.totalText.text = data.from
                activity.binding.dateText.text = data.to
                activity.binding.amountText.text = data.time
                activity.binding.nameText.text = data.hash
                val gas = data.gasViewBean
                activity.binding.quantityText.text =
                    activity.getString(R.string.transfer_label_original_fee_txt, gas.fee)
                // An EIP-1559 gas bean shows its gas limit with the max fee, and a legacy one
                // shows its gas limit with the gas price; both keep the original-fee line set just
                // above.
                if (gas.isEIP1559) {
                    activity.binding.statusText.text = activity
                        .getString(
                            R.string.transfer_label_eip1559_gas_detail_txt,
                            gas.gasLimit,
                            gas.maxFee,
                        )
                } else {
                    activity.binding.statusText.text = activity
                        .getString(
                            R.string.transfer_label_legacy_gas_detail_txt,
                            gas.gasLimit,
                            gas.gasPrice,
                        )
                }
            }
            else ->  {
                // A null or blank message falls back to the generic operation-failed string.
                val errorString = dataAny as String?
                activity.submittingDialog.dismiss()
                ToastHelper.instance.show(
                    if (errorString.isNullOrBlank()) {
                        activity.getString(R.string.operation_failed)
                    } else {
                        errorString
                    }
                )
            }
        }

    }
}
