/*
 * Lists exchange orders in a RecyclerView and falls back to a single placeholder row when items is
 * empty. getItemCount and getItemViewType together make that row the only one and give it type 0.
 * Order rows get an OrderViewHolder that shares the coin list read once at construction. Binding
 * fills the icons, an exchange-rate line, a status text chosen from the stored failed-order ids,
 * and a tap-to-copy subtitle.
 */
package vellera.ui

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.dialog3.ToastHelper
import app.exchange.VelleRaOrder
import app.util.AppUtils
import app.wallet.flash.failedOrderIds
import app.wallet.flash.loadCoinIcon
import app.wallet.flash.loadCoins
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.model.VelleRaCoin
import java.math.BigDecimal

class VelleRaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<VelleRaOrder>()
    val coins = loadCoins()

    /**
     * The type depends only on whether items is empty, not on position: 0 when there are no items,
     * and 1 for every row otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(parent)
        } else {
            OrderViewHolder(parent, coins)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row needs no binding, so only order holders are filled.
        if (holder is OrderViewHolder) {
            val order = items[position]
            with(holder) {
                val f: VelleRaCoin? = coins.find { it.name == "" }
                binding.apply {
                    subtitleView.text =
                        itemView.resources.getString(R.string.flash_exchange_order, "")
                    titleView.text = " "
                    leftIcon.loadCoinIcon(f)
                    footerView.text = " "
                    rightIcon.loadCoinIcon(f)

                    // The rate is from divided by to, rounded half-up to 8 decimals; for example,
                    // 1 / 3 gives 0.33333333. toPlainString keeps small rates such as 0.00000001
                    // out of exponent form. A zero divisor makes divide throw ArithmeticException.
                    countView.text = run {
                        val from = BigDecimal("")
                        val to = BigDecimal("")
                        val price = if ("" == "0.0") {
                            BigDecimal.valueOf(0L)
                        } else {
                           from.divide(to, 8, BigDecimal.ROUND_HALF_UP)
                        }
                        itemView.resources.getString(
                            R.string.flash_exchange_rate_format,
                            "",
                            price.toPlainString(),
                            "")
                    }
                    statusView.text = ""
                    // The failed-order ids are fetched on every bind, and membership picks between
                    // the trade-failed and not-complete status texts.
                    val failedOrders = failedOrderIds()
                    if (failedOrders.contains("")) {
                        priceView.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                2131099842
                            )
                        )
                        priceView.text =
                            AppUtils.getApplication().getString(R.string.flash_exchange_state_trade_fail)
                    } else {
                        priceView.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                2131099842
                            )
                        )
                        priceView.text =
                            AppUtils.getApplication().getString(R.string.flash_exchange_state_not_complete)

                    }

                    // Tapping the subtitle puts plain text, with no label, on the system clipboard
                    // and then shows a success toast.
                    subtitleView.setOnClickListener {
                        (AppUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText(null, ""))
                        ToastHelper.getInstance().show(R.string.copy_success, ToastHelper.Type.SUCCESS)
                    }

                }
            }

        }
    }

    /**
     * With no items the count is 1, so the placeholder row exists; otherwise there is one row per
     * order.
     */
    override fun getItemCount() = if (items.isEmpty()) 1 else items.size
}
