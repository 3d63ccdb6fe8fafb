/*
 * Runs the Polygon transfer screen. It wires the view's fields and buttons, loads the current
 * wallet and its selected tokens from the database off the main thread, and fills the receiver,
 * token and amount from the launch bundle, the address picker, history, the event bus or a scan.
 * Balance lookups write the view's balances and the amount hint, while mainBalance keeps the
 * native token balance for fee checks. Each edit of the receiver, amount or custom data goes
 * through checkCanEstimateGasLimit, which calls the inherited gas estimator only after every input
 * passes. onBindView must run first: it starts getWallet, and that result triggers the token list,
 * balance and pending-count queries.
 */
package com.soldedex.iso.plugin.polygon.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.view.ITransferView
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import app.dialog2.DialogManager
import app.dialog.SelectTokenDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import app.wallet.flash.AmountFormatUtil
import wallet.gas.GasFee
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService
import io.reactivex.Observable
import app.dialog3.ToastHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.util.AppUtils

/**
 * Presenter for an ITransferView. Gas handling comes from inherited members (initGasSettingWith,
 * initGasInfoWith, estimateGasLimitWith, checkUserGasSetting, pickUpTransferGasBean) that this
 * class only calls.
 */
class TransferPresenter : GasSettingPresenter<ITransferView>() {

    /**
     * Static entry points that take the presenter explicitly. Each repeats or forwards to the
     * behaviour onBindView attaches to the view, so calling them before onBindView has set the
     * listeners does nothing.
     */
    companion object {

        /** FocusLossHandler kind 7: the focus change of the ethCustomDataEdit field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onCustomDataFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.ethCustomDataEdit?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** IndexedFocusListener kind 5: the focus change of the editAccount field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onAccountFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editAccount?.onFocusChangeListener?.onFocusChange(view, hasFocus)
        /** An address posted on "isflage" (ObserverHandler kind 3): fills the receiver, as onBindView's observer. */
        @JvmStatic
        fun onAddressSelected(presenter: TransferPresenter, address: String?) {
            presenter.isflage = false
            presenter.getView()?.editAccount?.setText(address)
            // Moves the cursor to the end of the new address. The non-null assertion throws if the
            // view or its editAccount is gone.
            presenter.getView()?.editAccount?.setSelection(presenter.getView()?.editAccount?.length()!!)
        }

        /** The custom data type changed (RadioCheckedHandler kind 1): estimate, and show the data check's error. */
        @JvmStatic
        fun onCustomDataRadioChanged(presenter: TransferPresenter, group: android.widget.RadioGroup?, checkedId: Int) {
            // Estimation runs first, but it returns silently when the custom data is invalid, so
            // the toast is the only feedback the user gets.
            presenter.checkCanEstimateGasLimit()
            presenter.getCustomDataResult().let {
                if (!it.first) ToastHelper.getInstance().show(it.second)
            }
        }
    }

    /**
     * Every write in this class sets it to false, once the receiver has been filled from outside
     * the field (event bus, picker, history or scan).
     */
    var isflage = true

    /**
     * One-shot flag. The scan handler sets it just before writing a scanned amount, so the amount
     * watcher skips its cap-to-balance check once and then clears the flag.
     */
    private var mflage = false

    /**
     * Kept so SelectListener can dismiss the picker after a token is chosen.
     */
    var dialog: SelectTokenDialog? = null

    /**
     * Native POLYGON balance as a string. getMainbalance writes it on an IO coroutine and the
     * confirm button reads it. While it is still "0", any positive fee makes confirm report an
     * insufficient chain balance.
     */
    private var mainBalance = "0"

    @SuppressLint("CheckResult")
    override fun onBindView() {
        super.onBindView()
        getView()?.editAccount?.hint =
            AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
        getView()?.tvAccount?.text =
            AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
        getView()?.gettvTransferUn()?.text = Token.POLYGON.symbol
        // The observer is bound to the view's lifecycle owner, so it stops with that owner. The
        // non-null assertion needs an attached view.
        LiveEventBus.get("isflage", String::class.java).observe(getView()?.getLifecycleOwner()!!) { s ->
            isflage = false
            getView()?.editAccount?.setText(s)
            getView()?.editAccount?.setSelection(getView()?.editAccount?.length()!!)
        }
        // Opens the address list for this wallet's network. Request code 0x22 is matched in
        // onActivityResult, which fills the receiver and memo.
        getView()?.contacts?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/account/address/list").withInt(
                "type",
                1
            ).withInt("walletType", view?.walletInformation?.networkId!!)
                .navigation(view as AppCompatActivity, 0x22)
        }
        // History picker, answered under request code 0x23 with the same handling as the address
        // list.
        getView()?.gethistory()?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/transfer/history").withInt(
                "type",
                1
            ).navigation(view as AppCompatActivity, 0x23)
        }
        // Scanner launched with deal set to false. Its result comes back under 0x25 and is parsed
        // in onActivityResult.
        getView()?.scan?.setOnClickListener {
            ARouter.getInstance().build(
                "/main/activity/scan"
            ).withBoolean(
                "deal",
                false
            ).navigation(
                view as AppCompatActivity,
                0x25
            )
        }

        // Toggles the custom-data panel. The arrow fraction goes to 1 when the panel opens and to
        // 0 when it closes.
        getView()?.ethAdvancedSettingsTitle?.setOnClickListener {
            if (getView()?.ethCustomDataLayout?.visibility == View.GONE) {
                getView()?.ethCustomDataLayout?.visibility = View.VISIBLE
                getView()?.ethAdvancedSettingsArrow?.setFraction(
                    1.0f,
                    true
                )
            } else {
                getView()?.ethCustomDataLayout?.visibility = View.GONE
                getView()?.ethAdvancedSettingsArrow?.setFraction(0.0f, true)
            }
        }
        // Starts empty until showWallet sets the token address. checkCanEstimateGasLimit returns
        // on a blank token address, so no estimate can run before that.
        getView()?.ITokenAddress = ""
        getView()?.llRemark?.visibility = View.GONE
        getView()?.getllTransferIsRemarks()?.visibility = View.GONE
        getView()?.ethGasSettingLayout?.visibility = View.VISIBLE
        getView()?.name = Token.POLYGON.name
        getView()?.transferTip?.visibility = View.GONE
        AmountFormatUtil.setPrecision(
            getView()?.editedMoney,
            Token.POLYGON.precision, 20
        )
        // Copies the whole token balance into the amount. The amount watcher then sees a value
        // equal to balances, so it does not clamp.
        getView()?.btnTransferAll?.setOnClickListener {
            val balances = view?.balances
            if (balances != null) {
                view?.editedMoney?.setText(balances)
                checkCanEstimateGasLimit()
            }
        }
        getView()?.editedMoney
            ?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                }
            }
        // When custom data loses focus, the estimate is retried and a bad hex or number input is
        // reported right away.
        getView()?.ethCustomDataEdit?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkCanEstimateGasLimit()
                getCustomDataResult().let {
                    if (!it.first) {
                        ToastHelper.getInstance().show(it.second)
                    }

                }
            }
        }
        getView()?.ethCustomDataRadioGroup
            ?.setOnCheckedChangeListener { _, _ ->
                checkCanEstimateGasLimit()
                getCustomDataResult().let {
                    if (!it.first) {
                        ToastHelper.getInstance().show(it.second)
                    }
                }
            }
        // Leaving the receiver field triggers an estimate and hides the history card.
        getView()?.editAccount
            ?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    checkCanEstimateGasLimit()
                    getView()?.cvTransferHistory?.visibility = View.GONE
                }
            }
        // Finds the list position whose token name matches the label shown. It stays -1 when
        // nothing matches, and the last match wins if names repeat. The size assertion throws when
        // tokenLists is null.
        getView()?.currency_choice?.setOnClickListener {
            val indexs = view?.tokenLists
            if (indexs?.size!! > 0) {
                var index = -1
                for (i in 0 until view?.tokenLists?.size!!) {
                    if (view?.tokenLists!![i].token.name == view?.tvType?.text.toString()) {
                        index = i
                    }
                }
                dialog =
                    SelectTokenDialog(
                        view?.tokenLists!!,
                        view?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!,
                        true
                    )
                dialog!!.selectedIndex = index
                dialog!!.listener = SelectListener()
                dialog!!.show(
                    (getView()?.getContext() as AppCompatActivity).supportFragmentManager,
                    "select"
                )
            }
        }
        // Checks run in a fixed order: receiver present, address format, not self, amount present,
        // amount within token balance, gas settings, fee coverage, then custom data. The first
        // failure shows a toast and stops.
        getView()?.btnConfirm?.setOnClickListener {
            if (TextUtils.isEmpty(view?.editAccount?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_adress)
                return@setOnClickListener
            }
            if (!Pattern.matches(
                    BaseChain.ETH.accountRegex,
                    view?.editAccount?.text.toString().trim()
                )
            ) {
                ToastHelper.getInstance().show(
                    AppUtils.getApp().getString(
                        R.string.transfer_err_format_token,
                        Token.ETH.name
                    )
                )
                return@setOnClickListener
            }
            // This compares the trimmed field text with the wallet's own account.
            if (view?.walletInformation?.accountName == view?.editAccount?.text.toString().trim()) {
                ToastHelper.getInstance().show(R.string.wallet_self_to_self_transfer_alert)
                return@setOnClickListener
            }
            // Unparsable text becomes zero instead of throwing. The emptiness check right after
            // still rejects a blank field.
            val money =
                try {
                    BigDecimal(view?.editedMoney?.text.toString().trim())
                } catch (e: Exception) {
                    BigDecimal("0")
                }
            if (TextUtils.isEmpty(view?.editedMoney?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_money)
                return@setOnClickListener
            }
            // A comparison result of -1 means the token balance string in balances is smaller than
            // the requested amount.
            if (BigDecimal(view?.balances).compareTo(money) == -1) {
                ToastHelper.getInstance().show(R.string.account_txt_insufficient)
                return@setOnClickListener
            }
            // A true result from the inherited gas-setting check ends the click here.
            if (checkUserGasSetting()) {
                return@setOnClickListener
            }
            // The fee is the chosen gas cost in native units, and unparsable values count as zero.
            val miner = pickUpTransferGasBean()
            val fee = miner.gasEth.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val mainBalanceValue = mainBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val token = Token.POLYGON
            val amount: String
            if (view?.name == token.name) {
                // For the native token, the amount plus the fee must fit in mainBalance. Example:
                // mainBalance 10, money 9.5, fee 0.6 gives 0.5 < 0.6, so the amount becomes 10 -
                // 0.6 = 9.4. With mainBalance 0.5, the remainder -0.1 is negative and the click
                // stops.
                if (mainBalanceValue.subtract(money).compareTo(fee) == -1) {
                    // 余额不足以同时支付金额和手续费时，转出扣除手续费后的余额
                    val canTransferMoney = mainBalanceValue.subtract(fee)
                    if (canTransferMoney.compareTo(BigDecimal.ZERO) == -1) {
                        ToastHelper.getInstance().show(
                            AppUtils.getApp().getString(
                                R.string.dialog_txt_balance_insufficient_chain,
                                token.name
                            )
                        )
                        return@setOnClickListener
                    }
                    // stripTrailingZeros plus toPlainString turns 9.40 into "9.4" and avoids
                    // exponent notation such as 1E+1.
                    amount = canTransferMoney.stripTrailingZeros().toPlainString()
                } else {
                    amount = money.stripTrailingZeros().toPlainString()
                }
            } else {
                // For other tokens the fee is paid in the native token, so mainBalance only has to
                // cover the fee, and the amount is sent unchanged.
                if (BigDecimal(mainBalance).compareTo(fee) == -1) {
                    ToastHelper.getInstance().show(
                        AppUtils.getApp().getString(
                            R.string.dialog_txt_balance_insufficient_chain,
                            token.name
                        )
                    )
                    return@setOnClickListener
                }
                amount = money.stripTrailingZeros().toPlainString()
            }

            // Read again here so the confirm screen receives the final encoded data: hex of the
            // text, or the validated number string.
            val customDataResult = getCustomDataResult()
            if (!customDataResult.first) {
                ToastHelper.getInstance().show(customDataResult.second)
                return@setOnClickListener
            }

            confirmTransfer(
                miner,
                amount,
                customDataResult.second
            )
        }
        getWallet()
    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        // Loads the wallet for nowWalletId on the io scheduler and loads its network and RPC URL
        // before emitting, so the main thread reads them without database access. A missing wallet
        // fails the assertion and only reaches the error log.
        val flowable = io.reactivex.Flowable.create<WalletTable>({ emitter ->
            val wallet = DBHelper.getInstance()
                .getWalletDao().getById(DBHelper.getInstance().nowWalletId)
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
            emitter.apply {
                onNext(wallet!!)
                onComplete()
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Drops the result when the view is gone or its lifecycle is DESTROYED. RequestMax asks
        // for all items at once.
        flowable.filter { table -> isWalletViewActive(table) }
            .subscribe({ table -> showWallet(table) }, { e -> Log.e("test", e.message.toString()) }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    private fun isWalletViewActive(it: WalletTable): Boolean {
        // A missing view or lifecycle owner counts as inactive.
        val currentState = getView()?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Order matters. The wallet and gas setup come first, then the network's default token, then
     * the async token list. Bundle overrides go on top before balance, checkPending and the
     * prefill of the fields.
     */
    private fun showWallet(table: WalletTable) {
        getView()?.setWallet(table)
        initGasSettingWith(table.networkId)
        val token = Token.getByNetworkId(table.networkId, Token.POLYGON)
        getView()?.tokenTables = token
        getView()?.name = token.name
        getView()?.tvType?.text = token.name
        // Asynchronous. Its callback later matches rows against the name set below, so a token
        // passed in through the bundle is the one adopted there.
        getWalletTokenList()
        // Each bundle read falls back to "" if it throws. A missing key gives null, which the
        // emptiness checks below also treat as absent.
        val str = try {
            getView()?.getBundle()?.getString("token_Name")
        } catch (ex: Exception) {
            ""
        }
        val address = try {
            getView()?.getBundle()?.getString("token_Address")
        } catch (ex: Exception) {
            ""
        }
        val money = try {
            getView()?.getBundle()?.getString("transfer_money")
        } catch (ex: Exception) {
            ""
        }
        val add = try {
            getView()?.getBundle()?.getString("to_Address")
        } catch (ex: Exception) {
            ""
        }

        // The bundle's token is used only when both its name and its address are present.
        // Otherwise the network's default token supplies both.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(address)) {
            if (view != null) {
                getView()?.name = getView()?.tokenTables!!.name
            }
            if (view != null) {
                getView()?.ITokenAddress = getView()?.tokenTables!!.address
            }
        } else {
            getView()?.name = str!!
            getView()?.ITokenAddress = address!!
            getView()?.tvType?.text = str
        }

        // balance looks the token up by the name and ITokenAddress just set, so it has to run
        // after them.
        balance()
        checkPending(table)
        // The receiver and the amount are prefilled before their text watchers are added, so these
        // writes neither trigger estimation nor get clamped to a balance that has not loaded yet.
        getView()?.editAccount?.setText(add)
        addEditAccountChangedListener()
        getView()?.editAccount?.hint =
            AppUtils.getApp().getString(R.string.transfer_txt_receiving_address)
        if (!money.isNullOrEmpty()) {
            // Only a positive amount is prefilled, so "0" is skipped. BigDecimal throws on a
            // non-numeric bundle value.
            if (BigDecimal(money).compareTo(BigDecimal("0")) == 1) {
                getView()?.editedMoney
                    ?.setText(AmountFormatUtil.format(money, Token.POLYGON.precision))
                getView()?.editedMoney?.setSelection(getView()?.editedMoney?.length()!!)
            }
        }

        addEditedMoneyChangedListener()
    }

    /**
     * Splits a "value symbol" string on spaces. "1.5 POL" gives ("1.5", "POL"), and input without
     * a space hits the index error and gives ("0", "").
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val list = data.split(" ")
            Pair(list[0], list[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    @SuppressLint("CheckResult")
    fun balance() {
        // Finds the token row by network id, ITokenAddress and name, then this wallet's row for
        // it. A balance is emitted only if both exist, otherwise balances and the hint keep their
        // old values. Any thrown error goes to showBalanceError.
        val flowable = io.reactivex.Flowable.create<String>({ emitter ->
            val token = DBHelper.getInstance().tokenDao.getByNetworkIdAndAddressAndSymbol(
                view?.walletInformation!!.networkId,
                view?.ITokenAddress!!,
                view?.name!!
            )
            if (token != null) {
                DBHelper.getInstance().walletTokenDao.getByWalletIdAndTokenId(
                    view?.walletInformation!!.id,
                    token.id
                )?.let {
                    it.queryToken()
                    emitter.onNext(it.balance)
                }
            }

            // Starts the native-balance refresh as a coroutine that is not awaited, so it may
            // finish after this flow completes.
            getMainbalance()
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        flowable.filter { s -> isBalanceViewActive(s) }
            .subscribe({ s -> showBalance(s) }, { e -> showBalanceError(e) }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    private fun isBalanceViewActive(it: String): Boolean {
        val currentState = getView()?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    private fun showBalance(s: String) {
        // The hint is filled from the transfer_txt_balance string with the balance and the current
        // token name.
        getView()?.balances = s
        getView()?.editedMoney
            ?.hint =
            AppUtils.getApp().getString(R.string.transfer_txt_balance, s, getView()?.name)
    }

    /**
     * Resets balances to "0", so confirm's balance check then rejects any positive amount until a
     * later lookup succeeds.
     */
    private fun showBalanceError(e: Throwable) {
        e.printStackTrace()
        getView()?.balances = "0"
        getView()?.editedMoney
            ?.hint =
            AppUtils.getApp().getString(
                R.string.transfer_txt_balance,
                getView()?.balances,
                getView()?.name
            )
    }

    /**
     * 进行中的交易
     */
    private fun checkPending(walletTable: WalletTable) {
        // The pending count is the gap between the account's nonce at the pending block and at the
        // latest block. For example, latest 12 and pending 14 give 2. If either RPC reply has an
        // error, nothing is emitted and the view is left as it was.
        val d = Observable.create<Int> { emitter ->
            val from = walletTable.accountName
            val rpcUrl = walletTable.network.rpcUrl

            val web3j = Web3j.build(HttpService(rpcUrl?.toUrl()))
            val latestCount = web3j.ethGetTransactionCount(
                from, DefaultBlockParameterName.LATEST
            ).send()
            val pendingCount = web3j.ethGetTransactionCount(
                from, DefaultBlockParameterName.PENDING
            ).send()

            if (!latestCount.hasError() && !pendingCount.hasError()) {
                val latestNonce = latestCount.transactionCount
                val pendingNonce = pendingCount.transactionCount
                if (pendingNonce > latestNonce) {

                    val pending = pendingNonce.subtract(latestNonce).toInt()

                    emitter.onNext(pending)
                } else {

                    emitter.onNext(0)
                }
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count -> showPendingCount(count) }, { e -> onCheckPendingError(e) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Registered with the presenter's disposables, unlike the getWallet and balance
        // subscriptions.
        addDisposable(d)
    }

    private fun showPendingCount(integer: Int) {
        getView()?.showHasPendingTransaction(integer)
    }

    private fun onCheckPendingError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * 查询当前钱包已选择的Token列表
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Lists the wallet tokens marked as selected for nowWalletId and hands them to
        // showWalletTokens on the main thread.
        val c = io.reactivex.Flowable.create<List<WalletTokenTable>>({ emitter -> loadWalletTokens(emitter) }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> showWalletTokens(list) }, { e -> onWalletTokenListError(e) }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        addDisposable(c)
    }

    /**
     * Loads each row's wallet, token, network and RPC URL on the IO thread, so the main thread can
     * read those relations without database calls.
     */
    private fun loadWalletTokens(it: io.reactivex.FlowableEmitter<List<WalletTokenTable>>) {
        DBHelper.getInstance().walletTokenDao
            .getByWalletIdWithSelect(DBHelper.getInstance().nowWalletId, true).also { list ->
                list.forEach { item ->
                    item.queryWallet().queryNetwork().queryRpcUrl()
                    item.queryToken().queryNetwork().queryRpcUrl()
                }
                it.onNext(list)
                it.onComplete()
            }
    }

    /**
     * A row is adopted when its token name equals the view's name and its token address equals the
     * view's address. Adopting it sets the token fields, refreshes the balance, initialises gas
     * with the native token (or the POLYGON constant when that row is absent) and shows the
     * advanced settings only for a main token. The dialog dismissal and setTakenList always run,
     * even for an empty list.
     */
    private fun showWalletTokens(list: List<WalletTokenTable>) {
        if (!list.isEmpty()) {
            for (i in list.indices) {
                if (TextUtils.equals(
                        list[i].token.name,
                        view?.name
                    )
                ) {
                    if (TextUtils.equals(
                            view?.address,
                            list[i].token.address
                        )
                    ) {
                        view?.ITokenAddress = list[i].token.address
                        getView()?.tvType?.text = list[i].token.name
                        getView()?.name = list[i].token.name
                        // This is a first value from the list row. The balance call just below
                        // replaces it once its database lookup emits.
                        getView()?.balances = list[i].balance
                        view?.tokenIcons = list[i].token.icon
                        view?.tokenTables = (
                            Token.getByNetworkId(
                                list[i].token.networkId,
                                Token.POLYGON
                            )
                        )
                        balance()
                        val main = list.firstOrNull { item -> item.tokenId == Token.POLYGON.id }
                        initGasInfoWith(
                            main?.token ?: Token.POLYGON,
                            list[i].token
                        )
                        view?.ethAdvancedSettingsLayout
                            ?.visibility =
                            if (Token.isMainToken(
                                    list[i].token
                                )
                            ) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        DialogManager.getInstance().dismiss("test")
        view?.setTakenList(list)
    }

    private fun onWalletTokenListError(e: Throwable) {
        Log.e("test", e.message.toString())
    }

    @SuppressLint("CheckResult")
    fun getMainbalance() {
        // Runs in the view's lifecycleScope on Dispatchers.IO and does nothing without a lifecycle
        // owner. If no native-token row exists, mainBalance keeps its previous value.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            DBHelper.getInstance().walletTokenDao.getByWalletIdAndTokenId(
                view?.walletInformation!!.id,
                Token.POLYGON.id
            )?.let {
                it.queryToken()
                mainBalance = it.balance
            }
        }
    }

    /**
     * Sends both the raw field text as "money" and the adjusted value as "amount". They differ
     * after fee deduction, for example money "9.5" and amount "9.4". The gas cost is sent both as
     * the serialized bean and as "miner".
     */
    fun confirmTransfer(gasBean: GasFee, amount: String, customData: String?) {
        ARouter.getInstance().build(
            "/main/activity/confirm/transfe"
        ).withSerializable(
            "gas",
            gasBean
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
            "miner",
            gasBean.gasEth
        ).withString(
            "transferName",
            view?.editAccount?.text?.trim().toString()
        ).withString(
            "amount",
            amount
        ).withString("customData", customData)
            .withString("tokenIcon", view?.tokenIcons)
            .navigation(view as AppCompatActivity)
    }

    /**
     * Request codes match those used in onBindView's navigation calls. 0x22 and 0x23 are handled
     * the same way: they fill the receiver, plus the memo when one is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 0x22) {
            isflage = false
            val address = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            if (memo != null) {
                getView()?.editRemarks?.setText(memo)
            }
            getView()?.editAccount?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x23) {
            isflage = false
            val address = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            if (memo != null) {
                getView()?.editRemarks?.setText(memo)
            }
            getView()?.editAccount?.setText(address)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x25) {
            // The receiver is cleared first, so a scan that yields no usable address leaves the
            // field empty.
            getView()?.editAccount?.setText("")
            val result = data?.getStringExtra("result") ?: ""
            // Non-JSON text throws here and the catch block treats it as a plain address. JSON
            // with a different protocol value changes nothing beyond clearing the receiver.
            try {
                val resultJson = JSONObject(result)
                if (resultJson.optString("protocol") == "ScanProtocol") {
                    val blockchain = resultJson.optString("blockchain")
                    val tokenNetwork: String =
                        view?.walletInformation?.network?.chainName
                            ?: Network.POLYGON.chainName

                    // The scan's blockchain must equal the wallet network's chainName, or
                    // POLYGON's when the wallet has no network. Otherwise a long toast asks the
                    // user to switch.
                    if (TextUtils.equals(blockchain, tokenNetwork)) {
                        isflage = false
                        // Token fields are taken from the scan only when both symbol and contract
                        // are present. The contract itself is read from "contract".
                        if (!TextUtils.equals(
                                resultJson.optString("symbol"),
                                ""
                            ) && !TextUtils.equals(
                                resultJson.optString("contract"),
                                ""
                            )
                        ) {
                            getView()?.name = resultJson.optString("symbol")
                            getView()?.ITokenAddress = resultJson.optString("contract")
                        } else {
                            getView()?.name = getView()?.tokenTables!!.name
                            getView()?.ITokenAddress = getView()?.tokenTables!!.address
                        }
                        view?.walletInformation?.network?.chainId
                        getView()?.editAccount?.setText(resultJson.optString("address"))
                        getView()?.editAccount?.setSelection(getView()?.editAccount?.length()!!)
                        // A missing "amount" becomes "0", and a non-numeric one becomes zero. Only
                        // a positive value fills the field, with mflage set so the watcher does
                        // not clamp it to a balance that may be stale.
                        val amount = try {
                            resultJson.getString("amount")
                        } catch (e: Exception) {
                            "0"
                        }.toBigDecimalOrNull() ?: BigDecimal("0")
                        if (amount.compareTo(BigDecimal("0")) == 1) {
                            mflage = true
                            getView()?.editedMoney?.setText(resultJson.optString("amount"))
                            getView()?.editedMoney
                                ?.setSelection(getView()?.editedMoney?.length()!!)
                        }
                        // A non-blank symbol also updates the visible token label, even when no
                        // contract came with it.
                        val symbol = resultJson.optString("symbol")
                        if (!symbol.isBlank()) {
                            getView()?.name = resultJson.optString("symbol")
                            getView()?.tvType?.text = getView()?.name
                        }
                        // Refreshes the balance for whichever token the scan left selected.
                        balance()
                    } else {
                        ToastHelper.getInstance()
                            .show(
                                R.string.err_switch_wellt,
                                ToastHelper.ToastType.NONE,
                                Toast.LENGTH_LONG
                            ) { onSwitchWalletDismiss(it) }
                    }
                }
            } catch (e: Exception) {
                // Fallback for text that is not JSON (or any failure above): the raw result is
                // used only if it matches the account format.
                if (!Pattern.matches(
                        BaseChain.ETH.accountRegex,
                        result
                    )
                ) {
                    ToastHelper.getInstance().show(R.string.can_not_finded_transfer_address)
                    return
                }
                isflage = false
                getView()?.editAccount?.setText(result)
                getView()?.editAccount?.setSelection(getView()?.editAccount?.length()!!)
            }
        }
    }

    private fun onSwitchWalletDismiss(di: DialogInterface) {

    }

    /**
     * Applies the picked token. It clears the amount and sets balances to "0" until balance
     * answers, then initialises gas with the native row, or the POLYGON constant when that row is
     * missing.
     */
    inner class SelectListener : SelectTokenDialog.DetermineListener {
        override fun onDetermine(index: Int) {
            val menu: TokenTable? = view?.tokenLists?.get(index)?.token

            menu?.let {
                getView()?.name = it.name
                getView()?.ITokenAddress = it.address
                getView()?.tvType?.text = getView()?.name
                getView()?.editedMoney?.setText("")
                getView()?.balances = "0"
                getView()?.tokenTables = it
                getView()?.tokenIcons = (
                    view?.tokenLists?.first { m -> m.tokenId == it.id }!!.token.icon
                )
                balance()
                val main = view?.tokenLists
                    ?.firstOrNull { find -> find.tokenId == Token.POLYGON.id }
                initGasInfoWith(
                    main?.token ?: Token.POLYGON,
                    it
                )
                // Custom data can be entered only for a main token, so hiding the panel also makes
                // getCustomDataResult return empty data.
                if (Token.isMainToken(
                        it
                    )
                ) {
                    view?.ethAdvancedSettingsLayout?.visibility = View.VISIBLE
                } else {
                    getView()?.ethAdvancedSettingsLayout?.visibility = View.GONE
                }
                dialog?.dismiss()
            }
        }
    }

    private fun addEditAccountChangedListener() {
        getView()?.editAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty recipient resets the gas limit to 0. Otherwise the estimate runs only
                // when the user is not editing the gas limit by hand.
                if (s.isNullOrBlank()) {
                    getView()?.getGasLimitEditText()?.setText("0")
                    return
                }

                // Keeps the estimate from overwriting a gas limit the user is typing.
                if (getView()?.getGasLimitEditText()?.hasFocus() != true) {
                    checkCanEstimateGasLimit()
                }
            }
        })
    }

    private fun addEditedMoneyChangedListener() {
        getView()?.editedMoney
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Clamps the amount to the token balance. For example, with balances "5" a typed
                // "7" becomes "5" with the cursor at the end. The setText call fires this watcher
                // again, but equal values are not clamped, so it does not loop. Text that does not
                // parse, such as ".", returns early.
                override fun afterTextChanged(s: Editable?) {
                    if (!s!!.isBlank()) {
                        if (!mflage) {
                            if (
                                (getView()?.editedMoney?.text.toString().trim()
                                    .toBigDecimalOrNull() ?: return) >
                                getView()?.balances!!
                                    .toBigDecimal()
                            ) {
                                getView()?.editedMoney
                                    ?.setText(getView()?.balances)
                                getView()?.editedMoney
                                    ?.setSelection(
                                        getView()
                                            ?.editedMoney
                                            ?.text
                                            .toString().length
                                    )
                            }
                        } else {
                            // The skipped check consumes the flag, so the next edit is clamped
                            // normally.
                            mflage = false
                        }
                    }
                }

            })
    }

    /**
     * Silent gate: any missing or invalid input returns without an estimate or a message. When all
     * checks pass, the wallet account is the sender, the trimmed field text the receiver, and the
     * token address and encoded custom data go along.
     */
    private fun checkCanEstimateGasLimit() {
        // 确认用户当前输入的地址是否正确
        val name = getView()?.editAccount?.text?.toString()?.trim()
        if (name.isNullOrBlank()) {
            return
        }
        val regex = BaseChain.ETH.accountRegex
        if (!Pattern.matches(regex, name)) {
            return
        }
        // 指定账户不能为自己
        val myTokenName = view?.walletInformation?.accountName
        if (myTokenName == name) {
            return
        }
        // 转账金额不能为空
        val money = getView()?.editedMoney?.text?.toString()?.trim()
        if (money.isNullOrBlank()) {
            return
        }
        // 当前账户名必须存在
        val tokenName = view?.walletInformation?.accountName
        if (tokenName.isNullOrBlank()) {
            return
        }
        // token地址必须存在
        val tokenContract = view?.ITokenAddress
        if (tokenContract.isNullOrBlank()) {
            return
        }
        // 用户自定义数据必须正确
        val customDataResult = getCustomDataResult()
        if (!customDataResult.first) {
            return
        }

        // Handled by the inherited estimator with the values checked above.
        estimateGasLimitWith(
            tokenName,
            name,
            money,
            tokenContract,
            customDataResult.second
        )
    }

    /**
     * Returns (valid, payload). When the advanced panel is not shown (isShown also requires
     * visible ancestors), or its text is empty, the result is (true, ""), so custom data never
     * blocks in that case.
     */
    private fun getCustomDataResult(): Pair<Boolean, String> {
        return if (getView()?.ethAdvancedSettingsLayout?.isShown == true) {
            val remarkStr = getView()?.ethCustomDataEdit?.text?.toString()
            if (remarkStr == null || remarkStr.isEmpty()) {
                Pair(true, "")
            } else {
                // 选中该选项时将输入的文本转为十六进制，否则校验输入内容本身
                val remarkType =
                    getView()?.ethCustomDataRadioGroup?.checkedRadioButtonId == R.id.transfer_eth_data_hex
                try {
                    val customData: String
                    if (remarkType) {
                        // The UTF-8 bytes of the text are hex-encoded. For example, "ab" becomes
                        // "6162".
                        customData = Hex.toHexString(
                            remarkStr.toByteArray()
                        )
                    } else {
                        // Numeric.toBigInt strips an optional 0x prefix and parses base 16, so
                        // "0x1f" passes and "hello" throws. Only the check matters, and the
                        // original text is what gets returned.
                        org.web3j.utils.Numeric.toBigInt(remarkStr)
                        customData = remarkStr
                    }
                    return Pair(true, customData)

                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any parse failure produces false plus the localized error text, which
                    // callers show as a toast or use to skip estimation.
                    Pair(
                        false,
                        AppUtils.getApp().getString(R.string.transfer_eth_data_remark_error)
                    )
                }
            }
        } else {
            Pair(true, "")
        }
    }
}
