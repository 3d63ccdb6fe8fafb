/*
 * Fills EthTransactionCancelActivity's views from observed data, with which choosing the role.
 * Value 0 shows the original transfer beside its cancel transfer. Any other value closes the
 * submit dialog and shows a toast with the given message, or a generic failure text when that is
 * null or blank.
 */
package app.listener

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import app.wallet.bean.EthTransferCancelViewBean
import app.dialog3.ToastHelper

class EthCancelObserver(
    private val which: Int,
    private val activity: EthTransactionCancelActivity,
) : Observer<Any?> {

    override fun onChanged(item: Any?) {
        when (which) {
            0 -> {
                // Value 0 must observe an EthTransferCancelViewBean, and other values a String or
                // null, or the cast throws.
                val cancelViewBean = item as EthTransferCancelViewBean
                activity.binding.originalAmountText.setText(cancelViewBean.beforeAmount)
                activity.binding.originalFromText.setText(cancelViewBean.from)
                activity.binding.originalToText.setText(cancelViewBean.to)
                activity.binding.cancelAmountText.setText(cancelViewBean.afterAmount)
                activity.binding.cancelFromText.setText(cancelViewBean.from)
                // Both cancel address fields show the sender's from address.
                activity.binding.cancelToText.setText(cancelViewBean.from)
                // The hash that the copy controls (subtitleText, iconView) copy.
                activity.binding.subtitleText.setText(activity.viewModel.record.trxId)
            }
            else -> {
                val context = activity
                val message = item as String?
                context.submitDialog.dismiss()
                ToastHelper.instance.showToast(if (message.isNullOrBlank()) context.getString(R.string.operation_failed) else message)
            }
        }
    }
}
