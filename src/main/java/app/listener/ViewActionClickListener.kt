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

/**
 * The casts depend on mode, so a mismatched set of arguments throws ClassCastException. Mode 0
 * toggles a favourite ticker, mode 1 selects a wallet, and the rest fold or unfold a group.
 */
class ViewActionClickListener(val target:Any,val owner:Any,val data :Any,val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->{
                val b1 = target as ImageView
                val c = owner as QuotationDetailActivity
                val d = data as TickerBean
                val i = QuotationDetailActivity.DEFAULT_INDEX
                // Matching is by code, not identity. If tickers holds no value, nothing is added
                // or removed, but the icon still changes.
                val tickerRecord = TickerRepository.tickers.value?.find { item ->
                    item.code == d.code
                }
                if (tickerRecord != null) {
                    TickerRepository.tickers.value?.remove(tickerRecord)
                    b1.setImageDrawable(ContextCompat.getDrawable(c, R.mipmap.ic_fav_normal))
                } else {
                    TickerRepository.tickers.value?.add(d)
                    b1.setImageDrawable(ContextCompat.getDrawable(c, R.mipmap.ic_fav_selected)
                    )
                }
                // Posting true on "optinalcollect" tells observers that the favourite list
                // changed.
                with(LiveEventBus.get("optinalcollect", Boolean::class.java)){
                    post(true)
                }
            }
            1->{
                val b1 = target as WalletSelectDialog.WalletAdapter
                val c = owner as WalletDataTable
                val d = data as WalletSelectDialog
                // Clicking the wallet that is already selected does nothing. Otherwise only the
                // clicked wallet, compared by reference, stays selected.
                if (b1.allWallets.find { it.permissionSelected } != c) {
                    for (w in b1.allWallets) {
                        w.permissionSelected = w === c
                    }
                    b1.notifyItemRangeChanged(0, b1.itemCount, b1.payloadSelected)
                    // Saving runs in d's lifecycle scope, so it is cancelled if the dialog is
                    // destroyed first.
                    d.lifecycleScope.launch(Dispatchers.IO) {
                        insertWalletDataCoroutine(b1, c, d)
                    }
                }
            }
            else ->{
                /**
                 * 折叠展开
                 */
                val b1 = target as BaseViewHolder
                val c = owner as ExpandableItem<*, *>
                val d = data as WalletSelectFragment.WalletAdapter
                val bindingAdapterPosition = b1.bindingAdapterPosition
                if (c.expanded) {
                    val group = bindingAdapterPosition - 0
                    val groupNode = d.getExpandableItem(group)
                    if (groupNode != null) {
                        val itemCount = d.recursiveCollapse(group)
                        // The group is marked collapsed before the header is notified, so the
                        // header rebinds in its new state.
                        groupNode.setExpanded(false)
                        d.notifyItemChanged(bindingAdapterPosition - 0)
                        // Rows are removed starting just after the header. For example, a header
                        // at 3 with a count of 4 removes positions 4 to 7.
                        d.notifyItemRangeRemoved(bindingAdapterPosition - 0 + 1, itemCount)
                    }
                } else {
                    d.expand(bindingAdapterPosition, true, true)
                }
            }
        }

    }
}
