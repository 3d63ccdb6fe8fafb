/*
 * Shows a bottom-anchored confirmation sheet for a bitcoin or USDT transfer, built from a JSON
 * "transaction" extra. initData parses it into a TransactionInfo, copies its inputs into the
 * shared items list behind TransferItemAdapter, and fills the amount, fee, destination, change
 * and, for USDT, OP_RETURN rows. The expanded flag, toggled by tvExpand and reset on each load,
 * decides whether the input list is shown. Confirming hands the transaction to ClickDispatcher;
 * the view model's wallet-id and busy LiveData then close the sheet or show the loading dialog.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.config.AppConstants
import app.dialog3.ClickDispatcher
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import org.bitcoinj.core.UTXO as TransferItem
import app.transfer.TransactionInfo
import app.tron.BaseVmActivity
import app.ui.binding.MainPageBinding2
import app.ui.binding.StatsRowBinding
import app.util.GsonUtils
import app.wallet.BtcTransferViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout
import com.soldedex.iso.uicore.widget.round.RoundImgView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import io.solvotec.application.view.utils.FlowToAnimatorView
import number.CurrencyId
import number.ValueEncoder
import org.bitcoinj.core.Coin

@Route(path = "/main/activity/btc/confirm/transfe")
class BtcConfirmTransferActivity : BaseVmActivity<BtcTransferViewModel>(){

    /**
     * Whether the input list is open; updateExpandLabel reads it, so change it only together with
     * a call to that method.
     */
    var expanded = false

    /**
     * Built on first use and reads the activity's items list directly, so it never holds its own
     * copy of the data.
     */
    private val adapter by lazy {
        TransferItemAdapter()
    }

    /**
     * Inputs of the current transaction; replaced whole in initData, followed by
     * notifyDataSetChanged so the adapter's count and rows match.
     */
    private val items = ArrayList<TransferItem>()

    /**
     * Created on first busy emission and reused for every show and dismiss after that.
     */
    val loadingDialog by lazy {
        LoadingDialog(this, "test")
    }

    /**
     * Looks up each required child of the inflated sheet and fails fast if any is absent, instead
     * of handing out a binding with null views.
     */
    override val binding: MainPageBinding2 by lazy<MainPageBinding2> {
        val view = layoutInflater.inflate(2131558449, null, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131362076
        // Any failed lookup leaves this block through return@run, skipping the binding and
        // reaching the throw below with id still set to the view that was not found.
        run {
            val btnConfirm = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131362543
            val fromRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131362545
            val secondFlowView = ViewBindings.findChildViewById<FlowToAnimatorView>(view, id) ?: return@run
            id = 2131362546
            val firstFlowView = ViewBindings.findChildViewById<FlowToAnimatorView>(view, id) ?: return@run
            id = 2131362733
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362803
            val ivTokenIcon = ViewBindings.findChildViewById<RoundImgView>(view, id) ?: return@run
            id = 2131362913
            val llChangeAddressLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362982
            val llOpReturnLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363004
            // Some lookups are only checked for presence; their views are required by the layout
            // but not passed into the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363295
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131363382
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363699
            val tvAmount = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363700
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363751
            val tvChangeAddress = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363752
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363753
            val tvChangeAmount = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363884
            val tvFee = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363885
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363961
            ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131363962
            ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131363969
            val tvExpand = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363988
            val tvOpReturn = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363989
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364128
            val tvToAddress = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364129
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364130
            val tvToAmount = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364135
            val tvFromTotal = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364136
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            // Returning from lazy here means the throw below is reached only when a lookup failed.
            return@lazy MainPageBinding2(
                view as RoundFrameLayout, btnConfirm,
                fromRecyclerView, secondFlowView, firstFlowView, ivClose, ivTokenIcon,
                llChangeAddressLayout, llOpReturnLayout, tvAmount, tvChangeAddress, tvChangeAmount,
                tvFee, tvExpand, tvOpReturn, tvToAddress, tvToAmount,
                tvFromTotal
            )
        }
        // Turns the numeric id into its resource name so the error names the view that is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Everything shown depends on the parsed extra, so a bad or unparsable extra stops here before
     * any view is filled.
     */
    override fun initData() {
        val transactionInfoString =intent.getStringExtra("transaction")
        // Any throwable from parsing is treated the same as a missing transaction.
        val transactionInfo:TransactionInfo?  = try {
            GsonUtils.parse(transactionInfoString,TransactionInfo::class.java)
        }catch (e:Throwable){
            e.printStackTrace()
            null
        }
        if(transactionInfo == null){
            // Shows the parameter error and passes finish as the callback, so the sheet closes
            // rather than staying empty.
            ToastHelper.instance.showToast(
                R.string.btc_confirm_transfer_params_error,
                ToastHelper.ToastType.INFO,
                0) { finish() }
            return
        }

        // Only BTC and USDT names are handled; any other token matches no branch, so the rows keep
        // their layout defaults while the confirm listener and observers below are still attached.
        when(transactionInfo.token.name){
            Token.BTC.name -> {
                items.clear()
                items.addAll(transactionInfo.from)
                adapter.notifyDataSetChanged()

                // Each load starts with the input list collapsed.
                expanded = false
                updateExpandLabel()


                // Sums the values of all inputs; for inputs of 0.001 and 0.0005 BTC this gives
                // 0.0015 BTC. toPlainString keeps small amounts such as 0.00000001 from printing
                // in exponent form.
                val totalFromBal = transactionInfo.from.map { it.value }.reduce { acc, balance -> acc.add(balance) }
                binding.tvFromTotal.text ="${totalFromBal.toBtc().toPlainString()} ${Token.BTC.symbol}"
                binding.ivTokenIcon.setImageResource(R.drawable.ic_btc_logo)
                binding.tvAmount.text = "${transactionInfo.amount.toPlainString()} ${Token.BTC.symbol}"
                // The fee amount is printed as it is, without the plain-string conversion used for
                // the other amounts.
                binding.tvFee.text = "${transactionInfo.fee.amount} ${Token.BTC.symbol}"
                binding.tvToAddress.text = transactionInfo.to
                binding.tvToAmount.text = "${transactionInfo.amount.toPlainString()} ${Token.BTC.symbol}"

                val changeInfo = transactionInfo.change
                // The change row is shown only when the transaction carries change.
                if(changeInfo!=null){
                    binding.llChangeAddressLayout.visibility = View.VISIBLE
                    binding.tvChangeAddress.text = changeInfo.address
                    binding.tvChangeAmount.text = "${changeInfo.amount.toPlainString()} ${Token.BTC.symbol}"
                }else{
                    binding.llChangeAddressLayout.visibility = View.GONE
                }

                // BTC transfers have no OP_RETURN data, so that row is hidden.
                binding.llOpReturnLayout.visibility = View.GONE
            }
            Token.USDT.name -> {
                items.clear()
                items.addAll(transactionInfo.from)
                adapter.notifyDataSetChanged()

                expanded = false
                updateExpandLabel()

                // Inputs are bitcoin outputs even for USDT, so their total is still labelled with
                // the BTC symbol.
                val totalFromBal = transactionInfo.from.map { it.value }.reduce { acc, balance -> acc.add(balance) }
                binding.tvFromTotal.text ="${totalFromBal.toBtc().toPlainString()} ${Token.BTC.symbol}"
                binding.ivTokenIcon.setImageResource(R.drawable.ic_usdt_logo)
                binding.tvAmount.text = "${transactionInfo.amount.toPlainString()} ${Token.USDT.symbol}"
                // The fee is paid in BTC, so it carries the BTC symbol here too.
                binding.tvFee.text = "${transactionInfo.fee.amount} ${Token.BTC.symbol}"
                binding.tvToAddress.text = transactionInfo.to
                binding.tvToAmount.text = "${Coin.valueOf(546).toBtc().toPlainString()} ${Token.BTC.symbol}"

                // The change row is always visible for USDT; when change is null its texts keep
                // whatever the layout set.
                binding.llChangeAddressLayout.visibility = View.VISIBLE
                transactionInfo.change?.let {
                    binding.tvChangeAddress.text = it.address
                    binding.tvChangeAmount.text =  "${it.amount.toPlainString()} ${Token.BTC.symbol}"
                }

                binding.llOpReturnLayout.visibility = View.VISIBLE
                // Builds the OP_RETURN hex as a fixed prefix followed by eight zero digits, the
                // currency id as eight hex digits and the encoded amount as sixteen hex digits; an
                // id of 31 gives 0000001f and a value of 100000000 gives 0000000005f5e100, both
                // zero-padded.
                binding.tvOpReturn.text = StringBuilder()
                    .append("6a146f6d6e69")
                    .append(String.format(
                        "00000000%08x%016x",
                        CurrencyId.DEFAULT.id,
                        ValueEncoder.fromAmount(transactionInfo.amount, true).value
                    ))
                    .toString()
            }
        }

        // The parsed transaction goes to ClickDispatcher, so confirming uses exactly what the
        // sheet displays.
        binding.btnConfirm.setOnClickListener(ClickDispatcher(this, transactionInfo, 11))

        // Any wallet-id emission closes the sheet, whatever the value is.
        viewModel.walletIdLiveData.observe(this) { finish() }
        viewModel.busyLiveData.observe(this) {
            // Only true shows the dialog; false or null both dismiss it.
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        }
    }

    /**
     * Wires the fixed controls; the data-dependent rows are filled in initData.
     */
    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this,R.color.blue_dark))
        // the two flow views hand the animation over to each other
        binding.firstFlowView.setListener { binding.secondFlowView.startAnimation() }
        binding.secondFlowView.setListener { binding.firstFlowView.startAnimation() }
        // Starting the first view is enough; the listeners then keep the two alternating.
        binding.firstFlowView.startAnimation()
        binding.ivClose.setOnClickListener { finish() }
        // The adapter is attached once here and only notified when initData replaces items.
        binding.fromRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.fromRecyclerView.adapter = adapter
        // Flips the shared flag and lets updateExpandLabel apply it, so the label and visibility
        // stay in step.
        binding.tvExpand.setOnClickListener {
            expanded = !expanded
            updateExpandLabel()
        }
    }

    /**
     * Applies expanded to the view: when open, the input list is visible and the label offers to
     * close it; when collapsed, the list is gone and the label offers to expand it.
     */
    fun updateExpandLabel() {
        if (expanded) {
            binding.fromRecyclerView.visibility = View.VISIBLE
            binding.tvExpand.text = getString(R.string.btc_confirm_transfer_close_label)
        } else {
            binding.fromRecyclerView.visibility = View.GONE
            binding.tvExpand.text = getString(R.string.btc_confirm_transfer_expand_label)
        }
    }


    /**
     * The window is set up before super.onCreate so the title bar is removed and the sheet fills
     * the width, wraps its height and sits at the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, which is why this comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        val lp = window.attributes
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)

    }

    /**
     * The flow views restart each other through their listeners, so both are cancelled to end that
     * loop with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.firstFlowView.cancelAnimation()
        binding.secondFlowView.cancelAnimation()
    }

    /**
     * Lists the transfer inputs, one row per entry in the activity's items.
     */
    inner class TransferItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ItemViewHolder(val binding: StatsRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The adapter creates only ItemViewHolder, so this cast holds for every position.
            holder as ItemViewHolder
            val item = items[position]
            // The address is derived from the output script for the app's network parameters
            // rather than stored with the input.
            holder.binding.labelText.text = item.script.getToAddress(AppConstants.NETWORK_PARAMETERS, false).toString()
            // Each input value is shown in BTC, with toPlainString keeping small values out of
            // exponent form.
            holder.binding.valueText.text = "${item.value.toBtc().toPlainString()} ${Token.BTC.symbol}"
        }

        /**
         * Uses the same lookup pattern as the sheet binding: id tracks the view being checked, so
         * the error names the first missing one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layou_stats_row,parent,false)
            var id = 2131363669
            val labelText = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (labelText != null) {
                id = 2131363714
                val valueText = ViewBindings.findChildViewById<FontTextView>(view, id)
                if (valueText != null) {
                    return ItemViewHolder(StatsRowBinding(view as LinearLayout, labelText, valueText))
                }
            }
            // Reached only when a label or value view is missing from the row layout.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
