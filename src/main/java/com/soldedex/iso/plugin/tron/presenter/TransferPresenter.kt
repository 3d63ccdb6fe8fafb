/*
 * Drives a TRON transfer screen. It wires the view's buttons and text fields, handles results from
 * the scan, contacts and history screens, and checks the recipient and amount before confirming.
 * Database and network lookups (balance, token list, account resources, address activity, wallet
 * data) run as RxJava Flowables on the io scheduler and deliver on the main thread.
 * initWalletFinish runs initView then initData; initData starts the token list load (which ends in
 * getBalance), installs the two text watchers and fetches the resources that the confirm checks
 * read. Two flags coordinate programmatic text changes: isflage for the address field and mflage
 * for the amount field.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.SelectTokenDialog
import app.wallet.flash.AmountFormatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.Router
import app.model.TronManager
import app.dialog3.SpannedMessageDialog
import app.dialog3.ToastHelper
import util.AddressUtils
import app.util.EmptyTextWatcher
import app.util.TextFormatter
import java.math.BigDecimal
import org.json.JSONObject
import app.util.AppUtils

/**
 * getView() may return null at any time, so view access goes through safe calls, except where `!!`
 * is used and a null view throws.
 */
class TransferPresenter : WalletPresenter<ITransferView>() {
    /**
     * True means the next non-empty address change runs a history query. Every programmatic
     * address fill (event bus, contact, history, scan) sets it false first; the address watcher
     * then skips one query, moves focus to the amount and sets it back to true.
     */
    var isflage: Boolean = true
    /**
     * Read and cleared only by the amount watcher in addEditedMoneyChangedListener.
     */
    private var mflage: Boolean = false//只要将地址=这个就变成了true
    private var dialog: SelectTokenDialog? = null
    /**
     * Filled by getWalletResource and read by the confirm checks. While it is null, availableNet
     * and availableEnergy count as 0, so confirming before it loads always shows the bandwidth
     * warning.
     */
    private var resource: ResourceResponse? = null
    override fun initWalletFinish() {
        // initView runs first so the click handlers exist before initData fills the fields and
        // starts the async loads.
        initView()
        initData()
    }

    private fun initView() {
        // Request code 37 is matched in onActivityResult, which parses the scanned text.
        getView()?.scan?.setOnClickListener {
            Router.instance().build("/main/activity/scan").withBoolean("deal", false)
                .navigation(getView() as AppCompatActivity, 37)
        }
        // An address posted on this bus key fills the field with isflage false, so the address
        // watcher skips the history lookup and moves focus to the amount instead.
        LiveEventBus.get("isflage", String::class.java)
            .observe(getView()?.getLifecycleOwner()!!) {
                isflage = false
                getView()?.editAccount?.setText(it)//地址
                getView()?.editAccount?.let { editAccount ->
                    editAccount.setSelection(editAccount.length())
                }
            }
        getView()?.contacts?.setOnClickListener {
            // Request code 34 returns a contact address and memo. The wallet's network id is
            // passed, or 0 when there is no wallet information.
            val postcard = Router.instance().build("/main/activity/account/address/list")
                .withInt("type", 1)
            postcard.withInt("walletType", getView()?.walletInformation?.networkId ?: 0)
                .navigation(getView() as AppCompatActivity, 34)
        }
        getView()?.gethistory()?.setOnClickListener {
            // Request code 35 returns a picked history address and memo, handled the same way as a
            // contact.
            Router.instance().build("/main/activity/transfer/history")
                .withInt("type", 1)
                .navigation(getView() as AppCompatActivity, 35)
        }

        getView()?.llRemark?.visibility = View.GONE
        getView()?.getllTransferIsRemarks()?.visibility = View.GONE
        // Each check stops the click with a toast or dialog, in this order: empty address, invalid
        // TRON address after hex conversion, own account, empty amount, zero or negative amount,
        // amount above balance, bandwidth below 500, and energy below 500 for tokens that need it.
        // Only when all pass does getWalletPublic run.
        getView()?.btnConfirm?.let { btn -> AppUtils.setThrottledClickListener(btn) {
            if (TextUtils.isEmpty(getView()?.editAccount?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_accounts)
                return@setThrottledClickListener
            } else {
                // The address is trimmed and converted to hex before validation; the raw field
                // text is never checked directly.
                val isEnable = AddressUtils.isAddress(
                    AddressUtils.toHex(getView()?.editAccount?.text.toString().trim())
                )
                if (!isEnable) {
                    ToastHelper.getInstance().show(
                        AppUtils.getApp().getString(
                            R.string.transfer_err_format_token,
                            Token.TRON.name
                        )
                    )
                    return@setThrottledClickListener
                }
            }
            // This compares the trimmed field text, as the validation above does.
            if (getView()?.walletInformation?.accountName == getView()?.editAccount?.text.toString().trim()) {
                ToastHelper.getInstance().show(R.string.wallet_self_to_self_transfer_alert)
                return@setThrottledClickListener
            }
            //获取转账u的数量
            var money: BigDecimal
            // Any text BigDecimal cannot parse becomes 0. For example "abc" gives 0 and lands on
            // the zero-amount toast, while empty text is caught first by the empty branch.
            try {
                money = BigDecimal(getView()?.editedMoney?.text.toString().trim())
            } catch (e: Throwable) {
                money = BigDecimal("0")
            }

            when {
                TextUtils.isEmpty(getView()?.editedMoney?.text) -> {
                    ToastHelper.getInstance().show(R.string.transfer_txt_money)
                }
                // Zero and negative amounts share one message: compareTo returns -1 or 0 for both.
                money.compareTo(BigDecimal("0")) == -1 || money.compareTo(BigDecimal("0")) == 0 -> {
                    ToastHelper.getInstance().show(R.string.transfer_txt_money_zero)
                }
                else -> {
                    // Reaching this branch means the earlier parse succeeded with a positive
                    // value. Example: amount "10.5" against balances "10" makes compareTo return
                    // 1, so the insufficient-balance toast shows.
                    val nuy = BigDecimal(getView()?.editedMoney?.text.toString().trim())
                    if (nuy.compareTo(
                            BigDecimal(
                                getView()?.balances
                            )
                        ) == 1
                    ) {
                        //余额不足
                        ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient)
                        return@setThrottledClickListener
                    }
                    // Bandwidth check. With availableNet 300, compare is -1 and the warning dialog
                    // opens. Its confirm button still proceeds to getWalletPublic; cancel does
                    // nothing.
                    val compare =
                        BigDecimal(resource?.availableNet ?: 0L).compareTo(
                            BigDecimal(500)
                        )
                    if (compare == -1) {
                        val SpannableString =
                            TextFormatter.fromHtml(AppUtils.getApp().getString(R.string.tron_net_not_enough_content))
                        //带点击事件
                        SpannedMessageDialog(
                            getView()?.getContext(),
                            "NetWarningDialog",
                            AppUtils.getApp().getString(R.string.tron_net_not_enough_title),
                            SpannableString,
                            AppUtils.getApp().getString(R.string.dialog_txt_cancel),
                            AppUtils.getApp().getString(R.string.dialog_txt_sure),
                            View.OnClickListener { },
                            View.OnClickListener { getWalletPublic() }
                        ).show()
                        return@setThrottledClickListener
                    }
                    val showEnergy: Boolean
                    val address = getView()?.ITokenAddress
                    // Energy is checked only when the token address is neither TRON's own address
                    // nor a plain integer string. A numeric address such as "123" skips the check,
                    // as does the TRX address.
                    showEnergy =
                        !(address == Token.TRON.address || address?.toIntOrNull() != null)
                    val compareEnergy =
                        BigDecimal(resource?.availableEnergy ?: 0L)
                    // Same dialog pattern as bandwidth: a shortfall warns, but confirming the
                    // dialog still continues to getWalletPublic.
                    if (showEnergy && compareEnergy.compareTo(BigDecimal(500)) == -1) {
                        val SpannableString =
                            TextFormatter.fromHtml(AppUtils.getApp().getString(R.string.tron_energy_not_enough_content))
                        //带点击事件
                        SpannedMessageDialog(
                            getView()?.getContext(),
                            "EnergyWarningDialog",
                            AppUtils.getApp().getString(R.string.tron_energy_not_enough_title),
                            SpannableString,
                            AppUtils.getApp().getString(R.string.dialog_txt_cancel),
                            AppUtils.getApp().getString(R.string.dialog_txt_sure),
                            View.OnClickListener { },
                            View.OnClickListener { getWalletPublic() }
                        ).show()
                        return@setThrottledClickListener
                    }
                    // All checks passed with enough resources, so confirmation proceeds without a
                    // dialog.
                    getWalletPublic()
                }
            }
        } }


        //       失去焦点后收起历史记录
        getView()?.editAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The history list is hidden whenever focus leaves, and the flag is left as it is.
                getView()?.cvTransferHistory?.visibility = View.GONE
                // The activity check runs when the address field loses focus, not on every
                // keystroke.
                checkAddressNeedActive()
            }
        }
        //初始化Dialog
        getView()?.currency_choice?.setOnClickListener {
            // The picker opens only when the token list is non-empty; a null view or list throws
            // here.
            if (getView()?.tokenLists?.size!! > 0) {
                // Because the loop does not break, the index of the last token whose symbol
                // matches the label wins. It stays -1 when none matches and is used as the
                // dialog's preselection.
                var index = -1
                for (i in 0 until (getView()?.tokenLists?.size!!)) {
                    if (getView()?.tokenLists!![i].token.symbol == getView()?.tvType?.text.toString()) {
                        index = i
                    }
                }
                dialog = SelectTokenDialog(
                    getView()?.tokenLists!!,
                    getView()?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!,
                    true
                )
                dialog!!.selectedIndex = index
                dialog!!.listener = object : SelectTokenDialog.DetermineListener {
                    override fun onDetermine(select: Int) {
                        // Switching tokens updates the label, address, name, icon and tokenTables.
                        // Clearing the amount fires the amount watcher with blank text, which does
                        // nothing, and then the balance for the new token is reloaded.
                        val table = getView()?.tokenLists!![select]
                        getView()?.tvType?.text = table.token.symbol
                        getView()?.ITokenAddress = table.token.address
                        getView()?.name = table.token.symbol
                        getView()?.let {
                            it.tokenIcons = table.token.icon
                        }
                        getView()?.tokenTables =
                            Token.getByNetworkId(table.token.networkId, Token.TRON)
                        getView()?.editedMoney?.setText("")
                        getBalance()
                        dialog?.dismiss()
                    }

                }
                dialog!!.show(
                    (getView()?.getContext() as AppCompatActivity).supportFragmentManager,
                    "select"
                )
            }
            // This runs on every click right after show() returns, before any selection, so the
            // label is reset to the current name.
            getView()?.tvType?.text = getView()?.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //联系人的回调
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            // isflage is cleared before setText so the resulting address change skips the history
            // query. The memo, when present, is written before the address.
            isflage = false
            val account = data?.getStringExtra("data")
            val memoData = data?.getStringExtra("memo")
            memoData?.let {
                getView()?.editRemarks?.setText(it)
            } //memo
            getView()?.editAccount?.setText(account)//地址
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            isflage = false
            val account = data?.getStringExtra("data")//地址
            val memoData = data?.getStringExtra("memo")
            memoData?.let {
                getView()?.editRemarks?.setText(it)
            } //memo
            getView()?.editAccount?.setText(account)

        }

        //扫一扫的回调
        if (resultCode == Activity.RESULT_OK && requestCode == 37) {
            // Clearing first fires the address watcher with empty text, which hides the history
            // list. A scan that is rejected below leaves the field empty.
            getView()?.editAccount?.setText("")
            var content = data?.getStringExtra("result") ?: ""
            try {
                content.run {
                    // Non-JSON text makes this constructor throw, which sends control to the catch
                    // block where the text is treated as a plain address.
                    val jsonObject = JSONObject(this)
                    // This return is non-local because run is inline: it leaves onActivityResult
                    // with the address already cleared.
                    if ("ScanProtocol" != jsonObject.optString("protocol")) {
                        return
                    } else {//判断钱包是否一致
                        // The scan is accepted only when its blockchain field equals the current
                        // tokenTables name; otherwise a toast shows and the fields stay as
                        // cleared.
                        when (TextUtils.equals(jsonObject.optString("blockchain"), getView()?.tokenTables?.name!!)) {
                            true -> {
                                isflage = false
                                // If either symbol or contract is empty, the current token is kept.
                                // Otherwise the token address is read from "contract", not from
                                // "address".
                                if (jsonObject.optString("symbol") == "" || jsonObject.optString("contract") == "") {
                                    getView()?.name = getView()?.tokenTables!!.name
                                    getView()?.ITokenAddress = getView()?.tokenTables!!.address
                                } else {
                                    getView()?.name = jsonObject.optString("symbol")
                                    getView()?.ITokenAddress = jsonObject.optString("contract")
                                }
                                getView()?.editAccount?.setText(jsonObject.optString("address"))//地址
                                getView()?.editAccount?.setSelection(getView()?.editAccount?.length()!!)//选择地址
                                // getString throws when "amount" is missing, giving "0" instead,
                                // so the amount field is left untouched.
                                val amount = try {
                                    jsonObject.getString("amount")
                                } catch (e: Exception) {
                                    "0"
                                }
                                // Only a positive parsable amount fills the field. "2.5" gives
                                // compareTo 1 and is written; "0" or "abc" are skipped.
                                if (amount.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1) {
                                    // mflage makes the amount watcher skip its balance clamp exactly
                                    // once, on the next non-blank amount change. The scanned amount is
                                    // set here while the balance still belongs to the previous token,
                                    // because getBalance only runs at the end of this block.
                                    mflage = true//只要将地址=这个就变成了true
                                    getView()?.editedMoney?.setText(jsonObject.optString("amount"))
                                    getView()?.editedMoney?.setSelection(getView()?.editedMoney?.length()!!)
                                }
                                //初始化币种
                                if (jsonObject.optString("symbol").isNotBlank()) {
                                    getView()?.name = jsonObject.optString("symbol")
                                    getView()?.tvType?.text = getView()?.name
                                }
                                // The balance lookup uses the name and ITokenAddress chosen above,
                                // so it may resolve a different token than before the scan.
                                getBalance()//查询余额
                            }
                            else -> {
                                ToastHelper.getInstance().show(
                                    R.string.err_switch_wellt,
                                    ToastHelper.ToastType.SUCCESS,
                                    1
                                ) {
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the block above lands here, not only a parse failure, and the
                // content is then handled as a raw address.
                content.run {
                    if (!AddressUtils.isAddress(AddressUtils.toHex(this))) {
                        ToastHelper.getInstance().show(R.string.can_not_finded_transfer_address)
                        return
                    }
                    // Same one-shot skip of the history query as the other programmatic fills.
                    isflage = false
                    getView()?.editAccount?.setText(this)
                    getView()?.editAccount?.let { editAccount ->
                        editAccount.setSelection(editAccount.length())
                    }
                }
            }

        }
    }

    override fun onDetachView() {
    }

    /**
     * 检查地址是否激活
     */
    private fun checkAddressNeedActive() {
        // The trimmed text is validated the same way as on confirm. The TRON client is fetched on
        // the calling thread before any async work.
        val inToAddress = getView()?.editAccount?.text.toString().trim()
        val tronCreate = TronManager.instance.getTronCreate()
        // A valid address is queried on the io scheduler and the result toggles the tip. An
        // invalid address passes true, which hides the tip. Query errors are only printed and
        // leave the tip as it was.
        if (AddressUtils.isAddress(AddressUtils.toHex(inToAddress))) {
            val disposable = Flowable.create<Boolean>({ queryAccountActive(tronCreate, inToAddress, it)
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.setAddressNotActiveTips(it)
                }, {
                    it.printStackTrace()
                })
            addDisposable(disposable)
        } else {
            setAddressNotActiveTips(true)
        }
    }

    private fun setAddressNotActiveTips(isActive: Boolean) {
        // True (active) hides the tip and false shows it.
        if (isActive) {
            getView()?.addressNotActiveTips?.visibility = View.GONE
        } else {
            getView()?.addressNotActiveTips?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    fun getBalance() {
        // Looks up the token row by the wallet's network id, the current ITokenAddress and the
        // name, then the wallet-token row for this wallet. The balance stays "0" when either row
        // is missing, and precision falls back to TRON's precision when there is no token row. An
        // exception thrown in this lookup, such as a `!!` on a null view field, reaches the error
        // handler.
        Flowable.create<Pair<String, Int>>({
            val token = DBHelper.instance.tokenDao()
                .getByNetworkIdAndAddressAndSymbol(
                    getView()?.walletInformation!!.networkId,
                    getView()?.ITokenAddress!!,
                    getView()?.name!!
                )
            var balance = "0"
            token?.let {
                DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(getView()?.walletInformation!!.id, token.id)
                    ?.let { table ->
                        table.queryToken()
                        // The stored balance is formatted for display by the token's accuracy
                        // rules before it becomes the comparison value used by the confirm and
                        // amount checks.
                        balance = PagerTokenAccuracyFormatUtil.transferPageTokenNumList(
                            table.balance,
                            table.token
                        )
                    }
            }
            it.onNext(Pair(balance, token?.precision ?: Token.TRON.precision))
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { isBalanceViewAlive(it) }
            .subscribe({
                // Results that arrive after the view's lifecycle is destroyed are dropped by the
                // filter above, so these writes only touch a live view.
                getView()?.balances = it.first
                getView()?.editedMoney?.hint =
                    AppUtils.getApp().getString(
                        R.string.transfer_txt_balance,
                        it.first,
                        getView()?.name
                    )
                AmountFormatUtil.setPrecision(getView()?.editedMoney, it.second, 20)
            }, {
                it.printStackTrace()
                // On failure the balance becomes "0" and precision comes from tokenTables instead
                // of the looked-up token.
                getView()?.balances = "0"
                getView()?.editedMoney?.hint =
                    AppUtils.getApp().getString(
                        R.string.transfer_txt_balance,
                        getView()?.balances,
                        getView()?.name
                    )
                AmountFormatUtil.setPrecision(
                    getView()?.editedMoney,
                    getView()?.tokenTables?.precision ?: Token.TRON.precision,
                    20
                )
            })
    }

    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        // Reads every wallet data row for the current wallet id and resolves each row's wallet on
        // the io thread before delivery.
        val disposable = Flowable.create<List<WalletDataTable>>({
            val list = DBHelper.instance.walletDataDao()
                .getByWalletId(DBHelper.getInstance().nowWalletId)
            list.orEmpty().forEach { table -> table.queryWallet() }
            it.onNext(list.orEmpty())
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The first row becomes the selected public entry before getConfirm runs. With an
                // empty list, indexing throws inside the consumer, so getConfirm is reached only
                // when at least one row exists.
                this.getView()?.selectPublic = it[0]
                this.getView()?.getConfirm()
                this.getView()?.setPublicKeyList(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * 初始化WalletTokenTable
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Loads the wallet's token rows selected with true and resolves the wallet, token,
        // networks and RPC URLs of each off the main thread.
        val disposable = Flowable.create<List<WalletTokenTable>>({
            val tokenList = DBHelper.instance.walletTokenDao()
                .getByWalletIdWithSelect(this.pWalletTable!!.id, true)
            tokenList.forEach { table ->
                table.queryWallet().queryNetwork().queryRpcUrl()
                table.queryToken().queryNetwork().queryRpcUrl()
            }
            it.onNext(tokenList)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    for (i in 0 until it.size) {
                        // A row matches only if its symbol equals the view's name and its token
                        // address equals the view's address field (not ITokenAddress). With
                        // several matches, the last one's fields remain.
                        if (TextUtils.equals(
                                it[i].token.symbol,
                                getView()?.name
                            ) && TextUtils.equals(getView()?.address, it[i].token.address)
                        ) {
                            getView()?.ITokenAddress = it[i].token.address
                            getView()?.tvType?.text = it[i].token.symbol
                            getView()?.name = it[i].token.symbol//判断token
                            getView()?.balances = it[i].balance
                            getView()?.editedMoney?.hint =
                                AppUtils.getApp().getString(
                                    R.string.transfer_txt_balance,
                                    getView()?.balances,
                                    it[i].token.symbol
                                )
                            getView()?.tokenIcons = it[i].token.icon
                            getView()?.tokenTables = Token.getByNetworkId(
                                it[i].token.networkId,
                                Token.TRON
                            )//判断token
                        }
                    }
                }
                getView()?.setTakenList(it)
                // Runs after every load, so the database-formatted balance from getBalance
                // replaces the raw balance set in the loop.
                getBalance()
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * 初始化数据传入数据
     */
    private fun initData() {
        // tokenTables was set by extensionInitWallet; a null name throws here.
        getView()?.name = getView()?.tokenTables?.name!!
        getView()?.setWallet(pWalletTable!!)
        // Its result arrives on the main thread only after initData returns, so the token matching
        // sees any name already replaced from the bundle below.
        getWalletTokenList()
        getView()?.tvType?.text = getView()?.tokenTables?.name
        AmountFormatUtil.setPrecision(getView()?.editedMoney, getView()?.tokenTables?.precision ?: Token.TRON.precision, 20)
        val tokenName = getView()?.getBundle()!!.getString("token_Name", "")
        val tokenAddress = getView()?.getBundle()!!.getString("token_Address", "")
        val balance = getView()?.getBundle()!!.getString("transfer_money", "")
        val transferAddress = getView()?.getBundle()!!.getString("to_Address", "")
        // A token passed in the bundle replaces the default only when both its name and address
        // are non-empty.
        if (!TextUtils.equals(tokenName, "") && !TextUtils.equals(tokenAddress, "")
        ) {
            getView()?.name = tokenName!!
            getView()?.ITokenAddress = tokenAddress!!
            getView()?.tvType?.text = tokenName
        }
        getView()?.editAccount?.setText(transferAddress)
        // A bundle amount is prefilled only when it is positive, formatted with the current
        // tokenTables precision. Text that is not a number makes BigDecimal throw.
        if (!balance.isNullOrEmpty() && BigDecimal(balance).compareTo(BigDecimal("0")) == 1) {
            getView()?.editedMoney?.setText(
                AmountFormatUtil.formatAmount(
                    balance,
                    (getView()?.tokenTables ?: Token.TRON).precision
                )
            )
            getView()?.editedMoney?.setSelection(getView()?.editedMoney?.length()!!)
        }
        // The watchers are attached after the bundle prefill, so the prefilled address starts no
        // history query and the prefilled amount is not clamped to a balance that has not loaded
        // yet.
        addEditAccountChangedListener()
        addEditedMoneyChangedListener()
        getWalletResource()
    }




    private fun getWalletResource() {
        val disposable = Flowable.create<ResourceResponse>({
            // Fetched once, for the wallet's account name. A null response throws at `!!`, the
            // error is printed, and resource stays null.
            val resource =
                TronManager.instance.getTronCreate().getResource(this.pWalletTable!!.accountName)
            it.onNext(resource!!)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.resource = it
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)


    }

    /** Emits the history rows and contacts matching the typed account text (addEditAccountChangedListener; CallbackDispatcher2). */
    fun queryHistory(s: Editable?, it: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                            // History rows for this wallet and network come first, matched with a
                            // LIKE pattern; typing "TX" gives "%TX%". Contacts on the same network
                            // matching the same pattern follow, with no duplicate removal.
                            val mSortList = ArrayList<TransferHistoryTable>()
                            mSortList.addAll(
                                DBRecordHelper.getInstance().db.transferHistoryTable()
                                    .getDTransferHistory(
                                        this@TransferPresenter.getView()?.walletInformation?.id!!,
                                        this@TransferPresenter.getView()?.tokenTables?.networkId!!,
                                        "%${s.toString().trim()}%"
                                    )
                            )
                            val list = DBHelper.instance.db.contactAddressDao()
                                .getLikeNetworkId(
                                    this@TransferPresenter.getView()?.tokenTables?.networkId!!,
                                    "%${s.toString().trim()}%"
                                )

                            for (i in 0 until list.size) {
                                // Each contact becomes a history-shaped row carrying its address
                                // and memo, with zeros for the other numeric fields and false, so
                                // one list can feed the history view.
                                mSortList.add(
                                    TransferHistoryTable(
                                        0,
                                        this@TransferPresenter.getView()?.walletInformation?.id!!,
                                        list[i].address,
                                        list[i].memo,
                                        0L,
                                        this@TransferPresenter.getView()?.tokenTables?.networkId!!,
                                        false
                                    )
                                )
                            }
                            it.onNext(mSortList)
                            it.onComplete()
    }

    /**
     * 添加地址监听事件
     */
    private fun addEditAccountChangedListener() {
        getView()?.editAccount?.addTextChangedListener(object : EmptyTextWatcher() {
            private var lastDisposable: io.reactivex.disposables.Disposable? = null
            override fun afterTextChanged(s: Editable) {
                // The previous query is disposed on every change, so only the result for the
                // latest text can update the list.
                lastDisposable?.dispose()
                if (TextUtils.isEmpty(s.toString())) {
                    getView()?.cvTransferHistory?.visibility = View.GONE
                } else {
                    if (isflage) {
                        // The background query reads this copy, a snapshot of the text, not the
                        // live field.
                        val text = Editable.Factory.getInstance().newEditable(s.toString())
                        val disposable = Flowable.create<ArrayList<TransferHistoryTable>>({ queryHistory(text, it)
                        }, BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { list -> isHistoryLifecycleAlive(list) }
                            .subscribe({
                                if (it.size <= 0) {
                                    this@TransferPresenter.getView()?.cvTransferHistory?.visibility =
                                        View.GONE
                                } else {

                                    // The list stays hidden while a paste is in progress but is
                                    // still refreshed with the results.
                                    if (!this@TransferPresenter.getView()?.editAccount?.pasting!!) {
                                        this@TransferPresenter.getView()?.cvTransferHistory?.visibility =
                                            View.VISIBLE
                                    }
                                }
                                this@TransferPresenter.getView()?.getHistoryRefresh(it)
                            }, {
                                this@TransferPresenter.getView()?.cvTransferHistory?.visibility =
                                    View.GONE
                                it.printStackTrace()
                            })
                        addDisposable(disposable)
                        lastDisposable = disposable
                    } else {
                        // A programmatic fill ends here: focus moves to the amount, the list
                        // hides, and the flag is restored so the next typed change queries again.
                        this@TransferPresenter.getView()?.editedMoney?.requestFocus()
                        this@TransferPresenter.getView()?.cvTransferHistory?.visibility = View.GONE
                        isflage = true
                    }

                }
            }
        })
    }

    /**
     * 添加金额监听事件
     */
    private fun addEditedMoneyChangedListener() {

        getView()?.editedMoney?.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Blank text is ignored and unparsable text returns early with no change. With
                // balance "10", typing "12" becomes "10". That setText fires the watcher again
                // with "10", whose compareTo is 0, so it stops there.
                if (!s.isBlank()) {
                    if (!mflage) {
                        if ((getView()?.editedMoney?.text.toString().trim().toBigDecimalOrNull() ?: return).compareTo(
                                BigDecimal(getView()?.balances)
                            ) == 1
                        ) {
                            getView()?.editedMoney?.setText(getView()?.balances)
                            getView()?.editedMoney?.setSelection(
                                getView()?.editedMoney?.text.toString().length
                            )
                        }
                    } else {
                        // This one-shot skip lets a scanned amount stay even if it exceeds the
                        // balance loaded so far.
                        mflage = false
                    }
                }
            }
        })

    }


    /**
     * True while the view's lifecycle is anything but DESTROYED; false when the view or its owner
     * is null.
     */
    private fun isBalanceViewAlive(data: Pair<String, Int>): Boolean =
        getView()?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } ?: false

    private fun isHistoryLifecycleAlive(list: ArrayList<TransferHistoryTable>): Boolean =
        getView()?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } ?: false

    /**
     * 专为钱包初始化加载的方法
     */
    override fun extensionInitWallet(walletTable: WalletTable) {
        // The token is looked up on the TRON network using the bundle's address and name, which
        // default to empty. When no row matches, it is taken from the wallet's network id.
        getView()?.tokenTables = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
            Network.TRON.id,
            getView()?.getBundle()!!.getString("token_Address", "")!!,
            getView()?.getBundle()!!.getString("token_Name", "")!!
        ) ?: Token.getByNetworkId(pWalletTable!!.networkId, Token.TRON)
    }


    companion object {
        /** Emits whether the TRON address has account data, i.e. is active (checkAddressNeedActive; CallbackDispatcher else). */
        @JvmStatic
        fun queryAccountActive(tronCreate: app.model.TronCreate, inToAddress: String, it: io.reactivex.FlowableEmitter<in Boolean>) {
                // This runs on whichever thread subscribes, which is io in checkAddressNeedActive.
                // A thrown exception goes to the subscriber's error handler instead of emitting a
                // value.
                val accountInfo = tronCreate.getAccountInfo(inToAddress)
                val data = accountInfo?.data
                it.onNext(!(data == null || data.isEmpty()))
                it.onComplete()
        }
    }
}
