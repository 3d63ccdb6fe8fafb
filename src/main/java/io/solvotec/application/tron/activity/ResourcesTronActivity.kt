/*
 * Manages TRON resources. The user freezes an amount for bandwidth or energy and sees an estimate
 * of the resource it yields; there is also an unfreeze action and an address field filled from
 * activity results. init wires the radio groups, buttons and amount field. initData asks the view
 * model to load resources, then observes balance, resource info, and freeze and unfreeze results
 * through dispatcher objects. isBandwidthMode picks the hint string and size formatter the helpers
 * use, and the amount watcher clamps input to the observed balance before updating the estimate.
 */
package io.solvotec.application.tron.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.bsc.presenter.RadioCheckedHandler
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.CheckedChangeRouter
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.uicore.RoundProgressBar
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar
import com.kyleduo.switchbutton.SwitchButton
import java.math.BigDecimal
import app.ui.binding.ResourcesTronBinding
import app.wallet.flash.AmountFormatUtil
import app.ui.holder.AppStyles
import app.vote.ResourceClickListener
import app.dispatch3.FreezeBalanceViewModel
import app.tron.BaseVmActivity
import app.chain.sync.LiveDataDispatcher
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2 as ClickDispatcher

/**
 * @ClassName :ResourcesTronActivity
 * @Description: 资源管理
 */
@Route(path = "/main/activity/tron/resources")
class ResourcesTronActivity : BaseVmActivity<FreezeBalanceViewModel>() {
    /**
     * Built on first access. Lookups whose results are dropped only assert that the view exists,
     * and a missing view throws with its resource name.
     */
    override val binding: ResourcesTronBinding by lazy {
        val view = layoutInflater.inflate(2131558541, null, false)
        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = required<AppCompatImageView>(2131361988)
        val helpText = required<FontTextView>(2131362076)
        val bandwidthRadio = required<RadioButton>(2131362128)
        required<RadioButton>(2131362129)
        val energyRadio = required<RadioButton>(2131362130)
        required<RadioButton>(2131362135)
        val editFrozenAmount = required<FontEditText>(2131362356)
        val fiatEstimate = required<FontTextView>(2131362357)
        val addressInput = required<FontEditText>(2131362359)
        val scanButton = required<AppCompatImageView>(2131362734)
        val layout1 = required<LinearLayout>(2131362907)
        val layout2 = required<LinearLayout>(2131362950)
        val layout3 = required<LinearLayout>(2131362958)
        val layout4 = required<LinearLayout>(2131362959)
        required<LinearLayout>(2131362960)
        val layout5 = required<LinearLayout>(2131362961)
        val numberBar1 = required<NumberProgressBar>(2131363243)
        val roundBar1 = required<RoundProgressBar>(2131363244)
        val numberBar2 = required<NumberProgressBar>(2131363247)
        val roundBar2 = required<RoundProgressBar>(2131363248)
        val resourceGroup = required<RadioGroup>(2131363265)
        val modeGroup = required<RadioGroup>(2131363267)
        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        val root = view as LinearLayout
        val hideSwitch = required<SwitchButton>(2131363431)
        required<NestedScrollView>(2131363499)
        required<Toolbar>(2131363627)
        val textView1 = required<FontTextView>(2131363716)
        val textView2 = required<FontTextView>(2131363717)
        val textView3 = required<FontTextView>(2131363718)
        val textView4 = required<FontTextView>(2131363871)
        val confirmButton = required<FontTextView>(2131363872)
        val textView5 = required<FontTextView>(2131363873)
        val textView6 = required<FontTextView>(2131363903)
        val textView7 = required<FontTextView>(2131363906)
        val textView8 = required<FontTextView>(2131363909)
        required<FontTextView>(2131363913)
        val textView9 = required<FontTextView>(2131364160)
        ResourcesTronBinding(
            root, backButton, helpText, bandwidthRadio,
            energyRadio, editFrozenAmount, fiatEstimate, addressInput, scanButton,
            layout1, layout2, layout3, layout4,
            layout5, numberBar1, roundBar1, numberBar2, roundBar2, resourceGroup,
            modeGroup, hideSwitch, textView1, textView2, textView3,
            textView4, confirmButton, textView5, textView6, textView7,
            textView8, textView9
        )
    }

    var isFreezeMode = true

    /**
     * Read by updateFrozenHint and updateFiatEstimate to choose between the bandwidth and energy
     * hint strings and size formatters.
     */
    var isBandwidthMode = true //true=抵押获取带宽 false=抵押获取能量

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backButton.setOnClickListener(ResourceClickListener(this, 0))

        binding.resourceGroup.setOnCheckedChangeListener(RadioCheckedHandler(this, 2))

        binding.modeGroup.setOnCheckedChangeListener(CheckedChangeRouter(this, 2))

        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 21))

        // Only afterTextChanged does any work; the other two callbacks are empty.
        binding.editFrozenAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable yields null rather than true, so it falls through to the else
                // branch instead of clearing the estimate.
                if (editable?.toString()?.isBlank() == true) {
                    binding.fiatEstimate.text = ""
                } else {
                    // Until a balance has been observed, zero is used, so any positive input
                    // exceeds it and is clamped to "0".
                    val balance = viewModel.balance.value ?: BigDecimal(0)
                    val inputBalance = AmountFormatUtil.parseAmount(
                        binding.editFrozenAmount.text.toString(),
                        Token.TRON.precision
                    )
                    // Input above the balance is replaced by the balance. For example, 20 typed
                    // against a balance of 12.50 becomes "12.5" with the cursor at position 4.
                    // setText fires this watcher again, and the second pass compares the clamped
                    // text against the balance.
                    if (balance.compareTo(inputBalance) < 0) {
                        binding.editFrozenAmount.setText(
                            balance.stripTrailingZeros().toPlainString()
                        )
                        binding.editFrozenAmount.setSelection(
                            balance.stripTrailingZeros().toPlainString().length
                        )
                    } else {
                        updateFiatEstimate(inputBalance)
                    }
                }
            }

        })

        binding.helpText.setOnClickListener(ResourceClickListener(this, 1))

        binding.unfreezeButton.setOnClickListener(ClickRouter.unfreezeTron)
        binding.scanButton.setOnClickListener(ClickHandler(this, 16))
        // bandwidthRadio is checked after energyRadio, so if the two share a radio group,
        // bandwidth ends up selected.
        binding.energyRadio.setChecked(true)
        binding.bandwidthRadio.setChecked(true)

    }

    override fun initData() {
        // Loading is requested before the observers are attached. LiveData still delivers its
        // latest value to each observer once the activity is active, so an early result is not
        // missed.
        viewModel.loadResources(true)

        viewModel.balance.observe(this, ObserverHandler(this, 11))

        viewModel.resourceInfo.observe(this, DispatchingObserver(this, 10))

        viewModel.freezeResult.observe(this, LiveDataDispatcher(this, 22))

        viewModel.unfreezeResult.observe(this, SwitchObserver(this, 9))
    }

    /**
     * Builds text such as "<self label> 1.5 <symbol> / <other label> 2 <symbol>". Each positive
     * raw amount goes through AmountFormatUtil.toAmount with 10^precision, and trailing zeros are
     * stripped. Zero or negative amounts are left out, and if both are left out the result is
     * empty.
     */
    fun formatResourceText(balanceSelf: Long, balanceOther: Long): String {
        var text = StringBuilder()
        if (balanceSelf > 0) {
            val amount = AmountFormatUtil.toAmount(
                balanceSelf.toDouble(),
                BigDecimal.TEN.pow(Token.TRON.precision).toDouble(),
                Token.TRON.precision
            ).stripTrailingZeros().toPlainString()
            text.append(getString(R.string.tron_resource_freeze_self) + " " + amount + " " + Token.TRON.symbol)
        }
        if (balanceOther > 0) {
            // The separator is added only when the self part was written, so an "other" amount on
            // its own has no leading slash.
            if (!text.isBlank()) {
                text.append(" / ")
            }
            val amount = AmountFormatUtil.toAmount(
                balanceOther.toDouble(),
                BigDecimal.TEN.pow(Token.TRON.precision).toDouble(),
                Token.TRON.precision
            ).stripTrailingZeros().toPlainString()
            text.append(getString(R.string.tron_resource_freeze_other) + " " + amount + " " + Token.TRON.symbol)
        }
        return text.toString()
    }

    /**
     * Example: a balance of 12.50 gives the text "12.5", which appears in the current mode's hint.
     * That text's length, 4, is passed to AppStyles.setDecimalLimit together with the fixed 6.
     */
    fun updateFrozenHint(balance: BigDecimal) {
        val text = balance.stripTrailingZeros().toPlainString()
        binding.editFrozenAmount.hint = if (isBandwidthMode) getString(R.string.tron_resource_frozen_amount_bandwidth_hint, text)
        else getString(R.string.tron_resource_frozen_amount_energy_hint, text)

        AppStyles.setDecimalLimit(
            binding.editFrozenAmount,
            6,
            balance.stripTrailingZeros().toPlainString().length
        )
    }

    fun updateFiatEstimate(balance: BigDecimal) {
        // Does nothing until resource info has been observed, leaving the previous estimate text
        // in place.
        viewModel.resourceInfo.value?.let { resourceInfo ->
            if (isBandwidthMode) {
                // The value formatted is price times amount: a netPrice of 2 and an amount of 3
                // passes 6.0, and the result is prefixed with "≈". Energy mode uses energyPrice
                // and the CPU formatter instead.
                binding.fiatEstimate.text = StringBuilder("≈").append(
                    WalletUtil.getNetFileSizeDescription(
                        resourceInfo.netPrice.toDouble() * balance.toDouble(),
                        true
                    )
                ).toString()
            } else {
                binding.fiatEstimate.text = StringBuilder("≈").append(
                    WalletUtil.getCpuFileSizeDescription(
                        resourceInfo.energyPrice.toDouble() * balance.toDouble(),
                        true
                    )
                ).toString()
            }
        }
    }

    /**
     * Only a RESULT_OK reply to request 34 is handled, copying its "data" string extra into
     * addressInput. Other request codes and cancelled results leave the field unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                34 -> {
                    binding.addressInput.setText(data?.getStringExtra("data"))
                }
            }
        }
    }

}
