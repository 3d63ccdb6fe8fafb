/*
 * Shows backup accounts grouped by chain in an expandable list, where view type 0 is a chain
 * header and other types are account rows, and it tracks which accounts are chosen. The choice is
 * kept in each group's data.currAccounts: ActionClickListener toggles entries there, then calls
 * notifyDataSetChanged and updateSelectionSummary. updateSelectionSummary counts the choices
 * across all groups and switches the hint and action views of the hosting
 * BackupCloudWalletActivity, which it reaches through listener. When selectable is false, headers
 * show only the account total and rows lose their checkbox and click.
 */
package app.market

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keyexchange.KeyExchangeUtils
import app.listener.ClickHandler
import app.wallet4.CallbackDispatcher
import backup.BackupAccount
import backup.ChainTypeBackupAccount
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.FormatUtils
import com.soldedex.iso.uicore.widget.ExpandIconView
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout
import model.AccountWrapper
import expandable.ExpandableAdapter
import io.solvotec.application.view.activity.BackupCloudWalletActivity

class WalletBackupAdapter : ExpandableAdapter<ChainTypeBackupAccount, BackupAccount,RecyclerView.ViewHolder>() {

    /**
     * Must be a CallbackDispatcher whose target is a BackupCloudWalletActivity, since
     * updateSelectionSummary casts it, and while it is null the summary is skipped.
     */
    var listener: WalletSelectionListener? = null

    /**
     * Set to false for a read-only list, where headers show only the total and rows get no
     * checkbox or click handler.
     */
    var selectable = true

    /**
     * Recomputes the summary whenever new groups arrive, so the activity matches any choices the
     * data already holds.
     */
    override fun setData(list: MutableList<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>?) {
        super.setData(list)
        updateSelectionSummary()
    }

    /**
     * Flattens every group's currAccounts into a new list in group order, so changing the returned
     * list does not change the choices.
     */
    fun getSelectedWallets(): MutableList<BackupAccount> {
        var selectedWallets = ArrayList<BackupAccount>()
        items.forEach{
            selectedWallets.addAll(it.data.currAccounts)
        }
        return selectedWallets
    }

     fun updateSelectionSummary(){
        var listener =  listener?:return
        var selectedCount =0
        items.forEach{
            selectedCount +=it.data.currAccounts.size
        }
        var target = (listener as CallbackDispatcher).target as BackupCloudWalletActivity
        // Zero shows the empty hint and action, and any other count shows the chosen ones; for
        // example, groups with 1 and 2 chosen accounts give 3.
        if (selectedCount == 0){
            target.binding.selectedCountText.visibility = View.GONE
            target.binding.emptyHintView.visibility = View.VISIBLE
            target.binding.selectedHintView.visibility = View.GONE
            target.binding.emptyActionView.visibility = View.VISIBLE
            target.binding.selectedActionView.visibility = View.GONE
        }else{
            target.binding.selectedCountText.visibility = View.VISIBLE
            target.binding.emptyActionView.visibility = View.GONE
            target.binding.selectedActionView.visibility = View.VISIBLE
            target.binding.emptyHintView.visibility = View.GONE
            target.binding.selectedHintView.visibility = View.VISIBLE
        }
        // The count text is set in both branches, even while it is hidden.
        target.binding.selectedCountText.text = target.getString(R.string.wallet_backup_choosed_howmany_wallet,selectedCount)
    }



    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            // positions maps the flat adapter position to the group index, and for account rows
            // also to the child index.
            var groupIndex = this.positions[position].groupIndex
            val chainViewHolder = holder as ChainViewHolder
            chainViewHolder.itemView.setTag(items[groupIndex])
            val backupAccount = items[groupIndex].data
            if (selectable) {
                // For example, "2/5" means two of the group's five accounts are chosen, and a null
                // currAccounts counts as 0.
                chainViewHolder.balanceView.setText("${backupAccount.currAccounts?.size ?: 0}/${backupAccount.accountCount}")
            } else {
                chainViewHolder.balanceView.setText(backupAccount.accountCount.toString())
            }
            val networkId = Network.getByChainName(backupAccount.chainType,Network.EOS).id
            val res = KeyExchangeUtils.getWalletIconRes(networkId)
            chainViewHolder.iconView.setImageResource(res)
            // Set on every bind because holders are recycled: the fraction is 1 for an expanded
            // group and 0 for a collapsed one.
            if (items[groupIndex].expanded) {
                chainViewHolder.expandView.setFraction(1.0f, false)
            } else {
                chainViewHolder.expandView.setFraction(0.0f, false)
            }
            //公链是否可用
            if (Network.canUse(backupAccount.chainType)){
                chainViewHolder.symbolView.text = holder.itemView.context.getString(R.string.wallet_backup_token_chaintype, backupAccount.chainType)

            }else{
                chainViewHolder.symbolView.setText(R.string.wallet_backup_token_cannot_use)
            }
        } else {
            val tokenViewHolder = holder as TokenViewHolder
            var groupIndex = this.positions[position].groupIndex
            var childIndex = this.positions[position].childIndex
            var tokenName = items[groupIndex].children[childIndex]
            tokenViewHolder.itemView.setTag(tokenName)
            val networkId = tokenName.networkId2
            tokenViewHolder.amountView.setText(KeyExchangeUtils.getWalletDefaultName(networkId))
            tokenViewHolder.nameView.setText(FormatUtils.transferBackupFormatAccountName(tokenName.account,
                Token.getByChainName(tokenName.chainType,Token.EOS).networkId))
            if (selectable) {
                // The checkbox mirrors membership in the group's currAccounts, which is the same
                // set ActionClickListener toggles.
                if (items[groupIndex].data.currAccounts.contains(tokenName)) {
                    tokenViewHolder.checkView.setImageResource(R.drawable.ic_chectbox_selected)
                } else {
                    tokenViewHolder.checkView.setImageResource(R.drawable.ic_checkbox_default)
                }
            } else {
                tokenViewHolder.checkView.visibility = View.GONE
            }
            // Passes groupIndex rather than the adapter position, because ActionClickListener
            // looks up items with it.
            tokenViewHolder.itemView.setOnClickListener(ActionClickListener(this,groupIndex,tokenName, tokenViewHolder))
            // Runs last so that, when selection is off or the chain cannot be used, the checkbox
            // stays hidden and the click is removed whatever was set above.
            if (!selectable || !Network.canUse(items[groupIndex].data.chainType)){
                tokenViewHolder.checkView.visibility = View.GONE
                tokenViewHolder.itemView.setOnClickListener(null)
            }else{
                tokenViewHolder.checkView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * View type 0 inflates a chain header whose click handler is attached once here, and other
     * types inflate an account row whose click is set on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            //公链
            val chainViewHolder = ChainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.inflate_backup_chain, parent, false))
            chainViewHolder.itemView.setOnClickListener(ClickHandler(this,22))
            chainViewHolder
        } else {
            //代币
            TokenViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.inflate_backup_token, parent, false))
        }
    }

    class TokenViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var checkView: ImageView
        var nameView: TextView
        var amountView: TextView

        init {
            nameView = itemView!!.findViewById(R.id.nameView)
            amountView = itemView!!.findViewById(R.id.select_wallet)
            var labelView = itemView!!.findViewById<TextView>(2131363713)
            checkView = itemView!!.findViewById(R.id.checkView)
            var select_wallet_x1 = itemView!!.findViewById<RoundFrameLayout>(R.id.select_wallet_x)
        }
    }

    class ChainViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var iconView: ImageView
        var symbolView: TextView
        var expandView: ExpandIconView
        var balanceView: TextView

        init {
            iconView = itemView!!.findViewById(R.id.iconView)
            symbolView = itemView!!.findViewById(R.id.chainType)
            expandView = itemView!!.findViewById(R.id.expandView)
            balanceView = itemView!!.findViewById(R.id.accountCount)
        }
    }

    /**
     * Declares no members, and updateSelectionSummary casts the listener to CallbackDispatcher
     * instead of calling through this interface.
     */
    interface WalletSelectionListener
}
