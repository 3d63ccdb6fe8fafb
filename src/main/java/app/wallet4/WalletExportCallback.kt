/*
 * Serves as both the flatMap step and the final consumer of the presenter's export flows, with
 * type picking the branch. apply turns presenter.walletTable's data rows into a one-item Flowable.
 * accept closes the "export" dialog and either confirms a deletion or asks the user to pick a
 * wallet.
 */
package app.wallet4

import android.text.TextUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.WalletDataTable
import java.util.LinkedList
import app.dialog2.DialogManager
import io.reactivex.Flowable
import app.dialog3.ToastHelper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class WalletExportCallback(private val presenter: SeniorManagePresenter, private val type: Int) :
    Consumer<Any>, Function<Any, org.reactivestreams.Publisher<*>> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (type) {
            0 -> {
                DialogManager.getInstance().dismiss("export")
                ToastHelper.getInstance().show(
                    R.string.wallet_delete_success,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    SeniorManageDismissListener(presenter, 1)
                )
            }
            else -> {
                val list = value as List<*>
                DialogManager.getInstance().dismiss("export")
                // Several rows open the selection dialog, exactly one goes straight to the
                // password dialog, and an empty list makes list[0] throw.
                if (list.size > 1) {
                    presenter.showSelectWalletDialog(list as ArrayList<WalletDataTable>, 2)
                } else {
                    presenter.showPasswordDialog(list[0] as WalletDataTable, 2)
                }
            }
        }
    }

    /**
     * Types other than 2 and 3 emit only the first row, and first() throws when there are none.
     */
    override fun apply(value: Any): org.reactivestreams.Publisher<*> = when (type) {
        2 -> {
            val walletData = presenter.walletTable.queryWalletData()
                .filter { it.data.isNotEmpty() }
            if (presenter.walletTable.network.baseChainId == BaseChain.BTC.id) {
                // distinctBy keeps the first row for each data value: rows with data A, A, B
                // become A, B.
                Flowable.just(walletData.distinctBy {
                    it.data
                })
            } else {
                Flowable.just(walletData)
            }
        }
        3 -> {
            val list = LinkedList<WalletDataTable>()
            list.addAll(presenter.walletTable.queryWalletData())
            // isEmpty is true for null or "", so type 3 keeps only rows with a mnemonic.
            list.removeAll { TextUtils.isEmpty(it.mnemonic) }
            Flowable.just(list)
        }
        else -> Flowable.just(presenter.walletTable.queryWalletData().first())
    }
}
