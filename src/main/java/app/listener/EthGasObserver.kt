/*
 * Observes gas data for the transaction acceleration screen in one of two roles chosen by kind:
 * kind 0 renders a fee bean, and any other kind reacts to a status code. The fee role shows
 * contentLayout and hides unitText, while the error path of the status role does the reverse, so
 * the two roles swap which of those views is visible.
 */
package app.listener

import android.view.View
import androidx.lifecycle.Observer
import app.wallet.bean.EthTransferGasViewBean
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

internal class EthGasObserver(private val kind: Int, private val activity: EthTransactionAccelerateActivity) : Observer<Any?> {
  override fun onChanged(it: Any?) {
    when (kind) {
      0 -> {
        // Kind 0 needs a non-null EthTransferGasViewBean; any other value throws on this cast.
        val ethTransferGasViewBean = it as EthTransferGasViewBean
        val activity = activity
        // Visibility changes only while the content is hidden, which undoes the error state left
        // by the status role.
        if (activity.binding.contentLayout.visibility != View.VISIBLE) {
          activity.binding.contentLayout.visibility = View.VISIBLE
          activity.binding.unitText.visibility = View.GONE
        }
        activity.binding.codeText.text = ethTransferGasViewBean.fee
        // EIP-1559 beans show the gas limit with the max fee, and legacy beans show the gas limit
        // with the gas price, each through its own format string.
        if (ethTransferGasViewBean.isEIP1559) {
          activity.binding.statusText.text = activity.getString(
            R.string.transfer_label_eip1559_gas_detail_txt,
            ethTransferGasViewBean.gasLimit,
            ethTransferGasViewBean.maxFee
          )
        } else {
          activity.binding.statusText.text =
            activity.getString(
              R.string.transfer_label_legacy_gas_detail_txt,
              ethTransferGasViewBean.gasLimit,
              ethTransferGasViewBean.gasPrice
            )
        }
      }
      else -> {
        // The nullable cast lets a null status through, but a non-Int value throws.
        val successCallback = it as Int?
        val activity = activity
        // Status 6 shows the loading dialog. Any other value, null included, dismisses it. Status
        // 5 (fee loaded) dismisses quietly. All other values toast an error and swap the gas layout for the
        // error view.
        if (successCallback == null || successCallback != 6) {
          activity.loadingDialog.dismissLoading()
          if (successCallback == null || successCallback != 5) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.transfer_get_recommend_gas_error_txt))
            // The guard leaves an already swapped layout untouched when errors repeat.
            if (activity.binding.unitText.visibility != View.VISIBLE) {
              activity.binding.unitText.visibility = View.VISIBLE
              activity.binding.contentLayout.visibility = View.GONE
            }
          }
        } else {
          activity.loadingDialog.showLoading()
        }
      }
    }
  }
}
