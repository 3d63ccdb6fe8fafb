/*
 * Drives a transaction's gas fee picker: it fetches a gas limit and either legacy or EIP-1559 fee
 * suggestions from the backend, builds one recommended tab per suggestion plus a trailing custom
 * tab, and shows each option's cost in the main token and in fiat. The fetched data sits in
 * gasInfo or gasInfoEIP1559 and in defaultGasLimit, which every tab label and fee calculation
 * reads. Each recommended tab keeps its binding on the tab's tag and its bean on the custom view's
 * tag, so the selected option can be read back. initGasSettingWith fixes the transaction type that
 * the fetch started by initGasInfoWith then reads. checkUserGasSetting reports bad input before
 * pickUpTransferGasBean turns the selection into a GasFee, and custom fields are checked and
 * re-priced whenever one loses focus.
 */
package com.soldedex.iso.plugin.base.presenter

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.netcore.bean.GasBean
import com.soldedex.iso.netcore.bean.GasBeanEIP1559
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import com.soldedex.iso.plugin.base.view.IGasSettingView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Convert
import app.api2.ApiServiceHolder
import app.util.AppUtils.app
import app.util.AppUtils.logDebug
import app.util.AppUtils.toJsonString
import app.util.dataOrNull
import app.wallet.flash.AmountFormatUtil
import io.reactivex.schedulers.Schedulers
import app.binding.AbstractFourTextBinding
import app.binding.AbstractPlainBinding
import app.dialog.SimpleDialog
import wallet.gas.GasFee
import app.prefs.PreferenceStore
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

abstract class GasSettingPresenter<T : IGasSettingView> : BasePresenter<T>() {

    companion object {
        /** Emits the gas limit the backend gives for [coin] on [network], or fails (requestGetGasLimit's source; app/callback/ActionDispatcher 7). */
        @JvmStatic
        fun loadGasPrice(coin: String, network: String, e: io.reactivex.ObservableEmitter<in BigInteger>) {
            // The call is a blocking execute(), so this must run off the main thread;
            // requestGetGasLimit subscribes on the io scheduler for that reason.
            val response =
                ApiServiceHolder.getApiService().getGasLimit(
                    network, coin
                ).execute()
            val data = response.dataOrNull() as String?
            val gasLimit = data?.toBigIntegerOrNull()
            if (gasLimit != null) {
                // On success the stream emits exactly one value and then completes.
                e.onNext(gasLimit)
            } else {
                e.onError(Throwable("getGasLimit data error"))
            }
            e.onComplete()
        }

        /** A package time arrived (PresenterConsumer kind 1), as calcNowGasPricePackageTime's subscriber shows it. */
        @JvmStatic
        fun onGasAddressReceived(presenter: GasSettingPresenter<*>, result: String) = presenter.showPackageTime(result)

        /** Focus left the max priority fee field (IndexedFocusListener kind 1), as onBindView's listener. */
        @JvmStatic
        fun onMaxPriorityFocusChanged(presenter: GasSettingPresenter<*>, view: View?, hasFocus: Boolean) {
            // Only focus loss reacts, so typing is never interrupted; the check runs first so that
            // a clamped value is what the time and fee lines are computed from.
            if (!hasFocus) {
                presenter.checkMaxPriorityFee()
                presenter.calcNowGasPricePackageTime()
                presenter.calcNowGasFeeEthWithMoney()
            }
        }

        /** Focus left the max fee field (FocusLossHandler kind 1), as onBindView's listener. */
        @JvmStatic
        fun onMaxFeeFocusChanged(presenter: GasSettingPresenter<*>, view: View?, hasFocus: Boolean) {
            // Same order as the priority fee handler: clamp first, then refresh the package time
            // (cleared for EIP-1559) and the fee text.
            if (!hasFocus) {
                presenter.checkMaxFee()
                presenter.calcNowGasPricePackageTime()
                presenter.calcNowGasFeeEthWithMoney()
            }
        }
    }

    /**
     * Built on first use, so it takes the view's context as it is at that moment; later show and
     * dismiss calls reuse this one dialog.
     */
    private val loadGasLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            getView()?.getContext(),
            "Loading",
            app.getString(R.string.check_latest_miner_fee)
        )
    }
    /**
     * Gas limit constants in gas units; the 25000 and 80000 values are the fallbacks
     * handleFeeError returns when the limit request fails.
     */
    val MIN_TOKEN_GAS_LIMIT = BigInteger("21000")
    val MAIN_TOKEN_GAS_LIMIT = BigInteger("25000")
    val OTHER_TOKEN_GAS_LIMIT = BigInteger("80000")

    /**
     * Null until the first successful fetch of its type; checkUserGasSetting rejects the form
     * while the one matching transactionType is still null.
     */
    var gasInfo: GasInfo? = null
    var gasInfoEIP1559: GasInfoEIP1559? = null
    /**
     * Read by every recommended tab's fee, by pickUpTransferGasBean for recommended tabs and by
     * checkGasLimitValue as the lower bound; replaced by the backend limit, the node estimate or
     * the fallback.
     */
    var defaultGasLimit: BigInteger = MAIN_TOKEN_GAS_LIMIT
    var mainTokenTable: TokenTable = Token.ETH
    var currentTokenTable: TokenTable = Token.ETH
    /**
     * Decides which fee fields are shown, which backend fee data is fetched and which GasFee
     * constructor is used.
     */
    var transactionType: TransactionType = TransactionType.LEGACY

    /**
     * The one 15-second EIP-1559 polling subscription; it is disposed before every new fetch and
     * before a restart so that only one poll runs at a time.
     */
    var eip1559RefreshDisposable: Disposable? = null

    override fun onBindView() {
        // Wires the focus listeners and input precision of the gas price and gas limit fields; the
        // EIP-1559 fields get theirs in initGasSettingWith.
        initGasPriceEditView()
        initGasLimitEditView()
    }

    override fun onDetachView() {
        loadGasLoadingDialog.dismiss()
    }

    /**
     * 实例化gasPrice的EditView
     */
    private fun initGasPriceEditView() {
        val gasPriceView = getView()?.getGasPriceEditText()
        // The lambda repeats the focus-loss test, so onGasPriceFocusChanged only ever runs when
        // the field has just lost focus.
        gasPriceView?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                onGasPriceFocusChanged(v, hasFocus)
            }
        }
        AmountFormatUtil.setPrecision(getView()?.getGasPriceEditText(), 9, 18)
    }

    /**
     * 实例化gasLimit的EditView
     */
    private fun initGasLimitEditView() {
        val gasLimitView = getView()?.getGasLimitEditText()
        gasLimitView?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                onGasLimitFocusChanged(v, hasFocus)
            }
        }
        AmountFormatUtil.setPrecision(getView()?.getGasLimitEditText(), 0, 18)
    }

    /**
     * 获取GasFee
     */
    fun pickUpTransferGasBean(): GasFee {
        // Custom tab: values come from the text fields, entered in gwei and scaled to wei, for
        // example "20.5" × 10^9 = 20500000000 wei; blank or unparseable fields become zero.
        return if (isCustomGasTab(getCurrentSelectedTab())) {
            if (transactionType == TransactionType.LEGACY) {
                val tempGasPrice = getView()?.getGasPriceEditText()?.text?.toString()?.toBigDecimalOrNull()
                    ?.multiply(Convert.Unit.GWEI.weiFactor)?.toBigInteger() ?: BigInteger.ZERO
                val tempGasLimit = getView()?.getGasLimitEditText()?.text?.toString()
                    ?.toBigIntegerOrNull() ?: BigInteger.ZERO
                val gasEth =
                    getGasFeeEthBigDecimal(tempGasPrice, tempGasLimit, mainTokenTable.precision)
                        .stripTrailingZeros().toPlainString()
                GasFee(tempGasPrice, tempGasLimit, gasEth)
            } else {
                val tempGasPrice =
                    getView()?.getMaxFeeEditText()?.text?.toString()?.toBigDecimalOrNull()
                        ?.multiply(Convert.Unit.GWEI.weiFactor)?.toBigInteger()
                        ?: BigInteger.ZERO
                val priorityFeeInt =
                    getView()?.getMaxPriorityFeeEditText()?.text?.toString()?.toBigDecimalOrNull()
                        ?.multiply(Convert.Unit.GWEI.weiFactor)?.toBigInteger()
                        ?: BigInteger.ZERO
                val tempGasLimit = getView()?.getGasLimitEditText()?.text?.toString()
                    ?.toBigIntegerOrNull() ?: BigInteger.ZERO
                // The EIP-1559 fee string is computed from the max fee, so it is the upper bound
                // of what the transaction can cost.
                val gasEth =
                    getGasFeeEthBigDecimal(tempGasPrice, tempGasLimit, mainTokenTable.precision)
                        .stripTrailingZeros().toPlainString()
                GasFee(tempGasPrice, priorityFeeInt, tempGasLimit, gasEth)
            }
        } else {
            // The fee takes the type of the bean the selected tab holds: after a type switch the
            // tabs keep the other type's beans until the refetch succeeds.
            if (getCurrentSelectedTab()?.customView?.tag is GasBean) {
                // Recommended tabs take the price from the tab's bean, already in wei, and the gas
                // limit from defaultGasLimit, not from the gas limit field.
                val gasBean = getCurrentSelectedTab()?.customView?.tag as GasBean
                val gasPrice = BigInteger(gasBean.fee)
                val gasEth = getGasFeeEthBigDecimal(gasPrice, defaultGasLimit, mainTokenTable.precision)
                    .stripTrailingZeros()
                    .toPlainString()
                GasFee(gasPrice, defaultGasLimit, gasEth)
            } else {
                // Requires a selected recommended tab whose bean is set; with any other tag this
                // cast throws.
                val gasBean = getCurrentSelectedTab()?.customView?.tag as GasBeanEIP1559
                val gasPrice = BigInteger(gasBean.suggestedMaxFeePerGas)
                val priorityPrice = BigInteger(gasBean.suggestedMaxPriorityFeePerGas)
                val gasEth = getGasFeeEthBigDecimal(gasPrice, defaultGasLimit, mainTokenTable.precision)
                    .stripTrailingZeros()
                    .toPlainString()
                GasFee(gasPrice, priorityPrice, defaultGasLimit, gasEth)
            }
        }
    }

    /**
     * 检查用户设置数据
     * return true是错误设置  false是正常设置
     */
    fun checkUserGasSetting(): Boolean {
        // Returns true on the first failing rule after showing its toast, so at most one message
        // appears per call.
        if (transactionType == TransactionType.LEGACY && gasInfo == null) {
            ToastHelper.getInstance().showRes(R.string.transfer_btc_err_get_gas)
            return true
        }
        if (transactionType == TransactionType.EIP1559 && gasInfoEIP1559 == null) {
            ToastHelper.getInstance().showRes(R.string.transfer_btc_err_get_gas)
            return true
        }
        // Recommended tabs need no further checks; only the custom tab's fields are inspected.
        if (isCustomGasTab(getCurrentSelectedTab())) {
            val gasLimitValue = getView()?.getGasLimitEditText()?.text?.toString()
            if (gasLimitValue.isNullOrBlank()) {
                ToastHelper.getInstance().showRes(R.string.transfer_btc_err_gas_limit)
                return true
            } else {
                if (transactionType == TransactionType.LEGACY) {
                    val gasPriceValue = getView()?.getGasPriceEditText()?.text?.toString()
                    if (gasPriceValue.isNullOrBlank()) {
                        ToastHelper.getInstance().showRes(R.string.transfer_btc_err_gas_price)
                        return true
                    }
                } else if (transactionType == TransactionType.EIP1559) {
                    val maxFeeValue = getView()?.getMaxFeeEditText()?.text?.toString()
                    val priorityFeeValue =
                        getView()?.getMaxPriorityFeeEditText()?.text?.toString()
                    if (maxFeeValue.isNullOrBlank()) {
                        ToastHelper.getInstance().showRes(R.string.transfer_btc_err_max_fee)
                        return true
                    }
                    // The priority fee must parse as a number, not just be non-blank.
                    if (priorityFeeValue?.toBigDecimalOrNull() == null) {
                        ToastHelper.getInstance().showRes(R.string.transfer_btc_err_max_priority_fee)
                        return true
                    }
                    // compareTo must return exactly 1, so the max fee has to be strictly greater:
                    // 30 against 30 gives 0 and fails, and an unparseable max fee gives null and
                    // fails too.
                    if (maxFeeValue.toBigDecimalOrNull()?.compareTo(priorityFeeValue.toBigDecimalOrNull()) != 1) {
                        ToastHelper.getInstance().showRes(R.string.transfer_btc_err_max_fee_too_small)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 显示自定义gas的ETH费用
     */
    @SuppressLint("SetTextI18n")
    private fun calcNowGasFeeEthWithMoney() {
        // Legacy prices by gas price, EIP-1559 by max fee; both fields hold gwei.
        val priceStr: String? = if (transactionType == TransactionType.LEGACY) {
            getView()?.getGasPriceEditText()?.text?.toString()
        } else {
            getView()?.getMaxFeeEditText()?.text?.toString()
        }
        val limitStr = getView()?.getGasLimitEditText()?.text?.toString()
        val gasPrice = priceStr?.toBigDecimalOrNull()?.multiply(Convert.Unit.GWEI.weiFactor)
            ?.toBigInteger() ?: BigInteger.ZERO
        val gasLimit = limitStr?.toBigIntegerOrNull() ?: BigInteger.ZERO
        // A zero or unparseable price or limit clears the line instead of showing a zero fee.
        if (gasLimit == BigInteger.ZERO || gasPrice == BigInteger.ZERO) {
            getView()?.getGasAboutMoneyTextView()?.text = ""
        } else {
            //计算eth费用(gasPrice * gasLimit) / 10^18
            val gasFeeEthBigDecimal = getGasFeeEthBigDecimal(gasPrice, gasLimit)

            // The fiat currency comes from a stored preference that defaults to "CNY"; any other
            // stored value shows the USD-style price with a dollar sign.
            val legal =
                PreferenceStore.get(
                    "com.soldedex.iso.data.legal",
                    "CNY"
                )
            val isCnyLegal = legal == "CNY"
            // For 0.00042 ETH and a price of 2000 this reads "0.00042 ETH ≈ $ 0.84" when the
            // preference is not CNY.
            getView()?.getGasAboutMoneyTextView()?.text =
                "${gasFeeEthBigDecimal.toPlainString()} ${getSymbolNameBy(mainTokenTable)} ≈ ${if (isCnyLegal) "¥ " + getGasFeeMoneyString(
                    gasFeeEthBigDecimal,
                    mainTokenTable.priceCny
                ) else "$ " + getGasFeeMoneyString(gasFeeEthBigDecimal, mainTokenTable.price)}"
            getView()?.getGasAboutMoneyTextView()?.requestLayout()
        }
    }

    /**
     * 显示自定义gas的包装时间
     */
    private fun calcNowGasPricePackageTime() {
        // EIP-1559 has no package time lookup, so the line is cleared.
        if (transactionType == TransactionType.EIP1559) {
            getView()?.getGasPackTimeTextView()?.text = ""
            return
        }
        val gasPriceStr = getView()?.getGasPriceEditText()?.text?.toString()
        // The gwei text is sent as a double; zero or unparseable input clears the line without a
        // request.
        val gasPriceStrTmp = gasPriceStr?.toDoubleOrNull()
        if (gasPriceStrTmp == null || gasPriceStrTmp == 0.0) {
            getView()?.getGasPackTimeTextView()?.text = ""
        } else {
            // Runs the request on the io scheduler and updates the text on the main thread;
            // failures are only printed.
            addDisposable(
                requestGetPackageTime(getChainTypeStringBy(mainTokenTable), gasPriceStrTmp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::showPackageTime, ::printPackageTimeError)
            )
        }
    }

    /**
     * 显示包装时间-成功回调
     */
    private fun showPackageTime(result: String) {
        // The backend's seconds string is rendered through formatTime, for example "45" as 45
        // seconds or "120" as 2 minutes.
        getView()?.getGasPackTimeTextView()?.text =
            app.getString(R.string.eth_dapp_gas_setting_time, formatTime(result))
        getView()?.getGasPackTimeTextView()?.requestLayout()
    }

    /**
     * 显示包装时间-失败回调
     */
    private fun printPackageTimeError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * 验证自定义gasLimit是否合理
     */
    private fun checkGasLimitValue() {
        val gasLimitStr = getView()?.getGasLimitEditText()?.text?.toString()
        // Unparseable or blank input counts as zero, so it always triggers the warning.
        val tempGasLimit =
            gasLimitStr?.toBigIntegerOrNull() ?: BigInteger.ZERO
        // Only warns: the field keeps the user's value, and anything at or above defaultGasLimit
        // passes silently.
        if (tempGasLimit < defaultGasLimit) {
            ToastHelper.getInstance().showRes(R.string.transfer_btc_err_gas_limit_too_small, duration = 1)
        }
    }

    /**
     * 验证自定义gasPrice是否合理
     */
    private fun checkGasPriceValue() {
        val gasPriceStr = getView()?.getGasPriceEditText()?.text?.toString()
        val gasPriceBigDecimal = gasPriceStr?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Without legacy fee data no bounds are applied.
        gasInfo?.let { gasInfo ->
            //最大值-判断
            val maxGas = gasInfo.max.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // The bounds arrive in wei; a zero or unparseable maximum skips both checks, since the
            // minimum check sits inside this block.
            if (maxGas != BigDecimal.ZERO) {
                // Wei to gwei with nine decimals, rounded down; for example a max of
                // "100000000000" wei becomes 100, so an input of 150 is replaced by "100".
                val max = maxGas.divide(
                    Convert.Unit.GWEI.weiFactor, 9,
                    RoundingMode.FLOOR
                )
                if (gasPriceBigDecimal > max) {
                    val maxStr = max.stripTrailingZeros().toPlainString()
                    getView()?.getGasPriceEditText()?.setText(maxStr)
                    ToastHelper.getInstance()
                        .showMessage(app.getString(R.string.transfer_btc_err_gas_price_too_bigger, maxStr))
                }
                //最小值-判断
                val minGas = gasInfo.min.toBigDecimalOrNull() ?: BigDecimal.ZERO
                if (minGas != BigDecimal.ZERO) {
                    val min = minGas.divide(
                        Convert.Unit.GWEI.weiFactor, 9,
                        RoundingMode.FLOOR
                    )
                    // Compares the value read before any max clamp, because gasPriceBigDecimal is
                    // not re-read after setText.
                    if (gasPriceBigDecimal < min) {
                        val minStr = min.stripTrailingZeros().toPlainString()
                        getView()?.getGasPriceEditText()?.setText(minStr)
                        ToastHelper.getInstance()
                            .showMessage(app.getString(R.string.transfer_btc_err_gas_price_too_samll, minStr))
                    }
                }
            }
        }
    }

    /**
     * 验证自定义maxFee是否合理
     */
    private fun checkMaxFee() {
        val maxFeeValue = getView()?.getMaxFeeEditText()?.text?.toString()
        if (maxFeeValue.isNullOrBlank()) {
            return
        }
        // The quotient is exact, so no fraction of a gwei is cut off. For a base fee of
        // "30000000000" wei the result is 30000000000 × 1.5 =
        // 45000000000.0, then 45.0 gwei, plus 1 gives 46 gwei as the lowest accepted max fee.
        val minFeeValue = gasInfoEIP1559?.estimatedBaseFee?.toBigDecimalOrNull()
            ?.multiply(BigDecimal("1.5"))
            ?.divide(Convert.Unit.GWEI.weiFactor)
            ?.add(BigDecimal("1"))
            ?.stripTrailingZeros()
        val inputValue = maxFeeValue.toBigDecimalOrNull()
        // Only raises a value that is too low; no upper bound is enforced, and without EIP-1559
        // data or with unparseable input nothing changes.
        if (inputValue != null && minFeeValue != null && inputValue.compareTo(minFeeValue) == -1) {
            ToastHelper.getInstance()
                .showMessage(app.getString(R.string.transfer_btc_err_max_fee_limit, minFeeValue?.toPlainString()))
            getView()?.getMaxFeeEditText()?.setText(minFeeValue?.toPlainString())
        }
    }
    /**
     * 验证最大优先支付-最小值
     */
    private fun checkMaxPriorityFee() {
        val maxPriorityFee = getView()?.getMaxPriorityFeeEditText()?.text?.toString()
        if (maxPriorityFee.isNullOrBlank()) {
            return
        }
        // Any priority fee below 1 gwei, including 0 and 0.5, is reset to "1"; unparseable text is
        // left alone.
        if (maxPriorityFee.toBigDecimalOrNull() != null && maxPriorityFee.toBigDecimalOrNull()
                ?.compareTo(BigDecimal.ONE) == -1
        ) {
            ToastHelper.getInstance().showRes(R.string.transfer_btc_err_max_priority_limit)
            getView()?.getMaxPriorityFeeEditText()?.setText("1")
        }
    }

    /**
     * 获取Gas信息
     */
    private fun doGetGasInfo() {
        // Stops the running poll first, so it cannot overwrite the tabs while they are rebuilt for
        // a possibly different transaction type.
        eip1559RefreshDisposable?.dispose()
        loadGasLoadingDialog.show2()
        // Gas limit first, then fee data: the second request is chosen by transactionType at the
        // moment the limit arrives, and the limit never fails because requestGetGasLimit turns
        // errors into fallback values.
        addDisposable(
            requestGetGasLimit(
                getChainTypeStringBy(mainTokenTable),
                getAddressBy(currentTokenTable)
            )
                .flatMap {
                    // Written inside flatMap, so it is set on the io thread before the tabs are
                    // built with it.
                    defaultGasLimit = it
                    if (transactionType == TransactionType.LEGACY) {
                        requestGetGasInfo(getChainTypeStringBy(mainTokenTable))
                    } else {
                        requestGetGasInfoEIP1559(getChainTypeStringBy(mainTokenTable))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it is GasInfo) {
                        gasInfo = it
                    } else if (it is GasInfoEIP1559) {
                        gasInfoEIP1559 = it
                        // Polling starts only after an EIP-1559 fetch has succeeded; legacy data
                        // is fetched once.
                        doRefreshGasInfoEIP1559()
                    }
                    // The tab list is rebuilt from scratch so the tab count and bean types match
                    // the new data.
                    initGasTabLayout(it)
                    loadGasLoadingDialog.dismiss()
                }, {
                    // On failure the previous fee data and tabs stay in place and only the dialog
                    // is closed.
                    it.printStackTrace()
                    loadGasLoadingDialog.dismiss()
                })
        )
    }

    /**
     * 刷新eip1559的gas信息
     */
    private fun doRefreshGasInfoEIP1559() {
        eip1559RefreshDisposable?.dispose()
        val d =
            Observable.interval(15, TimeUnit.SECONDS)
                .flatMap {
                    requestGetGasInfoEIP1559(getChainTypeStringBy(mainTokenTable))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    gasInfoEIP1559 = it
                    // Updates the existing tabs in place rather than rebuilding them, so the
                    // user's selection survives each refresh.
                    refreshTabLayout(it)
                }, {
                    it.printStackTrace()
                })
        addDisposable(d)
        eip1559RefreshDisposable = d
    }

    /**
     * 刷新gasTabLayout
     */
    private fun refreshTabLayout(gasInfo: Any) {
        // Beans are matched to tabs by position in reversed list order, the same order
        // initGasTabLayout used to build them.
        var i = 0
        when (gasInfo) {
            is GasInfo -> {
                gasInfo.list.reversed().forEach {
                    val gasBean = it
                    var tab = getView()?.getGasTabLayout()?.getTabAt(i)
                    var binding =
                        tab?.tag as? AbstractFourTextBinding

                    if (tab != null && binding != null) {
                        initRecommendTab(binding, i, gasBean.fee, gasBean.seconds)
                        // Replacing the bean keeps pickUpTransferGasBean and initCustomTabValue in
                        // step with the refreshed prices.
                        tab.customView?.tag = gasBean
                    }
                    i++
                }
            }
            is GasInfoEIP1559 -> {
                gasInfo.list.reversed().forEach {
                    val gasBean = it
                    var tab = getView()?.getGasTabLayout()?.getTabAt(i)
                    var binding =
                        tab?.tag as? AbstractFourTextBinding

                    if (tab != null && binding != null) {
                        initRecommendTab(
                            binding,
                            i,
                            gasBean.suggestedMaxFeePerGas,
                            gasBean.minWaitTimeEstimate
                        )
                        // Any argument that is neither GasInfo nor GasInfoEIP1559 leaves the tabs
                        // untouched.
                        tab.customView?.tag = gasBean
                    }
                    i++
                }
            }
        }

    }

    /**
     * 通过节点预估gasLimit
     */
    fun estimateGasLimitWith(
        from: String,
        to: String,
        amount: String,
        contract: String? = null,
        customData: String? = null
    ) {

        // The decimal amount is scaled to the token's smallest unit and truncated; "1.5" with
        // precision 18 gives 1500000000000000000, and non-numeric text makes BigDecimal throw.
        val realAmount = BigDecimal(amount).multiply(
            BigDecimal.TEN.pow(
                currentTokenTable.precision
            )
        )
        val value = realAmount.setScale(0, RoundingMode.FLOOR).toBigInteger()
        var ethTransaction: Transaction?
        if (mainTokenTable.address == contract) {
            ethTransaction = Transaction(from, null, null, null, to, value, customData)
        } else {
            val function = Function(
                "transfer", listOf<Type<*>>(
                    Address(to),
                    Uint256(value)
                ), emptyList()
            )
            val encodedFunction: String = FunctionEncoder.encode(function)
            ethTransaction = Transaction.createEthCallTransaction(from, contract, encodedFunction)
        }
        val c =
            Flowable.fromCallable {
                // Reading the RPC URL happens on the io thread; when none is stored the non-null
                // assertion throws and the error handler below receives it.
                val rpcUrlTable: RpcUrlTable? = mainTokenTable.queryNetwork().queryRpcUrl()
                rpcUrlTable!!.toUrl()
            }.flatMap {
                Web3j.build(HttpService(it)).ethEstimateGas(ethTransaction).flowable()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.hasError()) {
                        // Error code 3 from the node opens a SimpleDialog; every other node error
                        // is only logged.
                        if (it.error.code == 3) {
                            getView()?.getContext()?.let { context ->
                                SimpleDialog(context).show()
                            }
                        } else {
                            logDebug(
                                toJsonString(
                                    it.error
                                ), "estimateGasLimit"
                            )

                        }
                    } else {
                        // The node's estimate replaces the current limit and is pushed to the
                        // field and every tab's fee.
                        defaultGasLimit = it.amountUsed
                        updateOnGasLimitChanged()
                    }
                }, {
                    it.printStackTrace()
                })

        addDisposable(c)
    }


    /**
     * 初始化gasLimit
     */
    fun initDefaultGasLimit(cTokenTable: TokenTable) {
        // Only the current token changes; the chain still comes from mainTokenTable.
        this.currentTokenTable = cTokenTable
        addDisposable(
            requestGetGasLimit(
                getChainTypeStringBy(mainTokenTable),
                getAddressBy(this.currentTokenTable)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Because requestGetGasLimit falls back on error, this also runs with the
                    // fallback limit when the backend call fails.
                    defaultGasLimit = it
                    updateOnGasLimitChanged()
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * 初始化其他gas信息
     */
    fun initGasInfoWith(mTokenTable: TokenTable, cTokenTable: TokenTable) {
        // Both tokens are set before the fetch because it reads the chain from the main token and
        // the coin key from the current one.
        this.mainTokenTable = mTokenTable
        this.currentTokenTable = cTokenTable
        doGetGasInfo()
    }

    /**
     * gasLimit变化后刷新输入框和推荐tab
     */
    private fun updateOnGasLimitChanged() {
        // Overwrites any custom limit the user typed with the new default.
        getView()?.getGasLimitEditText()?.setText(defaultGasLimit.toString())
        val gasTabLayout = getView()?.getGasTabLayout()
        if (gasTabLayout != null) {
            for (i in 0 until gasTabLayout.tabCount) {
                val tab = gasTabLayout.getTabAt(i)
                if (tab == null) {
                    continue
                }
                val tag = gasTabLayout.getTabAt(i)?.tag
                val binding = tag as? AbstractFourTextBinding
                if (binding != null) {
                    // Each recommended tab's fee is recomputed from its stored bean, since the fee
                    // is price × defaultGasLimit.
                    when (val gasBean = tab.customView?.tag) {
                        is GasBean -> initRecommendTab(binding, i, gasBean.fee, gasBean.seconds)
                        is GasBeanEIP1559 -> initRecommendTab(
                            binding,
                            i,
                            gasBean.suggestedMaxFeePerGas,
                            gasBean.minWaitTimeEstimate
                        )
                    }
                } else {
                    // The custom tab's fee line is refreshed only when that tab is showing.
                    if (tag is AbstractPlainBinding && tab.isSelected) {
                        calcNowGasFeeEthWithMoney()
                    }
                }
            }
        }
    }

    /**
     * 初始化gasTabLayout
     */
    private fun initGasTabLayout(gasInfo: Any) {
        // Starts from an empty tab strip so the old type's tabs and beans cannot remain.
        getView()?.getGasTabLayout()?.removeAllTabs()
        var i = 0
        var tab: TabLayout.Tab? = null
        when (gasInfo) {
            is GasInfo -> {
                // Reversing the list puts its last bean at index 0, which getSpeedTitleWith labels
                // as slow.
                gasInfo.list.reversed().forEach {
                    val gasBean = it
                    val recommendIndex = i++
                    val binding =
                        getView()?.getGasTabRecommendBinding()
                    binding?.let { mBinding ->
                        initRecommendTab(
                            mBinding,
                            recommendIndex,
                            gasBean.fee,
                            gasBean.seconds
                        )
                        tab = getView()?.getGasTabLayout()?.newTab()
                        // The binding on the tab's tag is what later code uses to tell recommended
                        // tabs from the custom tab and to rewrite their text.
                        tab?.tag = binding
                        tab?.setCustomView(binding.root)
                        tab?.customView?.tag = gasBean
                        tab?.let { mTab ->
                            getView()?.getGasTabLayout()?.addTab(mTab)
                            // The second recommended tab, index 1, the one titled normal, is
                            // selected by default.
                            if (recommendIndex == 1) {
                                getView()?.getGasTabLayout()?.selectTab(mTab)
                            }
                        }
                    }
                }
            }
            is GasInfoEIP1559 -> {
                gasInfo.list.reversed().forEach {
                    val gasBean = it
                    val recommendIndex = i++
                    val binding =
                        getView()?.getGasTabRecommendBinding()
                    binding?.let { mBinding ->
                        initRecommendTab(
                            mBinding,
                            recommendIndex,
                            gasBean.suggestedMaxFeePerGas,
                            gasBean.minWaitTimeEstimate
                        )
                        tab = getView()?.getGasTabLayout()?.newTab()
                        tab?.tag = binding
                        tab?.setCustomView(binding.root)
                        tab?.customView?.tag = gasBean
                        tab?.let { mTab ->
                            getView()?.getGasTabLayout()?.addTab(mTab)
                            if (recommendIndex == 1) {
                                getView()?.getGasTabLayout()?.selectTab(mTab)
                            }
                        }
                    }
                }
            }
        }

        // The custom tab is always last and has no bean on its custom view.
        val customBinding = getView()?.getGasTabCustomBinding()
        customBinding?.let { mBinding ->
            tab = getView()?.getGasTabLayout()?.newTab()
            tab?.tag = customBinding
            tab?.setCustomView(mBinding.root)
            tab?.let {
                getView()?.getGasTabLayout()?.addTab(it)
            }
        }

        getView()?.getGasTabLayout()?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // TabLayout reports the unselected tab before the newly selected one, so leaving a
            // recommended tab fills the custom fields from it before the custom tab computes its
            // fee.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (!isCustomGasTab(tab)) {
                    initCustomTabValue(tab)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (isCustomGasTab(tab)) {
                    // Showing the custom tab reveals the input layout and prices the values just
                    // copied into it.
                    getView()?.getGasCustomLayout()?.visibility = View.VISIBLE
                    calcNowGasFeeEthWithMoney()
                    calcNowGasPricePackageTime()
                } else {
                    getView()?.getGasCustomLayout()?.visibility = View.GONE
                }
            }
        })
    }

    private fun isCustomGasTab(tab: TabLayout.Tab?): Boolean {
        val tag = tab?.tag
        // The custom tab is recognised only by its binding type; a null tab or any other tag
        // counts as not custom.
        if (tag is AbstractPlainBinding) {
            return true
        }
        return false
    }

    /**
     * 初始化gasTab推荐样式
     */
    private fun initRecommendTab(
        inflate: AbstractFourTextBinding,
        index: Int,
        content: String,
        time: String
    ) {
        // index picks the speed title; content is a price in wei and time is a seconds string.
        inflate.fourthText.text = getSpeedTitleWith(index)
        // content must be an integer wei string, or BigInteger throws.
        val gasPrice = BigInteger(content)
        // The tab fee always uses the current defaultGasLimit, which is why
        // updateOnGasLimitChanged re-runs this for every tab.
        val gasFeeEthBigDecimal = getGasFeeEthBigDecimal(gasPrice, defaultGasLimit)

        val priceCny = getGasFeeMoneyString(gasFeeEthBigDecimal, mainTokenTable.priceCny)
        val priceUsdt = getGasFeeMoneyString(gasFeeEthBigDecimal, mainTokenTable.price)
        inflate.firstText.text =
            "${gasFeeEthBigDecimal.toPlainString()}\n${getSymbolNameBy(mainTokenTable)}"
        val legal =
            PreferenceStore.get(
                "com.soldedex.iso.data.legal",
                "CNY"
            )
        // Same preference rule as the custom fee line: only the stored value "CNY" picks the CNY
        // price.
        val isCnyLegal = legal == "CNY"
        inflate.secondText.text =
            if (isCnyLegal) "≈ ¥ $priceCny" else "≈ $ $priceUsdt"
        inflate.thirdText.text = formatTime(time)
    }

    /**
     * 切换 gasTyperSwitch
     */
    private fun updateOnTransactionTypeChanged() {
        // The switch is labelled with the other type, the one a click will switch to, while the
        // fields of the current type are shown.
        if (transactionType == TransactionType.EIP1559) {
            getView()?.getGasTypeSwitchView()?.text =
                app.getString(R.string.eth_dapp_gas_type_legacy)
            getView()?.getGasPriceLayout()?.visibility = View.GONE
            getView()?.getMaxPriorityFeeLayout()?.visibility = View.VISIBLE
            getView()?.getMaxFeeLayout()?.visibility = View.VISIBLE
        } else {
            getView()?.getGasTypeSwitchView()?.text =
                app.getString(R.string.eth_dapp_gas_type_eip1559)
            getView()?.getGasPriceLayout()?.visibility = View.VISIBLE
            getView()?.getMaxPriorityFeeLayout()?.visibility = View.GONE
            getView()?.getMaxFeeLayout()?.visibility = View.GONE
        }
    }

    /**
     * 初始化gasSetting
     */
    fun initGasSettingWith(networkId: Int) {
        // Only these two networks offer the legacy/EIP-1559 switch; every network starts in legacy
        // mode each time this runs.
        if (networkId == Network.ETH.id || networkId == Network.POLYGON.id) {
            transactionType = TransactionType.LEGACY
            updateOnTransactionTypeChanged()
            getView()?.getGasTypeSwitchView()?.visibility = View.VISIBLE
            getView()?.getGasTypeSwitchView()?.setOnClickListener {
                // Each click flips the type, swaps the visible fields and refetches fee data for
                // the new type, which also stops or starts the poll.
                if (transactionType == TransactionType.EIP1559) {
                    transactionType = TransactionType.LEGACY
                } else {
                    transactionType = TransactionType.EIP1559
                }
                updateOnTransactionTypeChanged()
                doGetGasInfo()
            }
            // The EIP-1559 fields get the same check-then-reprice order used for the gas price
            // field.
            getView()?.getMaxPriorityFeeEditText()?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkMaxPriorityFee()
                    calcNowGasPricePackageTime()
                    calcNowGasFeeEthWithMoney()
                }
            }
            getView()?.getMaxFeeEditText()?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkMaxFee()
                    calcNowGasPricePackageTime()
                    calcNowGasFeeEthWithMoney()
                }
            }
        } else {
            // On other networks the switch is hidden and the type is forced to legacy.
            getView()?.getGasTypeSwitchView()?.visibility = View.GONE
            transactionType = TransactionType.LEGACY
            updateOnTransactionTypeChanged()
        }
    }

    private fun initCustomTabValue(tab: TabLayout.Tab?) {
        // Copies the leaving recommended tab's prices into the custom fields, converted from wei
        // to gwei with nine decimals rounded down; 1500000000 wei shows as "1.5".
        if (transactionType == TransactionType.LEGACY) {
            val gasBean = tab?.customView?.tag
            if (gasBean is GasBean) {
                val tempMax =
                    BigDecimal(gasBean.fee).divide(Convert.Unit.GWEI.weiFactor, 9, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString()
                getView()?.getGasPriceEditText()?.setText(tempMax)
            }
        } else {
            val gasBean = tab?.customView?.tag
            if (gasBean is GasBeanEIP1559) {
                val maxFeePerGas =
                    BigDecimal(gasBean.suggestedMaxFeePerGas).divide(
                        Convert.Unit.GWEI.weiFactor,
                        9,
                        RoundingMode.FLOOR
                    )
                        .stripTrailingZeros().toPlainString()
                val maxPriorityFeePerGas =
                    BigDecimal(gasBean.suggestedMaxPriorityFeePerGas).divide(
                        Convert.Unit.GWEI.weiFactor,
                        9,
                        RoundingMode.FLOOR
                    )
                        .stripTrailingZeros().toPlainString()
                getView()?.getMaxFeeEditText()?.setText(maxFeePerGas)
                getView()?.getMaxPriorityFeeEditText()?.setText(maxPriorityFeePerGas)
            }
        }
        // The custom gas limit is reset to the default on every switch away from a recommended
        // tab.
        getView()?.getGasLimitEditText()?.setText(defaultGasLimit.toString())
    }

    private fun onGasPriceFocusChanged(v: View?, hasFocus: Boolean) {
        // The check runs first because it may rewrite the field, and the two refreshes read the
        // field afterwards.
        checkGasPriceValue()
        calcNowGasPricePackageTime()
        calcNowGasFeeEthWithMoney()
    }

    private fun onGasLimitFocusChanged(v: View?, hasFocus: Boolean) {
        // The package time depends only on the gas price, so a limit change refreshes just the fee
        // line.
        checkGasLimitValue()
        calcNowGasFeeEthWithMoney()
    }


    // ------------------Utils Method----------------------------

    /**
     * 获取gasFee 单位ETH
     */
    private fun getGasFeeEthBigDecimal(
        mGas: BigInteger,
        mGasLimit: BigInteger,
        scale: Int = 10
    ): BigDecimal {
        // wei price × gas limit ÷ 10^18 gives the fee in the main token; the division is exact
        // because the divisor is a power of ten, then the result is rounded up to scale places.
        return BigDecimal(mGas).multiply(
            BigDecimal(
                mGasLimit
            )
        ).divide(Convert.Unit.ETHER.weiFactor).setScale(scale, RoundingMode.UP)
            .stripTrailingZeros()
    }

    /**
     * 获取gasFee费用
     */
    private fun getGasFeeMoneyString(gasEth: BigDecimal, moneyPrice: String?): String {
        // A null price counts as zero, so the fiat amount shows "0"; otherwise the result is
        // rounded up to five places, for example 0.00042 × 2000 = 0.84.
        return gasEth.multiply(
            BigDecimal(
                if (moneyPrice == null) {
                    "0"
                } else {
                    moneyPrice
                }
            )
        ).setScale(5, RoundingMode.UP).stripTrailingZeros().toPlainString()
    }

    /**
     * 获取链的类型String
     */
    private fun getChainTypeStringBy(tokenTable: TokenTable): String {
        // The chain name is the network key every backend request here is sent with.
        return Network.getByNetWorkId(tokenTable.networkId, Network.ETH).chainName
    }

    /**
     * 获取symbol name
     */
    private fun getSymbolNameBy(tokenTable: TokenTable): String {
        return tokenTable.symbol
    }

    /**
     * 获取token用于查询gasLimit的地址
     */
    private fun getAddressBy(tokenTable: TokenTable): String {
        // The OKEX token is queried by its name; every other token by its contract address.
        return if (tokenTable.id == Token.OKEX.id) {
            tokenTable.name
        } else {
            tokenTable.address
        }
    }

    /**
     * 当前选择的gas tab
     */
    private fun getCurrentSelectedTab() =
        getView()?.getGasTabLayout()?.let {
            // With no selection selectedTabPosition is -1, for which getTabAt returns null.
            it.getTabAt(it.selectedTabPosition)
        }

    /**
     * 根据速度获取
     */
    private fun getSpeedTitleWith(
        index: Int
    ): String {
        // Indexes past 2 get no title.
        return when (index) {
            0 -> {
                app.getString(R.string.eth_dapp_gas_setting_tab_slow)
            }
            1 -> {
                app.getString(R.string.eth_dapp_gas_setting_tab_normal)
            }
            2 -> {
                app.getString(R.string.eth_dapp_gas_setting_tab_fast)
            }
            else -> ""
        }
    }

    /**
     * 格式化秒-分钟
     */
    private fun formatTime(time: String?): String {
        // Fractions are truncated: "90.7" gives 90 seconds, shown as "1" minute because the minute
        // value is integer division; null or unparseable input gives an empty string.
        val timeStr = time?.toFloatOrNull()?.toInt() ?: return ""
        return if (timeStr < 60) {
            "$timeStr ${app.getString(R.string.eth_dapp_gas_setting_time_sec)}"
        } else "${timeStr / 60} ${app.getString(R.string.eth_dapp_gas_setting_time_min)}"
    }

    /**
     * 请求获取gasLimit
     */
    private fun requestGetGasLimit(network: String, coin: String): Observable<BigInteger> {
        // loadGasPrice runs on whichever thread subscribes, which is the io scheduler in both
        // callers, and every failure is replaced by a fallback limit.
        return Observable.create<BigInteger> { e -> loadGasPrice(coin, network, e)
        }.onErrorReturn { handleFeeError(coin, it) }
    }

    /** The default gas limit of [coin] when the gas limit request fails (requestGetGasLimit; CallbackDispatcher2 8). */
    fun handleFeeError(coin: String, it: Throwable): BigInteger {
            it.printStackTrace()
            // A coin equal to the main token's address gets 25000, anything else 80000.
            return if (mainTokenTable.address == coin) {
                MAIN_TOKEN_GAS_LIMIT
            } else {
                OTHER_TOKEN_GAS_LIMIT
            }
    }

    /**
     * 请求获取gasInfo(传统版本)
     */
    private fun requestGetGasInfo(network: String): Observable<GasInfo> {
        return ApiServiceHolder.getApiService().getGasInfo(
            network
        ).toObservable()
            .map {
                // A null or wrongly typed payload makes this cast throw, which reaches the
                // subscriber's error handler.
                it.dataOrNull() as GasInfo
            }
    }

    /**
     * 请求获取gasInfo(EIP1559版本)
     */
    private fun requestGetGasInfoEIP1559(network: String): Observable<GasInfoEIP1559> {
        return ApiServiceHolder.getApiService().getSuggestedGasFees(
            network
        ).toObservable()
            .map {
                // Same cast rule as the legacy request: a missing payload becomes an error for the
                // subscriber.
                it.dataOrNull() as GasInfoEIP1559
            }
    }

    /**
     * 请求获取包装时间
     */
    private fun requestGetPackageTime(
        network: String,
        gasPrice: Double
    ): Observable<String> {
        // gasPrice is the gwei value from the gas price field, and the response string is read as
        // seconds by formatTime.
        return ApiServiceHolder.getApiService().getGasSpeed(
            network,
            gasPrice
        ).toObservable()
            .map {
                it.dataOrNull() as String
            }
    }
}
