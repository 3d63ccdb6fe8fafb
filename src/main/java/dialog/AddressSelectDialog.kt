package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.keyexchange.KeyExchangeUtils
import com.soldedex.iso.dbcore.table.TokenTable

/**
 * Picks one of a contact's addresses on one chain: under the contact's name, one row per
 * (chain name, address, memo) with the chain's icon; a tap hands the row's position to
 * [onSelectListener].
 */
class AddressSelectDialog(
    private val items: List<Triple<String?, String?, String?>> = emptyList(),
    private val title: String? = null,
    private val token: TokenTable = TokenTable(0, 0, "", "", "", "", price = null, priceCny = null)
) : DialogFragment() {

    interface OnDetermineListener {
        fun onDetermine(position: Int)
    }

    var onSelectListener: OnDetermineListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply { text = title })
        val icon = KeyExchangeUtils.getWalletIconRes(token.networkId)
        items.forEachIndexed { position, (name, address, memo) ->
            list.addView(TextView(context).apply {
                text = listOfNotNull(name, address, memo?.takeIf { it.isNotEmpty() }).joinToString("\n")
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                setOnClickListener { onSelectListener?.onDetermine(position) }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made anew by the system (a turn, a restored process) without its onSelectListener: it closes.
        if (onSelectListener == null) dismiss()
    }
}
