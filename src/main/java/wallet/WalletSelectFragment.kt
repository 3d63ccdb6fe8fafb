/*
 * Shows wallets grouped by network in an expandable list and tracks which ones are picked. setData
 * fills the list with group items whose sub items are WalletBean rows, expands every group and
 * counts the preselected wallets, while clearSelection and selectAllUsable change the selected
 * flags in bulk. Each of these reports the new total through selectedCount and SelectionListener,
 * and getSelectedWallets collects the picked wallets in group order. onViewCreated must run before
 * the other methods, since they use the adapter it creates.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseFragment
import app.clicks.ActionClickListener2
import app.comparator.ExpandableItem
import app.dialog3.DispatchClickListener
import app.keyexchange.KeyExchangeUtils
import app.listener.ViewActionClickListener
import app.ui.binding.RecyclerBinding2
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class WalletSelectFragment : BaseFragment() {
    private lateinit var adapter: WalletAdapter
    /**
     * Backing list for WalletAdapter; the methods filter it for ExpandableItem so that only groups
     * are walked.
     */
    private val items = mutableListOf<MultiItemEntity>()
    var listener: SelectionListener? = null

    /**
     * Set by setData, clearSelection and selectAllUsable to the total they compute.
     */
    var selectedCount = 0

    override val binding by lazy {
        RecyclerBinding2.inflate(layoutInflater)
    }

    fun clearSelection() {
        items.filterIsInstance<ExpandableItem<TypeBean, WalletBean>>().forEach {
            it.subItems.forEach {
                it.selected = false
            }
        }
        selectedCount = 0
        listener?.onCountChanged(0)
        adapter.notifyDataSetChanged()
    }

    /**
     * Walks each group's sub items in order, so the result follows group then row order.
     */
    fun getSelectedWallets(): List<WalletTable> {
        val ret = mutableListOf<WalletTable>()
        val items = items.filterIsInstance<ExpandableItem<TypeBean, WalletBean>>()
        items.forEach {
            it.subItems
                .filter { it.selected }
                .mapTo(ret) { it.walletTable }
        }
        return ret
    }

    /**
     * Only wallets in groups whose title passes Network.canUse are set and counted; other groups
     * keep their flags.
     */
    fun selectAllUsable() {
        var count = 0
        items.filterIsInstance<ExpandableItem<TypeBean, WalletBean>>()
            .filter { Network.canUse(it.data.title) }
            .forEach {
                it.subItems.forEach {
                    it.selected = true
                    count++
                }
            }
        selectedCount = count
        listener?.onCountChanged(count)
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WalletAdapter(items)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
    }

    fun setData(data: List<ExpandableItem<TypeBean, WalletBean>>) {
        items.clear()
        items.addAll(data)
        adapter.notifyDataSetChanged()
        // expand every group, together with the groups nested in it
        for (position in adapter.data.size - 1 downTo 0) {
            var index = position + 1
            // endItem is the row that followed this group before expanding, so the rows inserted
            // up to it are the group's children.
            val endItem = if (index < adapter.data.size) adapter.getItem(index) else null
            // Rows that are not expandable are skipped.
            val expandable = adapter.getExpandableItem(position) ?: continue
            if (adapter.hasSubItems(expandable)) {
                adapter.expand(position, false, false)
                while (index < adapter.data.size) {
                    val item = adapter.getItem(index)
                    if (item === endItem) break
                    // Expandable rows found among the new children are expanded too.
                    if (adapter.isExpandable(item)) adapter.expand(index, false, false)
                    index++
                }
                continue
            }
            // A group without sub items is only marked expanded and redrawn, so its header still
            // shows the expanded state.
            expandable.setExpanded(true)
            adapter.notifyItemChanged(position)
        }
        // Counts from data rather than the adapter, so expansion does not change the total; for
        // example groups with 2 and 1 selected wallets give 3.
        var count = 0
        data.forEach {
            it.subItems.forEach {
                if (it.selected)
                    count++

            }
        }
        selectedCount = count
        listener?.onCountChanged(count)
    }

    interface SelectionListener {
        fun onCountChanged(count: Int)
    }

    data class TypeBean(val image: String, val title: String)
    /**
     * Type 1 matches the wallet row layout registered in WalletAdapter.
     */
    data class WalletBean(val walletTable: WalletTable, var selected: Boolean) : MultiItemEntity {
        override fun getItemType() = 1

    }

    inner class WalletAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            // Type 0 is the group header and type 1 a wallet row; convert switches on the same
            // values.
            addItemType(0, R.layout.wallet_item_select_wallet_top)
            addItemType(1, R.layout.wallet_item_select_wallet)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (helper.itemViewType) {
                0 -> {
                    item as ExpandableItem<TypeBean, WalletBean>
                    val imageView = helper.itemView.findViewById<ImageView>(R.id.image)
                    val networkTypeText = item.data.title
                    val network = Network.getByChainName(networkTypeText)
                    imageView.setImageResource(
                        KeyExchangeUtils.getWalletIconRes(network?.id)
                    )
                    // The OKEX chain name is shown as OEC; other names appear as they are.
                    val networkType = if (networkTypeText == Network.OKEX.chainName) "OEC" else networkTypeText
                    helper.itemView.findViewById<TextView>(R.id.textNetworkName).text =
                        getString(com.soldedex.iso.dbcore.R.string.wallet_backup_token_chaintype, networkType)
                    // The expanded flag picks between the retract and more labels and the up and
                    // down arrows.
                    if (item.expanded) {
                        helper.itemView.findViewById<TextView>(R.id.more).text = getString(com.soldedex.iso.dbcore.R.string.see_retract)
                        helper.itemView.findViewById<ImageView>(R.id.moreIcon).setImageResource(R.drawable.wallet_icon_up)
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.more).text = getString(com.soldedex.iso.dbcore.R.string.see_more)
                        helper.itemView.findViewById<ImageView>(R.id.moreIcon).setImageResource(R.drawable.wallet_icon_down)
                    }
                    helper.itemView.setOnClickListener(ViewActionClickListener(helper, item, this, 2))
                    // tvSpace is hidden for networks that pass Network.canUse and shown for the
                    // rest.
                    if (Network.canUse(networkTypeText))
                        helper.itemView.findViewById<TextView>(R.id.tvSpace).visibility = View.GONE
                    else
                        helper.itemView.findViewById<TextView>(R.id.tvSpace).visibility = View.VISIBLE
                }
                1 -> {
                    item as WalletBean
                    helper.itemView.findViewById<TextView>(R.id.walletName).text = item.walletTable.walletName
                    helper.itemView.findViewById<TextView>(R.id.accountName).text = item.walletTable.accountName
                    val selectImage = helper.itemView.findViewById<ImageView>(R.id.selectImage)
                    if (item.selected)
                        selectImage.setImageResource(R.drawable.wallet_icon_select)
                    else
                        selectImage.setImageResource(R.drawable.wallet_icon_select_none)
                    helper.itemView.setOnClickListener(ActionClickListener2(item, selectImage, this@WalletSelectFragment, 2))
                    // For networks that fail Network.canUse, the click listener set above is
                    // replaced by DispatchClickListener.
                    if (Network.canUse(item.walletTable.network.chainName))
                        selectImage.visibility = View.VISIBLE
                    else {
                        selectImage.visibility = View.VISIBLE
                        helper.itemView.setOnClickListener(DispatchClickListener(this@WalletSelectFragment, item, 23))
                    }
                }
            }
        }
    }
}
