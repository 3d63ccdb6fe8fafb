/*
 * Drives a token transfer form on the HECO network. It fills the form from other screens or a
 * scanned code, checks the recipient, amount, fee and custom data, and then opens a confirmation
 * screen. onBindView wires the widgets and then calls getWallet, which loads the current wallet on
 * an IO thread. On the main thread getWallet then sets up gas settings, the token list, balances,
 * the pending-transaction count and the prefilled fields, and only then attaches the text
 * watchers. Balances and the selected token live on the view, while the main-token balance and the
 * scan flag are held here and read by the confirm click and the amount watcher.
 */
package com.soldedex.iso.plugin.heco.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils.app
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import app.wallet.flash.AmountFormatUtil
import wallet.gas.GasFee
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.image.LogUtil
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import io.reactivex.Observable
import app.dialog.SelectTokenDialog
import app.dialog3.ToastHelper
import app.dialog2.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class TransferPresenter : GasSettingPresenter<ITransferView>() {
    /**
     * These helpers only forward to whatever focus listener the field holds at call time, so they
     * do nothing before onBindView has installed one or when the view is gone.
     */
    companion object {
        /** PresenterFocusDispatcher kind 3: the focus change of the editedMoney field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onEstimateFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editedMoney?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** FocusLossHandler kind 4: the focus change of the editAccount field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onAccountFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editAccount?.onFocusChangeListener?.onFocusChange(view, hasFocus)
    }
    /**
     * Balance of the HECO main token as text, used to check that the fee can be paid; it stays "0"
     * until getMainbalance finds a wallet-token row.
     */
    private var mainBalance = "0"

    /**
     * 是否是扫描跳转过来的
     */
    private var mflage = false
    /**
     * Cleared each time the recipient is filled from the address book, history, a scan or the
     * event bus; it is public and nothing in this class reads it.
     */
    var isflage = true
    /**
     * Holds the last token selection dialog opened by the currency choice click.
     */
    var dialog: SelectTokenDialog? = null
    /**
     * Request codes 34, 35 and 37 pair with the address book, history and scan navigations set up
     * in onBindView; any other code or a non-OK result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            //地址簿页面返回
            resultCode == Activity.RESULT_OK && requestCode == 34 -> {
                isflage = false
                val value = data?.getStringExtra("data")
                val remarks = data?.getStringExtra("memo")
                if (remarks != null) {
                    getView()?.editRemarks?.setText(remarks)
                }
                getView()?.editAccount?.setText(value)
            }
            //交易历史相关页面返回
            resultCode == Activity.RESULT_OK && requestCode == 35 -> {
                isflage = false
                val value = data?.getStringExtra("data")
                val remarks = data?.getStringExtra("memo")
                if (remarks != null) {
                    getView()?.editRemarks?.setText(remarks)
                }
                getView()?.editAccount?.setText(value)
            }
            //扫描页面返回
            resultCode == Activity.RESULT_OK && requestCode == 37 -> {
                // The address is cleared before parsing, so it stays empty when the scan is JSON
                // for another protocol or is rejected.
                getView()?.editAccount?.setText("")
                var scanData = data?.getStringExtra("result")
                if (scanData == null) scanData = ""
                try {
                    // Plain text that is not JSON throws here and is handled in the catch. Any
                    // other exception in this block, such as a missing token table, also ends up
                    // there.
                    val obj = JSONObject(scanData)
                    if (obj.optString("protocol") == "ScanProtocol") {
                        val value = obj.optString("blockchain")
                        // Without a wallet network the scan is compared with the HECO chain name.
                        val walletNet: String =
                            getView()?.walletInformation?.network?.chainName
                                ?: Network.HECO.chainName
                        // A scan for another chain only shows the switch-wallet toast and leaves
                        // the form unchanged.
                        if (TextUtils.equals(value, walletNet)) {
                            isflage = false
                            // If the scan lacks a symbol or a contract, the default token's name
                            // and address are kept. Otherwise the symbol and "contract" fields are
                            // used.
                            if (TextUtils.equals(obj.optString("symbol"), "") || TextUtils.equals(
                                    obj.optString("contract"),
                                    ""
                                )
                            ) {
                                getView()?.name = getView()?.tokenTables!!.name
                                getView()?.ITokenAddress = getView()?.tokenTables!!.address
                            } else {
                                getView()?.name = obj.optString("symbol")
                                getView()?.ITokenAddress = obj.optString("contract")

                            }
                            //获取该链网络id
                            getView()?.walletInformation?.network?.chainId
                            getView()?.editAccount?.setText(obj.optString("address"))
                            getView()?.editAccount?.editableText?.length
                                ?.let { getView()?.editAccount?.setSelection(it) }
                            // getString throws when "amount" is absent, so a missing amount
                            // becomes "0" and the amount field is left alone.
                            val amount =
                                try {
                                    obj.getString("amount")
                                } catch (e: Exception) {
                                    "0"
                                }
                            // Only a positive amount is copied. mflage is set first so that the
                            // amount watcher lets this value through once, even above the balance.
                            // For example, a scanned "5" with a balance of "2" stays "5".
                            if (amount.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1) {
                                mflage = true
                                getView()?.editedMoney?.setText(obj.optString("amount"))
                                getView()?.editedMoney?.editableText?.length
                                    ?.let { getView()?.editedMoney?.setSelection(it) }
                            }
                            // A non-blank symbol replaces the name even when the contract was
                            // blank. For example, symbol "USDT" with no contract keeps the default
                            // token's address but shows "USDT".
                            val tokenSymbol = obj.optString("symbol")
                            if (!tokenSymbol.isBlank()) {
                                getView()?.name = obj.optString("symbol")
                                getView()?.tvType?.text = getView()?.name
                            }
                            // Reloads the balance for whatever token name and address the scan
                            // left in place.
                            balance()
                        } else ToastHelper.getInstance().show(
                            com.soldedex.iso.dbcore.R.string.err_switch_wellt,
                            ToastHelper.ToastType.NONE, 1
                        ) { }
                    }
                } catch (e: Exception) {
                    // Non-JSON scan text is accepted as a raw recipient only if it matches the ETH
                    // account pattern; otherwise an address-not-found toast is shown.
                    if (Pattern.matches(BaseChain.ETH.accountRegex, scanData)) {
                        isflage = false
                        getView()?.editAccount?.setText(scanData)
                        getView()?.editAccount?.editableText?.length
                            ?.let { getView()?.editAccount?.setSelection(it) }
                    } else {
                        ToastHelper.getInstance().show(
                            com.soldedex.iso.dbcore.R.string.can_not_finded_transfer_address
                        )
                    }
                    return
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindView() {
        super.onBindView()
        getView()?.editAccount?.hint =
            app.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_receiving_address)
        getView()?.tvAccount
            ?.setText(app.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_receiving_address))
        getView()?.gettvTransferUn()?.text =
            Token.HECO.symbol
        // Addresses posted on the "isflage" event bus channel fill the recipient and move the
        // cursor to the end. The observer follows the view's lifecycle owner, which must exist at
        // bind time.
        LiveEventBus.get("isflage", String::class.java)
            .observe(getView()?.getLifecycleOwner()!!) { address ->
                isflage = false
                getView()?.editAccount?.setText(address)
                getView()?.editAccount
                    ?.setSelection(getView()?.editAccount?.length()!!)
            }
        // 地址簿
        getView()?.contacts?.setOnClickListener {
            // Request code 34 is matched in onActivityResult, and the wallet's network id is
            // passed as the walletType extra.
            ARouter.getInstance().build("/main/activity/account/address/list")
                .withInt("type", 1)
                .withInt("walletType", getView()?.walletInformation?.networkId!!)
                .navigation(getView() as AppCompatActivity, 34)
        }
        // 交易历史
        getView()?.gethistory()?.setOnClickListener {
            // Request code 35 returns the chosen history entry to onActivityResult.
            ARouter.getInstance().build("/main/activity/transfer/history")
                .withInt("type", 1)
                .navigation(getView() as AppCompatActivity, 35)
        }
        // 扫描
        getView()?.scan?.setOnClickListener {
            // Request code 37 returns the scan result to onActivityResult.
            ARouter.getInstance().build("/main/activity/scan")
                .withBoolean("deal", false)
                .navigation(getView() as AppCompatActivity, 37)
        }
        // 展开或收起自定义数据
        getView()?.ethAdvancedSettingsTitle?.setOnClickListener {
            // Toggles the custom data section; arrow fraction 1 marks it open and 0 closed.
            if (getView()?.ethCustomDataLayout?.visibility == View.GONE) {
                getView()?.ethCustomDataLayout?.visibility = View.VISIBLE
                getView()?.ethAdvancedSettingsArrow?.setFraction(1.0f, true)
            } else {
                getView()?.ethCustomDataLayout?.visibility = View.GONE
                getView()?.ethAdvancedSettingsArrow?.setFraction(0.0f, true)
            }
        }
        // These defaults hold only until getWallet's result replaces the token name, address and
        // label.
        getView()?.ITokenAddress = ""
        getView()?.llRemark?.visibility = View.GONE
        getView()?.getllTransferIsRemarks()?.visibility = View.GONE
        getView()?.ethGasSettingLayout?.visibility = View.VISIBLE
        getView()?.name = Token.HECO.name
        getView()?.transferTip?.visibility = View.GONE
        AmountFormatUtil.setPrecision(getView()?.editedMoney, Token.HECO.precision, 20)
        // Copies the displayed balance text into the amount and estimates gas; nothing happens
        // while balances is null.
        getView()?.btnTransferAll?.setOnClickListener {
            getView()?.balances?.let { balances ->
                getView()?.editedMoney?.setText(balances)
                checkCanEstimateGasLimit()
            }
        }
        // Gas is estimated on focus loss instead of on every keystroke.
        getView()?.editedMoney?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                }
            }//数量输入框失去焦点事件
        // Leaving the custom data field estimates gas and reports invalid data at once, instead of
        // waiting for the confirm click.
        getView()?.ethCustomDataEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                    val (isValid, message) = getCustomDataResult()
                    if (!isValid) {
                        ToastHelper.getInstance().show(message)
                    }
                }
            }// 自定义数据输入框
        // Switching between text and hex encoding changes what the same text means, so it is
        // validated and gas is estimated again.
        getView()?.ethCustomDataRadioGroup?.setOnCheckedChangeListener { _, _ ->
            checkCanEstimateGasLimit()
            val (isValid, message) = getCustomDataResult()
            if (!isValid) {
                ToastHelper.getInstance().show(message)
            }
        } // 自定义数据类型 汉字或十六进制编码
        // Leaving the address field also hides the transfer history card.
        getView()?.editAccount?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                    getView()?.cvTransferHistory?.visibility = View.GONE
                }
            }//地址输入框失去焦点事件
        // Opens only when tokens are loaded. The preselected index is the last token whose name
        // equals the label, or -1 if none does. For example, [HT, USDT] with label "USDT" gives 1.
        getView()?.currency_choice?.setOnClickListener {
            if (getView()?.tokenLists?.size!! > 0) {
                var selectedIndex = -1
                for (i in 0 until getView()?.tokenLists?.size!!) {
                    if (getView()?.tokenLists!![i].token.name == getView()?.tvType?.text.toString()) {
                        selectedIndex = i
                    }
                }
                val tokenLists = getView()?.tokenLists!!
                val title = getView()?.contacts?.resources
                    ?.getString(com.soldedex.iso.dbcore.R.string.dcc_tv_choice_currency)!!
                dialog = SelectTokenDialog(tokenLists, title, true)
                dialog!!.selectedIndex = selectedIndex
                dialog!!.listener = TransferTokenSelectListener(this@TransferPresenter)
                dialog!!.show(
                    (getView()?.getContext() as AppCompatActivity).supportFragmentManager,
                    "select"
                )
            }
        }// 选择币种
        // Checks run in this order and each failure stops with a toast: address present and well
        // formed, not the sender, amount present, within balance, gas settings accepted, fee
        // covered, custom data valid.
        getView()?.btnConfirm?.setOnClickListener {
            if (TextUtils.isEmpty(getView()?.editAccount?.text)) {
                ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.transfer_txt_adress)
                return@setOnClickListener
            }
            if (!Pattern.matches(
                    BaseChain.ETH.accountRegex,
                    getView()?.editAccount?.text.toString().trim()
                )
            ) {
                ToastHelper.getInstance().show(
                    app.getString(
                        com.soldedex.iso.dbcore.R.string.transfer_err_format_token,
                        Token.ETH.name
                    )
                )
                return@setOnClickListener
            }
            if (getView()?.walletInformation?.accountName == getView()?.editAccount?.text.toString().trim()) {
                ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.wallet_self_to_self_transfer_alert)
                return@setOnClickListener
            }
            // Unparsable amount text counts as 0. Empty text is rejected just below.
            val money = try {
                BigDecimal(getView()?.editedMoney?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0")
            }
            if (TextUtils.isEmpty(getView()?.editedMoney?.text)) {
                ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.transfer_txt_money)
                return@setOnClickListener
            }
            // The amount is compared with the balance shown for the selected token.
            if (BigDecimal(getView()?.balances!!).compareTo(money) == -1) {
                ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.account_txt_insufficient)
                return@setOnClickListener
            }
            // A true result from the inherited gas check ends the click.
            if (checkUserGasSetting()) {
                return@setOnClickListener
            }
            val gasBean = pickUpTransferGasBean()
            val gasFee = gasBean.gasEth.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val mainBalanceValue = mainBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val amount: String
            // When sending the main token, the fee comes from the same balance. If the balance
            // left after the amount is below the fee, the amount is cut to balance minus fee. For
            // example, a balance of 1.0, an amount of 1.0 and a fee of 0.01 send 0.99. A balance
            // of 0.005 is refused, and a balance exactly equal to the fee sends 0.
            if (getView()?.name == Token.HECO.name) {
                // 转主币时需预留手续费
                if (mainBalanceValue.subtract(money).compareTo(gasFee) == -1) {
                    val canTransferMoney = mainBalanceValue.subtract(gasFee)
                    if (canTransferMoney.compareTo(BigDecimal.ZERO) == -1) {
                        ToastHelper.getInstance().show(
                            app.getString(
                                com.soldedex.iso.dbcore.R.string.dialog_txt_balance_insufficient_chain,
                                Token.HECO.name
                            )
                        )
                        return@setOnClickListener
                    }
                    amount = canTransferMoney.stripTrailingZeros().toPlainString()
                } else {
                    amount = money.stripTrailingZeros().toPlainString()
                }
            } else {
                // For other tokens the main-token balance only has to cover the fee.
                if (BigDecimal(mainBalance).compareTo(gasFee) == -1) {
                    ToastHelper.getInstance().show(
                        app.getString(
                            com.soldedex.iso.dbcore.R.string.dialog_txt_balance_insufficient_chain,
                            Token.HECO.name
                        )
                    )
                    return@setOnClickListener
                }
                amount = money.stripTrailingZeros().toPlainString()
            }
            // Custom data is checked last; its encoded value is passed on, not the raw text.
            val (isValid, customData) = getCustomDataResult()
            if (!isValid) {
                ToastHelper.getInstance().show(customData)
                return@setOnClickListener
            }
            confirmTransfer(gasBean, amount, customData)
        }
        // Loads the wallet, which fills in the rest of the form.
        getWallet()
    }

    /**
     * Attached from getWallet after the prefilled address is set, so that prefill does not reach
     * this watcher.
     */
    private fun addEditAccountChangedListener() {
        getView()?.editAccount?.addTextChangedListener(
            TransferAccountTextWatcher(
                this
            )
        )
    }

    /**
     * Attached after the prefilled amount in getWallet, so that amount is not clamped.
     */
    private fun addEditedMoneyChangedListener() {
        getView()?.editedMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typed amounts above the shown balance are replaced by the balance. Setting the text
            // runs this again, and the second pass stops because the values are equal. For
            // example, balance "3" and typed "5" give "3". Non-numeric text is left as typed, and
            // a scan fill skips one pass and resets mflage.
            override fun afterTextChanged(editable: Editable) {
                if (!editable.isBlank()) {
                    if (!mflage) {
                        val balance = getView()?.editedMoney?.editableText.toString().toBigDecimalOrNull() ?: return
                        if (balance > BigDecimal(getView()?.balances!!)) {
                            getView()?.editedMoney?.setText(getView()?.balances)
                            getView()?.editedMoney
                                ?.setSelection(getView()?.editedMoney?.editableText.toString().length)
                        }
                    } else {
                        mflage = false
                    }
                }
            }
        })
    }

    /**
     * Splits text like "12.5 HT" into ("12.5", "HT"). Text without a space, such as "12.5", makes
     * the second index throw and yields ("0", "").
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val content = data.split(" ")
            Pair(content[0], content[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    /** The balance query's error path: the balance shows as 0 (app/callback/EventDispatcher 16). */
    fun onBalanceError(e: Throwable) {
            e.printStackTrace()
            getView()?.balances = "0"
            // The hint shows the zeroed balance with the current token name.
            getView()?.editedMoney?.hint = app.getString(
                com.soldedex.iso.dbcore.R.string.transfer_txt_balance,
                getView()?.balances,
                getView()?.name
            )
    }

    /**
     * Looks up the token by network id, address and name, then the wallet's row for it, on an IO
     * thread. A balance is emitted only when both rows exist, so without a match the shown balance
     * is unchanged. The main-token balance is refreshed every time.
     */
    @SuppressLint("CheckResult")
    fun balance() {
        val balanceFlowable = io.reactivex.Flowable.create<String>({ emitter ->
            val tokenTable = DBHelper.getInstance().getTokenDao().getByNetworkIdAndAddressAndSymbol(
                getView()?.walletInformation!!.networkId,
                getView()?.ITokenAddress!!,
                getView()?.name!!
            )
            if (tokenTable != null) {
                val walletTokenTable = DBHelper.getInstance().getWalletTokenDao().getByWalletIdAndTokenId(
                    getView()?.walletInformation!!.id,
                    tokenTable.id
                )
                if (walletTokenTable != null) {
                    walletTokenTable.queryToken()
                    emitter.onNext(walletTokenTable.balance)
                }
            }
            // Started here so the main-token balance is refreshed together with each token balance
            // lookup.
            getMainbalance()
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // 页面销毁后不再回调
        balanceFlowable.filter { _ ->
            val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
            // Results that arrive after the screen is destroyed, or when there is no lifecycle
            // owner, are dropped.
            state != null && state != Lifecycle.State.DESTROYED
        }.subscribe({ balance ->
            getView()?.balances = balance
            getView()?.editedMoney?.hint = app.getString(
                com.soldedex.iso.dbcore.R.string.transfer_txt_balance,
                balance,
                getView()?.name
            )
        }, { e -> onBalanceError(e)
        }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * 查询主币余额
     */
    @SuppressLint("CheckResult")
    fun getMainbalance() {
        // Runs in the lifecycle owner's scope on the IO dispatcher; without a view it does
        // nothing, and mainBalance changes only when the main-token row exists.
        getView()?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val walletTokenTable = DBHelper.getInstance().getWalletTokenDao().getByWalletIdAndTokenId(
                getView()?.walletInformation!!.id,
                Token.HECO.id
            )
            if (walletTokenTable != null) {
                walletTokenTable.queryToken()
                mainBalance = walletTokenTable.balance
            }
        }
    }

    /**
     * Loads the current wallet with its network and RPC URL off the main thread. A missing wallet
     * makes the non-null assertion throw, and that error is only logged.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        val walletFlowable = io.reactivex.Flowable.create<WalletTable>({ emitter ->
            val table = DBHelper.getInstance().getWalletDao()
                .getById(DBHelper.getInstance().getNowWalletId())
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            emitter.onNext(table!!)
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // 页面销毁后不再回调
        walletFlowable.filter { _ ->
            val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
            state != null && state != Lifecycle.State.DESTROYED
        }.subscribe({ table ->
            getView()?.setWallet(table)
            // Gas settings are set up for the wallet's network before the token list is loaded.
            initGasSettingWith(table.networkId)
            val tokenTable = Token.getByNetworkId(table.networkId, Token.HECO)
            getView()?.tokenTables = (tokenTable)
            getView()?.name = tokenTable.name
            getView()?.tvType?.text = tokenTable.name
            getWalletTokenList()
            // Each extra falls back to "" if reading the bundle throws, and is null when absent.
            val tokenName = try {
                getView()?.getBundle()?.getString("token_Name")
            } catch (e: Exception) {
                ""
            }
            val tokenAddress = try {
                getView()?.getBundle()?.getString("token_Address")
            } catch (e: Exception) {
                ""
            }
            val transferMoney = try {
                getView()?.getBundle()?.getString("transfer_money")
            } catch (e: Exception) {
                ""
            }
            val toAddress = try {
                getView()?.getBundle()?.getString("to_Address")
            } catch (e: Exception) {
                ""
            }
            // The extras replace the default token only when both name and address are present.
            if (!TextUtils.isEmpty(tokenName) && !TextUtils.isEmpty(tokenAddress)) {
                getView()?.name = tokenName!!
                getView()?.ITokenAddress = tokenAddress!!
                getView()?.tvType?.text = tokenName!!
            } else {
                getView()?.name = getView()?.tokenTables!!.name
                getView()?.ITokenAddress = getView()?.tokenTables!!.address
            }
            // The pending check needs the wallet's RPC URL, which was loaded above.
            balance()
            checkPending(table)
            getView()?.editAccount?.setText(toAddress)
            addEditAccountChangedListener()
            getView()?.editAccount?.hint =
                app.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_receiving_address)
            // A positive transfer_money extra is written formatted to HECO precision, before the
            // amount watcher exists.
            if (!transferMoney.isNullOrEmpty() && BigDecimal(transferMoney).compareTo(BigDecimal("0")) == 1) {
                getView()?.editedMoney
                    ?.setText(AmountFormatUtil.format(transferMoney, Token.HECO.precision))
                getView()?.editedMoney
                    ?.setSelection(getView()?.editedMoney?.length()!!)
            }
            addEditedMoneyChangedListener()
        }, { e ->
            Log.e("test", e.toString())
        }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * Loads the wallet's selected tokens with their wallets, networks and RPC URLs on an IO
     * thread. The entry whose name matches the current name and whose address matches the view's
     * address becomes the active token.
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        val disposable = io.reactivex.Flowable.create<List<WalletTokenTable>>({ emitter ->
            val walletTokens = DBHelper.getInstance().getWalletTokenDao()
                .getByWalletIdWithSelect(DBHelper.getInstance().getNowWalletId(), true)
            for (walletToken in walletTokens) {
                walletToken.queryWallet().queryNetwork().queryRpcUrl()
                walletToken.queryToken().queryNetwork().queryRpcUrl()
            }
            emitter.onNext(walletTokens)
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
                if (list.isNotEmpty()) {
                    // Every matching entry reloads the balance and gas info; when several match,
                    // the last one's values are kept.
                    for (i in 0 until list.size) {
                        if (TextUtils.equals(list[i].token.name, getView()?.name)) {
                            if (TextUtils.equals(getView()?.address, list[i].token.address)) {
                                getView()?.ITokenAddress = list[i].token.address
                                getView()?.tvType?.text = list[i].token.name
                                getView()?.name = list[i].token.name
                                getView()?.balances = list[i].balance
                                getView()?.tokenIcons = list[i].token.icon
                                getView()?.tokenTables = (
                                    Token.getByNetworkId(list[i].token.networkId, Token.HECO)
                                )
                                balance()
                                // 钱包中已有主币时使用其数据
                                var heco = Token.HECO
                                // The wallet's own main-token row is preferred to the static HECO
                                // definition for gas info.
                                val mainWalletToken = list.firstOrNull { it.tokenId == heco.id }
                                if (mainWalletToken != null) {
                                    heco = mainWalletToken.token
                                }
                                initGasInfoWith(heco, list[i].token)
                                // The custom data settings are offered only when the active token
                                // is a main token.
                                getView()?.ethAdvancedSettingsLayout?.visibility =
                                    if (Token.isMainToken(list[i].token)) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                DialogManager.getInstance().dismiss("test")
                // The list is handed to the view even when empty or unmatched, which the currency
                // choice click then reads.
                getView()?.setTakenList(list)
            }, { e ->
                Log.e("test", e.toString())
            }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        addDisposable(disposable)
    }

    /**
     * Runs the inherited gas estimate only once the form could be sent: a well-formed recipient
     * other than the sender, a non-blank amount, a known sender and token address, and valid
     * custom data. Any gap returns silently.
     */
    private fun checkCanEstimateGasLimit() {
        val account = getView()?.editAccount?.text?.toString()?.trim()

        if (account.isNullOrBlank()) {
            return
        }

        if (!Pattern.matches(BaseChain.ETH.accountRegex, account)) {
            return
        }

        if (getView()?.walletInformation?.accountName == account) {
            return
        }

        val money = getView()?.editedMoney?.text?.toString()?.trim()

        if (money.isNullOrBlank()) {
            return
        }

        val accountName = getView()?.walletInformation?.accountName

        if (accountName.isNullOrBlank()) {
            return
        }

        val tokenAddress = getView()?.ITokenAddress

        if (tokenAddress.isNullOrBlank()) {
            return
        }

        val (isValid, customData) = getCustomDataResult()

        if (!isValid) {
            return
        }

        // The estimate gets the sender, recipient, amount text, token address and encoded custom
        // data.
        estimateGasLimitWith(accountName, account, money, tokenAddress, customData)
    }

    /**
     * Reads the sender's transaction counts at the latest and pending blocks over the wallet's RPC
     * URL. For example, 10 latest and 12 pending report 2 pending transactions. If either reply
     * has an error nothing is emitted, and exceptions are only printed.
     */
    private fun checkPending(data: WalletTable) {
        val disposable =
            Observable.create<Int> { emitter ->
                val accountName = data.accountName
                val web3j = Web3j.build(HttpService(data.network.rpcUrl?.toUrl()))
                val latest = web3j.ethGetTransactionCount(accountName, DefaultBlockParameterName.LATEST).send()
                val pending = web3j.ethGetTransactionCount(accountName, DefaultBlockParameterName.PENDING).send()
                if (!latest.hasError() && !pending.hasError()) {
                    val latestCount = latest.transactionCount
                    val pendingCount = pending.transactionCount
                    // 待确认交易数 = pending 与 latest 的 nonce 差
                    if (pendingCount > latestCount) {
                        // A pending count not above the latest count reports 0.
                        emitter.onNext(pendingCount.subtract(latestCount).toInt())
                    } else {
                        emitter.onNext(0)
                    }
                }
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    getView()?.showHasPendingTransaction(count)
                }, { e ->
                    e.printStackTrace()
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        addDisposable(disposable)
    }

    /**
     * Returns (valid, encoded data or error message). Data is used only while the advanced
     * settings are shown and the field is not empty; otherwise (true, "") means no custom data.
     */
    private fun getCustomDataResult(): Pair<Boolean, String> {
        if (getView()?.ethAdvancedSettingsLayout?.isShown == true
            && getView()?.ethCustomDataEdit?.text?.toString()?.isNotEmpty() == true
        ) {
            val customData = getView()?.ethCustomDataEdit?.text?.toString() ?: ""

            // With hex encoding chosen, the typed text's bytes are hex-encoded. For example, "ab"
            // becomes "6162".
            if (getView()?.ethCustomDataRadioGroup?.checkedRadioButtonId == R.id.transfer_eth_data_hex) {
                try {
                    return true to Hex.toHexString(customData.toByteArray())
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return false to app.getString(R.string.transfer_eth_data_remark_error)
                }
            }

            // Otherwise the text must already be hex that Numeric.toBigInt accepts, such as
            // "0x1f", and is passed on as typed. Text like "zz" fails with the remark error
            // message.
            try {
                org.web3j.utils.Numeric.toBigInt(customData)

                return true to customData
            } catch (e: Throwable) {
                e.printStackTrace()
                return false to app.getString(R.string.transfer_eth_data_remark_error)
            }
        }

        return true to ""
    }

    /**
     * Opens the confirmation screen. "amount" may be less than the typed "money" when the fee was
     * reserved from a main-token transfer, and the fee is passed both as "miner" text and inside
     * the serialized gas bean.
     */
    fun confirmTransfer(gasBean: GasFee, amount: String, customData: String?) {
        ARouter.getInstance().build("/main/activity/confirm/transfe")
            .withString("amount", amount)
            .withString("transferName", getView()?.editAccount?.text.toString().trim())
            .withString("money", getView()?.editedMoney?.text.toString())
            .withString("turnOut", getView()?.walletInformation?.accountName)
            .withString("tokenName", getView()?.name)
            .withString("tokenAddress", getView()?.ITokenAddress)
            .withString("miner", gasBean.gasEth)
            .withString("tokenIcon", getView()?.tokenIcons)
            .withString("customData", customData)
            .withSerializable("gas", gasBean)
            .navigation(getView() as AppCompatActivity)
    }
}
