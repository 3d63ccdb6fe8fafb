package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyexchange.KeyExchangeUtils
import app.listener.DispatchClickListener
import backup.BackupAccount
import backup.ChainTypeBackupAccount
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.FormatUtils
import expandable.ExpandableAdapter
import model.AccountWrapper

/**
 * The local-account list of the backup screens and the account picker: one pinned group row per
 * chain type, with its accounts under it while the group is open. A group is picked as a whole
 * (its wrapper's isChecked, flipped by a click on the group's check box); the picked groups'
 * accounts are [currChooseAccounts]; open() / close() pick or drop them all. A tap on a group
 * header opens or closes that group. Every change of the data reports the picked and total
 * account counts to [listener] and [itemListener]. With [selectable] false the check boxes are
 * hidden and nothing can be picked.
 */
class AccountAdapter(val selectable: Boolean = true) :
    ExpandableAdapter<ChainTypeBackupAccount, BackupAccount, RecyclerView.ViewHolder>() {

    interface Listener {
        fun updateSelectionState(selectedCount: Int, totalCount: Int)
    }

    interface OnSelectionChangedListener {
        fun onSelectionCountChanged(count: Int, total: Int)
    }

    var listener: OnSelectionChangedListener? = null
    var itemListener: Listener? = null

    val openState = 1
    val closeState = 0

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val total = items.sumOf { it.children.size }
                listener?.onSelectionCountChanged(selectedCount(), total)
                itemListener?.updateSelectionState(selectedCount(), total)
            }
        })
    }

    /** The name BackupLocalWalletActivity calls; same as [setItems]. */
    @JvmName("setDataList")
    fun setData(list: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>) = setItems(list)

    fun setItems(list: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>) {
        super.setData(list.toMutableList())
    }

    val currChooseAccounts: List<BackupAccount>
        get() = items.filter { it.isChecked }.flatMap { it.children }

    fun selectedCount() = currChooseAccounts.size

    fun checkAll() {
        setChecked(true)
    }

    fun uncheckAll() {
        setChecked(false)
    }

    private fun setChecked(checked: Boolean) {
        items.forEach { it.isChecked = checked && selectable }
        notifyDataSetChanged()
    }

    /** [openState] while every group is picked (the select-all box is on), else [closeState]. */
    fun currentState() = if (items.isNotEmpty() && items.all { it.isChecked }) openState else closeState

    fun open() = checkAll()

    fun close() = uncheckAll()

    /** A tap on the group row at [position] (the pinned header) opens or closes that group. */
    fun setSelected(position: Int) {
        val group = items[positions[position].groupIndex]
        group.expanded = !group.expanded
        notifyDataSetChanged()
    }

    var selectedItem: Int = -1
        set(value) {
            field = value
            setSelected(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            WalletBackupAdapter.ChainViewHolder(inflater.inflate(R.layout.inflate_backup_chain, parent, false))
        } else {
            WalletBackupAdapter.TokenViewHolder(inflater.inflate(R.layout.inflate_backup_token, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = positions[position]
        val group = items[row.groupIndex]
        if (holder is WalletBackupAdapter.ChainViewHolder) {
            holder.itemView.tag = group
            holder.iconView.setImageResource(
                KeyExchangeUtils.getWalletIconRes(Network.getByChainName(group.data.chainType, Network.EOS).id))
            holder.symbolView.text = holder.itemView.context.getString(R.string.wallet_backup_token_chaintype, group.data.chainType)
            holder.balanceView.text = group.children.size.toString()
            holder.expandView.setFraction(if (group.expanded) 1.0f else 0.0f, false)
            if (selectable) holder.itemView.setOnClickListener(DispatchClickListener(this, 9))
        } else if (holder is WalletBackupAdapter.TokenViewHolder) {
            val account = group.children[row.childIndex]
            holder.itemView.tag = account
            holder.amountView.text = KeyExchangeUtils.getWalletDefaultName(account.networkId2)
            holder.nameView.text = FormatUtils.transferBackupFormatAccountName(account.account,
                Token.getByChainName(account.chainType, Token.EOS).networkId)
            holder.checkView.visibility = if (selectable) View.VISIBLE else View.GONE
            holder.checkView.setImageResource(
                if (group.isChecked) R.drawable.ic_chectbox_selected else R.drawable.ic_checkbox_default)
        }
    }
}
