/*
 * Lets the user choose a gas price for an EVM transaction, either from levels fetched from the API
 * or by typing custom values. onCreateView builds the FormBinding, and every later method depends
 * on it. onViewCreated reads the arguments, sets legacy or EIP-1559 mode and starts the token
 * load. fetchGasInfo requests the fee levels for the current gasType and hands them to
 * populateTabs, which prices each level through bindTab, computeEthFee and formatFiat. In EIP-1559
 * mode a 15-second Rx timer is started, and onDestroy disposes of it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import com.soldedex.iso.plugin.base.evm.presenter.FocusLossHandler
import com.soldedex.iso.plugin.base.presenter.IndexedFocusListener
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api2.ApiServiceHolder
import app.biometric.EditorActionHandler
import app.binding.AbstractFourTextBinding
import app.binding.AbstractPlainBinding
import app.binding.FormBinding
import app.dialog3.BaseEmitterDialog
import app.dialog3.LoadingDialog
import app.dispatch3.EventDispatcher
import app.listener.ClickHandler
import app.listener.CompositeCallback
import app.listener.OpenGasSettingsOnClick
import app.listener.ViewClickHandler
import app.util.dataOrNull as extractData
import app.prefs.PreferenceStore
import app.ui.holder.AppStyles
import app.util.AppUtils
import app.wallet4.ErrorDispatcher
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.utils.Convert
import wallet.gas.GasFee

/**
 * A dialog pinned to the bottom of the screen at full width that closes on an outside touch. Fee
 * levels appear as tabs, and the input rows shown depend on gasType.
 */
class GasSettingDialog : BaseEmitterDialog<String>() {

    /**
     * Assigned only in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding

    /**
     * Read from the "Speed" argument. When true, fetchGasInfo calls the speed-up endpoints, which
     * take lastPrice, and the gas-type hint is hidden.
     */
    var speedOnly: Boolean = false
    var lastPrice: String = "0"
    var gasInfo: GasInfo? = null
    var gasInfoEip1559: GasInfoEIP1559? = null
    /**
     * Parsed in bindTab, where a non-numeric value counts as zero and makes every tab show a zero
     * fee.
     */
    var gasLimit: String = "0"
    /**
     * The token's networkId selects the chain name for API calls, and its symbol and prices feed
     * the fee texts.
     */
    var token: TokenTable = Token.ETH
    /**
     * Decides which input rows are visible, which endpoint fetchGasInfo calls, and which field
     * updateTotalFee reads the price from.
     */
    var gasType: TransactionType = TransactionType.LEGACY
    /**
     * Holds the EIP-1559 refresh subscription. It is disposed before a new one is assigned and
     * again in onDestroy.
     */
    var timerDisposable: Disposable? = null
    var listener: GasFeeListener? = null
    /**
     * Kept so populateTabs can detach the previous listener before attaching a new one, which
     * stops repeated refreshes from stacking listeners.
     */
    private var tabSelectionListener: GasTabSelectionListener? = null

    companion object {

        /**
         * Always puts "Speed" = true, so any dialog built here runs in speed-up mode.
         */
        fun newInstance(networkId: Int, gasLimit: String, lastPrice: String, type1559: Boolean): GasSettingDialog {
            val dialog = GasSettingDialog()
            val args = Bundle()
            args.putInt("networkId", networkId)
            args.putString("gasLimit", gasLimit)
            args.putString("lastPrice", lastPrice)
            args.putBoolean("EIP1559", type1559)
            args.putBoolean("Speed", true)
            dialog.arguments = args
            return dialog
        }

    }

    /**
     * Created on first access. It is shown and dismissed around fetchGasInfo's requests.
     */
    val loadingDialog by lazy {
        LoadingDialog(context, "Loading", AppUtils.application.getString(R.string.check_latest_miner_fee))
    }

    /**
     * Resolves the token's network, passing Network.ETH as the fallback, and returns the chain
     * name used in every API call.
     */
    fun chainName(table: TokenTable): String {
        return Network.getByNetWorkId(table.networkId, Network.ETH).chainName
    }

    // Fills the tab bar with one tab per gas level, plus a trailing tab for custom input.
    fun populateTabs(info: Any) {
        // Clearing first means a refresh rebuilds the tab bar instead of adding duplicate tabs.
        binding.tabs.removeAllTabs()
        if (info is GasInfo) {
            // The list is reversed, so the last API entry becomes index 0, which bindTab labels
            // slow. For entries [a, b, c] the tabs read c (slow), b (normal), a (fast).
            info.list.reversed().forEachIndexed { index, bean ->
                val tabBinding = AbstractFourTextBinding.inflate(layoutInflater)
                bindTab(tabBinding, index, bean.fee, bean.seconds)
                val tab = binding.tabs.newTab()
                // Each tab's tag holds its binding, and its custom view's tag holds the fee bean,
                // so the bean can be read back when the tab is selected.
                tab.tag = tabBinding
                tab.customView = tabBinding.root
                tab.customView?.tag = bean
                binding.tabs.addTab(tab)
                // Preselects the middle ("normal") level. If the list has fewer than two entries,
                // this line never selects anything.
                if (index == 1) {
                    binding.tabs.selectTab(tab)
                }
            }
        } else if (info is GasInfoEIP1559) {
            info.list.reversed().forEachIndexed { index, bean ->
                val tabBinding = AbstractFourTextBinding.inflate(layoutInflater)
                bindTab(tabBinding, index, bean.suggestedMaxFeePerGas, bean.minWaitTimeEstimate)
                val tab = binding.tabs.newTab()
                tab.tag = tabBinding
                tab.customView = tabBinding.root
                tab.customView?.tag = bean
                binding.tabs.addTab(tab)
                if (index == 1) {
                    binding.tabs.selectTab(tab)
                }
            }
        }
        // The custom-input tab gets a binding as its tag but no bean. isCustomTab tells tabs apart
        // by whether the tag is an AbstractPlainBinding.
        val customBinding = app.binding.PlainTextDataBinding(DataBindingUtil.getDefaultComponent(), layoutInflater.inflate(2131558788, null, false))
        val customTab = binding.tabs.newTab()
        customTab.tag = customBinding
        customTab.customView = customBinding.root
        binding.tabs.addTab(customTab)
        // Detaches the old listener and registers a fresh one, keeping exactly one attached after
        // each rebuild.
        tabSelectionListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
        val selectionListener = GasTabSelectionListener(this)
        tabSelectionListener = selectionListener
        binding.tabs.addOnTabSelectedListener(selectionListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558658, container, false)
        // Looks up every required child; on the first missing one, fails with its resource name.
        var id = 2131361974
        run {
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131361994
            val submitButton = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@run
            id = 2131362392
            val nameEdit = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362393
            val phoneEdit = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362398
            val emailEdit = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362399
            val codeEdit = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362938
            val roundLayout = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@run
            id = 2131362963
            val rowOne = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362974
            val rowTwo = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362975
            val rowThree = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363561
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run
            id = 2131363657
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363917
            val hintText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363993
            val noteText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364119
            val roundText = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            // The constructor's argument order differs from the lookup order (codeEdit comes
            // before nameEdit), so keep the positions aligned when editing.
            binding = FormBinding(
                view as RelativeLayout, icon, submitButton, codeEdit, nameEdit, phoneEdit, emailEdit,
                roundLayout, rowOne, rowTwo, rowThree, tabs, titleText, hintText, noteText, roundText
            )
            return binding.root
        }
        // Reached only when one of the lookups above returned null and left the block early.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Disposing of the timer stops the periodic refresh from firing after the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        timerDisposable?.dispose()
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(DialogKeyListener.DEFAULT)

        binding.icon.setOnClickListener(ViewClickHandler(this, 19))
        binding.submitButton.setOnClickListener(ClickHandler(this, 29))
        // Missing arguments default to normal mode, a "0" price and a "0" gas limit.
        speedOnly = arguments?.getBoolean("Speed") ?: false
        lastPrice = arguments?.getString("lastPrice") ?: "0"
        gasLimit = arguments?.getString("gasLimit") ?: "0"

        // Only ETH and Polygon offer EIP-1559. They also get the type-switch hint and focus
        // listeners on the EIP-1559 fields, while every other network is forced to legacy.
        val networkId = arguments?.getInt("networkId") ?: Network.ETH.id
        if (networkId == Network.ETH.id || networkId == Network.POLYGON.id) {
            val isEip1559 = arguments?.getBoolean("EIP1559") ?: false
            gasType = if (isEip1559) TransactionType.EIP1559 else TransactionType.LEGACY
            updateGasTypeView()
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.setOnClickListener(OpenGasSettingsOnClick(this, 20))

            binding.codeEdit.onFocusChangeListener = FieldFocusListener(this, 1)
            binding.emailEdit.onFocusChangeListener = IndexedFocusListener(this, 6)
        } else {
            binding.hintText.visibility = View.GONE
            gasType = TransactionType.LEGACY
            updateGasTypeView()
        }

        // Loads the token on the IO dispatcher inside the view's lifecycle scope, so the job is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadTokenCoroutine(networkId) }

        // Speed-up mode hides the type switch even on networks that support EIP-1559.
        if (speedOnly) {
            binding.hintText.visibility = View.GONE
        }

        binding.phoneEdit.onFocusChangeListener = FocusLossHandler(this, 9)
        AppStyles.setDecimalLimit(binding.phoneEdit, 9, 18)
        AppStyles.setDecimalLimit(binding.nameEdit, 0, 18)
        binding.phoneEdit.setOnEditorActionListener(FocusOnDoneListener(this))
        binding.nameEdit.onFocusChangeListener = FieldFocusListener(this, 0)
        binding.nameEdit.setOnEditorActionListener(EditorActionHandler(this, 2))
        // Touches on the background are sent to a listener built around this dialog, alongside
        // hideKeyboard.
        binding.root.setOnTouchListener(ClearFocusTouchListener(this))
    }

    /**
     * Fractions are dropped, and values of 60 or more use whole minutes by integer division. For
     * example, "45.7" gives "45 sec", "150" gives "2 min", and null or non-numeric input gives "".
     */
    fun formatWaitTime(seconds: String?): String {
        val sec = seconds?.toFloatOrNull()?.toInt() ?: return ""
        return if (sec < 60) {
            "$sec " + getString(R.string.eth_dapp_gas_setting_time_sec)
        } else {
            val min = sec / 60
            "$min " + getString(R.string.eth_dapp_gas_setting_time_min)
        }
    }

    /**
     * When no tab is selected the position is -1, and getTabAt then returns null.
     */
    fun getSelectedTab(): TabLayout.Tab? {
        val position = binding.tabs.selectedTabPosition
        return binding.tabs.getTabAt(position)
    }

    // Converts price (wei) times gas units into ether, truncated to 6 decimals.
    fun computeEthFee(priceWei: BigInteger, gasUnit: BigInteger): BigDecimal {
        // Dividing by 10^18 always terminates, so divide without a scale cannot throw. For
        // example, 20 gwei (2×10^10 wei) × 21000 = 4.2×10^14 wei = 0.00042 ETH, and 0.0004219
        // would be cut to 0.000421.
        val fee = BigDecimal(priceWei)
            .multiply(BigDecimal(gasUnit))
            .divide(Convert.Unit.ETHER.weiFactor)
            .setScale(6, RoundingMode.DOWN)
            .stripTrailingZeros()
        return fee
    }

    /**
     * A null price counts as "0", while a non-numeric price string throws NumberFormatException.
     * For example, 0.00042 × "3000" = 1.26000, which is stripped to "1.26".
     */
    fun formatFiat(eth: BigDecimal, priceString: String?): String {
        return eth
            .multiply(BigDecimal(priceString ?: "0"))
            .setScale(5, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * Only positions 0–2 get a speed label, and later tabs get a blank one. feeWei must be an
     * integer string in wei, or the BigInteger constructor throws.
     */
    fun bindTab(binding: AbstractFourTextBinding, position: Int, feeWei: String, seconds: String?) {
        val label = when (position) {
            0 -> getString(R.string.eth_dapp_gas_setting_tab_slow)
            1 -> getString(R.string.eth_dapp_gas_setting_tab_normal)
            2 -> getString(R.string.eth_dapp_gas_setting_tab_fast)
            else -> ""
        }
        binding.fourthText.text = label
        val priceWei = BigInteger(feeWei)
        val limit = gasLimit.toBigIntegerOrNull() ?: BigInteger.ZERO
        val feeEth = computeEthFee(priceWei, limit)
        val cnyFee = formatFiat(feeEth, token.priceCny)
        val usdFee = formatFiat(feeEth, token.price)
        binding.firstText.text = "${feeEth.toPlainString()} ${token.symbol}"
        // The preferred currency defaults to CNY. Any stored value other than "CNY" shows the USD
        // amount.
        val legal = PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
        val isCny = legal == "CNY"
        binding.secondText.text = if (isCny) "¥ $cnyFee" else "$ $usdFee"
        binding.thirdText.text = formatWaitTime(seconds)
    }

    /**
     * The hint names the other type, the one a tap switches to. Legacy shows rowOne, while
     * EIP-1559 shows rowTwo and rowThree.
     */
    fun updateGasTypeView() {
        if (gasType == TransactionType.EIP1559) {
            binding.hintText.text = AppUtils.application.getString(R.string.eth_dapp_gas_type_legacy)
            binding.rowOne.visibility = View.GONE
            binding.rowThree.visibility = View.VISIBLE
            binding.rowTwo.visibility = View.VISIBLE
        } else {
            binding.hintText.text = AppUtils.application.getString(R.string.eth_dapp_gas_type_eip1559)
            binding.rowOne.visibility = View.VISIBLE
            binding.rowThree.visibility = View.GONE
            binding.rowTwo.visibility = View.GONE
        }
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Estimates confirmation time only in legacy mode, using the gas price typed into phoneEdit.
     * An empty or non-numeric entry clears the note.
     */
    fun fetchWaitTime() {
        if (gasType == TransactionType.EIP1559) {
            binding.noteText.text = ""
            return
        }
        val gas = binding.phoneEdit.text?.toString()?.toDoubleOrNull()
        if (gas == null) {
            binding.noteText.text = ""
            return
        }
        // Runs in the fragment's lifecycleScope, not the view's. A null API result leaves the
        // previous note unchanged.
        lifecycleScope.launch {
            val chainName = chainName(token)
            val seconds = withContext(Dispatchers.IO) {
                ApiServiceHolder.apiService.getGasSpeed(chainName, gas).execute().extractData()
            }
            if (seconds != null) {
                binding.noteText.text = getString(R.string.eth_dapp_gas_setting_time, formatWaitTime(seconds))
                binding.noteText.requestLayout()
            }
        }
    }

    /**
     * The two gasType conditions are complementary, so each call makes exactly one request and
     * only one of the two results can be non-null.
     */
    fun fetchGasInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            loadingDialog.show()
            val chainName = chainName(token)
            val info1559 = withContext(Dispatchers.IO) { if (gasType != TransactionType.LEGACY) {
                (if (speedOnly) {
                    ApiServiceHolder.apiService.getGasSpeedUpEip1559(chainName, lastPrice).execute()
                } else {
                    ApiServiceHolder.apiService.getSuggestedGasFees(chainName).execute()
                }).extractData<GasInfoEIP1559>()
            } else null }
            val legacyInfo = withContext(Dispatchers.IO) { if (gasType == TransactionType.LEGACY) {
                (if (!speedOnly) {
                    ApiServiceHolder.apiService.getGasInfo(chainName).execute()
                } else {
                    ApiServiceHolder.apiService.getGasSpeedUp(chainName, lastPrice).execute()
                }).extractData<GasInfo>()
            } else null }
            if (legacyInfo != null) {
                gasInfo = legacyInfo
                populateTabs(legacyInfo)
            }
            // Only EIP-1559 fees start a timer, and any earlier subscription is disposed first so
            // two timers never run at once.
            if (info1559 != null) {
                gasInfoEip1559 = info1559
                populateTabs(info1559)
                timerDisposable?.dispose()
                // Refreshes the EIP-1559 fees every 15 seconds.
                timerDisposable = Observable.interval(15, TimeUnit.SECONDS)
                    .map(EventDispatcher(this@GasSettingDialog, 15))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CompositeCallback(this@GasSettingDialog, 5),
                        ErrorDispatcher.GENERIC_ERROR_A
                    )
            }
            loadingDialog.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTotalFee() {
        val gasPriceString = if (gasType == TransactionType.LEGACY) {
            binding.phoneEdit.text?.toString()
        } else {
            binding.emailEdit.text?.toString()
        }
        val gasLimitString = binding.nameEdit.text?.toString()
        // The price is entered in gwei and converted to wei, with parts below one wei truncated.
        // For example, "20" becomes 2×10^10 wei, and with a limit of 21000 the text reads "0.00042
        // ETH ≈ …".
        val priceWei = gasPriceString?.toBigDecimalOrNull()
            ?.multiply(Convert.Unit.GWEI.weiFactor)
            ?.toBigInteger()
            ?: BigInteger.ZERO
        val gasUnits = gasLimitString?.toBigIntegerOrNull() ?: BigInteger.ZERO
        // A blank, non-numeric or zero price or limit clears the total instead of showing a zero
        // fee.
        if (gasUnits == BigInteger.ZERO || priceWei == BigInteger.ZERO) {
            binding.titleText.text = ""
            return
        }
        val ethFee = computeEthFee(priceWei, gasUnits)
        val legal = PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
        val isCny = legal == "CNY"
        val text = "$ethFee ${token.symbol} ≈ " +
                if (isCny) {
                    "¥ " + formatFiat(ethFee, token.priceCny)
                } else {
                    "$ " + formatFiat(ethFee, token.price)
                }
        binding.titleText.text = text
        binding.titleText.requestLayout()
    }

    fun isCustomTab(tab: TabLayout.Tab?): Boolean = tab.isBindingTab()

    /** Hides the soft keyboard of the dialog's window (a touch outside the inputs). */
    fun hideKeyboard() {
        val view = dialog?.window?.peekDecorView() ?: return
        (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True only when the tab exists and its tag is an AbstractPlainBinding, so level tabs and null
     * both give false.
     */
    fun TabLayout.Tab?.isBindingTab(): Boolean {
        return this?.tag is AbstractPlainBinding
    }

    /**
     * Callback for reporting the chosen fee. This dialog only holds it in the listener field.
     */
    interface GasFeeListener {
        fun onGasFeeSelected(fee: GasFee)
    }

}
