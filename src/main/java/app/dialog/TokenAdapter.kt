/*
 * Shows tokens in a RecyclerView, one row per entry of items, with the token name and a network
 * icon. Row taps go to onSelect through each holder.
 */
package app.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyexchange.KeyExchangeUtils
import com.soldedex.iso.dbcore.table.TokenTable

class TokenAdapter(
    val onSelect: (TokenTable) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly and must call a notify method afterwards, because the
     * adapter does not observe it.
     */
    val items = ArrayList<TokenTable>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TokenViewHolder(parent, onSelect)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tokenHolder = holder as TokenViewHolder
        val item = items[position]
        // The holder keeps the bound token so its click listener reports the row currently shown,
        // not the one it was first created for.
        tokenHolder.token = item
        tokenHolder.binding.text.text = item.name
        tokenHolder.binding.icon.setImageResource(KeyExchangeUtils.getWalletIconResLarge(item.networkId))
    }

    override fun getItemCount(): Int = items.size
}
