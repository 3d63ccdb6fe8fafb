package app.listener

import android.view.View
import androidx.lifecycle.Observer
import app.dialog3.ToastHelper
import app.wallet.bean.EthTransferGasViewBean
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionCancelActivity

/**
 * 观察与 Gas 相关的状态，更新 Activity 中的 UI。
 * mode 为 0 时接收 Gas 详情，否则接收加载状态码。
 */
class EthCancelGasObserver(
    private val activity: EthTransactionCancelActivity,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (mode == 0) {
            val ethTransferGasViewBean = t as EthTransferGasViewBean
            // The first gas details swap the error text for the gas panel; later updates only refresh the text.
            if (activity.binding.footerText.visibility != View.VISIBLE) {
                activity.binding.footerText.visibility = View.VISIBLE
                activity.binding.priceText.visibility = View.GONE
            }
            activity.binding.noteText.text = ethTransferGasViewBean.fee
            // EIP-1559 details pair the gas limit with max fee, legacy ones with gas price.
            if (ethTransferGasViewBean.isEIP1559) {
                activity.binding.tagText.text = activity.getString(
                    R.string.transfer_label_eip1559_gas_detail_txt,
                    ethTransferGasViewBean.gasLimit, ethTransferGasViewBean.maxFee
                )
            } else {
                activity.binding.tagText.text = activity.getString(
                    R.string.transfer_label_legacy_gas_detail_txt,
                    ethTransferGasViewBean.gasLimit, ethTransferGasViewBean.gasPrice
                )
            }
        } else {
            // Code 6 shows the loading dialog; every other code, null included, dismisses it.
            val code = t as Int?
            if (code != null && code == 6) {
                activity.loadingDialog.showLoading()
            } else {
                activity.loadingDialog.dismissLoading()
                // Any code but 5 (fee loaded), null included, shows the error toast and swaps the gas panel back for the error text.
                if (code == null || code != 5) {
                    ToastHelper.getInstance().show(
                        activity.getString(R.string.transfer_get_recommend_gas_error_txt)
                    )
                    if (activity.binding.priceText.visibility != View.VISIBLE) {
                        activity.binding.priceText.visibility = View.VISIBLE
                        activity.binding.footerText.visibility = View.GONE
                    }
                }
            }
        }
    }
}
