/*
 * Handles clicks for two different lists through one listener: type 0 toggles whether a backup
 * account is chosen in WalletBackupAdapter, and type 1 deletes a ticker from the optional
 * quotation list and closes its popup. Each constructor fixes type together with the untyped
 * fields data, codeOne and codeTwo, and onClick casts those fields back according to type.
 */
package app.market

import android.view.View
import app.comparator.TickerRepository
import app.wallet4.QuotationOptionalPresenter
import backup.BackupAccount
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.R
import kotlin.jvm.internal.Ref
import app.popup.AlertDialogHolder
import wallet.QuotationOptionalFragment

class ActionClickListener : View.OnClickListener {
    //0：切换备份账户选中状态，1：删除自选行情
    val type: Int
    /**
     * The meaning of data, codeOne and codeTwo depends on type, and onClick's casts hold only
     * because each constructor sets type to match what it stores.
     */
    val data: Any
    val codeOne: Any
    /**
     * For type 0 this is the group index into adapter.items (WalletBackupAdapter passes
     * groupIndex), and for type 1 it is the row position given to notifyItemRemoved.
     */
    val position: Int
    val codeTwo: Any

    //切换备份账户选中状态
    constructor(data: WalletBackupAdapter, position: Int, codeOne: BackupAccount, codeTwo: WalletBackupAdapter.TokenViewHolder) : super() {
        this.type = 0
        this.data = data
        this.codeOne = codeOne
        this.codeTwo = codeTwo
        this.position = position
    }

    //删除自选行情
    constructor(data: TickerBean, codeOne: QuotationOptionalFragment, position: Int, codeTwo: Ref.ObjectRef<*>) : super() {
        this.type = 1
        this.data = data
        this.codeOne = codeOne
        this.codeTwo = codeTwo
        this.position = position
    }

    override fun onClick(view: View) {
        when(type){
            0->{
                val adapter = data as WalletBackupAdapter
                val account = codeOne as BackupAccount
                val viewHolder = codeTwo as WalletBackupAdapter.TokenViewHolder
                // Toggles membership: an account already in the group's currAccounts is removed
                // and its box unchecked, otherwise it is added and checked.
                if (adapter.items[position].data.currAccounts.contains(account)) {
                    viewHolder.checkView.setImageResource(R.drawable.ic_checkbox_default)
                    adapter.items[position].data.currAccounts.remove(account)
                } else {
                    viewHolder.checkView.setImageResource(R.drawable.ic_chectbox_selected)
                    adapter.items[position].data.currAccounts.add(account)
                }
                // Rebinds every row so the group header's "chosen/total" count follows the change,
                // then refreshes the activity's summary.
                adapter.notifyDataSetChanged()
                adapter.updateSelectionSummary()
            }
            else->{
                val ticker = data as TickerBean
                val fragment = codeOne as QuotationOptionalFragment
                val longPopWin = codeTwo as Ref.ObjectRef<*>
                TickerRepository.tickers.value?.remove(ticker)
                // Removes just that row from the fragment's adapter, if it has one, instead of
                // rebinding the whole list.
                fragment.adapter?.notifyItemRemoved(position)
                (longPopWin.element as AlertDialogHolder?)?.dismiss()
                (fragment.presenter as QuotationOptionalPresenter).loadMaybeQuotation() // stored before the list is read again
            }
        }
    }
}
