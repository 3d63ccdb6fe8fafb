/*
 * Confirms the purchase of a package. It takes the selected entry from the view model's package
 * list and works out the target account name. Depending on the activity's usePaymentNamePrice
 * flag, it then asks for a password through the biometric helper or opens the confirm screen for a
 * result using the activity's request code.
 */
package io.solvotec.application.esoProxyPay

import app.biometric.BiometricPasswordHelper
import app.image.LogUtil
import app.ui.binding.PaymentMethodBinding
import app.ui.holder.BindingViewHolder
import app.util.AppUtils
import router.Router
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil

class ProxyPayConfirmAction(
    private val activity: ProxyPayHomeActivity,
    private val itemLayoutHolder: BindingViewHolder<PaymentMethodBinding>
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the list, its data or a selected entry is missing. Only the first
        // selected entry is used.
        activity.viewModel.packageList.value?.data?.apply {
            firstOrNull { it.isSelect }?.let { info ->
                var accountName =
                    if (activity.shouldRefresh) CurrentWalletUtil.curWalletTableLiveData.value?.accountName
                        ?: ""
                    else itemLayoutHolder.binding.inputEdit.text.toString().trim()
                // When shouldRefresh is set, the name is the current wallet's account name, or
                // empty if there is none. Otherwise it is the trimmed input text. A blank name
                // logs an error string and stops here.
                if (accountName.isBlank()) {
                    LogUtil.logInfoFromCaller(
                        AppUtils.getApplication().getString(
                            com.soldedex.iso.dbcore.R.string.proxy_pay_for_other_check_error
                        )
                    )
                    return
                }
                if (activity.usePaymentNamePrice) {
                    BiometricPasswordHelper.authenticateSafely(
                        activity.supportFragmentManager,
                        ProxyPayPasswordCallback(activity,info, accountName),
                        true)
                } else {
                    Router.getInstance().build("/proxy/pay/confirm")
                        .withParcelable("data", info)
                        .withString("address", accountName)
                        .navigation(activity, activity.packageRequestCode)
                }
            }
        }
    }

}
