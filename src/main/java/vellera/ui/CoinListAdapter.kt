/*
 * Shows coins in a RecyclerView, one CoinViewHolder row per coin, and passes the tapped row's coin
 * to onSelect.
 */
package vellera.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wallet.flash.loadCoinIcon
import com.soldedex.iso.netcore.model.VelleRaCoin

class CoinListAdapter(val onSelect: (VelleRaCoin) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val coins = ArrayList<VelleRaCoin>()

    /**
     * Replaces the whole list and redraws every row; the elements are copied in, so later changes
     * to data are not shown.
     */
    fun replaceCoins(data: List<VelleRaCoin>) {
        coins.clear()
        coins.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CoinViewHolder(parent, onSelect)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CoinViewHolder) {
            val coin = coins[position]
            // The holder's click listener reports this stored coin, so it is set on every bind.
            this.data = coin
            binding.nameText.setText(coin.name)
            binding.iconImage.loadCoinIcon(coin)
        }
    }

    override fun getItemCount(): Int = coins.size
}
