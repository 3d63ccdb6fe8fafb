/*
 * Presents a bottom dialog where the user confirms or closes a pending transaction. It shows the
 * account name, recipient, amount in the native token, estimated fee with its fiat value, an
 * optional token approval allowance and the raw payload. mWalletTable and mTransaction must be set
 * before the view is created, as must hasApproveInfo, approveLabel and state for approvals,
 * because onViewCreated reads them at once. showLegacyGasFee or showEip1559GasFee builds the fee
 * line according to the transaction type, and updateGasLimit reruns the matching one with a new
 * limit. Confirm and close actions reach the caller through GasFeeListener.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.ScrollProfileDataBinding
import app.dialog3.BaseEmitterDialog
import app.dialog3.LoadingDialog
import app.image.NumberFormatUtil
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import kotlinx.coroutines.launch
import org.web3j.utils.Convert
import wallet.gas.GasTransaction
import java.math.BigDecimal
import java.math.BigInteger

class GasFeeDialog : BaseEmitterDialog<String>() {

    lateinit var binding: ScrollProfileDataBinding
    /**
     * When true, onViewCreated shows both approval panels and decodes the allowance from the end
     * of the payload.
     */
    var hasApproveInfo = false
    var approveLabel: String = ""
    var state = 0
    /**
     * Fee of the most recently displayed estimate in native-token units; each show call overwrites
     * it.
     */
    var gasFeeEth = BigDecimal.ZERO
    /**
     * Sixty-four hex f characters: the all-ones 256-bit word that marks an unlimited ERC-20
     * allowance. The payload tail is compared to it case-sensitively.
     */
    private val maxUint256Hex = "f".repeat(64)
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            context, "Loading", requireContext().applicationContext.getString(R.string.check_latest_miner_fee)
        )
    }

    /**
     * Both are lateinit, and reading one before it is assigned throws
     * UninitializedPropertyAccessException, so set them before the dialog's view is created.
     */
    lateinit var mWalletTable: WalletTable
    lateinit var mTransaction: GasTransaction
    var listener: GasFeeListener? = null
    /** The names the dialog's coroutines and listeners (balance check, gas estimate, gas change) read. */
    val walletTable: WalletTable get() = mWalletTable
    val transaction: GasTransaction get() = mTransaction

    /** A new gas limit (the estimate) shown with the fee of the transaction's type. */
    fun updateGasLimit(gasLimit: BigInteger) {
        // Any type other than LEGACY is priced with maxFee here.
        if (mTransaction.type == org.web3j.crypto.transaction.type.TransactionType.LEGACY) showLegacyGasFee(gasLimit, mTransaction.gasPrice)
        else showEip1559GasFee(gasLimit, mTransaction.maxFee)
    }

    private fun getMainToken(): TokenTable? {
        // Returns null when no wallet token is a main token; the fiat value then falls back to a
        // price of zero.
        return mWalletTable.walletTokens.firstOrNull {
            Token.isMainToken(it.token)
        }?.token
    }

    private fun formatFiatValue(eth: BigDecimal, priceStr: String?): String {
        // A missing price counts as "0", which makes the fiat value 0. The product is rounded up
        // to 5 places, for example 0.00042 × 2000 = 0.84.
        val price = priceStr ?: "0"
        return eth.multiply(BigDecimal(price)).setScale(5, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must exist before onViewCreated, which fills every text and panel through it.
        binding = ScrollProfileDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }

    override fun isTouchOutsideCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Close is reported only on key up, so one back press notifies once. Returning false
        // leaves the back key to the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                listener?.onClickClose()
            }
            false
        }
        // Of these buttons, only backButton and thirdIcon notify the listener after dismissing,
        // and thirdIcon is the one that reports confirmation.
        binding.secondIcon.setOnClickListener {
            dismiss()
        }
        binding.backButton.setOnClickListener {
            dismiss()
            listener?.onClickClose()
        }
        binding.fourthIcon.setOnClickListener {
            dismiss()
        }
        binding.firstIcon.setOnClickListener {
            dismiss()
        }
        binding.thirdIcon.setOnClickListener {
            dismiss()
            listener?.onClickSure()
        }
        binding.amountText.text = mWalletTable.accountName
        binding.statusText.text = mTransaction.to.toString()

        val gasLimit = BigInteger.valueOf(mTransaction.gasLimit)
        // Both branches display maxFee × gasLimit. When either fee is zero or below, the display
        // runs inside lifecycleScope, which ties it to this fragment's lifecycle.
        if (mTransaction.type == org.web3j.crypto.transaction.type.TransactionType.EIP1559) {
            val maxFee = mTransaction.maxFee
            if (mTransaction.maxFee <= BigInteger.ZERO || mTransaction.maxPriorityFee <= BigInteger.ZERO) {
                lifecycleScope.launch {
                    showEip1559GasFee(BigInteger.valueOf(mTransaction.gasLimit), mTransaction.maxFee)
                }
            } else {
                showEip1559GasFee(gasLimit, maxFee)
            }
        } else {
            val gasPrice = mTransaction.gasPrice
            showLegacyGasFee(gasLimit, gasPrice)
        }
        if (hasApproveInfo) {
            binding.secondPanel.visibility = View.VISIBLE
            binding.firstPanel.visibility = View.VISIBLE
            binding.nameText.text = approveLabel + "${getString(R.string.eth_sign_dialog_approve_format) }"
            // The approved amount is the last 64 hex characters of the payload
            val value = mTransaction.payload?.let {
                val start = it.length - 64
                it.substring(start, it.length)
            }
            val allowance = if (maxUint256Hex == value) {
                getString(R.string.eth_sign_dialog_approve_no_limit)
            } else {
                // Shown in the token's units (state holds its decimals), as the amount editor takes it:
                // 100000000 with 6 decimals is 100. A word that is not hex is shown raw.
                try {
                    BigDecimal(BigInteger(value, 16), state).stripTrailingZeros().toPlainString()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    value ?: ""
                }
            }
            binding.emailText.text = allowance
            binding.firstPanel.setOnClickListener(DialogActionClickListener(this, 1))
        } else {
            binding.secondPanel.visibility = View.GONE
            binding.firstPanel.visibility = View.GONE
        }
        val payload = mTransaction.payload
        // A null or blank payload hides the data area and shows phoneText in its place.
        if (payload.isNullOrBlank()) {
            binding.scrollContainer.visibility = View.GONE
            binding.phoneText.visibility = View.VISIBLE
        } else {
            binding.scrollContainer.visibility = View.VISIBLE
            binding.phoneText.visibility = View.GONE
            binding.noteText.text = mTransaction.payload
        }
    }

    @SuppressLint("SetTextI18n")
    fun showLegacyGasFee(gasLimit: BigInteger, gasPrice: BigInteger) {
        val networkId = mWalletTable.networkId
        val nativeToken = Token.getByNetworkId(networkId, Token.ETH)
        val amount = mTransaction.value
        // The fee in wei is divided by 10^18 and rounded up to 10 places. For example, 20 Gwei
        // (20000000000 wei) × 21000 gives 420000000000000 wei, or 0.00042.
        gasFeeEth = gasPrice.toBigDecimal().multiply(gasLimit.toBigDecimal())
            .divide(Convert.Unit.ETHER.weiFactor).setScale(10, BigDecimal.ROUND_UP).stripTrailingZeros()
        // Dividing by a power of ten always terminates, so this divide never fails on a repeating
        // result. For example, 1500000000000000000 wei with precision 18 gives 1.5.
        val realAmount = BigDecimal(
            amount,
        ).divide(BigDecimal.TEN.pow(nativeToken.precision))
        val displayAmount = NumberFormatUtil.formatDecimal(realAmount, 6)
        val mainToken = getMainToken()
        // A stored currency of CNY, or no stored value, selects ¥ with priceCny; any other value
        // selects $ with price.
        val legalLabel = if (PreferenceStore.get(
                "com.soldedex.iso.data.legal",
                "CNY"
            ) == "CNY"
        ) "¥" else "$"
        val exchangeValue = if (legalLabel == "¥") {
            "≈ ¥ ${formatFiatValue(gasFeeEth, mainToken?.priceCny)}"
        } else {
            "≈ $ ${formatFiatValue(gasFeeEth, mainToken?.price)}"
        }
        // Integer division truncates, so 1500000000 wei is shown as 1 Gwei.
        val gasPriceGwei = gasPrice.divide(Convert.Unit.GWEI.weiFactor.toBigInteger()).toString()
        binding.dateText.text = "${gasFeeEth.stripTrailingZeros().toPlainString()} ${nativeToken.symbol} (${exchangeValue})"
        binding.timeText.text = "≈ Gas limit ($gasLimit) * Gas price (${gasPriceGwei}Gwei)"
        // padEnd appends exactly one space, giving text such as "1.5 ETH".
        binding.addressText.text = displayAmount.padEnd(displayAmount.length + 1, ' ') + nativeToken.symbol
    }

    @SuppressLint("SetTextI18n")
    fun showEip1559GasFee(gasLimit: BigInteger, maxFee: BigInteger) {
        val networkId = mWalletTable.networkId
        val nativeToken = Token.getByNetworkId(networkId, Token.ETH)
        val amount = mTransaction.value
        // Same calculation as the legacy fee, but maxFee serves as the per-gas price, so the
        // figure is the most the transaction allows per its fee cap.
        gasFeeEth = maxFee.toBigDecimal().multiply(gasLimit.toBigDecimal())
            .divide(Convert.Unit.ETHER.weiFactor).setScale(10, BigDecimal.ROUND_UP).stripTrailingZeros()
        val realAmount = BigDecimal(
            amount,
        ).divide(BigDecimal.TEN.pow(nativeToken.precision))
        val displayAmount = NumberFormatUtil.formatDecimal(realAmount, 6)
        val mainToken = getMainToken()
        val legalLabel = if (PreferenceStore.get(
                "com.soldedex.iso.data.legal",
                "CNY"
            ) == "CNY"
        ) "¥" else "$"
        val exchangeValue = if (legalLabel == "¥") {
            "≈ ¥ ${formatFiatValue(gasFeeEth, mainToken?.priceCny)}"
        } else {
            "≈ $ ${formatFiatValue(gasFeeEth, mainToken?.price)}"
        }
        // Truncated to whole Gwei, as in the legacy display.
        val maxFeeGwei = maxFee.divide(Convert.Unit.GWEI.weiFactor.toBigInteger()).toString()
        binding.dateText.text = "${gasFeeEth.stripTrailingZeros().toPlainString()} ${nativeToken.symbol} (${exchangeValue})"
        binding.timeText.text = "≈ Gas limit ($gasLimit) * Max fee (${maxFeeGwei}Gwei)"
        binding.addressText.text = displayAmount.padEnd(displayAmount.length + 1, ' ') + nativeToken.symbol
    }

    /**
     * onClickSure follows the confirm button, and onClickClose follows backButton or a hardware
     * back press.
     */
    interface GasFeeListener {
        fun onClickSure()
        fun onClickClose()
    }
}
