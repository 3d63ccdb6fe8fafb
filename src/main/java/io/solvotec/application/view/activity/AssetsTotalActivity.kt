/*
 * Shows the total fiat value of the visible wallets and a list of those wallets, where each wallet
 * row can expand to show its tokens. WalletViewModel supplies the list through
 * visibleWalletsLiveData. Each emission refills WalletAdapter and recomputes the header total from
 * calculateWalletValue, and the total is shown or masked according to hideMoney. Each wallet row
 * owns a nested SmallAdapter that lists the wallet's tokens with balance, fiat estimate and rise
 * rate. Expansion state lives in expandStates, keyed by wallet id, and toggling a row sends a
 * payload so only its checkbox and token panel are redrawn.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.ConstraintListBinding
import app.ui.binding.HomeBinding
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import app.image.formatPercent
import app.image.trendResource
import app.image.ImageLoader
import io.solvotec.application.R
import app.prefs.PreferenceStore
import app.util.TextFormatter
import app.ui.holder.BindingViewHolder
import app.wallet.WalletViewModel
import app.keyexchange.KeyExchangeUtils
import java.math.BigDecimal

/**
 * Registered under this ARouter path, so other screens open it by path rather than by class
 * reference.
 */
@Route(path = "/main/activity/my/assetstotal")
class AssetsTotalActivity : BaseVmActivity<WalletViewModel>() {

    //是否隐藏金额
    var hideMoney: Boolean = PreferenceStore.get("com.baidu.music.cache", false)
    /**
     * Holds the total already rounded to two decimals as a plain string. It keeps its initial
     * value until the first wallet list arrives, and updateTotalAmount formats it for display.
     */
    var totalAmount = ""

    // Inflates the layout and fails with the id of the first missing required child
    override val binding: HomeBinding by lazy {
        // Inflated with no parent, so the root takes no layout params from a container.
        val view = layoutInflater.inflate(2131558437, null, false)
        // missingId is advanced before each lookup, so whenever a lookup returns null it already
        // holds the id of the view that failed.
        var missingId = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            missingId = 2131362147
            val switchxxx = ViewBindings.findChildViewById<SwitchCompat>(view, 2131362147)
            if (switchxxx != null) {
                missingId = 2131362492
                val valueImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362492)
                if (valueImageView != null) {
                    missingId = 2131363284
                    val rv = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                    if (rv != null) {
                        missingId = androidx.media.R.id.title
                        // The title, the toolbar and several text views are only checked for
                        // presence. HomeBinding receives just the back button, the switch, the eye
                        // icon, the list and the amount text.
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, androidx.media.R.id.title) != null) {
                            missingId = 2131363627
                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                missingId = 2131363635
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363635) != null) {
                                    missingId = 2131363641
                                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131363641) != null) {
                                        missingId = 2131363642
                                        val valueMoney =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363642)
                                        if (valueMoney != null) {
                                            missingId = 2131364096
                                            if (ViewBindings.findChildViewById<FontTextView>(view, 2131364096) != null) {
                                                missingId = 2131364417
                                                if (ViewBindings.findChildViewById<FontTextView>(view, 2131364417) != null) {
                                                    return@lazy HomeBinding(
                                                        view as ConstraintLayout,
                                                        backButton,
                                                        switchxxx,
                                                        valueImageView,
                                                        rv,
                                                        valueMoney
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. getResourceName turns missingId into a readable
        // resource name for the exception message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Registers the observer and the listeners and installs the adapter. The first load is left to
     * initData.
     */
    override fun init() {
        transparencyBar(this)
        setStatusBarMode(false)
        // Each emission replaces the whole wallet list and recomputes the total from zero, so
        // wallets missing from a newer list drop out of both the rows and the sum.
        viewModel.visibleWalletsLiveData.observe(this) { list ->
            val adapter = binding.rv.adapter as WalletAdapter
            adapter.wallets.clear()
            adapter.wallets.addAll(list)
            adapter.notifyDataSetChanged()
            var total: BigDecimal = BigDecimal.ZERO
            // Adds calculateWalletValue for every wallet before rounding, so the total is rounded
            // once rather than per wallet.
            list.forEach { total = total.add(viewModel.calculateWalletValue(it)) }
            // Rounds HALF_UP to two places: wallet values 1.005 and 2.5 sum to 3.505, which
            // becomes "3.51". toPlainString keeps very large or small totals out of exponent
            // notation.
            totalAmount = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
            updateTotalAmount()
        }
        binding.rv.adapter = WalletAdapter()
        binding.backButton.setOnClickListener { finish() }
        // Called before any list arrives, so the eye icon and masking already match hideMoney.
        updateTotalAmount()
        // Flipping hideMoney only redraws the header. totalAmount is kept, so showing the amount
        // again needs no reload.
        binding.valueImageView.setOnClickListener {
            hideMoney = !hideMoney
            updateTotalAmount()
        }
        // Every toggle reloads the wallets with the new switch state, and the result comes back
        // through the observer above.
        binding.switchxxx.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.loadWallets(isChecked)
        }
    }

    /**
     * Sets the eye icon to match hideMoney, then either shows a fixed mask or formats totalAmount
     * through TextFormatter with a 0.66f factor.
     */
    fun updateTotalAmount() {
        if (hideMoney) {
            binding.valueImageView.setImageResource(R.mipmap.hide_money)
            binding.valueMoney.text = "*****"
        } else {
            binding.valueImageView.setImageResource(R.mipmap.show_money)
            binding.valueMoney.text = TextFormatter.formatAmount(this.totalAmount, 0.66f)
        }
    }

    /**
     * The initial load passes the switch's current state, the same value the switch listener
     * passes on later toggles.
     */
    override fun initData() {
        viewModel.loadWallets(binding.switchxxx.isChecked)
    }

    /**
     * Binds one row per wallet. Being an inner class lets rows call viewModel to compute each
     * wallet's value.
     */
    inner class WalletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Payload sent with notifyItemChanged when a row is toggled. The payload overload of
         * onBindViewHolder treats it as an expand-only update.
         */
        val expandPayloadKey = "payload_expand"

        val wallets = arrayListOf<WalletTable>()

        /**
         * Keyed by wallet id rather than position, so a wallet keeps its expansion when the list
         * is refilled. A missing key means collapsed.
         */
        val expandStates = linkedMapOf<Any, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent without attaching it, so the row gets the RecyclerView's
            // layout params.
            val view = LayoutInflater.from(parent.context).inflate(2131558760, parent, false)
            var missingId = 2131362148
            val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131362148)
            if (checkBox != null) {
                missingId = 2131363290
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363290)
                if (recyclerView != null) {
                    missingId = 2131364195
                    val tvWatchWalletFlag = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364195)
                    if (tvWatchWalletFlag != null) {
                        missingId = 2131364411
                        val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364411)
                        if (subtitleView != null) {
                            missingId = 2131364413
                            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364413)
                            if (iconView != null) {
                                missingId = 2131364414
                                val countView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364414)
                                if (countView != null) {
                                    missingId = 2131364415
                                    val walletTokens = ViewBindings.findChildViewById<RoundFrameLayout>(view, 2131364415)
                                    if (walletTokens != null) {
                                        val binding = ConstraintListBinding(
                                            view as ConstraintLayout,
                                            checkBox,
                                            recyclerView,
                                            tvWatchWalletFlag,
                                            subtitleView,
                                            iconView,
                                            countView,
                                            walletTokens
                                        )
                                        // Each row holder gets its own SmallAdapter once, at
                                        // creation. Later full binds only refill that adapter's
                                        // tokens.
                                        return BindingViewHolder(binding).apply {
                                            this.binding.recyclerView.adapter = SmallAdapter()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payload, super falls through to the full two-argument bind. With payloads,
            // only the expand state is touched, and the row's texts and nested token list stay as
            // they are.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                // Payloads other than expandPayloadKey are ignored.
                for (payload in payloads) {
                    if (payload == expandPayloadKey) {
                        updateExpandState(holder as BindingViewHolder<ConstraintListBinding>, wallets[position])
                    }
                }
            }
        }


        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<ConstraintListBinding>
            val item = wallets[position]
            // The icon is chosen by the wallet's networkId through KeyExchangeUtils.
            holder.binding.iconView.setImageResource(KeyExchangeUtils.getWalletIconResSmall(item.networkId))
            holder.binding.countView.text =
                if (item.network.baseChainId == BaseChain.EOS.id || item.network.baseChainId == BaseChain.IOST.id) item.accountName else item.walletName

            val valueAmount = viewModel.calculateWalletValue(item)
            // Rounded HALF_UP to two places per row, for example 12.345 shows as "12.35". Rows are
            // rounded separately from the header total, so the shown row values can add up to a
            // slightly different figure than the header.
            var value = valueAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()

            // Reads the legal-currency preference on every bind, with CNY as the default. CNY
            // shows ¥, and any other value shows $.
            val isChinese = PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") == "CNY"
            holder.binding.subtitleView.text = if (isChinese) {
                "¥ $value"
            } else {
                "$ $value"
            }
            // Cleared and refilled on every full bind because a recycled holder still carries the
            // previous wallet's tokens.
            val smallAdapter = holder.binding.recyclerView.adapter as SmallAdapter
            smallAdapter.tokens.clear()
            smallAdapter.tokens.addAll(item.walletTokens)
            smallAdapter.notifyDataSetChanged()

            // Applied on every full bind, so a recycled holder does not keep another wallet's
            // expanded state.
            updateExpandState(holder, item)

            // The click flips this wallet's entry and notifies with the payload, so only
            // updateExpandState runs again for the row.
            holder.binding.root.setOnDebouncedClickListener {
                val v = !expandStates.getOrDefault(item.id, false)
                expandStates[item.id] = v
                notifyItemChanged(position, expandPayloadKey)
            }
            holder.binding.tvWatchWalletFlag.isVisible = item.isPureWatcherWallet()
        }

        /**
         * The checkbox and the token panel follow the same flag, which defaults to collapsed for
         * wallets never toggled.
         */
        private fun updateExpandState(holder: BindingViewHolder<ConstraintListBinding>, item: WalletTable) {
            val isExpand = expandStates.getOrDefault(item.id, false)
            holder.binding.checkBox.isChecked = isExpand
            holder.binding.walletTokens.isVisible = isExpand
        }

        override fun getItemCount(): Int = wallets.size

    }

    /**
     * Lists one wallet's tokens. WalletAdapter replaces the tokens list on each full bind of its
     * row.
     */
    inner class SmallAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val tokens = arrayListOf<WalletTokenTable>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<AvatarCardBinding2>
            val item = tokens[position]
            // Loads the token icon from the token's icon field into the rounded avatar view.
            ImageLoader.load(item.token.icon, holder.binding.avatarImage)
            holder.binding.subtitleText.text =
                if (item.token.name == Network.OKEX.chainName) "OEC" else item.token.name
            // The balance string is parsed as a BigDecimal and shown HALF_UP to eight places, so
            // "0.123456789" becomes "0.12345679". The BigDecimal constructor throws
            // NumberFormatException when the string is not numeric.
            holder.binding.nameText.text = BigDecimal(item.balance).setScale(8, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
            // The same legal-currency preference as the wallet subtitle decides which price is
            // used: priceCny with ¥ for CNY, otherwise price with $.
            holder.binding.timeText.text = if (PreferenceStore.get(
                    "com.soldedex.iso.data.legal",
                    "CNY"
                ) == "CNY"
            ) {
                // Price times balance, rounded HALF_UP to four places. For example, a price of 2.5
                // and a balance of 1.23 give 3.075, shown as "≈¥3.0750".
                val amount = BigDecimal(item.token.priceCny).multiply(BigDecimal(item.balance))
                "≈¥" +
                        BigDecimal(amount.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)
                            .toPlainString()
            } else {
                val amount = BigDecimal(item.token.price).multiply(BigDecimal(item.balance))
                "≈$" + BigDecimal(amount.toString()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString()
            }
            holder.binding.badgeText.apply {
                val riseRate = item.token.riseRate
                // formatPercent and trendResource both take riseRate, so the percentage text and
                // its colour come from the same value.
                text = "(${formatPercent(riseRate)})"
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        trendResource(riseRate)
                    )
                )
            }
            // The divider is hidden only on the last row. With three tokens, positions 0 and 1
            // show it and position 2 does not.
            holder.binding.line.isVisible = (position < itemCount - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(2131558764, parent, false)
            // The avatar is looked up under androidx.media's icon id, so the row layout's avatar
            // view must carry that id.
            var missingId = androidx.media.R.id.icon
            val avatarImage = ViewBindings.findChildViewById<RoundedImageView>(view, androidx.media.R.id.icon)
            if (avatarImage != null) {
                missingId = 2131362874
                val line = ViewBindings.findChildViewById<View>(view, 2131362874)
                if (line != null) {
                    missingId = 2131363108
                    val nameText = ViewBindings.findChildViewById<FontTextView>(view, 2131363108)
                    if (nameText != null) {
                        missingId = 2131363144
                        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363144)
                        if (subtitleText != null) {
                            missingId = 2131363276
                            val timeText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363276)
                            if (timeText != null) {
                                missingId = 2131363277
                                val badgeText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363277)
                                if (badgeText != null) {
                                    val binding = AvatarCardBinding2(
                                        view as ConstraintLayout,
                                        avatarImage,
                                        line,
                                        nameText,
                                        subtitleText,
                                        timeText,
                                        badgeText
                                    )
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup fails. The message names the resource currently held in
            // missingId.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * The row count follows tokens, so it changes only when WalletAdapter refills the list and
         * notifies.
         */
        override fun getItemCount(): Int = tokens.size

    }

}
