package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.IOException
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService

/**
 * Emits a wallet's permission-warning row when subscribed (kind 1: its pending transaction count),
 * and as a Consumer of a subscription's Disposable loads the wallet's base chain.
 */
class PermissionWarningSubscriber(val table: WalletTable?, val kind: Int) : Consumer<Any?>, ObservableOnSubscribe<Any> {

    @Throws(IOException::class)
    override fun subscribe(e: ObservableEmitter<Any>) {
        // kind 1 delegates. Any other kind reads the row, creating it if missing.
        when (kind) {
            1 -> {
                // The account's pending transaction count (pending nonce minus latest nonce, 0 when
                // none), as the optimism transfer screen checks it; only completion on an RPC error.
                val web3j = Web3j.build(HttpService(table!!.network.rpcUrl?.toUrl()))
                val latest = web3j.ethGetTransactionCount(table.accountName, DefaultBlockParameterName.LATEST).send()
                val pending = web3j.ethGetTransactionCount(table.accountName, DefaultBlockParameterName.PENDING).send()
                if (!latest.hasError() && !pending.hasError()) e.onNext(maxOf(pending.transactionCount.subtract(latest.transactionCount).toInt(), 0))
                e.onComplete()
            }
            else -> {
                // table must be non-null here, or the !! throws.
                val walletTable = table
                var accountPermissionWaringByWalletName: AccountPermissionWaringTable? =
                    DBRecordHelper.getInstance().db.accountPermissionWaringDao().getByNameAndNetworkId(walletTable!!.id, walletTable.networkId)

                // A missing row is inserted with defaults and gets the id returned by insert, so
                // subscribers always receive one row.
                if (accountPermissionWaringByWalletName == null) {

                    accountPermissionWaringByWalletName = AccountPermissionWaringTable(0, walletTable.id, walletTable.networkId);

                    accountPermissionWaringByWalletName.id = DBRecordHelper.getInstance().db.accountPermissionWaringDao().insert(accountPermissionWaringByWalletName).toInt()

                }

                e.onNext(accountPermissionWaringByWalletName);

                // Completes after exactly one emission.
                e.onComplete();
            }
        }
    }

    override fun accept(t: Any?) {
        // On subscription (t is the Disposable): the wallet's base chain row is loaded, as the EOS CPU
        // price query does before it runs.
        table!!.network.queryBaseChain()
    }
}
