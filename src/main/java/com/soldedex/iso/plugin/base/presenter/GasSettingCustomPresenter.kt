/*
 * Holds EVM fee settings for a wallet screen: a gas price in wei and a gas limit, which the view's
 * price and limit fields edit and the view's fee text displays. After initWalletFinish sets the
 * token tables and listeners, it fetches the network gas price over JSON-RPC and can estimate a
 * limit for a transfer; each result overwrites the shared nowGasPrice or nowGasLimit and then
 * refreshes all three views. User edits are read back only when a field loses focus.
 * pickUpTransferGasBean packs the current values into a GasFee.
 */
package com.soldedex.iso.plugin.base.presenter

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.view.IGasSettingView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscription
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGasPrice
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Convert
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.dialog.SimpleDialog
import app.util.AppUtils
import wallet.gas.GasFee
import app.wallet.flash.AmountFormatUtil
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlin.collections.listOf
import kotlin.collections.emptyList

abstract class GasSettingCustomPresenter<V : IGasSettingView>  : WalletPresenter<V>() {
    lateinit var mainTokenTable:TokenTable
    lateinit var currentTokenTable:TokenTable
    val MIN_TOKEN_GAS_LIMIT = BigInteger("21000")
    /**
     * Default limit for main-token transfers; it is also the starting nowGasLimit.
     * onCurrentTokenChanged picks between this and OTHER_TOKEN_GAS_LIMIT.
     */
    val MAIN_TOKEN_GAS_LIMIT =  BigInteger("25000")
    val OTHER_TOKEN_GAS_LIMIT = BigInteger("80000")

    /**
     * Created lazily with the view's context the first time it is used.
     */
    private val loadGasLoadingDialog by lazy {
        LoadingDialog(
            view?.getContext(),
            "Loading",
            AppUtils.app.getString(R.string.check_latest_miner_fee)
        )
    }

    /**
     * Starting price of 5 gwei, which is 5,000,000,000 wei; it is shown until a network price
     * arrives.
     */
    var nowGasPrice: BigInteger =
        BigInteger("5").multiply(Convert.Unit.GWEI.weiFactor.toBigInteger())
    var nowGasLimit: BigInteger = MAIN_TOKEN_GAS_LIMIT

    private fun doGetGasPrice(){
        // The URL lookup runs inside fromCallable on the io scheduler. If it throws, the error
        // reaches printGasPriceError instead of the caller.
        val gasPriceTask = Flowable.fromCallable { getGasPriceRpcUrl(this) }
            .flatMap { buildGasPriceFlowable(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showGasLoadingDialog(this, it) }
            .doFinally { dismissGasLoadingDialog(this) }
            .subscribe({
                // The dialog was shown on subscribe, and doFinally closes it after success or
                // error. A failed request leaves nowGasPrice unchanged.
                handleGasPriceResult(this, it)
            }, {
                printGasPriceError(it)
            })
        addDisposable(gasPriceTask)
    }

    private fun onGasPriceChanged(){
        val gasPriceString = view?.getEvmCustomGasPriceEdit()?.text?.toString()
        // Empty or unparsable text becomes a zero price, so the fee also shows zero.
        val gasPriceWeiBigDecimal = gasPriceString?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // The field holds gwei. For example, 1.5 gwei times 10^9 is 1,500,000,000 wei, and
        // toBigInteger drops any fraction of a wei.
        val gasPriceWeiBigInteger = gasPriceWeiBigDecimal
            .multiply(Convert.Unit.GWEI.weiFactor)
            .toBigInteger()
        nowGasPrice = gasPriceWeiBigInteger
        val gasFee = getGasFeeEthBigDecimal(gasPriceWeiBigInteger, nowGasLimit)
        view?.getEvmCustomGasFeeText()?.text = "${gasFee.stripTrailingZeros().toPlainString()} ${mainTokenTable.symbol}"
    }

    private fun onGasLimitChanged(){
        val gasLimitString = view?.getEvmCustomGasLimitEdit()?.text?.toString()
        // Empty or non-integer text sets the limit to zero.
        nowGasLimit = gasLimitString?.toBigIntegerOrNull() ?: BigInteger.ZERO
        val gasFee = getGasFeeEthBigDecimal(nowGasPrice, nowGasLimit)
        view?.getEvmCustomGasFeeText()?.text = "${gasFee.stripTrailingZeros().toPlainString()} ${mainTokenTable.symbol}"

    }

    private fun updateGasInfoToUI(){
        // Converts wei back to gwei with nine decimals, rounding up. For example, 1,234,567,891
        // wei shows as 1.234567891.
        view?.getEvmCustomGasPriceEdit()?.setText(
            BigDecimal(nowGasPrice).divide(Convert.Unit.GWEI.weiFactor, 9, RoundingMode.UP).stripTrailingZeros().toPlainString()
        )
        view?.getEvmCustomGasLimitEdit()?.setText(nowGasLimit.toString())
        // With the defaults, 5,000,000,000 × 25,000 = 1.25×10^14 wei, divided by 10^18 gives
        // 0.000125 followed by the main token symbol.
        val gasFee = getGasFeeEthBigDecimal(nowGasPrice, nowGasLimit)
        view?.getEvmCustomGasFeeText()?.text = "${gasFee.stripTrailingZeros().toPlainString()} ${mainTokenTable.symbol}"
    }

    // Fee in ether: gasPrice (wei) * gasLimit, divided by the ether wei factor
    private fun getGasFeeEthBigDecimal(gasPriceBigInteger:BigInteger, gasLimitBigInteger:BigInteger, scale:Int = 10) =
        BigDecimal(gasPriceBigInteger).multiply(BigDecimal(gasLimitBigInteger)).divide(Convert.Unit.ETHER.weiFactor).setScale(scale, BigDecimal.ROUND_UP).stripTrailingZeros()

    // Returns true when the gas limit or gas price field is blank
    fun checkUserGasSetting():Boolean{
        val customGasLimit = view?.getEvmCustomGasLimitEdit()?.text?.toString()
        val customGasPrice = view?.getEvmCustomGasPriceEdit()?.text?.toString()
        // The limit is checked first, so when both fields are blank only the gas limit toast
        // appears.
        if(customGasLimit.isNullOrBlank()){
            ToastHelper.getInstance().show(
                R.string.transfer_btc_err_gas_limit
            )
            return true
        }
        if(customGasPrice.isNullOrBlank()){
            ToastHelper.getInstance().show(
                R.string.transfer_btc_err_gas_price
            )
            return true
        }
        return false
    }

    fun estimateGasLimitWith(from:String, to:String, amount:String, contract:String? = null, customData: String? = null){
        // Scales the decimal amount by the current token's precision and floors it. For example,
        // "0.1234567" with precision 6 becomes 123456.
        val bigDecimalAmount = BigDecimal(amount).multiply(BigDecimal.TEN.pow(currentTokenTable.precision))
            .setScale(0, RoundingMode.FLOOR)
            .toBigInteger()
         // A contract equal to the main token's address estimates a plain value transfer from
         // `from` to `to`. Nonce, gas price and gas limit are left null for the node to fill.
         val estimateParams = if(mainTokenTable.address == contract){
            Transaction(
                from,
                null,
                null,
                null,
                to,
                bigDecimalAmount,
                customData
            )
        }else{
            // Token transfer: encoded transfer(address, uint256) call on the contract
            val amountFunction = FunctionEncoder.encode(
                Function(
                    "transfer",
                    listOf(
                        Address(to),
                       Uint256(bigDecimalAmount)
                    ),
                    emptyList()
                )
            )
            // For other tokens, no value is sent. The amount is carried only inside the encoded
            // transfer call to the contract address.
            Transaction.createEthCallTransaction(
                from,
                contract,
                amountFunction
            )
        }
        val subscribe = Flowable.fromCallable { getEstimateRpcUrl(this) }
            .flatMap {
                buildEstimateGasFlowable(
                    estimateParams,
                    it
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success this replaces nowGasLimit with the node's estimate. Transport
                // failures are only printed.
                handleEstimateGasResult(this, it)
            }, {
                printEstimateGasError(it)
            })
        addDisposable(subscribe)
     }

    override fun initWalletFinish() {
        // Both tables must be set before updateGasInfoToUI, which reads mainTokenTable.symbol.
        // currentTokenTable starts as the main token as well.
        mainTokenTable = Token.getByNetworkId(pWalletTable.networkId, Token.ETH)
        currentTokenTable = Token.getByNetworkId(pWalletTable.networkId, Token.ETH)
        // Edits are applied only on focus loss, so text typed while the field still has focus is
        // not yet in nowGasPrice or nowGasLimit.
        view?.getEvmCustomGasPriceEdit()?.setOnFocusChangeListener { view, hasFocus ->
            onGasPriceFocusChanged(this, view, hasFocus)
        }
        view?.getEvmCustomGasLimitEdit()?.setOnFocusChangeListener { view, hasFocus ->
            onGasLimitFocusChanged(this, view, hasFocus)
        }
        // The 9 given for the price field matches the nine decimal places of a gwei amount. The
        // limit field gets 0.
        AmountFormatUtil.setPrecision(view?.getEvmCustomGasPriceEdit(), 9, 18)
        AmountFormatUtil.setPrecision(view?.getEvmCustomGasLimitEdit(), 0, 18)
        updateGasInfoToUI()
        // The fields first show the current values, and the network price replaces them when it
        // arrives.
        doGetGasPrice()
    }

    fun onCurrentTokenChanged(token:TokenTable){
        currentTokenTable = token
        // Replaces any estimated or user-entered limit with the default for the token kind.
        nowGasLimit = if(Token.isMainToken(token)){
            MAIN_TOKEN_GAS_LIMIT
        }else{
            OTHER_TOKEN_GAS_LIMIT
        }
        updateGasInfoToUI()
    }

    fun pickUpTransferGasBean(): GasFee {
        // Uses the main token's precision as the rounding scale instead of the default 10, still
        // rounding up.
        val gasFee = getGasFeeEthBigDecimal(nowGasPrice, nowGasLimit, mainTokenTable.precision).stripTrailingZeros().toPlainString()
        return GasFee(
            nowGasPrice,
            nowGasLimit,
            gasFee
        )
    }

    override fun onDetachView() {
        loadGasLoadingDialog.dismiss()
    }

    companion object{
        private fun getMainRpcUrl(presenter: GasSettingCustomPresenter<*>): String {
            // Both price and estimate requests go to the RPC URL of the main token's network. A
            // missing URL makes the !! throw, and because this runs inside fromCallable the
            // subscriber's error callback receives it.
            return presenter.mainTokenTable.queryNetwork().queryRpcUrl()!!.toUrl()
        }

        private fun getEstimateRpcUrl(presenter: GasSettingCustomPresenter<*>): String {
            return getMainRpcUrl(presenter)
        }

        private fun getGasPriceRpcUrl(presenter: GasSettingCustomPresenter<*>): String {
            return getMainRpcUrl(presenter)
        }

        private fun showGasLoadingDialog(presenter: GasSettingCustomPresenter<*>, subscription: Subscription) {
            presenter.loadGasLoadingDialog.show2()
        }

        fun dismissGasLoadingDialog(presenter: GasSettingCustomPresenter<*>) {
            presenter.loadGasLoadingDialog.dismiss()
        }

        private fun buildGasPriceFlowable(rpcUrl: String): Flowable<EthGasPrice> {
            // Builds a new Web3j client for each request and exposes the eth_gasPrice call as a
            // Flowable.
            return Web3j.build(HttpService(rpcUrl)).ethGasPrice().flowable()
        }

        @JvmStatic
        fun handleGasPriceResult(presenter: GasSettingCustomPresenter<*>, it: EthGasPrice) {
            if (!it.hasError()) {
                // The price is taken as reported in wei; JSON-RPC error responses are ignored.
                presenter.nowGasPrice = it.gasPrice
                presenter.updateGasInfoToUI()
            }
        }

        private fun printGasPriceError(it: Throwable) {
            it.printStackTrace()
        }

        private fun buildEstimateGasFlowable(
            estimateParams: Transaction,
            estimateRpcUrl: String
        ): Flowable<EthEstimateGas> {
            return Web3j.build(HttpService(estimateRpcUrl)).ethEstimateGas(estimateParams)
                .flowable()
        }

        @JvmStatic
        fun handleEstimateGasResult(
            presenter: GasSettingCustomPresenter<*>,
            it: EthEstimateGas
        ) {
            if (it.hasError()) {
                // Error code 3 opens a SimpleDialog, and every other RPC error is only logged as
                // JSON. In both cases nowGasLimit stays as it was.
                if (it.error.code == 3) {
                    presenter.view?.getContext()?.let {ctx-> SimpleDialog(ctx).show() }
                } else {
                    AppUtils.logDebug(AppUtils.toJsonString(it.error), "estimateGasLimit")
                }
            } else {
                // amountUsed holds the estimated gas returned by eth_estimateGas.
                presenter.nowGasLimit = it.amountUsed
                presenter.updateGasInfoToUI()
            }
        }

        private fun printEstimateGasError(it: Throwable) {
            it.printStackTrace()
        }

        private fun onGasPriceFocusChanged(presenter: GasSettingCustomPresenter<*>, view: View, hasFocus: Boolean) {
            // Acts only when focus leaves the field.
            if(!hasFocus){
                presenter.onGasPriceChanged()
            }
        }

        fun onGasLimitFocusChanged(presenter: GasSettingCustomPresenter<*>, view: View, hasFocus: Boolean) {
            if(!hasFocus){
                presenter.onGasLimitChanged()
            }
        }
    }

}
