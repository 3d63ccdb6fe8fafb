/*
 * Adapts the gas-fee view model for cancelling an Ethereum transfer. Setting the record first runs
 * the parent's gas estimate, then posts a summary with the original quantity, a zero amount in the
 * same unit, and the sender and receiver.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.wallet.bean.EthTransferCancelViewBean
import com.soldedex.iso.dbcore.table.TransferRecordTable

class EthTransferCancelViewModel(application: Application) : GasFeeViewModel(application) {
    val summaryLiveData = MutableLiveData<EthTransferCancelViewBean>()
    val statusLiveData2 = MutableLiveData<Int>()
    val labelLiveData = MutableLiveData<String>()
    override fun setRecord(record: TransferRecordTable) {
        super.setRecord(record)
        // For an outgoing record, self is the sender; for an incoming one the roles swap.
        val from = if (record.out) record.self else record.other
        val to = if (record.out) record.other else record.self
        // Quantity is read as "amount unit", so "1.5 ETH" gives "ETH"; with no space the contract
        // string is used as the unit.
        val q = record.quantity.split(" ").getOrNull(1) ?: record.contract
        val cancelViewBean = EthTransferCancelViewBean(record.quantity, "0 $q", from, to)
        summaryLiveData.postValue(cancelViewBean)
    }
}
