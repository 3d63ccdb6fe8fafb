/*
 * Click handler whose three untyped arguments are cast according to mode. Mode 0 toggles a ticker
 * in the favourites list held by TickerRepository, swaps the star icon and posts true on the
 * optinalcollect event channel. Mode 1 makes the clicked wallet the only selected one in the
 * wallet select dialog, refreshes every row and saves the choice in the background. Any other mode
 * collapses or expands a group row in the wallet fragment's adapter.
 */
package app.listener

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.comparator.ExpandableItem
import app.comparator.TickerRepository
import app.dialog.insertWalletDataCoroutine
import app.dialog.WalletSelectDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.QuotationDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseViewHolder
import wallet.WalletSelectFragment

class ViewActionClickListener(val target:Any,val owner:Any,val data :Any,val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->{
                val icon = target as ImageView
                val activity = owner as QuotationDetailActivity
                val ticker = data as TickerBean
                val i = QuotationDetailActivity.DEFAULT_INDEX
                // Favourites are matched by code, not by object, so the removed record can be a
                // different instance than the clicked ticker.
                val tickerRecord = TickerRepository.tickers.value?.find { item ->
                    item.code == ticker.code
                }
                // If the list value is null, find returns null, the safe-call add does nothing,
                // and the icon still switches to selected.
                if (tickerRecord != null) {
                    // The list inside the LiveData is changed in place and no new value is set, so
                    // listeners learn of the change through the event bus post below.
                    TickerRepository.tickers.value?.remove(tickerRecord)
                    icon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_fav_normal))
                } else {
                    TickerRepository.tickers.value?.add(ticker)
                    icon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_fav_selected)
                    )
                }
                with(LiveEventBus.get("optinalcollect", Boolean::class.java)){
                    post(true)
                }
            }
            1->{
                val adapter = target as WalletSelectDialog.WalletAdapter
                val wallet = owner as WalletDataTable
                val dialog = data as WalletSelectDialog
                // Clicking the wallet that is already selected does nothing. Otherwise the loop
                // flags only the clicked wallet, compared by identity.
                if (adapter.allWallets.find { it.permissionSelected } != wallet) {
                    for (w in adapter.allWallets) {
                        w.permissionSelected = w === wallet
                    }
                    // Passing payloadSelected across all rows lets the adapter apply a partial
                    // bind for the selection change.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, adapter.payloadSelected)
                    // Saving runs in dialog's lifecycle scope, so it is cancelled if the dialog is
                    // destroyed first.
                    dialog.lifecycleScope.launch(Dispatchers.IO) {
                        insertWalletDataCoroutine(adapter, wallet, dialog)
                    }
                }
            }
            else ->{
                /**
                 * 折叠展开
                 */
                val holder = target as BaseViewHolder
                val item = owner as ExpandableItem<*, *>
                val adapter = data as WalletSelectFragment.WalletAdapter
                // The holder's adapter position is used directly as the group index; the
                // minus-zero offsets leave it unchanged.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (item.expanded) {
                    val group = bindingAdapterPosition - 0
                    val groupNode = adapter.getExpandableItem(group)
                    // A missing group node leaves the click without effect, even though the item
                    // reports itself as expanded.
                    if (groupNode != null) {
                        // The return value is used as the count of rows removed right after the
                        // group row. For example, a group at 3 returning 2 removes rows 4 and 5.
                        val itemCount = adapter.recursiveCollapse(group)
                        groupNode.setExpanded(false)
                        adapter.notifyItemChanged(bindingAdapterPosition - 0)
                        adapter.notifyItemRangeRemoved(bindingAdapterPosition - 0 + 1, itemCount)
                    }
                } else {
                    // A collapsed row is expanded through the adapter's own expand at the same
                    // position.
                    adapter.expand(bindingAdapterPosition, true, true)
                }
            }
        }

    }
}
