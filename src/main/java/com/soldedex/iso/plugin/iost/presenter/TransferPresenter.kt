/*
 * Runs an IOST wallet's token transfer screen. It wires the view's buttons and fields, loads the
 * current wallet, its selected tokens and the chosen token's balance from the local database on an
 * IO thread, and checks a transfer before starting the node account lookup in getVoteMessage.
 * Loading is a chain: getWallet delivers to onWalletLoaded, which starts getWalletTokenList, whose
 * onTokenListLoaded calls getBalance. Each step reads and writes the view's name, ITokenAddress,
 * tokenTables and balances, so later steps depend on what earlier ones stored. Recipients picked
 * from contacts (34), history (35) or a scan (37) come back through onActivityResult.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.wallet.flash.AmountFormatUtil
import app.util.AppUtils
import app.dialog2.DialogManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.CoreUtils
import app.ui.holder.AppStyles
import app.dialog.SelectTokenDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import org.json.JSONObject

class TransferPresenter :
    BasePresenter<ITransferView>() {
    /**
     * Holds the token picker created on the latest tap of the currency row; each tap replaces it
     * with a new dialog.
     */
    var dialog: SelectTokenDialog? = null
    /**
     * Set to true just before a scanned amount is written into the amount field, so the next
     * non-blank afterTextChanged skips the clamp to the balance once and clears the flag again.
     */
    private var mflage = false
    /**
     * False while a fill of the address from the event bus, contacts, history or a scan is pending,
     * so that text change runs no history search.
     */
    var isflage = true

    @SuppressLint("CheckResult")
    override fun onBindView() {
        // Request code 37 is matched in onActivityResult, where the scanned text is parsed as JSON
        // or as a plain account name.
        view?.scan?.setOnClickListener {
            ARouter.getInstance()
                .build("/main/activity/scan")
                .withBoolean("deal", false)
                .navigation(view as AppCompatActivity, 37)
        }
        // Observing with the view's lifecycle owner ties delivery to the screen's lifecycle; the
        // !! makes binding throw if the view has no owner at this point.
        LiveEventBus.get("isflage", String::class.java)
            .observe(view?.getLifecycleOwner()!!, Observer { t: String? ->
                isflage = false
                view?.editAccount?.setText(t)
                // Puts the cursor after the filled-in account name.
                view?.editAccount?.setSelection(view?.editAccount?.length()!!)
            })
        // Starts the load chain that ends with the balance being shown in the amount hint.
        getWallet()
        //通讯录
        view?.contacts?.setOnClickListener {
            // The picked contact comes back under request code 34 with the extras "data" and
            // "memo".
            ARouter.getInstance()
                .build("/main/activity/account/address/list")
                .withInt("type", 1)
                .withString("walletType", view?.walletInformation?.networkId.toString())
                .navigation(view as AppCompatActivity, 34)
        }
        //交易记录
        view?.gethistory()?.setOnClickListener {
            // The picked history entry comes back under request code 35 with the same "data" and
            // "memo" extras as contacts.
            ARouter.getInstance()
                .build("/main/activity/transfer/history")
                .withInt("type", 1)
                .navigation(view as AppCompatActivity, 35)
        }
        //备注 隐藏
        view?.llRemark?.visibility = View.GONE
        // 转账
        view?.btnConfirm?.setOnClickListener {
            // The checks run in this order and each stops at the first failure with a toast, so
            // getVoteMessage is reached only when every check passes.
            if (TextUtils.isEmpty(view?.editAccount?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_accounts)
                return@setOnClickListener
            }
            // The trimmed recipient must match the IOST account pattern of BaseChain.
            if (!Pattern.matches(
                    BaseChain.IOST.accountRegex,
                    view?.editAccount?.text.toString().trim()
                )
            ) {
                ToastHelper.getInstance().show(
                    AppUtils.getApplication().getString(
                        R.string.transfer_err_format_token,
                        Token.IOST.name
                    )
                )
                return@setOnClickListener
            }
            // Compares against the wallet's own account name after trimming, so " myname " is
            // still caught as a transfer to self.
            if (view?.walletInformation?.accountName == view?.editAccount?.text.toString().trim()) {
                ToastHelper.getInstance().show(R.string.wallet_self_to_self_transfer_alert)
                return@setOnClickListener
            }
            // Text that does not parse becomes 0, so "." or "abc" fails the zero check below
            // instead of throwing; empty text also becomes 0 but is caught by the empty check
            // first.
            var amountString: BigDecimal = try{
                BigDecimal(view?.editedMoney?.text.toString().trim())
            }catch (ex: Exception){ BigDecimal("0") }
            if (TextUtils.isEmpty(view?.editedMoney?.text)) {
                ToastHelper.getInstance().show(R.string.transfer_txt_money)
                return@setOnClickListener
            }
            // compareTo returns -1 when the balance is smaller, e.g. balance "5" and amount "7.5";
            // compareTo ignores scale, so "5.0" against "5" counts as equal and passes.
            if (BigDecimal(view?.balances).compareTo(amountString) == -1) {
                ToastHelper.getInstance().show(R.string.account_txt_insufficient)
                return@setOnClickListener
            }
            // Rejects zero and negative amounts; "0.000" compares equal to 0 and is rejected here.
            if (amountString.compareTo(BigDecimal("0")) == -1 || amountString.compareTo(
                    BigDecimal("0")
                ) == 0
            ) {
                ToastHelper.getInstance().show(R.string.transfer_txt_money_zero)
                return@setOnClickListener
            }
            // Kotlin's toByteArray uses UTF-8, so the 255 limit is in bytes: 86 Chinese characters
            // take 258 bytes and are refused, while 255 ASCII characters pass.
            if (!TextUtils.isEmpty(view?.editRemarks?.text) &&
                view?.editRemarks?.text.toString().trim().toByteArray().size > 255) {
                ToastHelper.getInstance().show(R.string.err_txt_exceed)
                return@setOnClickListener
            }
            if(BigDecimal(view?.editedMoney?.text.toString().trim()).compareTo(BigDecimal(view?.balances))==1){
                ToastHelper.getInstance().show(R.string.dialog_txt_balance_insufficient)
                return@setOnClickListener
            }
            getVoteMessage()
        }

        // Hides the history suggestion card whenever the recipient field loses focus.
        view?.editAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                view?.cvTransferHistory?.visibility = View.GONE
            }
        }
        view?.currency_choice?.setOnClickListener {
            // The picker opens only when there are tokens; the loop keeps the last index whose
            // token name equals the shown label, and stays -1 when none matches.
            if (view?.tokenLists?.size!! > 0) {
                var itemselect: Int= -1
                for (item: Int in 0 until view?.tokenLists?.size!!){
                    if (view?.tokenLists!![item].token.name == view?.tvType?.text
                            .toString()
                    ) {
                        itemselect = item
                    }
                }
                //展示 弹框选择
                dialog = SelectTokenDialog(
                    view?.tokenLists!!,
                    view?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!,
                    true
                )
                dialog!!.selectedIndex = itemselect
                // The chosen token comes back through TokenSelectCallback, which is given this
                // presenter.
                dialog!!.listener = TokenSelectCallback(this)
                dialog!!.show((view?.getContext() as AppCompatActivity).supportFragmentManager,
                    "select")
            }
            // Runs right after show returns, before any pick is made, and also when the token list
            // is empty, setting the label to the view's current name.
            view?.tvType?.text = view?.name

        }
    }

    private fun addEditAccountChangedListener() {
        view?.editAccount?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun addEditedMoneyChangedListener() {
        view?.editedMoney?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Clamps the amount to the balance: with balance "10", typing "12" replaces the text
            // with "10" and moves the cursor to the end. The setText call fires this watcher
            // again, but "10" no longer exceeds the balance, so it stops. Text that does not
            // parse, such as ".", is left as typed.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    if (!mflage) {
                        val typed = view?.editedMoney?.text.toString().trim().toBigDecimalOrNull()
                        val balance = view?.balances?.toBigDecimalOrNull()
                        if (typed != null && balance != null && typed.compareTo(balance) == 1
                        ) {
                            view?.editedMoney?.setText(view?.balances)
                            view?.editedMoney?.setSelection(view?.editedMoney?.text.toString().length)
                        }
                    } else {
                        mflage = false
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun getBalance() {
        // Reads the balance on an IO thread and delivers it on the main thread; the filter drops
        // the result when the view is gone or its lifecycle is already DESTROYED.
        Flowable
            .create<Pair<String, Int>>({ emit -> fetchBalance(emit) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                if (currentState != null) {
                    currentState != Lifecycle.State.DESTROYED
                } else {
                    false
                }
            }
            .subscribe({ data ->
                onBalanceLoaded(data)
            }, {
                onBalanceError(it)
            })
    }

    /**
     * Emits exactly one pair, the formatted balance and the token's precision, then completes. An
     * exception thrown here, such as a !! on a null view field, reaches onBalanceError through the
     * Flowable, and the balance is then shown as 0.
     */
    private fun fetchBalance(it: FlowableEmitter<Pair<String, Int>>) {
        val tokenTables =
            DBHelper.getInstance().db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                view?.walletInformation!!.networkId,
                view?.ITokenAddress!!,
                view?.name!!
            )
        // Stays "0" when either the token row or the wallet-token link is missing.
        var addressBalance = "0"
        if (tokenTables != null) {
            val walletTokenTables = DBHelper.getInstance().db.walletTokenDao().getByWalletIdAndTokenId(
                view?.walletInformation!!.id,
                tokenTables.id
            )
            if (walletTokenTables != null) {
                // Resolves the row's token before it is read, because the formatter takes both the
                // raw balance and the token.
                walletTokenTables.queryToken()
                addressBalance =PagerTokenAccuracyFormatUtil.assetPageTokenNumList(
                    walletTokenTables.balance,walletTokenTables.token
                )
            }
        }
        // Uses the IOST default precision when no token row was found.
        it.onNext(Pair(addressBalance, tokenTables?.precision ?: Token.IOST.precision))
        it.onComplete()
    }

    /**
     * Loads the current wallet by nowWalletId together with its network and RPC URL, then looks up
     * the token named in the screen's bundle. The lookup uses the IOST network id, and the
     * fallback uses the wallet's own network id with the IOST base token. A missing wallet makes
     * walletTable!! throw, which ends in logWalletError only.
     */
    private fun fetchWallet(it: FlowableEmitter<WalletTable>) {
        val walletTable = DBHelper.getInstance().db.walletDao()
            .getById(DBHelper.getInstance().nowWalletId)?.apply {
                queryNetwork()
                network?.queryRpcUrl()
            }
        view?.let { transferView ->
            var tokenTables =
                DBHelper.getInstance().db.tokenDao().getByNetworkIdAndAddressAndSymbol(Network.IOST.id,
                    view?.getBundle()!!.getString("token_Address", "")!!,
                    view?.getBundle()!!.getString("token_Name", ""))
            if (tokenTables == null) {
                tokenTables = Token.getByNetworkId(walletTable!!.networkId, Token.IOST)
            }
            transferView.tokenTables = tokenTables
        }
        // The token's symbol becomes the view's name, which fetchBalance and onTokenListLoaded
        // later match against.
        view?.name = view?.tokenTables?.symbol!!
        it.onNext(walletTable!!)
        it.onComplete()
    }

    private fun logWalletError(it: Throwable) {
        Log.e("test", it.message.toString())
    }

    /**
     * Loads the wallet data rows of the current wallet and resolves each row's wallet; a null
     * result from the DAO is emitted as an empty list.
     */
    private fun fetchPublicWallets(it: FlowableEmitter<List<WalletDataTable>>) {
        val walletDataTables = DBHelper.getInstance().db.walletDataDao()
            .getByWalletId(DBHelper.getInstance().nowWalletId)
        walletDataTables.orEmpty().forEach { it.queryWallet() }
        it.onNext(walletDataTables.orEmpty())
        it.onComplete()
    }

    /**
     * The weight map picks the signing key (WalletListCallback); the callback runs later, after
     * publicKeyList has already been set.
     */
    private fun getWalletList(list: List<WalletDataTable>) {
        getAccountWeight(WalletListCallback(list, this))
    }

    /**
     * The block runs on the main thread, and is skipped when the node returns no permission.
     */
    fun getAccountWeight(block: (Map<String, String>) -> Unit) {
        // 账号权重: the wallet account's permission thresholds, read from the node (AccountWeightLoader.kt)
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // Because of erasure the cast is not checked at run time; a map with other value types
            // passes through and fails only where block reads a value as String.
            @Suppress("UNCHECKED_CAST")
            loadAccountWeight { block(it as Map<String, String>) }
        }
    }

    private fun logPublicWalletError(it: Throwable) {
        it.printStackTrace()
    }

    private fun onPublicWalletsLoaded(list: List<WalletDataTable>) {
        getWalletList(list)
        view?.setPublicKeyList(list)
    }

    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // Checks the connection before the loading dialog is shown, so no dialog is left open when
        // offline.
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            toast(AppUtils.getApplication().getString(R.string.pelase_check_network))
            return
        }
        // The tag "check_account" lets the finally block below dismiss this dialog without holding
        // a reference to it.
        LoadingDialog(
            view?.getContext(),
            "check_account",
            AppUtils.getApplication().getString(R.string.wallet_account_check_exit)
        ).show()
        // The URL is read on the main thread before the switch to IO, and it is null when the
        // wallet has no network or RPC URL.
        val url =
            view?.walletInformation?.network?.rpcUrl?.toUrl()
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {

            try {
                // The account lookup on the node (LoadVoteMessage.kt) loads the keys when the
                // account exists and toasts when it does not.
                loadVoteMessage(url)
            } catch (e: Exception) {
                Log.e("iost_transfer_record", e.message.toString())
                withContext(Dispatchers.Main) {
                    when (e) {
                        is TimeoutException -> {
                            toast(AppUtils.getApplication().getString(R.string.pelase_check_network))
                        }
                        else -> {
                            toast(AppUtils.getApplication().getString(R.string.pelase_check_network))
                        }
                    }
                }
            } finally {
                // Dismisses on the main thread whether the lookup returned or threw.
                withContext(Dispatchers.Main) {
                    DialogManager.getInstance().dismissByTag("check_account")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Loads the current wallet's tokens, filtered by the second argument true, and resolves
        // each row's wallet, token, networks and RPC URLs on the IO thread so the main thread can
        // read them without database calls.
        Flowable
            .create<List<WalletTokenTable>>({ emit ->
                emit.onNext(DBHelper.getInstance().db.walletTokenDao()
                    .getByWalletIdWithSelect(DBHelper.getInstance().nowWalletId, true)
                    .also { list ->
                        list.forEach {
                            it.queryWallet().queryNetwork().queryRpcUrl()
                            it.queryToken().queryNetwork().queryRpcUrl()
                        }
                    })
                emit.onComplete()
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                onTokenListLoaded(data)
            }, {
                Log.e("test", it.message.toString())
            })
            .also { addDisposable(it) }
    }

    /**
     * Finds the row whose token name equals the view's name and whose token address equals the
     * view's address, then copies its label, raw balance, hint and address into the view.
     * Afterwards it dismisses the dialog tagged "test", hands the whole list to the view and calls
     * getBalance, whose result replaces the raw balance with the formatted one.
     */
    private fun onTokenListLoaded(list: List<WalletTokenTable>) {
        if (list.size > 0) {
            for (item: Int in 0 until list.size) {
                if(TextUtils.equals(list.get(item).token.name, view?.name)){
                    if(TextUtils.equals(view?.address,list.get(item).token.address)){
                        view?.tvType?.text = list.get(item).token.name
                        view?.name = list.get(item).token.name
                        view?.balances = list.get(item).balance
                        view?.editedMoney?.hint = AppUtils.getApplication()
                            .getString(R.string.transfer_txt_balance,view?.balances,list.get(item).token.symbol)
                        view?.apply { ITokenAddress = list.get(item).token.address }
                        // tokenTables becomes the IOST base token of the matched row's network,
                        // whichever token matched.
                        view?.tokenTables=Token.getByNetworkId(list.get(item).token.networkId,Token.IOST)
                    }
                }
            }
        }
        DialogManager.getInstance().dismissByTag("test")
        view?.setTakenList(list)
        this.getBalance()
    }

    /**
     * Runs on the main thread, and getWalletTokenList delivers its result through a later
     * main-thread post, so the bundle overrides of name and address set below are in place before
     * onTokenListLoaded matches against them.
     */
    private fun onWalletLoaded(it: WalletTable) {
        view?.setWallet(it)
        getWalletTokenList()
        view?.tvType?.text = view?.tokenTables?.name
        AppStyles.setDecimalLimit(view?.editedMoney, view?.tokenTables?.precision ?: Token.IOST.precision, 20)
        val tokenName = view?.getBundle()!!.getString("token_Name", "")
        val tokenAddress = view?.getBundle()!!.getString("token_Address", "")
        val transferMoney = view?.getBundle()!!.getString("transfer_money", "")
        val toAddress = view?.getBundle()!!.getString("to_Address", "")
        // The bundle's token overrides the loaded one only when both its name and its address are
        // non-empty.
        if (!TextUtils.isEmpty(tokenName) && !TextUtils.isEmpty(tokenAddress)) {
            view?.name = tokenName!!
            view?.ITokenAddress = tokenAddress!!
            view?.tvType?.text = tokenName
        }
        view?.editAccount?.setText(toAddress)
        // The amount is prefilled only when transfer_money is positive, e.g. "1.5"; "0" or an
        // empty extra leaves the field blank.
        if(!transferMoney.isNullOrEmpty() && BigDecimal(transferMoney).compareTo(BigDecimal("0"))==1) {
            view?.editedMoney?.setText(AmountFormatUtil.formatAmount(transferMoney,
                view?.tokenTables?.precision ?: Token.IOST.precision))
            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
        }
        // The watchers are added after the prefill, so a prefilled amount is not clamped against a
        // balance that has not loaded yet.
        addEditAccountChangedListener()
        addEditedMoneyChangedListener()
    }

    /**
     * On failure the balance is treated as 0, the hint shows the view's name as the unit, and the
     * decimal limit uses the token table's precision or the IOST default.
     */
    private fun onBalanceError(it: Throwable) {
        it.printStackTrace()
        view?.balances = "0"
        view?.editedMoney?.hint = AppUtils.getApplication()
            .getString(R.string.transfer_txt_balance,view?.balances,view?.name)
        AppStyles.setDecimalLimit(view?.editedMoney, view?.tokenTables?.precision ?: Token.IOST.precision, 20)
    }

    /**
     * The pair's first value is the formatted balance and its second value is the precision used
     * to limit decimals in the amount field.
     */
    private fun onBalanceLoaded(it: Pair<String, Int>) {
        view?.balances = it.first
        view?.editedMoney?.hint = AppUtils.getApplication()
            .getString(R.string.transfer_txt_balance,it.first,view?.name)
        AppStyles.setDecimalLimit(view?.editedMoney, it.second, 20)
    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        // Loads the wallet on an IO thread and delivers it on the main thread; the filter drops it
        // when the view is gone or destroyed.
        Flowable
            .create<WalletTable>({ emit -> fetchWallet(emit) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                if (currentState != null) {
                    currentState != Lifecycle.State.DESTROYED
                } else {
                    false
                }
            }
            .subscribe({ data ->
                onWalletLoaded(data)
            }, {
                logWalletError(it)
            })
    }

    /**
     * 获取公钥列表和权重
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        // Reads the wallet data rows on an IO thread and registers the subscription with
        // addDisposable.
        Flowable
            .create<List<WalletDataTable>>({ emit -> fetchPublicWallets(emit) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                onPublicWalletsLoaded(data)
            }, {
                logPublicWalletError(it)
            })
            .also { addDisposable(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Contacts (34) and history (35) are handled the same way: a memo is written only when
        // present, and the recipient is set from the "data" extra.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 34)) {
            isflage = false
            var address = data?.getStringExtra("data")
            var memo = data?.getStringExtra("memo")
            if (memo != null) {
                view?.editRemarks?.setText(memo)
            }
            view?.editAccount?.setText(address)
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 35)) {
            isflage = false
            var address = data?.getStringExtra("data")
            var memo = data?.getStringExtra("memo")
            if (memo != null) {
                view?.editRemarks?.setText(memo)
            }
            view?.editAccount?.setText(address)
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 37)) {
            //扫码回调
            view?.editAccount?.setText("")
            val address: String = data?.getStringExtra("result") ?: ""
            try {
                // JSONObject throws on text that is not JSON, which sends plain account names to
                // the catch branch. Any later exception in this block, such as a null token table,
                // also lands there, with the whole scanned text treated as an account name.
                val json =
                    JSONObject(address)
                // JSON with any other protocol value is ignored without a message.
                if (json.optString("protocol") == "ScanProtocol") {
                    val itemBlockchain = json.optString("blockchain")
                    Log.e("xyz","blockchain="+itemBlockchain+"   tokenTable.name="+view?.tokenTables?.name!!)
                    // The scanned blockchain must equal the current token table's name; otherwise
                    // a toast asks the user to switch wallets.
                    if (TextUtils.equals(itemBlockchain, view?.tokenTables?.name!!)) {
                        isflage = false
                        // When the code gives no symbol or no contract, the transfer stays on the
                        // current token.
                        if (TextUtils.equals(json.optString("symbol"),
                                "") || TextUtils.equals(json.optString("contract"), "")) {
                            view?.name = view?.tokenTables!!.name
                            view?.ITokenAddress = view?.tokenTables!!.address
                        } else {
                            view?.name = json.optString("symbol")
                            view?.ITokenAddress = json.optString("contract")
                        }
                        view?.editAccount?.setText(json.optString("address"))
                        view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                        // getString throws when "amount" is missing, and that case becomes 0, so
                        // nothing is filled in; only a positive amount such as "2" reaches the
                        // amount field.
                        var amount = try {
                            BigDecimal(json.getString("amount"))
                        } catch (ex: Exception) { BigDecimal("0") }
                        if (amount.compareTo(BigDecimal("0")) == 1) {
                            // Set before setText so the watcher keeps the scanned amount even when
                            // it exceeds the balance.
                            mflage = true
                            view?.editedMoney?.setText(json.optString("amount"))
                            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
                        }
                        if (!json.optString("symbol").isBlank()) {
                            view?.name = json.optString("symbol")
                            view?.tvType?.text = view?.name
                        }
                        // Reloads the balance, because the scan may have switched the token.
                        this.getBalance()
                    } else {
                        ToastHelper.getInstance()
                            .showToast(R.string.err_switch_wellt, ToastHelper.ToastType.SUCCESS, 1
                            ) { _: DialogInterface? -> }
                    }
                }
            } catch (exception: Exception) {
                // Text that is not JSON is taken as a plain account name, checked against the IOST
                // account pattern.
                if (!Pattern.matches(BaseChain.IOST.accountRegex, address)) {
                    ToastHelper.getInstance().show(R.string.can_not_finded_transfer_address)
                    return
                }
                isflage = false
                view?.editAccount?.setText(address)
                view?.editAccount?.setSelection(view?.editAccount?.length()!!)
            }
        }
    }

    override fun onDetachView() {
    }
}
