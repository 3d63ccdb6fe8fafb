/*
 * Loads the lock-up screen in one pass on subscription. It resets paging and starts the
 * block-height lookup, then reads the wallet's lockaccounts rows from the eosio.token table. It
 * posts the parsed lock-up details and their summed quantity, then loads the first page of
 * transfer records and signals lockUpLoaded. As an error consumer it hides the loading state and
 * shows the data-error message.
 */
package app.wallet5

import app.api2.ApiServices
import app.util.AppUtils
import com.google.gson.JsonObject
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import java.math.BigDecimal
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class LockUpLoader(private val viewModel: LockUpViewModel) : ObservableOnSubscribe<Any>, Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(value: Any) {
        val e = value as Throwable
        e.printStackTrace()
        viewModel.hideState()
        viewModel.showError(R.string.data_error_tip)
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        viewModel.page = 1
        viewModel.fetchBlockHeight()
        val walletTable = checkNotNull(viewModel.getWallet())
        // When the network has its own RPC URL set, that URL replaces the default chosen by
        // network id.
        var url = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
        val rpcUrl = walletTable.network.rpcUrl?.toUrl()
        if (rpcUrl != null) {
            url = rpcUrl
        }
        val response = ApiServices.tapiService.getTableRows(
            url, TableRowsBody("eosio.token", "lockaccounts", walletTable.accountName)
        ).execute() as ApiResponse<*>
        // When the body is not a JSON object, the lock-up details and the total are skipped, but
        // records still load and lockUpLoaded is still posted.
        val `object` = response.quickBody() as JsonObject?
        `object`?.let {
            val rows = `object`.get("rows")?.toString()
            val listType = LockUpDetailListType().type
            val lockupDetails: List<SollazaLockUpDetail> = AppUtils.gson.fromJson(rows, listType)
            viewModel.lockUpDetails.postValue(lockupDetails)
            // The total starts at scale 4, and BigDecimal.add keeps the larger scale: 1.5000 plus
            // 2.2500 gives 3.7500, and toPlainString prints it without an exponent. A detail with
            // no balance quantity, or whose split gives no first part, adds nothing.
            var totalAmount = BigDecimal("0.0000")
            for (lockupDetail in lockupDetails) {
                val quantity = lockupDetail.balance?.quantity ?: continue
                val first = AppUtils.splitQuantity(quantity, "").first ?: continue
                totalAmount = totalAmount.add(BigDecimal(first))
            }
            viewModel.totalAmount.postValue(totalAmount.toPlainString())
        }

        LockUpViewModel.loadRecords(viewModel, viewModel.page)
        viewModel.lockUpLoaded.postValue(true)
    }
}
