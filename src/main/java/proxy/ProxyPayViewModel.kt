/*
 * Holds the LiveData state of the proxy pay screen and starts its network loads in viewModelScope.
 * The loader, receiver and submitter classes post into these fields from outside. Because every
 * update uses postValue, loads may finish on any thread. The payment-result receiver is registered
 * with the application context on first read and unregistered when the model is cleared.
 */
package proxy

import android.app.Application
import android.content.IntentFilter
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ProxyResourceServices
import app.util.dataOrNull
import app.util.AppUtils
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyLogInfo
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.netcore.bean.ProxyPayEosDataItem
import com.soldedex.iso.netcore.bean.ProxyPayPageData
import com.soldedex.iso.netcore.bean.ProxyPayRechargeResult
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import kotlinx.coroutines.launch

class ProxyPayViewModel : ViewModel() {
    val balance = MutableLiveData<DataResult<Double>>()
    val submitting = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val packageList = MutableLiveData<DataResult<List<ProxyPackageInfo>>>()
    val logList = MutableLiveData<DataResult<List<ProxyLogInfo>>>()
    val rechargeResult = MutableLiveData<DataResult<ProxyPayRechargeResult>>()
    val rechargeStatus = MutableLiveData<DataResult<String>>()
    /**
     * Registration happens inside the lazy initializer, so it runs once, when payReceiver is first
     * read; RECEIVER_NOT_EXPORTED keeps the receiver from being reached by other apps' broadcasts.
     */
    val payReceiver by lazy {
        val receiver = PayResultReceiver(this)
        val filter = IntentFilter("w_pay_back")
        AppUtils.getApplication().registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
        receiver
    }
    val eosData = MutableLiveData<DataResult<ProxyPayEosDataItem>>()

    override fun onCleared() {
        super.onCleared()
        val application: Application = AppUtils.getApplication()
        // Reading payReceiver here runs the lazy registration if nothing read it earlier, so
        // unregisterReceiver always gets a registered receiver.
        application.unregisterReceiver(payReceiver)
    }

    fun loadBalance() {
        viewModelScope.launch {
            try {
                // With no current wallet the account is an empty string and the request is still
                // sent.
                val account = CurrentWalletUtil.curWalletTableLiveData.value?.accountName ?: ""
                val rechargeLog =
                    ProxyResourceServices.getProxyPayResApi().getAccountResources(
                        account,
                        AppUtils.getLanguageTag()
                    ).await()
                // The payload must be a Double or null; any other type fails the cast and ends in
                // the catch, posting 0.0 with code 400.
                balance.postValue(
                    DataResult(rechargeLog.dataOrNull() as Double?, DataResultState.Success)
                )
            } catch (e: Exception) {
                balance.postValue(
                    DataResult(0.0, DataResultState.Error, 400, e.message ?: "")
                )
            }
        }
    }

    fun loadLogs() {
        viewModelScope.launch {
            try {
                val account = CurrentWalletUtil.curWalletTableLiveData.value?.accountName ?: ""
                val rechargeLog =
                    ProxyResourceServices.getProxyPayResApi().getResourceLogs(
                        account, 5, 1
                    ).await()
                // The cast checks only ProxyPayPageData, not its element type, and a null page
                // posts Success with a null list.
                val pageData = rechargeLog.dataOrNull() as ProxyPayPageData<ProxyLogInfo>?
                logList.postValue(DataResult(pageData?.list, DataResultState.Success))
            } catch (e: Exception) {
                logList.postValue(
                    DataResult(arrayListOf(), DataResultState.Error, 400, e.message ?: "")
                )
            }
        }
    }

    /**
     * Buys resource package packageId for address, paid with paymentType (CreateRechargeOrderJob);
     * the WeChat or PayPal order that answers goes to rechargeResult.
     */
    fun createRechargeOrder(packageId: String, address: String, paymentType: String) {
        // The job runs in viewModelScope, so it is cancelled when the model is cleared.
        viewModelScope.launch { CreateRechargeOrderJob(packageId, address, paymentType, this@ProxyPayViewModel).run() }
    }
}
