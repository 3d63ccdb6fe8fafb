package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * Emits a wallet's permission-warning row when subscribed, and as a Consumer forwards a
 * Disposable.
 */
class PermissionWarningSubscriber(val table: WalletTable?, val kind: Int) : Consumer<Any?>, ObservableOnSubscribe<Any> {

    @Throws(IOException::class)
    override fun subscribe(e: ObservableEmitter<Any>) {
        // kind 1 delegates. Any other kind reads the row, creating it if missing.
        when (kind) {
            1 -> com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.subscribeWallet(table, e)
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
        CpuNetManagePresenter.onSubscribeWallet(table, t as Disposable?)
    }
}
