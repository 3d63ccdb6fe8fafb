/*
 * Drives an Ethereum-network transfer form: onBindView sets up the fields and listeners, then
 * calls getWallet. getWallet loads the current wallet off the main thread, picks the main token as
 * the default, and applies any token, receiver and amount passed in the screen's bundle. It then
 * starts the token-list, balance and pending-transaction queries. The selected token lives on the
 * view (name, ITokenAddress, balances), and balance() looks the token up by those values, so they
 * must be set before it runs. Edits re-check whether a gas limit can be estimated, and confirm
 * validates everything before routing to the confirmation screen.
 */
package com.soldedex.iso.plugin.eth.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import app.dialog.SelectTokenDialog
import wallet.gas.GasFee
import app.dialog2.DialogManager
import app.wallet.flash.AmountFormatUtil
import kotlinx.coroutines.Dispatchers
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.regex.Pattern
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.dialog3.ToastHelper

/**
 * Gas fee setup, estimation and the user's gas check come from GasSettingPresenter; this class
 * feeds them the addresses, amount and token held on the view.
 */
class TransferPresenter : GasSettingPresenter<ITransferView>() {

    /**
     * Static entry points take the presenter explicitly and reach the view through it, so the
     * focus forwarders do nothing while the view, field or listener is null.
     */
    companion object {

        /** PresenterFocusDispatcher kind 2: the focus change of the editAccount field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onAccountFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editAccount?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** IndexedFocusListener kind 3: the focus change of the ethCustomDataEdit field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onCustomDataFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.ethCustomDataEdit?.onFocusChangeListener?.onFocusChange(view, hasFocus)
        /** An address posted on "isflage" (SwitchObserver kind 3): fills the receiver, as onBindView's observer. */
        @JvmStatic
        fun onAccountAddressSet(presenter: TransferPresenter, address: String?) {
            // Cleared here just as the scan, contact, history and event-bus paths clear it when
            // they fill the receiver from outside.
            presenter.isflage = false
            presenter.view?.editAccount?.setText(address)
            // The trailing !! needs the view and editAccount to exist, since the safe-call chain
            // yields a nullable length.
            presenter.view?.editAccount?.setSelection(presenter.view?.editAccount?.length()!!)
        }
    }
    /**
     * Holds the token picker most recently built by the currency_choice click handler.
     */
    var dialog: SelectTokenDialog? = null
    /**
     * Set just before a scanned amount is written, so the amount watcher skips its balance cap for
     * that one change and then clears the flag.
     */
    private var mflage: Boolean = false
    /**
     * Starts true and is set false whenever the receiver is filled from a scan, contact, history
     * result or event-bus message.
     */
    var isflage: Boolean = true
    /**
     * Main-token balance of this wallet as decimal text, written by getMainbalance and read by
     * confirm to check the fee can be paid; until a query stores a value, confirm treats the main
     * balance as zero.
     */
    private var mainBalance = "0"

    /**
     * Loads the current wallet's selected tokens on the IO thread, then on the main thread syncs
     * the view with the row matching the current token and hands the whole list to setTakenList.
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        val disposable = io.reactivex.Flowable.create<List<WalletTokenTable>>({ emitter ->
            val walletTokens = DBHelper.instance.walletTokenDao()
                .getByWalletIdWithSelect(DBHelper.getInstance().nowWalletId, true)
            // The query chains run here on the IO thread, before the list is handed to the
            // main-thread subscriber.
            for (walletToken in walletTokens) {
                walletToken.queryWallet().queryNetwork().queryRpcUrl()
                walletToken.queryToken().queryNetwork().queryRpcUrl()
            }
            emitter.onNext(walletTokens)
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    // A row matches only when both name and address equal the view's; with no
                    // match the view's token fields stay unchanged, but the dialog is still
                    // dismissed and the list still delivered.
                    for (i in 0 until list.size) {
                        if (TextUtils.equals(list[i].token.name, view?.name)) {
                            if (TextUtils.equals(view?.address, list[i].token.address)) {
                                view?.ITokenAddress = list[i].token.address
                                view?.tvType?.text = list[i].token.name
                                view?.name = list[i].token.name
                                view?.balances = list[i].balance
                                view?.tokenIcons = list[i].token.icon
                                view?.tokenTables = Token.getByNetworkId(list[i].token.networkId, Token.ETH)
                                // Runs after name and ITokenAddress are updated, because balance()
                                // looks the token up by those two values.
                                balance()
                                // 优先使用钱包中的主代币作为手续费代币
                                var mainToken = Token.ETH
                                // The fee token is this wallet's own row for Token.ETH's id when
                                // present, otherwise the Token.ETH constant itself.
                                val mainWalletToken = list.firstOrNull { it.tokenId == mainToken.id }
                                if (mainWalletToken != null) {
                                    mainToken = mainWalletToken.token
                                }
                                initGasInfoWith(mainToken, list[i].token)
                                // Custom data is offered only for the main token;
                                // getCustomDataResult ignores the field whenever this layout is
                                // not shown.
                                view?.ethAdvancedSettingsLayout?.visibility =
                                    if (Token.isMainToken(list[i].token)) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                // Dismissed whether or not a row matched.
                DialogManager.getInstance().dismiss("test")
                view?.setTakenList(list)
            },
                {
                    // Errors are only logged; the view keeps its previous token list.
                    app.util.Logger2.log("test", it.toString())
                }, Functions.EMPTY_ACTION,
                RequestMax.INSTANCE)
        // Registers the subscription with the base presenter.
        addDisposable(disposable)
    }

    /**
     * Loads the wallet whose id is nowWalletId; if none is found the flowable completes without
     * emitting, and the form is left unset.
     */
    @SuppressLint("CheckResult")
    fun getWallet(){
        val flowable = io.reactivex.Flowable.create<WalletTable>({ emitter ->
            val localwallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            localwallet?.queryNetwork()
            localwallet?.network?.queryRpcUrl()
            localwallet?.let(emitter::onNext)
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Results are dropped when the view has no lifecycle owner or it is destroyed, so the
        // callback never touches a finished screen.
        flowable.filter {
            val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
            currentState != null && currentState != Lifecycle.State.DESTROYED
        }.subscribe(
            { walletTable ->
                view?.setWallet(walletTable)
                // Order matters: gas settings for the network first, then the network's main token
                // as the default, then the token list.
                initGasSettingWith(walletTable.networkId)
                val ethToken = Token.getByNetworkId(walletTable.networkId, Token.ETH)
                view?.tokenTables = ethToken
                view?.name = ethToken.name
                view?.tvType?.text = ethToken.name
                // The list arrives in a later main-thread callback, after this block has finished,
                // so its match sees the bundle token or the defaults set below.
                getWalletTokenList()
                var tokenName: String? = ""
                // Each bundle read is guarded on its own, so one failing read leaves only that
                // value unset; an absent key yields null.
                try {
                    tokenName = view?.getBundle()?.getString("token_Name")
                } catch (e: Exception) {
                }
                var tokenAddress: String? = ""
                try {
                    tokenAddress = view?.getBundle()?.getString("token_Address")
                } catch (e: Exception) {
                }
                var transferMoney: String? = ""
                try {
                    transferMoney = view?.getBundle()?.getString("transfer_money")
                } catch (e: Exception) {
                }
                var toAddress: String? = ""
                try {
                    toAddress = view?.getBundle()?.getString("to_Address")
                } catch (e: Exception) {
                }
                // The bundle token is used only when both name and address are non-empty; for
                // example, a token_Name without token_Address falls back to the main token.
                if (!tokenName.isNullOrEmpty() && !tokenAddress.isNullOrEmpty()) {
                    view?.name = tokenName!!
                    view?.ITokenAddress = tokenAddress!!
                    view?.tvType?.text = tokenName!!
                } else {
                    view?.name = view?.tokenTables!!.name
                    view?.ITokenAddress = view?.tokenTables!!.address
                }
                // balance() dereferences walletInformation, ITokenAddress and name with !!, so it
                // relies on setWallet and the lines above having filled them.
                balance()
                checkPending(walletTable)
                // The receiver watcher is attached only afterwards, so prefilling the address does
                // not by itself trigger an estimate check.
                view?.editAccount?.setText(toAddress)
                addEditAccountChangedListener()
                view?.editAccount?.hint =
                    AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
                // Prefilled only when the amount is strictly greater than zero, so "0" leaves the
                // field empty.
                if (!transferMoney.isNullOrEmpty() &&
                    BigDecimal(transferMoney).compareTo(BigDecimal("0")) == 1
                ) {
                    // The amount is formatted with Token.ETH.precision, whichever token is
                    // selected.
                    view?.editedMoney?.setText(AmountFormatUtil.formatAmount(transferMoney, Token.ETH.precision))
                    view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
                }
                // Attached after the prefill so a prefilled amount is not capped against a balance
                // that has not been loaded yet.
                addEditedMoneyChangedListener()
            },
            {
                app.util.Logger2.log("test", it.toString())
            },
            Functions.EMPTY_ACTION,
            RequestMax.INSTANCE
        )
    }

    /**
     * Does nothing when the view has no lifecycle owner; otherwise it reads this wallet's
     * Token.ETH row on the IO dispatcher and updates mainBalance only if that row exists. The
     * value is written off the main thread and read later by the confirm handler.
     */
    @SuppressLint("CheckResult")
    fun getMainbalance() {
        view?.getLifecycleOwner()?.lifecycleScope?.let { scope ->
            scope.launch(Dispatchers.IO) {
                val localToken: WalletTokenTable? = DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(
                        view?.walletInformation!!.id,
                        Token.ETH.id
                    )
                localToken?.let {
                    it.queryToken()
                    mainBalance = it.balance
                }
            }
        }
    }

    // 查询链上待确认的交易数量
    private fun checkPending(walletTable: WalletTable) {
        // Pending transactions are the gap between the account's transaction counts at the pending
        // and latest block tags; for example latest 12 and pending 14 shows 2, and pending not
        // above latest shows 0. If either response carries an error, nothing is emitted and the
        // view is not updated. Exceptions thrown by send() go to the error handler, which only
        // prints them.
        val disposable = Observable.create<Int> { emitter ->
            val accountName = walletTable.accountName
            val web3j = Web3j.build(HttpService(walletTable.network.rpcUrl?.toUrl()))
            val latestCount = web3j.ethGetTransactionCount(accountName, DefaultBlockParameterName.LATEST).send()
            val pendingCount = web3j.ethGetTransactionCount(accountName, DefaultBlockParameterName.PENDING).send()
            if (!latestCount.hasError() && !pendingCount.hasError()) {
                val latest = latestCount.transactionCount
                val pending = pendingCount.transactionCount
                if (pending > latest) {
                    emitter.onNext(pending.subtract(latest).toInt())
                } else {
                    emitter.onNext(0)
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showHasPendingTransaction(it)
            },
                {
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION,
                Functions.emptyConsumer())
        addDisposable(disposable)
    }

    /**
     * Looks up the selected token by network id, address and name, then emits this wallet's
     * balance for it. Nothing is emitted when either row is missing, leaving balances and the hint
     * unchanged. Any exception, including a null view field hit by !!, sets balances to "0"
     * instead.
     */
    @SuppressLint("CheckResult")
    fun balance() {
        val flowable = io.reactivex.Flowable.create<String>({ emitter ->
            val tokenTable = DBHelper.instance.tokenDao()
                .getByNetworkIdAndAddressAndSymbol(
                    view?.walletInformation!!.networkId,
                    view?.ITokenAddress!!,
                    view?.name!!
                )
            if (tokenTable != null) {
                val walletToken = DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(view?.walletInformation!!.id, tokenTable.id)
                if (walletToken != null) {
                    walletToken.queryToken()
                    emitter.onNext(walletToken.balance)
                }
            }
            // Every balance refresh also starts a separate coroutine that refreshes mainBalance.
            getMainbalance()
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        flowable.filter {
            val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
            currentState != null && currentState != Lifecycle.State.DESTROYED
        }.subscribe(
            { balanceText ->
                view?.balances = balanceText
                // The amount hint shows the balance and token name through the
                // transfer_txt_balance format string.
                view?.editedMoney?.hint =
                    AppUtils.getApp().getString(R.string.transfer_txt_balance, balanceText, view?.name)
            },
            { e ->
                e.printStackTrace()
                view?.balances = "0"
                view?.editedMoney?.hint =
                    AppUtils.getApp().getString(R.string.transfer_txt_balance, view?.balances, view?.name)
            },
            Functions.EMPTY_ACTION,
            RequestMax.INSTANCE
        )
    }

    /**
     * Splits on single spaces and keeps the first two parts, so "1.5 ETH" gives ("1.5", "ETH").
     * Text without a space has one part, and indexing the second throws, giving ("0", ""); this
     * includes an empty string.
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val list = data.split(" ")
            Pair(list[0], list[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    /**
     * Re-runs the estimate check after every edit of the receiver.
     */
    private fun addEditAccountChangedListener() {
        view?.editAccount?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCanEstimateGasLimit()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Returns silently at the first unmet condition: a receiver is present and matches the ETH
     * account pattern and differs from the sender; an amount, a sender and a token address are
     * present; and the custom data is valid. Only then does it ask the base class for a gas-limit
     * estimate. The confirm handler shows messages for these cases; this method shows none.
     */
    private fun checkCanEstimateGasLimit() {

        val toAddress =
            view?.editAccount?.text?.toString()?.trim()

        if (toAddress.isNullOrBlank()) {
            return
        }


        if (!Pattern.matches(
                BaseChain.ETH.accountRegex,
                toAddress
            )
        ) {
            return
        }

        val fromAddress =
            view?.walletInformation?.accountName
        // Compared as exact strings, so the same address written in different letter case is not
        // caught here.
        if (fromAddress == toAddress) {
            return
        }

        val amount =
            view?.editedMoney?.text?.toString()?.trim()

        if (amount.isNullOrBlank()) {
            return
        }

        if (fromAddress.isNullOrBlank()) {
            return
        }

        // The token address goes out as the memo argument; it stays "" from onBindView until a
        // wallet loads, which blocks estimation.
        val memo = view?.ITokenAddress

        if (memo.isNullOrBlank()) {
            return
        }

        // Custom data is checked last, and its converted form is what gets passed on.
        val customDataResult = getCustomDataResult()
        if (!customDataResult.first) {
            return
        }
        estimateGasLimitWith(
            fromAddress,
            toAddress,
            amount,
            memo,
            customDataResult.second
        )
    }

    // 跳转到确认转账页面
    fun confirmTransfer(gasBean: GasFee, amount: String, customData: String?) {
        // "amount" is the value confirm may have reduced to leave room for the fee, while "money"
        // is the raw field text. For example, with a main balance of 1, a fee of 0.01 and 1 typed,
        // the route gets amount "0.99" and money "1". Navigation casts the view to
        // AppCompatActivity.
        ARouter.getInstance().build("/main/activity/confirm/transfe").withString(
            "amount",
            amount,
        ).withString(
            "transferName",
            view?.editAccount?.text.toString().trim()
        ).withString(
            "money",
            view?.editedMoney?.text.toString()
        ).withString(
            "turnOut",
            view?.walletInformation?.accountName
        ).withString(
            "tokenName",
            view?.name
        ).withString(
            "tokenAddress",
            view?.ITokenAddress
        ).withString(
            "miner", gasBean.gasEth
        ).withString("tokenIcon", view?.tokenIcons
        ).withString(
            "customData", customData
        ).withSerializable(
            "gas", gasBean
        ).navigation(view as AppCompatActivity)
    }

    /**
     * Request codes match onBindView: 34 contacts, 35 history, 37 scanner; only RESULT_OK results
     * are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "data" extra becomes the receiver; remarks are filled only when a "memo" extra is
        // present.
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            isflage = false
            val extras = data?.getStringExtra("data")
            data?.getStringExtra("memo")?.let {
                    view?.editRemarks?.setText(it)
            }
            // Setting the text fires the receiver watcher if getWallet has attached it, which
            // re-runs the estimate check.
            view?.editAccount?.setText(extras)
        }else if (resultCode== Activity.RESULT_OK&&requestCode==35){
            isflage = false
            val extras=data?.getStringExtra("data")
            data?.getStringExtra("memo")?.let {
                view?.editRemarks?.setText(it)
            }
            view?.editAccount?.setText(extras)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 37) {
            // Cleared first, so a scan that yields no usable address leaves the receiver empty.
            view?.editAccount?.setText("")
            // Text that is not a JSON object makes the constructor throw, sending a plain scanned
            // address to the catch branch below.
            val extras = data?.getStringExtra("result") ?: ""
            try {
                // 创建 JSONObject 实例，并包裹可能会抛出异常的代码
                val jsonObject = JSONObject(extras)
                // 在 try 块中写可能会抛出异常的代码
                if (jsonObject.optString("protocol") == "ScanProtocol") {
                    val network = jsonObject.optString("blockchain")

                    val name = view?.tokenTables?.name!!
                    // The scanned "blockchain" must equal the current main token's name; otherwise
                    // a toast asks the user to switch wallet.
                    if (TextUtils.equals(network, name)) {
                        isflage = false
                        // If symbol or contract is empty, the main token is used. Otherwise the
                        // token address is read from "contract", not "address".
                        if (TextUtils.equals(
                                jsonObject.optString("symbol"),
                                ""
                            ) || TextUtils.equals(
                                jsonObject.optString(
                                    "contract"
                                ), ""
                            )
                        ) {
                            view?.name =view?.tokenTables!!.name
                            view?.ITokenAddress =view?.tokenTables!!.address
                        } else {
                            view?.name = jsonObject.optString("symbol")
                            view?.ITokenAddress = jsonObject.optString("contract")
                        }
                        view?.walletInformation?.network?.chainId
                        view?.editAccount?.setText(jsonObject.optString("address"))
                        view?.editAccount?.let {
                            it.setSelection(it.length())
                        }
                        // A missing "amount" makes getString throw and yields "0"; non-numeric
                        // text gives null from toBigDecimalOrNull; either way the amount field is
                        // left alone.
                        val amount = try {
                            jsonObject.getString("amount")
                        } catch (e: Exception) {
                            "0"
                        }
                        if (amount.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1) {
                            // Set before setText, so the amount watcher leaves a scanned amount
                            // above the balance uncapped; for example, 5 scanned against a balance
                            // of 2 stays 5.
                            mflage = true
                            view?.editedMoney?.setText(jsonObject.optString("amount"))
                            view?.editedMoney?.let {
                                it.setSelection(it.length())
                            }
                        }
                        // The label is updated only for a non-blank symbol; with an empty symbol
                        // the tvType text is left as it was.
                        val symbol = jsonObject.optString("symbol")
                        if (!symbol.isBlank()) {
                            view?.name = jsonObject.optString("symbol")
                            view?.tvType?.setText(view?.name)
                        }
                        // Refreshes the balance for whichever token the scan selected.
                        balance()
                    } else {
                        ToastHelper.instance.show(
                            R.string.err_switch_wellt,
                            ToastHelper.Type.NONE,
                            1
                        ) { }
                    }
                }
            } catch (ex: Exception) {
                // 在 catch 块中处理异常
                if (Pattern.matches(
                        BaseChain.ETH.accountRegex,
                        extras
                    )
                ) {
                    // Reached on any exception in the scan branch, most often non-JSON text; text
                    // matching the ETH account pattern becomes the receiver, otherwise a toast
                    // says no address was found.
                    isflage = false
                    view?.editAccount?.setText(extras)
                    view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                } else {
                    ToastHelper.instance.showToast(R.string.can_not_finded_transfer_address)
                }
            }
        }
    }

    /**
     * Sets labels, the event-bus observer, click and focus handlers and the form defaults, and
     * calls getWallet last so every listener exists before data arrives. The !! on the lifecycle
     * owner requires the view to supply one at bind time.
     */
    @SuppressLint("CheckResult")
    override fun onBindView() {
        super.onBindView()
        view?.editAccount?.hint =
            AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
        view?.tvAccount?.text =
            AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
        view?.gettvTransferUn()?.text = view?.getContext()?.resources
            ?.getString(R.string.teansfer_eth_txt)
        // Bound to the view's lifecycle owner; each posted address fills the receiver with the
        // cursor at the end.
        val with =
            LiveEventBus.get("isflage", String::class.java)
        with.observe(view?.getLifecycleOwner()!!,
            Observer<String>
            { it ->
                isflage = false
                view?.editAccount?.setText(it)
                view?.editAccount?.setSelection(view?.editAccount?.length()!!)
            })
        view?.contacts?.setOnClickListener {
            // Contacts open as request 34, filtered by the wallet's network id, which the !!
            // requires to be known.
            val postcard = ARouter.getInstance().build("/main/activity/account/address/list").withInt("type", 1)
            postcard.withInt("walletType", view?.walletInformation?.networkId!!)
                .navigation(view as AppCompatActivity, 34)
        }
        view?.gethistory()?.setOnClickListener {
            val postcard2 = ARouter.getInstance().build("/main/activity/transfer/history").withInt("type", 1)
            postcard2.navigation(view as AppCompatActivity, 35)
        }
        view?.scan?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/scan").withBoolean("deal", false)
                .navigation(view as AppCompatActivity, 37)
        }
        // 展开或收起高级设置
        view?.ethAdvancedSettingsTitle?.setOnClickListener {
            // Toggles the custom-data block; the arrow fraction is 1 when expanded and 0 when
            // collapsed.
            if (view?.ethCustomDataLayout?.visibility == View.GONE) {
                view?.ethCustomDataLayout?.visibility = View.VISIBLE
                view?.ethAdvancedSettingsArrow?.setFraction(1.0f, true)
            } else {
                view?.ethCustomDataLayout?.visibility = View.GONE
                view?.ethAdvancedSettingsArrow?.setFraction(0.0f, true)
            }
        }
        // An empty token address and the ETH name are the defaults until getWallet loads the
        // wallet, and they keep estimation off until then.
        view?.ITokenAddress = ""
        view?.llRemark?.visibility = View.GONE
        view?.getllTransferIsRemarks()?.visibility = View.GONE
        view?.ethGasSettingLayout?.visibility = View.VISIBLE
        view?.name = Token.ETH.name
        view?.transferTip?.visibility = View.GONE
        AmountFormatUtil.setPrecision(view?.editedMoney, Token.ETH.precision, 20)
        // Copies the selected token's balance into the amount and re-checks the estimate; it does
        // nothing when balances is null. The copied value equals the limit, so the amount watcher
        // does not cap it.
        view?.btnTransferAll?.setOnClickListener {
            view?.balances?.let { balances ->
                view?.editedMoney?.setText(balances)
                checkCanEstimateGasLimit()
            }
        }
        // The amount is re-checked only when the field loses focus, not on every keystroke.
        view?.editedMoney?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
            }
        }
        // 自定义数据编辑框
        view?.ethCustomDataEdit?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                val customDataResult = getCustomDataResult()
                if (!customDataResult.first) {
                    ToastHelper.instance.showMessage(customDataResult.second)
                }
            }
        }
        // Changing the data mode re-validates the custom data and shows the error text if it no
        // longer parses.
        view?.ethCustomDataRadioGroup?.setOnCheckedChangeListener { _, _ ->
            checkCanEstimateGasLimit()
            val customDataResult = getCustomDataResult()
            if (!customDataResult.first) {
                ToastHelper.instance.showMessage(customDataResult.second)
                return@setOnCheckedChangeListener
            }
        }
        // Leaving the receiver field re-checks the estimate and hides cvTransferHistory.
        view?.editAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                view?.cvTransferHistory?.visibility = View.GONE
            }
        }
        // The preselected index is the last row whose name equals the label, or -1 if none; for
        // example, [ETH, USDT] with the label "USDT" gives 1. tokenLists must be non-null because
        // of the !!.
        view?.currency_choice?.setOnClickListener {
            if (view?.tokenLists?.size!! > 0) {
                var selectedIndex = -1
                val size = view?.tokenLists?.size!!
                for (i in 0 until size) {
                    val name = view?.tokenLists!![i].token.name
                    if (name == view?.tvType?.text.toString()) {
                        selectedIndex = i
                    }
                }
                val tokenLists = view?.tokenLists!!
                val title = view?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!
                dialog = SelectTokenDialog(tokenLists, title, true)
                dialog!!.selectedIndex = selectedIndex
                // Switches the form to the chosen token, resets the fee token and data visibility,
                // then reloads the balance; the estimate is not re-run here.
                dialog!!.listener = object : SelectTokenDialog.DetermineListener { override fun onDetermine(index: Int) {
                    val walletToken: WalletTokenTable = tokenLists[index]
                    view?.tvType?.text = walletToken.token.name
                    view?.name = walletToken.token.name
                    view?.ITokenAddress = walletToken.token.address
                    view?.tokenIcons = walletToken.token.icon
                    // Same fee-token rule as getWalletTokenList: the wallet's Token.ETH row,
                    // otherwise the constant.
                    val mainToken = tokenLists.firstOrNull { it.tokenId == Token.ETH.id }?.token ?: Token.ETH
                    initGasInfoWith(mainToken, walletToken.token)
                    view?.ethAdvancedSettingsLayout?.visibility =
                        if (Token.isMainToken(walletToken.token)) View.VISIBLE else View.GONE
                    balance()
                } }
                dialog!!.show(
                    (view?.getContext() as AppCompatActivity).supportFragmentManager,
                    "select"
                )
            }
        }

        // Checks run in order and stop at the first failure: receiver present, pattern,
        // self-transfer, amount, token balance, the base-class gas check, the fee, then custom
        // data.
        view?.btnConfirm?.setOnClickListener {
            if (TextUtils.isEmpty(view?.editAccount?.text)) {
                ToastHelper.instance.showToast(R.string.transfer_txt_adress)
                return@setOnClickListener
            }
            val accountRegex = BaseChain.ETH.accountRegex
            if (!Pattern.matches(accountRegex, view?.editAccount?.text.toString().trim())) {
                ToastHelper.instance.showMessage(
                    AppUtils.getApp().getString(R.string.transfer_err_format_token, Token.ETH.name)
                )
                return@setOnClickListener
            }
            if (view?.walletInformation?.accountName == view?.editAccount?.text.toString().trim()) {
                ToastHelper.instance.showToast(R.string.wallet_self_to_self_transfer_alert)
                return@setOnClickListener
            }
            // Unparsable text becomes 0, so "abc" passes the emptiness check below and is compared
            // to the balance as zero.
            val money = try {
                BigDecimal(view?.editedMoney?.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0")
            }
            if (TextUtils.isEmpty(view?.editedMoney?.text)) {
                ToastHelper.instance.showToast(R.string.transfer_txt_money)
                return@setOnClickListener
            }
            // The selected token's balance must parse as a decimal and be at least the amount.
            if (BigDecimal(view?.balances!!).compareTo(money) == -1) {
                ToastHelper.instance.showToast(R.string.account_txt_insufficient)
                return@setOnClickListener
            }
            // A true result from the base-class gas check aborts confirmation.
            if (checkUserGasSetting()) {
                return@setOnClickListener
            }
            val gasBean = pickUpTransferGasBean()
            // The fee is read as a main-token amount; unparsable text counts as zero.
            val minerFee = gasBean.gasEth.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val mainBalanceDecimal = mainBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val transferAmount: String
            if (view?.name == Token.ETH.name) {
                // 转主代币时需预留手续费
                if (mainBalanceDecimal.subtract(money).compareTo(minerFee) == -1) {
                    val canTransferMoney = mainBalanceDecimal.subtract(minerFee)
                    if (canTransferMoney.compareTo(BigDecimal.ZERO) == -1) {
                        ToastHelper.instance.showToast(R.string.dialog_txt_balance_insufficient_eth)
                        return@setOnClickListener
                    }
                    // stripTrailingZeros plus toPlainString turns 0.4950 into "0.495" without
                    // exponent notation.
                    transferAmount = canTransferMoney.stripTrailingZeros().toPlainString()
                } else {
                    transferAmount = money.stripTrailingZeros().toPlainString()
                }
            } else {
                // For other tokens, only the fee must be covered by the main balance.
                if (BigDecimal(mainBalance).compareTo(minerFee) == -1) {
                    ToastHelper.instance.showToast(R.string.dialog_txt_balance_insufficient_eth)
                    return@setOnClickListener
                }
                transferAmount = money.stripTrailingZeros().toPlainString()
            }
            val customDataResult = getCustomDataResult()
            if (!customDataResult.first) {
                ToastHelper.instance.showMessage(customDataResult.second)
                return@setOnClickListener
            }
            confirmTransfer(gasBean, transferAmount, customDataResult.second)
        }
        // Loads the wallet only after every listener above is in place.
        getWallet()
    }


    // 校验自定义数据，备注模式下转为十六进制
    private fun getCustomDataResult(): Pair<Boolean, String> {
        // Returns (true, "") when the advanced layout is not on screen (isShown requires it and
        // its ancestors to be visible) or the field is empty.
        if (view?.ethAdvancedSettingsLayout?.isShown == true) {
            if (view?.ethCustomDataEdit?.text?.toString()?.isNotEmpty() == true) {
                val data = view?.ethCustomDataEdit?.text?.toString() ?: ""
                // With transfer_eth_data_hex checked, the text is hex-encoded from its UTF-8
                // bytes, so "hi" becomes "6869". With any other choice, the text must parse as a
                // hex number through Numeric.toBigInt ("0x1a" passes) and is passed on unchanged;
                // a failure returns false with the remark error message.
                return if (view?.ethCustomDataRadioGroup?.checkedRadioButtonId == R.id.transfer_eth_data_hex) {
                    try {
                        val asciiData = Hex.toHexString(data.toByteArray())
                        Pair(true, asciiData)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        Pair(false, AppUtils.getApp().getString(R.string.transfer_eth_data_remark_error))
                    }
                } else {
                    try {
                        org.web3j.utils.Numeric.toBigInt(data)
                        Pair(true, data)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        Pair(false, AppUtils.getApp().getString(R.string.transfer_eth_data_remark_error))
                    }
                }
            }
        }
        return Pair(true, "")
    }

    /**
     * Caps the typed amount at the selected token's balance: with a balance of 2, typing 3 resets
     * the field to "2". That reset fires the watcher again, but 2 is not above the limit, so it
     * stops. Blank or non-numeric text is ignored, and balances must be non-null because of the
     * !!.
     */
    private fun addEditedMoneyChangedListener() {
        view?.editedMoney?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    if (!mflage) {
                        val currentNum = view?.editedMoney?.text.toString().trim().toBigDecimalOrNull()
                            ?: return
                        val limit = BigDecimal(
                            view?.balances!!
                        )
                        // 输入金额超过余额时改为余额
                        if (currentNum.compareTo(limit) == 1) {
                            view?.editedMoney?.setText(view?.balances)
                            view?.editedMoney?.setSelection(
                                view?.editedMoney?.text.toString().length
                            )
                        }
                    } else {
                        // Cleared after the one skipped check, so later edits are capped again.
                        mflage = false
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

}
