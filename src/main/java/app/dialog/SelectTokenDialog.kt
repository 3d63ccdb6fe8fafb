/*
 * Presents a full-screen list of wallet tokens from which the user picks one. The fragment passes
 * its list, selectedIndex and showBalance to TokenAdapter, then forwards each row pick from the
 * adapter's ItemSelectListener to its own DetermineListener. A pick never dismisses the fragment,
 * so the listener decides what follows. When showBalance is on, each row shows its balance and its
 * value in the currency stored in preferences.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTokenTable

import app.ui.binding.AppBarListBinding

import app.image.ImageLoader
import app.prefs.PreferenceStore

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @describe  币种选择文件
 */
@SuppressLint("ValidFragment")
class SelectTokenDialog(
    var list: ArrayList<WalletTokenTable>,
    var title: String,
    var showBalance:Boolean,
) : DialogFragment() {
    private lateinit var binding: AppBarListBinding
    /**
     * The row of the current token, set by the transfer screens before show; -1 ("nothing
     * selected") leaves every check icon as the layout sets it.
     */
    var selectedIndex: Int = -1
    /**
     * Receives the list index of a tapped row. While it is null, taps are ignored, and a tap on
     * the row equal to selectedIndex never reaches it.
     */
    var listener: DetermineListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Done here because Android requires window features to be requested before the dialog's
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = AppBarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent background plus MATCH_PARENT size lets the layout fill the screen without
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleText.text = title
            avatarImage.setOnClickListener { dismiss() }
            // Swallows clicks on the app bar
            appBar.setOnClickListener { }
            // selectedIndex is copied once here, so changing it after the view is created does not
            // reach the adapter.
            val adapter = TokenAdapter(requireContext(), list, selectedIndex,showBalance)
            listRecycler.layoutManager = LinearLayoutManager(context)
            listRecycler.adapter = adapter
            adapter.listener = object : TokenAdapter.ItemSelectListener {
                override fun onDetermine(index: Int) {
                    listener?.onDetermine(index)
                }
            }
        }
        binding.appBar.addOnOffsetChangedListener(OffsetChangeListener)

    }

    /**
     * Binds each WalletTokenTable to an item_select_token row and uses selectedIndex both to mark
     * the checked row and to block re-picking it.
     */
    class TokenAdapter(
        private val context: Context,
        private var dateList: ArrayList<WalletTokenTable>,
        var selectedIndex: Int,
        private val showBalance:Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var listener: ItemSelectListener? = null

        interface ItemSelectListener {
            fun onDetermine(index: Int)
        }

        override fun getItemCount(): Int {
            return dateList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TokenViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_select_token, parent, false)
            )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TokenViewHolder) {
                ImageLoader.load(dateList[position].token.icon, holder.icon)
                // A token whose name equals that Network constant's chainName is shown under a
                // short fixed label in place of its stored name.
                holder.nameText.text = if (dateList[position].token.name == Network.OKEX.chainName) "OEC" else dateList[position].token.name
                if (showBalance){
                    // Parses the balance string as a decimal and rounds it half-up to 8 places, so
                    // "1.234567895" shows as 1.23456790. toPlainString avoids exponent notation.
                    holder.balanceText.text = BigDecimal(dateList[position].balance).setScale(8,RoundingMode.HALF_UP).toPlainString()
                    // Any stored value other than exactly "CNY", which is also the default, uses
                    // token.price with a $ prefix.
                    val legal = PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
                    // The value is price times balance, rounded half-up to 4 places. For example,
                    // price 2.5 and balance 0.33333 give 0.833325, shown as ≈¥0.8333.
                    val selectedTokenValue =
                        if (legal == "CNY")
                            "≈¥" + BigDecimal(BigDecimal(dateList[position].token.priceCny).multiply(
                                    BigDecimal(dateList[position].balance)).toString()).setScale(4, RoundingMode.HALF_UP).toPlainString()
                        else
                            "≈$" + BigDecimal(BigDecimal(dateList[position].token.price).multiply(
                                    BigDecimal(dateList[position].balance)).toString()).setScale(4, RoundingMode.HALF_UP).toPlainString()
                    holder.valueText.text = selectedTokenValue
                }else{
                    holder.balanceText.visibility = View.GONE
                    holder.valueText.visibility = View.GONE
                }
                if (selectedIndex != -1) {
                    if (position == selectedIndex) {
                        holder.checkIcon.visibility = View.VISIBLE
                    } else {
                        holder.checkIcon.visibility = View.GONE
                    }
                }
                // Tapping the row already selected does nothing. Any other row reports its bound
                // position, including every row when selectedIndex is -1.
                holder.itemLayout.setOnClickListener {
                    if (position != selectedIndex)
                        listener?.onDetermine(position)}
            }
        }
    }

    /**
     * Finds the row views once per inflated row, so rebinding reuses them.
     */
    internal class TokenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.bos)
        val nameText: TextView = view.findViewById(R.id.tvCurrencyName)
        val balanceText: TextView = view.findViewById(R.id.money)
        val valueText: TextView = view.findViewById(R.id.real_money)
        val checkIcon: ImageView = view.findViewById(R.id.cbCurrency)
        val itemLayout: RelativeLayout = view.findViewById(R.id.bos_layout)
    }

    /**
     * Implemented by the caller to learn which list index was picked.
     */
    interface DetermineListener {
        fun onDetermine(index: Int)
    }
}
