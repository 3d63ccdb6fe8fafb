/*
 * Refreshes proxy-payment data in background coroutines each time the observed lifecycle resumes.
 * For a current wallet on the EOS network it fetches that account's resource receive status and
 * stores it. When the proxy is open or the stored proxy account or permission is blank, it fetches
 * the payment contract with the saved token, stores its account and permission, then runs an EOS
 * resources query whose result is only logged. Each request catches its own exception, so one
 * failure does not stop the next.
 */
package io.solvotec.application.esoProxyPay.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api2.ProxyPayServices
import app.api2.ProxyResourceServices
import com.soldedex.iso.dbcore.getProxyPayAccount
import com.soldedex.iso.dbcore.getProxyPayPermission
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.setGetProxyNewCpu
import com.soldedex.iso.dbcore.setProxyPayAccount
import com.soldedex.iso.dbcore.setProxyPayPermission
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.dataOrNull
import app.prefs.PreferenceStore
import app.util.AppUtils

class LoadProxyPayDataUtils : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // With no current wallet the value is null and the whole status check is skipped.
        CurrentWalletUtil.curWalletTableLiveData.value?.apply {
            if (networkId == Network.EOS.id) {
                GlobalScope.launch {
                    try {
                        // execute() blocks, but it runs inside the launched coroutine rather than
                        // on the thread calling onResume.
                        ProxyResourceServices.getProxyPayResApi()
                            .getResourcesReceiveStatus(accountName).execute()
                            .dataOrNull()?.let {
                                setGetProxyNewCpu(it)
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val proxyPayAccount = getProxyPayAccount()
        val proxyPayPermission = getProxyPayPermission()
        // Reload when the proxy is open or the stored proxy account/permission is missing
        if (isProxyOpen() == true || proxyPayAccount.isEmpty() || proxyPayPermission
                .isEmpty()
        ) {
            GlobalScope.launch {
                try {
                    // An empty token is sent when none has been saved.
                    val token: String = PreferenceStore.get("key_token", "")
                    val result = ProxyPayServices.getProxyPayApi().getPaymentContract(token).await()
                    result.dataOrNull()?.also {
                        AppUtils.logUtils(this)
                        // Stored values are replaced only when the response yields data; otherwise
                        // the old, possibly empty, values stay and the next resume tries again.
                        it.account.setProxyPayAccount()
                        it.permission.setProxyPayPermission()
                    }
                } catch (e: Exception) {
                    AppUtils.logDebug(e, "utils")
                }
                try {
                    val result =
                        ProxyResourceServices.walletApi.getEosResourcesInfo()
                            .await()
                    result.dataOrNull()?.also {
                        AppUtils.logDebug(it, "utils")
                    }
                } catch (e: Exception) {
                    AppUtils.logDebug(e, "utils")
                }
            }
        }
    }
}
