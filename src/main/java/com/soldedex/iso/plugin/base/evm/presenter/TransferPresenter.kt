/*
 * Drives an EVM transfer form: it fills the form from the current wallet, launch extras, the
 * address list, the history screen or a QR scan, and keeps the chosen token, its balance and the
 * main-coin balance in step. It checks the input before routing to the confirm screen.
 * initWalletFinish wires the view's click and focus listeners, then calls initWith, which loads
 * the token list, the balances and the pending-transaction count on background threads and posts
 * the results to the view on the main thread. Each edit that could complete the form calls
 * checkCanEstimateGasLimit, which passes the receiver, amount, contract and custom data to
 * estimateGasLimitWith. isflage is cleared before programmatic receiver fills and read by the
 * receiver's focus listener, and mflage lets a scanned amount skip the amount watcher's balance
 * clamp once.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import app.wallet.flash.AmountFormatUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.alibaba.android.arouter.facade.Postcard
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.GasSettingCustomPresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.SelectTokenDialog
import wallet.gas.GasFee as TransferGasBean
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import java.util.regex.Pattern
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog2.DialogManager
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import org.web3j.protocol.http.HttpService
import router.Router
import app.dialog3.ToastHelper

/**
 * View accesses go through getView()?., so a detached view turns most of them into no-ops, while
 * the !! reads throw when the view or the value is absent.
 */
open class TransferPresenter : GasSettingCustomPresenter<ITransferView>() {

    /**
     * The listeners of initWalletFinish as statics, for the merged dispatchers that call them
     * (ObserverHandler, FocusLossHandler, IndexedFocusListener, PresenterFocusDispatcher,
     * RadioCheckedHandler; under the BSC presenter's name too).
     */
    companion object {
        /** An address posted on "isflage" fills the receiver. */
        @JvmStatic
        fun setAccountText(presenter: TransferPresenter, address: String?) {
            // Clearing isflage first matches the LiveEventBus observer in initWalletFinish, so
            // this fill is treated as programmatic; the cursor then moves to the end of the new
            // text.
            presenter.isflage = false
            presenter.getView()?.editAccount?.setText(address)
            presenter.getView()?.editAccount?.let { it.setSelection(it.length()) }
        }

        /** Focus left the amount field: the gas limit is estimated again. */
        @JvmStatic
        fun onFocusLostCheckGas(presenter: TransferPresenter, view: View?, hasFocus: Boolean) {
            // Only losing focus triggers the estimate; gaining focus does nothing.
            if (!hasFocus) presenter.checkCanEstimateGasLimit()
        }

        /**
         * Behaves exactly like onFocusLostCheckGas, exposed under a second name.
         */
        @JvmStatic
        fun onEstimateFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            onFocusLostCheckGas(presenter, view, hasFocus)

        /** Focus left the custom data field: estimate, and show the data check's error. */
        @JvmStatic
        fun onCustomDataFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) {
            // Reuses the radio-group handler with a null group and id 0; that handler reads the
            // current selection from the view, not from its arguments.
            if (!hasFocus) onCustomDataChecked(presenter, null, 0)
        }

        /** The custom data type changed: estimate, and show the data check's error. */
        @JvmStatic
        fun onCustomDataChecked(presenter: TransferPresenter, group: android.widget.RadioGroup?, checkedId: Int) {
            // Estimation runs first and skips itself when the custom data is invalid, so in that
            // case the toast below is the only feedback.
            presenter.checkCanEstimateGasLimit()
            val (ok, msg) = presenter.getCustomDataResult()
            if (!ok) ToastHelper.getInstance().show(msg)
        }

        /** Focus left the receiver field: estimate; the history card hides. */
        @JvmStatic
        fun onEditAccountFocusChange(presenter: TransferPresenter, view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                presenter.checkCanEstimateGasLimit()
                // Unlike the listener set in initWalletFinish, this one hides the history card on
                // every focus loss and leaves isflage untouched.
                presenter.getView()?.cvTransferHistory?.visibility = View.GONE
            }
        }
    }
    /**
     * Holds the last token picker built by showCurrencyChoice; each call replaces it.
     */
    var dialog: SelectTokenDialog? = null
    /**
     * One-shot flag: true only between a scanned amount being set and the amount watcher's next
     * run, which clears it and skips its balance clamp.
     */
    private var mflage = false
    /**
     * Starts true and is set false before programmatic receiver fills and on each receiver focus
     * loss; while it is still true, a focus loss keeps the history card visible.
     */
    var isflage: Boolean = true
    /**
     * Stored main-coin balance as a decimal string, written by getMainbalance on a background
     * coroutine and read by the confirm button for the fee check; it keeps its previous value,
     * initially "0", until that read finishes.
     */
    private var mainBalance = "0"
    /**
     * Calls the superclass first, then sets labels, wires the view's click, focus and change
     * listeners, and ends with initWith, which also attaches the two text watchers.
     */
    override fun initWalletFinish() {
        super.initWalletFinish()
        getView()?.editAccount?.hint = AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        getView()?.tvAccount?.text = AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        getView()?.gettvTransferUn()?.text =
            (getView() as IBaseView?)?.getContext()?.resources?.getString(R.string.teansfer_eth_txt)
        // Addresses posted on this bus key fill the receiver for as long as the view's lifecycle
        // owner is alive; the owner is required here, so a view without one throws.
        LiveEventBus.get("isflage", String::class.java)
            .observe((getView() as IBaseView?)?.getLifecycleOwner()!!) { string ->
                isflage = false
                getView()?.editAccount?.setText(string)
                getView()?.editAccount?.let { editAccount ->
                    editAccount.setSelection(editAccount.length())
                }
            }

        getView()?.contacts?.setOnClickListener {
            onAdressListClick(it)
        }
        getView()?.gethistory()?.setOnClickListener {
            onHistoryClick(it)
        }
        getView()?.scan?.setOnClickListener {
            onScanClick(it)
        }
        getView()?.ethAdvancedSettingsTitle?.setOnClickListener {
            onAdvancedSettingsToggle(it)
        }

        // Cleared here; initWith then sets it from the launch extras or the current token table.
        getView()?.ITokenAddress = ""
        getView()?.llRemark?.visibility = View.GONE // 备注
        getView()?.getllTransferIsRemarks()?.visibility = View.GONE // 备注
        getView()?.getEvmCustomGasLayout()?.visibility = View.VISIBLE
        getView()?.name = mainTokenTable.name
        getView()?.transferTip?.visibility = View.GONE
        AmountFormatUtil.setPrecision(getView()?.editedMoney, mainTokenTable.precision, 20)
        // Copies the displayed balance into the amount field and re-estimates; when balances is
        // null nothing happens.
        getView()?.btnTransferAll?.setOnClickListener {
            getView()?.balances?.let { balances ->
                getView()?.editedMoney?.setText(balances)
                checkCanEstimateGasLimit()
            }
        }

        // Focus leaving the amount field re-estimates; checkCanEstimateGasLimit decides on its own
        // whether the inputs are complete.
        getView()?.editedMoney?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
            }
        }

        getView()?.ethCustomDataEdit?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                // 执行一次检查并显示 toast
                val (ok, msg) = getCustomDataResult()
                if (!ok) ToastHelper.getInstance().show(msg)
            }
        }

        getView()?.ethCustomDataRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            checkCanEstimateGasLimit()
            // 选择类型时立即提示（例如 hex 校验失败）
            val (ok, msg) = getCustomDataResult()
            if (!ok) ToastHelper.getInstance().show(msg)
        }
        getView()?.editAccount?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                    // While isflage is still true the card stays; the flag is cleared right after,
                    // so the next focus loss hides it.
                    if (!isflage) {
                        getView()?.cvTransferHistory?.visibility = View.GONE
                    }
                    isflage = false
                }
            }
        getView()?.currency_choice?.setOnClickListener {
            showCurrencyChoice(it)
        }
        // Checks run in this order: receiver present, receiver matches the ETH account pattern,
        // receiver differs from the wallet's own account, amount present and within the displayed
        // balance, user gas settings accepted, enough main coin for the fee, custom data valid.
        // Any failure shows a toast and stops.
        getView()?.btnConfirm?.setOnClickListener {
            val editTextAccount: AppCompatEditText? = getView()?.editAccount
            if (editTextAccount?.text == null || TextUtils.isEmpty(editTextAccount.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_adress)
                return@setOnClickListener
            }
            if (!Pattern.matches(
                    BaseChain.ETH.accountRegex,
                    getView()?.editAccount?.text.toString().trim()
                )
            ) {
                ToastHelper.getInstance().show(
                    AppUtils.getApplication().getString(
                        R.string.transfer_err_format_token,
                        Token.ETH.name
                    )
                )
                return@setOnClickListener
            }
            val walletAccountName = getView()?.walletInformation?.accountName
            val transferTo = getView()?.editAccount?.text
            if (walletAccountName == transferTo.toString()) {
                ToastHelper.getInstance().show(R.string.wallet_self_to_self_transfer_alert)
                return@setOnClickListener
            }
            // Unparseable text becomes zero here, but the empty check below still runs, so an
            // empty field is reported as missing rather than sent as zero.
            val money = try {
                getView()?.editedMoney?.text.toString().trim().toBigDecimal()
            } catch (e: Exception) {
                BigDecimal("0")
            }
            if (getView()?.editedMoney?.text == null || TextUtils.isEmpty(getView()?.editedMoney?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_money)
                return@setOnClickListener
            }

            val balance = getView()?.balances
            // compareTo returning -1 means the balance is strictly below the amount; an amount
            // equal to the balance passes.
            if (BigDecimal(balance).compareTo(money) == -1) {
                ToastHelper.getInstance().show(R.string.account_txt_insufficient)
                return@setOnClickListener
            }

            // A true result from the gas-setting check stops the confirm before any fee math.
            if (checkUserGasSetting()) {
                return@setOnClickListener
            }
            val finalOutput: TransferGasBean = pickUpTransferGasBean()
            // Both the fee from the picked gas bean and mainBalance fall back to zero when they do
            // not parse.
            val maxTransactionFee = finalOutput.gasEth.toBigDecimalOrNull() ?: BigDecimal.ZERO
            var mainBalanceValue = mainBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO

            val sendAmount: String
            // When the selected token is the main coin, the amount and the fee come out of the
            // same balance. Example: balance 1.0, amount 0.999 and fee 0.01 leave 0.001, which is
            // below the fee, so 1.0 - 0.01 = 0.99 is sent instead. With balance 0.005 the result
            // is negative and the confirm stops. If the remainder covers the fee, the typed amount
            // is sent.
            if (getView()?.name == mainTokenTable.name) {
                val remaining = mainBalanceValue.subtract(money)
                if (remaining < maxTransactionFee) {
                    mainBalanceValue = mainBalanceValue.subtract(maxTransactionFee)
                    if (mainBalanceValue < BigDecimal.ZERO) {
                        ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient_eth)
                        return@setOnClickListener
                    } else {
                        // stripTrailingZeros followed by toPlainString avoids exponent notation,
                        // so 0.9900 becomes "0.99".
                        sendAmount = mainBalanceValue.stripTrailingZeros().toPlainString()
                    }
                } else {
                    sendAmount = money.stripTrailingZeros().toPlainString()
                }
            } else if (BigDecimal(mainBalance) < maxTransactionFee) {
                ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient_eth)
                return@setOnClickListener
            } else {
                sendAmount = money.stripTrailingZeros().toPlainString()
            }
            // On success msg carries the custom data, a hex string or empty, and that is what
            // confirmTransfer receives.
            val (ok, msg) = getCustomDataResult()
            if (!ok) {
                ToastHelper.getInstance().show(msg)
                return@setOnClickListener
            }
            confirmTransfer(finalOutput, sendAmount, msg)
        }

        // Fills the form from the current wallet once the listeners above are in place.
        initWith(pWalletTable)
    }

    /**
     * 用钱包初始化转账信息
     *
     * @param it
     */
    @SuppressLint("CheckResult")
    fun initWith(it: WalletTable) {
        // tokenTables and name start as the main coin, so the fallbacks below and
        // getWalletTokenList's name match begin from it.
        getView()?.setWallet(it)
        getView()?.tokenTables = mainTokenTable
        getView()?.name = mainTokenTable.name
        getView()?.tvType?.text = mainTokenTable.name
        // Its result arrives on the main thread after initWith returns, so it sees the name chosen
        // below and can overwrite name, ITokenAddress, tvType and balances.
        getWalletTokenList()
        var token_name: String? = ""
        // Each extra is read in its own try, so a missing bundle or a failing read leaves only
        // that value at its default and does not stop the others.
        try {
            token_name = (getView() as IBaseView?)?.getBundle()?.getString("token_Name")
        } catch (e: Exception) {
        }
        var token_address: String? = ""
        try {
            token_address = (getView() as IBaseView?)?.getBundle()?.getString("token_Address")
        } catch (e: Exception) {
        }

        var transfer_money: String? = ""
        try {
            transfer_money = (getView() as IBaseView?)?.getBundle()?.getString("transfer_money")
        } catch (e: Exception) {
        }

        var to_address: String? = ""
        try {
            to_address = (getView() as IBaseView?)?.getBundle()?.getString("to_Address")
        } catch (e: Exception) {
        }

        // A token override needs both the name and the address; if either is empty, the main coin
        // from tokenTables is used.
        if (TextUtils.isEmpty(token_name) || TextUtils.isEmpty(token_address)) {
            getView()?.name = getView()?.tokenTables!!.name
            getView()?.ITokenAddress = getView()?.tokenTables!!.address
        } else {
            getView()?.name = token_name!!
            getView()?.ITokenAddress = token_address!!
            getView()?.tvType?.text = token_name
        }

        // balance() reads balances for the name and ITokenAddress just chosen, and checkPending
        // asks the node about unconfirmed transactions for this wallet.
        balance()
        checkPending(it)

        // The address watcher is added after this setText and the amount watcher after the
        // prefill, so neither reacts to the initial values.
        getView()?.editAccount?.setText(to_address)

        addEditAccountChangedListener()

        getView()?.editAccount?.hint =
            AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        // Only a positive amount prefills the field; it is formatted to the ETH token precision
        // and the cursor is moved to its end.
        if (!transfer_money.isNullOrEmpty()) {
            if (BigDecimal(transfer_money).compareTo(BigDecimal("0")) == 1) {
                getView()?.editedMoney?.setText(
                    AmountFormatUtil.format(
                        transfer_money,
                        Token.ETH.precision
                    ).toString()
                )
                getView()?.editedMoney?.length()
                    ?.let { getView()?.editedMoney?.setSelection(it) }
            }
        }
        addEditedMoneyChangedListener()
    }

    /** The balance query's error path: the balance shows as 0 (app/callback/EventDispatcher 6, bsc). */
    fun onBalanceError(it: Throwable) {
                // Any failure in the balance load, including a throwing !! read in
                // loadBalanceFromDb, ends here and shows 0 in the hint with the current token
                // name.
                it.printStackTrace()
                getView()?.balances = "0"
                getView()?.editedMoney?.hint =
                    AppUtils.getApplication().getString(
                        R.string.transfer_txt_balance,
                        getView()?.balances,
                        getView()?.name
                    )
    }

    /** Emits the selected token's stored balance, then starts the main-balance query (balance()'s source; app/callback/EventDispatcher, okex). */
    fun loadBalanceFromDb(it: FlowableEmitter<in String>) {
                // Runs on the io scheduler inside balance()'s Flowable. The token row is matched
                // by network id, contract address and symbol; when that row or the wallet's link
                // to it is missing, nothing is emitted and the displayed balance stays as it was.
                // getMainbalance and completion happen either way.
                val networkId = getView()?.walletInformation!!.networkId
                val tokenAddress: String = getView()?.ITokenAddress!!
                val tokenName: String = getView()?.name!!
                val db =
                    DBHelper.instance.tokenDao()
                        .getByNetworkIdAndAddressAndSymbol(networkId, tokenAddress, tokenName)
                if (db != null) {
                    val walletToken =
                        DBHelper.instance.walletTokenDao()
                            .getByWalletIdAndTokenId(
                                getView()?.walletInformation!!.id,
                                db.id
                            )
                    if (walletToken != null) {
                        walletToken.queryToken()
                        it.onNext(walletToken.balance)
                    }
                }
                getMainbalance()
                it.onComplete()
    }

    @SuppressLint("CheckResult")
    fun balance() {
        // Flowable.create routes an exception thrown in loadBalanceFromDb to the error consumer.
        // The filter drops values arriving after the lifecycle owner is destroyed, but the error
        // path is not filtered.
        Flowable.create(object : FlowableOnSubscribe<String> {
            override fun subscribe(it: FlowableEmitter<String>) { loadBalanceFromDb(it)
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { isLifecycleActive(it) }
            .subscribe(Consumer { it ->
                getView()?.balances = it
                // The hint combines the balance with the current token name through
                // transfer_txt_balance, for example 1.5 and ETH.
                getView()?.editedMoney?.hint =
                    AppUtils.getApplication()
                        .getString(R.string.transfer_txt_balance, it, getView()?.name)
            }, Consumer<Throwable> { it -> onBalanceError(it)
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Unlike balance(), this subscription is registered with addDisposable. Wallet and token
        // relations for every selected wallet token are resolved on the io thread, so the
        // main-thread code can read token and network fields directly.
        addDisposable(
            Flowable.create(object : FlowableOnSubscribe<List<WalletTokenTable>> {
                override fun subscribe(it: FlowableEmitter<List<WalletTokenTable>>) {
                    val lists = DBHelper.instance.walletTokenDao()
                        .getByWalletIdWithSelect(DBHelper.getInstance().nowWalletId, true)
                    lists.forEach { table ->
                        table.queryWallet().queryNetwork().queryRpcUrl()
                        table.queryToken().queryNetwork().queryRpcUrl()
                    }
                    it.onNext(lists)
                    it.onComplete()
                }

            }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { it ->
                    if (it.isNotEmpty()) {
                        // The loop does not stop at a match: every entry whose name equals the
                        // view name and whose address equals the view's address is applied, so the
                        // last one wins.
                        for (i in 0 until it.size) {
                            val name = it[i].token.name
                            if (!TextUtils.equals(name, getView()?.name)) {
                                continue
                            }
                            if (TextUtils.equals(getView()?.address, it[i].token.address)) {
                                getView()?.ITokenAddress = it[i].token.address
                                // 初始化tv_type，用于选择币种显示
                                getView()?.tvType?.text = it[i].token.name
                                getView()?.name = it[i].token.name
                                getView()?.balances = it[i].balance
                                getView()?.tokenIcons = it[i].token.icon

                                // tokenTables is reset from the token's network id, with Token.ETH
                                // as the default, and balance() then reloads using the updated
                                // fields.
                                getView()?.tokenTables =
                                    Token.getByNetworkId(
                                        it[i].token.networkId, Token.ETH
                                    )
                                balance()
                                val mainTable =
                                    it.firstOrNull { table -> table.tokenId == mainTokenTable.id }
                                if (mainTable != null) {
                                    mainTokenTable = mainTable.token
                                }
                                onCurrentTokenChanged(it[i].token)
                                // The advanced settings, and with them the custom data, are shown
                                // only for the main token.
                                if (Token.isMainToken(it[i].token)
                                ) getView()?.ethAdvancedSettingsLayout?.visibility = View.VISIBLE
                                else getView()?.ethAdvancedSettingsLayout?.visibility = View.GONE

                            }
                        }
                    }
                    // Both calls run whether or not a match was found, including for an empty
                    // list.
                    DialogManager.getInstance().dismiss("test")
                    getView()?.setTakenList(it)
                }, Consumer<Throwable> { it -> app.util.Logger2.log("test", it.toString()) },
                    Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        )
    }

    /**
     * Request codes 34 and 35 come from the address-list and history screens opened below, and 37
     * comes from the scanner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == 34 || requestCode == 35)) {
            isflage = false
            val address = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            // A memo is applied only when present, but the address is set even when it is null.
            if (memo != null) {
                getView()?.editRemarks?.setText(memo)
            }
            getView()?.editAccount?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 37) { // handle scan result
            // The receiver is cleared before the scan result is parsed, so a result that yields no
            // address leaves it empty.
            getView()?.editAccount?.setText("")
            var qrResult = data?.getStringExtra("result") ?: ""
            try {
                // Text that is not JSON throws here and falls through to the catch, which treats
                // the whole result as a plain address.
                val qrJSONObject = JSONObject(qrResult)
                // JSON with any other protocol value is ignored, leaving the receiver cleared.
                if (TextUtils.equals(
                        qrJSONObject.optString("protocol"),
                        "ScanProtocol"
                    )
                ) {
                    val blockchain = qrJSONObject.optString("blockchain")
                    // The payload's blockchain must equal the current token table name; a payload
                    // for another chain only shows a warning.
                    if (TextUtils.equals(blockchain, getView()?.tokenTables?.name!!)) {
                        // 用于解决填入地址 edit 的 afterTextChanged
                        isflage = false
                        // The symbol override needs both "symbol" and "contract" to be non-empty,
                        // and the token address is then taken from "contract".
                        if (!TextUtils.equals(qrJSONObject.optString("symbol"), "") && !TextUtils.equals(qrJSONObject.optString("contract"), ""))
                        {
                            getView()?.name = qrJSONObject.optString("symbol")
                            getView()?.ITokenAddress = qrJSONObject.optString("contract")
                        }
                        else
                        {
                            getView()?.name = getView()?.tokenTables!!.name
                            getView()?.ITokenAddress = getView()?.tokenTables!!.address
                        }
                        var walletInformation = getView()?.walletInformation
                        walletInformation?.network?.chainId
                        getView()?.editAccount?.setText(qrJSONObject.optString("address"))
                        getView()?.editAccount?.length()
                            ?.let { getView()?.editAccount?.setSelection(it) }

                        // getString throws when amount is missing, and that case counts as "0".
                        // Only a positive value sets mflage and fills the field, so the amount
                        // watcher skips its balance clamp for that one change. For example, "2" is
                        // filled even above the balance, while "abc" or "-1" leaves the field as
                        // it was.
                        if ((
                                try {
                                    qrJSONObject.getString("amount")
                                } catch (e: Exception) {
                                    "0"
                                }
                            ).toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1
                        ) {
                            mflage = true
                            getView()?.editedMoney?.setText(qrJSONObject.optString("amount"))
                            getView()?.editedMoney?.length()
                                ?.let { getView()?.editedMoney?.setSelection(it) }
                        }
                        // A non-blank symbol renames the token even without a contract, and in
                        // that case ITokenAddress keeps the table address set above.
                        if (qrJSONObject.optString("symbol").isNotBlank()) {
                            getView()?.name = qrJSONObject.optString("symbol")
                            getView()?.tvType?.text = getView()?.name
                        }
                        // Reloads the balance for the token that may have just changed.
                        balance()
                    } else {
                        ToastHelper.getInstance().show(
                            R.string.err_switch_wellt,
                            ToastHelper.ToastType.NONE,
                            1
                        ) { }
                    }
                }
            } catch (ex: Exception) {
                // Non-JSON text is used as the receiver only if it matches the ETH account
                // pattern.
                if (!Pattern.matches(BaseChain.ETH.accountRegex, qrResult)) {
                    ToastHelper.getInstance().show(R.string.can_not_finded_transfer_address)
                    return
                }
                isflage = false
                getView()?.editAccount?.setText(qrResult)
                getView()?.editAccount?.let { editAccount ->
                    editAccount.setSelection(editAccount.length())
                }

            }
        }
    }

    private fun addEditAccountChangedListener() {
        // Attached once from initWith, after the launch address has been filled.
        getView()?.editAccount?.addTextChangedListener(EditAccountTextWatcher(this))
    }

    private fun addEditedMoneyChangedListener() {
        getView()?.editedMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clamps typed amounts to the displayed balance: with balance 2.5, typing 3 rewrites
            // the field to 2.5 and moves the cursor to its end. The rewrite runs this watcher
            // again, which finds no excess and stops. Non-numeric text is ignored.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) return
                if (!mflage) {
                    val txtSendBalance =
                        getView()?.editedMoney?.text.toString().trim().toBigDecimalOrNull() ?: return
                    val compareValue = BigDecimal(getView()?.balances)
                    // 如果输入余额大于当前余额自动填充该余额
                    if (txtSendBalance.compareTo(compareValue) == 1) {
                        getView()?.editedMoney?.setText(getView()?.balances)
                        getView()?.editedMoney?.text?.toString()?.length?.let {
                            getView()?.editedMoney
                                ?.setSelection(it)
                        }
                    }
                } else {
                    mflage = false

                }
            }
        })
    }

    /**
     * Splits on a single space into value and unit, so "1.5 ETH" gives ("1.5", "ETH"). Text
     * without a space fails the index and yields ("0", ""), and any parts after the second are
     * ignored.
     */
    fun getBlance(data: String): Pair<String, String> {
        val result = try {
            val split = data.split(" ")
            Pair(split[0], split[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
        return result
    }

    fun confirmTransfer(gasBean: TransferGasBean, amount: String, customData: String?) {
        // amount is the value from the confirm check, possibly reduced by the fee, while money is
        // the raw field text, so the two differ when the main coin was reduced. miner carries
        // gasEth and gas carries the whole bean.
        val postcard: Postcard =
            Router.getInstance().build("/main/activity/confirm/transfe")
                .withString("amount", amount)
                .withString(
                    "transferName",
                    getView()?.editAccount?.text.toString().trim()
                )
                .withString("money", getView()?.editedMoney?.text.toString())
                .withString("turnOut", getView()?.walletInformation?.accountName)
                .withString("tokenName", getView()?.name)
                .withString(
                    "tokenAddress",
                    getView()?.ITokenAddress
                ).withString("miner", gasBean.gasEth)
                .withString("tokenIcon", getView()?.tokenIcons)
                .withString("customData", customData)
                .withSerializable("gas", gasBean)
        // Navigation casts the view to AppCompatActivity, so it throws for any other view type.
        postcard.navigation(getView() as AppCompatActivity)
    }

    /**
     * 显示选择币种dialog
     * view
     */
    private fun showCurrencyChoice(view: View) {
        // A null token list throws, and an empty one opens nothing.
        if (getView()?.tokenLists!!.size <= 0) return
        // 赋值，确定币种
        var currentItem = -1
        // Selects the last entry whose name equals the type label, or -1 when none does.
        for (i in 0 until getView()?.tokenLists!!.size) {
            val name = getView()?.tokenLists!![i].token.name
            val nameTarget = getView()?.tvType?.text.toString()
            if (name == nameTarget) {
                currentItem = i
            }
        }
        dialog = SelectTokenDialog(
            getView()?.tokenLists!!,
            getView()?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!,true
        )
        dialog!!.selectedIndex = currentItem
        dialog!!.listener = object :
            SelectTokenDialog.DetermineListener {
            override fun onDetermine(position: Int) {
                // The chosen index is applied through onDialogDismissed.
                onDialogDismissed(position)
            }
        }
        dialog!!.show(
            (getView()?.getContext() as AppCompatActivity).supportFragmentManager,
            "select"
        )
    }


    /**
     * 选中币种后更新转账信息
     */
    private fun onDialogDismissed(position: Int) {
        // Takes the balance straight from the list entry without reloading it, then re-estimates
        // with the new contract.
        val selected = getView()?.tokenLists!![position]
        getView()?.name = selected.token.name
        getView()?.tvType?.text = selected.token.name
        getView()?.tokenTables = selected.token
        getView()?.balances = selected.balance
        getView()?.ITokenAddress = selected.token.address
        checkCanEstimateGasLimit()
    }

    private fun checkPending(walletTable: WalletTable) {
        // Compares the account's transaction count at the latest and pending blocks, and a
        // positive gap is the number of unconfirmed transactions: 5 latest and 7 pending shows 2.
        // If either response carries an error nothing is emitted, and a network exception from
        // send goes to printPendingError.
        addDisposable(Observable.create(object : ObservableOnSubscribe<Int> {
            override fun subscribe(it: ObservableEmitter<Int>) {
                val account = walletTable.accountName
                val rpcUrl = walletTable.network.rpcUrl
                // A new Web3j client is built for each check from the wallet network's RPC URL.
                val web3j = Web3j.build(HttpService(rpcUrl?.toUrl()))
                val transactionCountResponse: EthGetTransactionCount =
                    web3j.ethGetTransactionCount(
                        account,
                        DefaultBlockParameterName.LATEST
                    ).send()
                val transactionPendingCountResponse: EthGetTransactionCount =
                    web3j.ethGetTransactionCount(
                        account,
                        DefaultBlockParameterName.PENDING
                    ).send()
                if (!transactionCountResponse.hasError() && !transactionPendingCountResponse.hasError()) {
                    val confirmTransaction: BigInteger = transactionCountResponse.transactionCount
                    val pendingTransaction: BigInteger =
                        transactionPendingCountResponse.transactionCount
                    if (pendingTransaction > confirmTransaction) {
                        it.onNext(pendingTransaction.minus(confirmTransaction).toInt())
                    } else {
                        it.onNext(0)
                    }
                }
                it.onComplete()
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showPendingCount(it)

            }, {
                printPendingError(it)

            })
        )
    }

    @SuppressLint("CheckResult")
    fun getMainbalance() {
        (getView() as IBaseView?)?.getLifecycleOwner()
            ?.let {
                // Runs on the IO dispatcher in the owner's lifecycleScope, so it is cancelled with
                // the owner, and without an owner nothing runs. mainBalance is left unchanged when
                // the wallet has no row for the main token.
                it.lifecycleScope.launch(Dispatchers.IO) {
                    // 读取主币余额
                    val dao = DBHelper.instance.walletTokenDao()
                    val table = dao.getByWalletIdAndTokenId(
                        getView()?.walletInformation!!.id,
                        mainTokenTable.id
                    )
                    table?.let { walletToken ->
                        walletToken.queryToken()
                        mainBalance = walletToken.balance
                    }
                }
            }
    }

    /**
     * Returns false when there is no owner or the owner is destroyed; every earlier state counts
     * as active.
     */
    private fun isLifecycleActive(msg: String): Boolean {
        val state: Lifecycle.State? =
            (getView() as IBaseView?)?.getLifecycleOwner()?.lifecycle?.currentState
        return state != null && state != Lifecycle.State.DESTROYED
    }


    private fun showPendingCount(it: Int) {
        // Passes the count to the view, zero included.
        getView()?.showHasPendingTransaction(it)
    }

    private fun printPendingError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * 高级设置切换：单击标题展开/收起
     */
    private fun onAdvancedSettingsToggle(view: View) {
        // Only GONE counts as collapsed, so any other visibility collapses on click. The arrow
        // fraction is 1 when expanded and 0 when collapsed.
        val visible = getView()?.ethCustomDataLayout?.visibility == View.GONE
        if (visible) {
            getView()?.ethCustomDataLayout?.visibility = View.VISIBLE
            getView()?.ethAdvancedSettingsArrow?.setFraction(1f, true)
        } else {
            getView()?.ethCustomDataLayout?.visibility = View.GONE
            getView()?.ethAdvancedSettingsArrow?.setFraction(0f, true)
        }
    }

    /**
     * 打开地址列表选择收款地址
     */
    private fun onAdressListClick(view: View) {
        // Opened with request code 34, and walletType falls back to 0 when there is no wallet.
        val postcard: Postcard = Router.getInstance().build("/main/activity/account/address/list").withInt("type", 1)
        val postcard1: Postcard = postcard.withInt("walletType", getView()?.walletInformation?.networkId ?: 0)
        postcard1.navigation(getView() as AppCompatActivity, 34)
    }

    /**
     * 打开转账记录
     */
    fun onHistoryClick(view: View) {
        // Opened with request code 35; onActivityResult handles it together with the address-list
        // result.
        val postcard: Postcard = Router.getInstance().build("/main/activity/transfer/history").withInt("type", 1)
        postcard.navigation(getView() as AppCompatActivity, 35)
    }

    /**
     * 打开扫码
     */
    private fun onScanClick(view: View) {
        // Scanner results come back under request code 37.
        val postcard: Postcard = Router.getInstance().build("/main/activity/scan").withBoolean("deal", false)
        postcard.navigation(getView() as AppCompatActivity, 37)
    }

    /**
     * 收款地址、金额、合约和自定义数据都有效时估算 gasLimit
     */
    private fun checkCanEstimateGasLimit() {
        // Each guard returns silently, so a half-filled form never triggers an estimate or shows
        // an error. The guards cover a blank receiver, a receiver not matching the ETH pattern or
        // equal to the sender, a blank amount, no sender, no contract address, and invalid custom
        // data.
        val address = getView()?.editAccount?.text?.toString()?.trim() ?: return
        if (address.isBlank()) return
        if (!Pattern.matches(BaseChain.ETH.accountRegex, address)) return
        // 发送地址为当前钱包地址，不进行估算
        val fromAddress = getView()?.walletInformation?.accountName
        if (fromAddress == address) return
        val amountText = getView()?.editedMoney?.text?.toString()?.trim()
        if (amountText.isNullOrBlank()) return
        val from = getView()?.walletInformation?.accountName
        if (from.isNullOrBlank()) return
        val contract = getView()?.ITokenAddress
        if (contract.isNullOrBlank()) return

        // 取自定义数据
        val (isOk, data) = getCustomDataResult()
        if (!isOk) return
        // The amount is passed as typed text, without parsing.
        estimateGasLimitWith(from, address, amountText, contract, data)
    }

    private fun getCustomDataResult(): Pair<Boolean, String> {
        // isShown is false when the layout or any ancestor is not visible, so hidden advanced
        // settings mean no custom data.
        val advancedVisible = getView()?.ethAdvancedSettingsLayout?.isShown == true
        if (!advancedVisible) return Pair(true, "")
        val customValue = getView()?.ethCustomDataEdit?.text?.toString()
        if (customValue.isNullOrEmpty()) return Pair(true, "")
        val raw = getView()?.ethCustomDataEdit?.text?.toString() ?: ""
        val rb = getView()?.ethCustomDataRadioGroup
        // With the hex button checked, the text is UTF-8 encoded and turned into hex, so "ab"
        // becomes "6162". Otherwise the text must already be hex and is returned unchanged: "0a1b"
        // passes, while text with non-hex characters fails with the remark error.
        val isHex = rb?.checkedRadioButtonId == R.id.transfer_eth_data_hex

        return if (isHex) {
            try {
                Pair(true, Hex.toHexString(raw.toByteArray(Charsets.UTF_8)))
            } catch (e: Throwable) {
                e.printStackTrace()
                Pair(
                    false,
                    AppUtils.app.getString(R.string.transfer_eth_data_remark_error)
                )
            }
        } else {
            try {
                Hex.decode(raw) // 数据无效时抛出异常
                Pair(true, raw)
            } catch (e: Throwable) {
                e.printStackTrace()
                Pair(
                    false,
                    AppUtils.app.getString(R.string.transfer_eth_data_remark_error)
                )
            }
        }
    }

}
