/*
 * Shows a list of wallets for one coin. Each row has the account name, the network default name,
 * and that coin's balance, and tapping a row hands its WalletTable to onSelect. Every row uses the
 * same view type.
 */
package vellera.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.model.VelleRaCoin
import app.keyexchange.KeyExchangeUtils

internal class WalletAdapter(
    val coin: VelleRaCoin,
    val onSelect: (WalletTable) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = arrayListOf<WalletTable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletViewHolder(parent, coin, onSelect)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WalletViewHolder).apply {
            // The item is stored in the holder before text is set, so the holder's click handler
            // passes the wallet shown on that row.
            val item = this@WalletAdapter.data[position]
            data = item
            binding.run {
                contentText.text = item.accountName
                actionText.text = KeyExchangeUtils.getWalletDefaultName(item.networkId)
                // The balance comes from the first token whose symbol equals the coin's symbol. A
                // wallet without that token shows "0.0" followed by the symbol.
                val token = item.walletTokens.find { it.token.symbol == coin.symbol }
                titleText.text = "${token?.balance ?: "0.0"} ${coin.symbol}"
            }
        }
    }

    override fun getItemCount() = data.size
}
