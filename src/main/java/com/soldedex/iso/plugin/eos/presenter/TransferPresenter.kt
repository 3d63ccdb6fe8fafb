/*
 * Runs a token transfer screen for EOS-family chains: it loads the current wallet and token from
 * the database, fills the form from the launch bundle, checks the typed recipient, amount and
 * memo, looks the recipient up over RPC, and then picks a key permission before asking the view to
 * confirm. Database reads run on an io thread inside Flowable.create, and their results are
 * applied on the main thread. onBindView must run first: it parses an optional lock-up detail,
 * wires the clicks and the event-bus observer, and calls getWallet, which starts
 * getWalletTokenList, which in turn calls getBalance. Results from the contact, history and scan
 * screens come back through onActivityResult as request codes 34, 35 and 37. Shared state lives
 * partly here (sollazaLockUpDetail, isflage, mflage) and partly on the view (name, ITokenAddress,
 * balances, tokenTables, selectPublic, tokenLists).
 */
package com.soldedex.iso.plugin.eos.presenter

import app.wallet.flash.AmountFormatUtil
import app.util.Logger2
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
import androidx.lifecycle.Observer
import app.util.AppUtils
import app.util.AppUtils.splitPair
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferView
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.net.protocol.Start
import java.math.BigDecimal
import java.util.regex.Pattern
import app.util2.CoreUtils
import org.json.JSONObject
import app.dialog2.DialogManager
import app.ui.holder.AppStyles
import app.dialog.SelectTokenDialog
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper

/**
 * Every view access goes through the nullable view, so most steps do nothing when no view is
 * bound, while the !! accesses throw instead.
 */
class TransferPresenter : BasePresenter<ITransferView>() {
    companion object {
        /** An account posted on "isflage" (SwitchObserver kind 2), as onBindView's observer. */
        @JvmStatic
        fun onAccountSelected(presenter: TransferPresenter, account: String?) = presenter.run {
            // isflage is cleared before setText, so the text change that follows counts as a fill
            // by code.
            isflage = false
            view?.editAccount?.setText(account)
            // Moving the cursor to the end lets further typing append to the posted account.
            view?.editAccount?.let { it.setSelection(it.length()) }
        }
    }
    /**
     * Holds the token picker last opened by onShowTokenChoice; each call replaces it with a new
     * instance.
     */
    var dialog: SelectTokenDialog? = null
    /**
     * When non-null, balances come from the lock-up quantity instead of the wallet, token
     * switching is blocked, and the detail is passed to getConfirm.
     */
    var sollazaLockUpDetail: SollazaLockUpDetail? = null
    /**
     * False while a fill by code (event bus, contact, history or scan) is pending, so that text
     * change runs no history search.
     */
    var isflage = true

    /**
     * 获取余额
     */
    @SuppressLint("CheckResult")
    fun getBalance() {
        // Emits exactly one (balance, precision) pair and then completes. The token is matched by
        // the view's network id, ITokenAddress and name. With no matching token, balance stays "0"
        // and EOS precision is used.
        Flowable.create<Pair<String, Int>>(
                {
                    val dao = DBHelper.instance.walletTokenDao()
                    val tokenDao = DBHelper.instance.tokenDao()
                    var balance = "0"
                    val precision: Int
                    // The !! reads need getWallet to have set walletInformation, ITokenAddress and
                    // name first; an exception thrown inside create reaches the error handler
                    // below instead of the success one.
                    val token = tokenDao.getByNetworkIdAndAddressAndSymbol(view?.walletInformation!!.networkId, view?.ITokenAddress!!, view?.name!!)
                    precision = if (token != null) {
                        val wallet = dao.getByWalletIdAndTokenId(view?.walletInformation!!.id, token.id)
                        // The related token is loaded onto the wallet-token row because the
                        // balance is formatted with it.
                        wallet?.queryToken()
                        if (wallet != null) {
                            balance = PagerTokenAccuracyFormatUtil.assetPageTokenNumList(wallet.balance, wallet.token)
                        }
                        token.precision
                    } else {
                        Token.EOS.precision
                    }
                    it.onNext(Pair(balance, precision))
                    it.onComplete()
                }, BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // drop results once the view has been destroyed
                .filter {
                    // A missing lifecycle owner gives null, which maps to false, so the result is
                    // dropped just as it is for a destroyed view.
                    view?.getLifecycleOwner()?.lifecycle?.currentState
                            ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                }
                .subscribe(
                        {
                            // For a SOLLAZA lock-up transfer, the lock-up quantity takes the place
                            // of the wallet balance. Only the first part of the split quantity
                            // string is used.
                            if (sollazaLockUpDetail != null) {
                                view?.balances = (sollazaLockUpDetail?.balance?.quantity
                                        ?.let { quantity -> quantity.splitPair("").first }
                                        ?: "0")
                            } else {
                                view?.balances = it.first
                            }

                            // The hint is rebuilt from balances and name each time, so it always
                            // shows the balance that was just loaded.
                            view?.editedMoney?.hint = AppUtils.getApplication()
                                    .getString(R.string.transfer_txt_balance, view?.balances, view?.name)
                            // Applying the decimal limit again keeps the amount field in step with
                            // the precision of the token that was just resolved.
                            AppStyles.setDecimalLimit(
                                    view?.editedMoney, it.second, 20
                            )
                        },
                        {
                            // On failure the form stays usable: the balance shows as "0" and the
                            // limit uses the precision of tokenTables, or EOS when no token is
                            // loaded.
                            it.printStackTrace()
                            view?.balances = "0"
                            view?.editedMoney?.hint = AppUtils.getApplication()
                                    .getString(R.string.transfer_txt_balance, view?.balances, view?.name)
                            AppStyles.setDecimalLimit(
                                    view?.editedMoney,
                                    view?.tokenTables?.precision ?: Token.EOS.precision, 20
                            )
                        }
                )
    }

    /**
     * 检测账户,
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // Connectivity is checked before the loading dialog appears, so no dialog opens for a
        // request that cannot be sent.
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            toast(
                    AppUtils.getApplication().getString(R.string.pelase_check_network)
            )
            return
        }
        // Both handlers below close this dialog by the tag "check_account", so the tag passed here
        // must match theirs.
        val loadingDialog = LoadingDialog(
                view?.getContext(), "check_account",
                AppUtils.app.getString(R.string.wallet_account_check_exit)
        )
        loadingDialog.show2()

        // The RPC client targets the rpc url of the wallet's network, which getWallet loaded
        // through queryNetwork and queryRpcUrl.
        val environment: Start =
                io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(view?.walletInformation?.network?.rpcUrl?.toUrl()))
        // The account looked up is the trimmed recipient text, the same string that onConfirmClick
        // checked against the account regex.
        environment.accountInfo(view?.editAccount?.text.toString().trim()).rxJava()
                .flatMap { Flowable.just(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    view?.getLifecycleOwner()?.lifecycle?.currentState
                            ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                }
                .subscribe(
                        {
                            DialogManager.getInstance().dismissByTag("check_account")
                            // An error response is shown as account_err_existent and stops the
                            // flow; only a successful lookup goes on to getWalletPublic, which
                            // leads to confirmation.
                            if (it.isError) {
                                ToastHelper.Companion.getInstance().showRes(
                                        R.string.account_err_existent
                                )
                            } else {
                                getWalletPublic()
                            }
                        }
                        , {
                    // Network failures also close the dialog, so it never stays open after the
                    // request ends.
                    DialogManager.getInstance().dismissByTag("check_account")
                    run { ToastHelper.getInstance().show(R.string.http_err_network); it.printStackTrace() }
                }
                )
    }

    /**
     * 获取钱包信息
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // These locals are written inside the create lambda on the io thread before onNext, and
        // are only read there.
        var walletTable: WalletTable? = null
        var tokenTable: TokenTable? = null
        Flowable.create<WalletTable>(
                {
                    // The wallet is the one with id nowWalletId. Its network and rpc url are
                    // loaded here, so getVoteMessage can later read network.rpcUrl.
                    walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                    walletTable?.queryNetwork()
                    walletTable?.network?.queryRpcUrl()

                    view?.apply {
                        // The token is looked up by the bundle's token_Address and token_Name on
                        // the EOS network id; if no row matches, the EOS token for the wallet's
                        // network is used. If the wallet row is missing, the !! on walletTable
                        // throws whenever this fallback is needed.
                        tokenTable = DBHelper.instance.tokenDao()
                                .getByNetworkIdAndAddressAndSymbol(
                                        Network.EOS.id,
                                        getBundle()!!.getString("token_Address", "")!!,
                                        getBundle()!!.getString("token_Name", "")
                                )
                                ?: Token.getByNetworkId(walletTable!!.networkId, Token.EOS)
                        tokenTables = tokenTable!!
                    }
                    view?.apply {
                        // name is set on the io thread before the subscriber runs, so
                        // getWalletTokenList and getBalance later compare against this symbol.
                        name = tokenTables?.symbol!!
                    }

                    // A missing wallet row emits nothing and only completes, so the subscriber
                    // body, including the form fill and the two listeners, never runs.
                    run { walletTable?.let(it::onNext); it.onComplete() }
                }, BackpressureStrategy.BUFFER
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    view?.getLifecycleOwner()?.lifecycle?.currentState
                            ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                }
                .subscribe({

                    view?.setWallet(it)
                    // getWalletTokenList is asynchronous: the bundle overrides below run before
                    // its result arrives, so its name match sees the bundle's token_Name when one
                    // was given.
                    getWalletTokenList()
                    view?.tvType?.text = view?.run { tokenTables?.name }
                    AppStyles.setDecimalLimit(
                            view?.editedMoney,
                            view?.tokenTables?.precision
                                    ?: Token.EOS.precision, 20
                    )
                    // The bundle overrides name and ITokenAddress only when both token_Name and
                    // token_Address are non-blank.
                    if (!view?.getBundle()!!.getString("token_Name", "").isBlank()) {
                        if (!view?.getBundle()!!.getString("token_Address", "").isBlank()) {
                            view?.name = (
                                    view?.getBundle()!!.getString("token_Name", "")!!
                            )
                            view?.ITokenAddress = (
                                    view?.getBundle()!!.getString("token_Address", "")!!
                            )
                            view?.tvType?.text = view?.getBundle()!!.getString("token_Name", "")!!
                        }
                    }
                    // A missing to_Address sets empty text, so the recipient field always starts
                    // from the bundle.
                    view?.editAccount?.setText(view?.getBundle()!!.getString("to_Address", ""))
                    if (!view?.getBundle()!!.getString("transfer_money", "").isBlank()) {
                        // compareTo == 1 means strictly greater, so "0" and negative amounts are
                        // not filled in. A positive value is formatted to the token precision.
                        if (BigDecimal(view?.getBundle()!!.getString("transfer_money", "")).compareTo(BigDecimal("0")) == 1
                        ) {
                            view?.editedMoney?.setText(
                                    AmountFormatUtil.format(
                                            view?.getBundle()!!.getString("transfer_money", ""),
                                            view?.run { tokenTables?.precision }
                                                    ?: Token.EOS.precision
                                    )
                            )
                            view?.editedMoney?.setSelection(
                                    view?.editedMoney?.length()!!
                            )
                        }
                    }
                    // A memo is copied only when non-blank, so any text already in the remark
                    // field is kept otherwise.
                    if (view?.getBundle()!!.getString("trans_memo", "").isNotBlank()) {
                        view?.editRemarks?.setText(view?.getBundle()!!.getString("trans_memo", ""))
                    }

                    // The listeners are added after the bundle fill, so the bundle amount does not
                    // pass through the money watcher's clamp to the balance.
                    addEditAccountChangedListener()
                    addEditedMoneyChangedListener()


                }, {
                    // Errors are only logged, which leaves the form unfilled and without
                    // listeners.
                    Logger2.log("test", it.toString())
                })
    }

    /**
     * Chooses the key permission that signs the transfer, in this priority: a row flagged
     * permissionSelected, then "active", then "owner", otherwise a dialog the user picks from.
     * Each path sets selectPublic and then calls getConfirm, passing the lock-up detail when one
     * is present.
     */
    private fun getWalletList(list: List<WalletDataTable>) {
        val findFirst = list.firstOrNull { it.permissionSelected }
        if (findFirst != null) {
            view?.selectPublic = findFirst
            // The property is copied into a local so that the null check and the call see the same
            // value.
            val sollazaLockUpDetail = sollazaLockUpDetail
            if (sollazaLockUpDetail != null) {
                view?.getConfirm(sollazaLockUpDetail)
            } else
                view?.getConfirm()
            return
        }

        // The loop keeps the last match of each kind. For permissions [owner, active, active] it
        // ends with activeIndex 2 and ownerIndex 0, and index 2 is used.
        var activeIndex = -1
        var ownerIndex = -1
        for (i in list.indices) {
            if (TextUtils.equals(list[i].permission, "active")) {
                activeIndex = i
            } else if (TextUtils.equals(list[i].permission, "owner")) {
                ownerIndex = i
            }
        }

        // An empty list also reaches this branch and opens a dialog with no entries.
        if (activeIndex == -1 && ownerIndex == -1) {
            // The pairs are built in list order, so the index the dialog returns points into list
            // directly.
            val permissions = ArrayList<Pair<String, String>>()
            for (i in list.indices) {
                permissions.add(Pair(list[i].address, list[i].permission))
            }
            val dialogSelect = PowerSelectDialog(permissions)
            dialogSelect.listener = object : PowerSelectDialog.OnPowerSelectListener {
                override fun onDetermine(select: Int) {
                    view?.selectPublic = list[select]
                    val sollazaLockUpDetail = sollazaLockUpDetail
                    if (sollazaLockUpDetail != null) {
                        view?.getConfirm(sollazaLockUpDetail)
                        dialogSelect.dismiss()
                    } else {
                        view?.getConfirm()
                        dialogSelect.dismiss()
                    }
                }
            }
            // The view must be an AppCompatActivity for this cast to succeed.
            dialogSelect.show((view as AppCompatActivity).supportFragmentManager, "select")
        } else if (activeIndex != -1) {
            view?.selectPublic = list[activeIndex]
            val sollazaLockUpDetail = sollazaLockUpDetail
            if (sollazaLockUpDetail != null) {
                view?.getConfirm(sollazaLockUpDetail)
            } else
                view?.getConfirm()
        } else {
            view?.selectPublic = list[ownerIndex]
            val sollazaLockUpDetail = sollazaLockUpDetail
            if (sollazaLockUpDetail != null) {
                view?.getConfirm(sollazaLockUpDetail)
            } else
                view?.getConfirm()
        }
    }

    /**
     * 获取钱包权限列表
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        // Emits the permission rows of the current wallet, keeping only rows whose data is
        // non-empty, each with its wallet loaded on the io thread.
        Flowable.create<List<WalletDataTable>>(
                {
                    val walletDao = DBHelper.instance.walletDataDao()
                    val walletId = DBHelper.getInstance().nowWalletId
                    val list = walletDao.getByWalletId(walletId)
                    val filter = ArrayList<WalletDataTable>()
                    // A null result from the dao is treated as an empty list.
                    for (walletDataTable in list.orEmpty()) {
                        if (walletDataTable.data.isNotEmpty()) {
                            filter.add(walletDataTable)
                        }
                    }

                    for (walletDataTable in filter) {
                        walletDataTable.queryWallet()
                    }
                    it.onNext(filter)
                    it.onComplete()
                }, BackpressureStrategy.BUFFER
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Selection and confirmation start before the view receives the full list.
                    getWalletList(it)
                    view?.setPublicKeyList(it)

                }, {
                    it.printStackTrace()
                })
                .run { addDisposable(this) }

    }

    /**
     * 获取钱包token
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Loads the wallet's selected tokens. It loads each row's wallet, token, networks and rpc
        // urls on the io thread so that the main-thread code below only reads fields.
        Flowable.create<List<WalletTokenTable>>(
                {
                    val walletTokenDao = DBHelper.instance.walletTokenDao()
                    val walletId =
                            DBHelper.getInstance().nowWalletId
                    val list =
                            walletTokenDao.getByWalletIdWithSelect(walletId, true)
                    for (walletToken in list) {
                        walletToken.queryWallet().queryNetwork().queryRpcUrl()
                        walletToken.queryToken().queryNetwork().queryRpcUrl()
                    }

                    it.onNext(list)
                    it.onComplete()
                }, BackpressureStrategy.BUFFER
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A row is applied only when its token name equals view.name and its token
                    // address equals view.address. When more than one row matches, the last one's
                    // values remain.
                    if (it.isNotEmpty()) {
                        for (i in it.indices) {
                            if (TextUtils.equals(it[i].token.name, view?.name)) {
                                if (TextUtils.equals(view?.address, it[i].token.address)) {
                                    view?.tvType?.text = it[i].token.name
                                    view?.name = it[i].token.name
                                    // A lock-up transfer takes its balance from the lock-up
                                    // quantity here too, just as getBalance does.
                                    if (sollazaLockUpDetail != null) {
                                        view?.balances = (
                                                sollazaLockUpDetail?.balance?.quantity
                                                        ?.let { quantity -> quantity.splitPair("").first }
                                                        ?: "0"
                                        )
                                    } else {
                                        view?.balances = it[i].balance
                                    }
                                    view?.editedMoney?.hint = AppUtils.getApplication()
                                            .getString(R.string.transfer_txt_balance, view?.balances, it[i].token.symbol)
                                    view?.let { it1 -> it1.tokenIcons = it[i].token.icon }
                                    view?.let { it2 -> it2.ITokenAddress = it[i].token.address }
                                    // tokenTables becomes the EOS token of the matched token's
                                    // network, not the matched token itself, so later precision
                                    // lookups use EOS precision.
                                    view?.tokenTables = Token.getByNetworkId(
                                            it[i].token.networkId, Token.EOS
                                    )
                                }
                            }
                        }
                    }
                    // Closes any dialog shown under the tag "test".
                    DialogManager.getInstance().dismissByTag("test")

                    view?.setTakenList(it)
                    // getBalance runs last and sets balances and the hint again from the database,
                    // replacing the values set in the loop above.
                    getBalance()

                }, {
                    Logger2.log("test", it.toString())
                })
                .run { addDisposable(this) }

    }

    /** The history button's click (app/clicks/ActionClickListener 11). */
    fun onHistoryClick(it: View) {
            // The request code 35 sends the picked entry back through onActivityResult, which
            // handles 34 and 35 the same way.
            val postcard = ARouter.getInstance().build("/main/activity/transfer/history")
            postcard.withInt("type", 1)
                    .navigation((view as AppCompatActivity), 35
                    )

    }

    @SuppressLint("CheckResult")
    override fun onBindView() {
        // A non-blank sollaza_lock_trans value turns this screen into a SOLLAZA lock-up transfer. Such
        // a transfer takes its balance from the lock-up and does not allow switching tokens.
        val sollaza = view?.getBundle()?.getString("sollaza_lock_trans", "")
        // A missing bundle or key gives null or blank, which leaves sollazaLockUpDetail null and
        // the screen acting as a normal transfer.
        if (!sollaza.isNullOrBlank()) {
            sollazaLockUpDetail = AppUtils.json.fromJson(sollaza, SollazaLockUpDetail::class.java)
        }
        view?.scan?.setOnClickListener {
            val postcard = ARouter.getInstance().build("/main/activity/scan")
            // The request code 37 routes the scan result to the JSON and raw-account branch of
            // onActivityResult.
            postcard.withBoolean("deal", false).navigation(view as AppCompatActivity, 37)
        }
        // The observer is bound to the view's lifecycle owner, and its body matches
        // onAccountSelected.
        LiveEventBus.get("isflage", String::class.java)
                .observe(view?.getLifecycleOwner()!!, Observer<String> { account ->
                    isflage = false
                    view?.editAccount?.setText(account)
                    view?.editAccount?.let {
                        it.setSelection(it.length())
                    }
                })
        // getWallet runs after the lock-up detail is parsed, because the balance steps it starts
        // read sollazaLockUpDetail.
        getWallet()

        view?.contacts?.setOnClickListener {
            val postcard = ARouter.getInstance().build("/main/activity/account/address/list")
            postcard.withInt("type", 1)
            // The picked contact returns under request code 34. walletType carries the wallet's
            // network id, or 0 when it is unknown.
            postcard.withInt("walletType", view?.walletInformation?.networkId ?: 0).navigation((view as AppCompatActivity), 34
            )

        }
        view?.gethistory()?.setOnClickListener { onHistoryClick(it) }
        view?.llRemark?.visibility = View.GONE

        view?.btnConfirm?.setOnClickListener {
            onConfirmClick()
        }
        // The checks run only when focus leaves the field. On networks other than WAX, a non-blank
        // account leaves accountTip's visibility as it was.
        view?.editAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                view?.cvTransferHistory?.visibility = View.GONE
                val account = view?.editAccount?.text.toString().trim()
                if (!account.isBlank()) {
                    // on WAX, show the tip when the account is one of the listed ones
                    if (view?.walletInformation?.networkId == Network.WAX.id) {
                        // The list of accounts is read from a string-array resource by its raw id,
                        // and the tip is shown only when the trimmed account appears in it.
                        val stringArray = view?.getContext()?.resources?.getStringArray(2130903047)
                        view?.accountTip?.visibility =
                                if (stringArray != null && stringArray.contains(account)) View.VISIBLE else View.GONE
                    }
                } else {
                    view?.accountTip?.visibility = View.GONE
                }
            }
        }
        //选择货币
        view?.currency_choice?.setOnClickListener {
            onShowTokenChoice()
        }


    }

    /**
     * 转账确认
     */
    private fun onConfirmClick() {
        // The checks run in order; each failure shows a toast and returns. Only when all of them
        // pass does getVoteMessage look the recipient up.
        if (TextUtils.isEmpty(view?.editAccount?.text)) {
            ToastHelper.Companion.getInstance().showRes(
                    R.string.transfer_txt_accounts
            )
            return
        }


        // For the MEETONE token, the account must match the EOS regex and also end with ".m":
        // "alice.m" can pass, while "alice" fails the suffix check.
        val flag = (view?.tokenTables?.id == Token.MEETONE.id)
        if (flag) {
            val checkFormat =
                    Pattern.matches(
                            BaseChain.EOS.accountRegex,
                            (view?.editAccount?.text).toString().trim()
                    )
            if (!checkFormat) {
                ToastHelper.Companion.getInstance().showToast(
                        AppUtils.getApplication()
                                .getString(R.string.transfer_err_format_token, Token.MEETONE.name)
                )
                return
            }
            if (!(view?.editAccount?.text).toString().endsWith(".m")) {
                ToastHelper.Companion.getInstance().showToast(
                        AppUtils.getApplication()
                                .getString(R.string.transfer_err_format_token, Token.MEETONE.name)
                )
                return
            }
        } else {
            val checkFormat =
                    Pattern.matches(
                            BaseChain.EOS.accountRegex,
                            (view?.editAccount?.text).toString().trim()
                    )
            if (!checkFormat) {
                ToastHelper.Companion.getInstance().showToast(
                        AppUtils.getApplication().getString(
                                R.string.transfer_err_format_token,
                                Token.EOS.name
                        )
                )
                return
            }
        }

        // The comparison uses the trimmed text, as the format check above does.
        if (view?.walletInformation?.accountName == view?.editAccount?.text.toString().trim()) {
            ToastHelper.Companion.getInstance().showRes(
                    R.string.wallet_self_to_self_transfer_alert
            )
            return
        }
        var money: BigDecimal
        // Text that does not parse becomes 0, so "abc" gets past the empty and balance checks and
        // stops at the zero-amount toast instead of throwing here.
        try {
            money = BigDecimal((view?.editedMoney?.text).toString().trim())
        } catch (e: Exception) {
            money = BigDecimal("0")
        }

        if (TextUtils.isEmpty(view?.editedMoney?.text)) {
            ToastHelper.Companion.getInstance().showRes(
                    R.string.transfer_txt_money
            )
            return
        } else if (BigDecimal(view?.balances).compareTo(money) == -1) {

            ToastHelper.Companion.getInstance().showRes(
                    R.string.account_txt_insufficient
            )

            return
        } else if ((money
                ).compareTo(BigDecimal("0")) == -1 ||
                (money
                ).compareTo(BigDecimal("0")) == 0
        ) {
            ToastHelper.Companion.getInstance().showRes(
                    R.string.transfer_txt_money_zero
            )
            return
        }

        if (!TextUtils.isEmpty(view?.editRemarks?.text)) {
            // The limit counts bytes of the trimmed memo in the platform default charset, UTF-8 on
            // Android. One hundred three-byte characters make 300 bytes and are rejected.
            if (view?.editRemarks?.text.toString().trim()
                            .toByteArray().size > 255
            ) {
                ToastHelper.Companion.getInstance().showRes(
                        R.string.err_txt_exceed
                )
                return
            }
        }

        // By this point the text parses, since unparseable text became 0 and was stopped above.
        // The text is parsed again rather than reusing money.
        if (BigDecimal(view?.editedMoney?.text.toString().trim())
                        .compareTo(BigDecimal(view?.balances)) == 1
        ) {
            ToastHelper.Companion.getInstance().showRes(
                    R.string.dialog_txt_balance_insufficient
            )
            return
        }

        //验证对方账户是否存在
        getVoteMessage()
    }

    /**
     * 显示Token选择框
     */
    private fun onShowTokenChoice() {
        // For a SOLLAZA lock-up transfer the token cannot be changed.
        if (sollazaLockUpDetail != null) {
            return
        }
        // The !! needs tokenLists to be set. The preselected entry is the last one whose token
        // name equals the label's text, or -1 when none does.
        if (view?.tokenLists?.size!! > 0) {
            var index = -1
            for (i in 0 until view?.tokenLists?.size!!) {
                if (view?.tokenLists!![i].token.name == view?.tvType?.text.toString()) {
                    index = i
                }
            }
            // The title string comes from the contacts view's resources, so that view must exist.
            dialog = SelectTokenDialog(
                    view?.tokenLists!!,
                    view?.contacts?.resources?.getString(R.string.dcc_tv_choice_currency)!!,
                    true
            )
            dialog!!.selectedIndex = index
            dialog!!.listener = object : SelectTokenDialog.DetermineListener {
                override fun onDetermine(index: Int) {

                    if (TextUtils.isEmpty(view?.address) && TextUtils.isEmpty(view?.name)) {
                        // An index of -1 goes back to the bundle token: the label shows
                        // tokenTables' name, name and ITokenAddress come from the bundle, and the
                        // decimal limit is applied again.
                        if (index == -1) {
                            view?.tvType?.text = view?.run { tokenTables?.name }
                            view?.name = view?.getBundle()!!.getString("token_Name", "")!!
                            view?.ITokenAddress = view?.getBundle()!!.getString("token_Address", "")!!
                            AppStyles.setDecimalLimit(
                                    view?.editedMoney,
                                    view?.tokenTables?.precision ?: Token.EOS.precision,
                                    20
                            )

                        } else {
                            // Clearing the amount means a value typed for the old token is not
                            // checked against the new token's balance.
                            view?.editedMoney?.setText("")
                            view?.name = view?.tokenLists?.get(index)!!.token.name
                            view?.tvType?.text = view?.tokenLists?.get(index)!!.token.name
                            view?.ITokenAddress = view?.tokenLists?.get(index)!!.token.address
                        }
                    } else if (index == -1) {
                        view?.tvType?.text = view?.run { tokenTables?.name }
                        view?.name = view?.getBundle()!!.getString("token_Name", "")!!
                        view?.ITokenAddress = view?.getBundle()!!.getString("token_Address", "")!!
                        AppStyles.setDecimalLimit(
                                view?.editedMoney,
                                view?.tokenTables?.precision ?: Token.EOS.precision,
                                20
                        )
                    } else {
                        view?.editedMoney?.setText("")
                        view?.name = view?.tokenLists?.get(index)!!.token.name
                        view?.tvType?.text = view?.tokenLists?.get(index)!!.token.name
                        view?.ITokenAddress = view?.tokenLists?.get(index)!!.token.address
                    }

                    // getBalance reloads the balance, hint and precision for the token name and
                    // address just chosen.
                    getBalance()
                }
            }
            dialog!!.show((view?.getContext() as AppCompatActivity).supportFragmentManager, "select")
        }
        // This runs as soon as the picker opens, before any choice is made, and also when the list
        // is empty; the lock-up return above skips it.
        view?.tvType?.text = view?.name
    }


    /**
     * The watcher's three callbacks have empty bodies, so edits to the account field start no work
     * from this presenter.
     */
    private fun addEditAccountChangedListener() {
        view?.editAccount?.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {

                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {

                    }

                    override fun afterTextChanged(editable: Editable) {
                    }
                }
        )
    }

    /**
     * Set just before a scanned amount is written, so the money watcher skips its clamp once and
     * clears the flag on that pass.
     */
    private var mflage = false
    private fun addEditedMoneyChangedListener() {
        view?.editedMoney?.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {

                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {

                    }

                    // Non-blank text above balances is replaced by the balance. With balance
                    // "3.5", typing "4" gives "3.5". The setText runs this method again, and 3.5
                    // is not greater than 3.5, so it stops there.
                    override fun afterTextChanged(editable: Editable) {
                        if (!editable.isNullOrBlank()) {

                            if (!mflage) {
                                // Text that does not parse, such as ".", returns early and is left
                                // as typed.
                                if ((view?.editedMoney?.text.toString().trim().toBigDecimalOrNull() ?: return)
                                                .compareTo(BigDecimal(view?.balances)) == 1
                                ) {
                                    view?.editedMoney?.setText(view?.balances)
                                    view?.editedMoney?.setSelection(view?.editedMoney?.text.toString().length)
                                }
                            } else
                                mflage = false
                        }
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 34 is the contact list and 35 the history screen. Both return the account in "data" and
        // may return a "memo".
        if (resultCode == Activity.RESULT_OK && requestCode in 34..35) {

            isflage = false
            val iWalletAddress = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            memo?.let {
                view?.editRemarks?.setText(it)
            }

            // A missing "data" extra gives null, which the text field shows as empty text.
            view?.editAccount?.setText(iWalletAddress)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 37) {

            // The recipient is cleared first, so a scan that matches nothing leaves the field
            // empty.
            view?.editAccount?.setText("")
            val result = data?.getStringExtra("result") ?: ""
            try {
                // Text that is not JSON throws here and falls to the catch, where it is tried as a
                // plain account name.
                val jsonObject = JSONObject(result)

                // JSON with any other protocol value is ignored, apart from the recipient clearing
                // above.
                if (jsonObject.optString("protocol") == "ScanProtocol") {
                    val blockchain = jsonObject.optString("blockchain")
                    Log.e("jdoe", "blockchain=$blockchain   tokenTable.name=${view?.tokenTables?.name!!}")
                    // The scanned blockchain must equal tokenTables' name; otherwise the
                    // err_switch_wellt toast is shown and nothing is filled.
                    if (TextUtils.equals(blockchain, view?.tokenTables?.name!!)) {
                        isflage = false
                        // A token is taken from the scan only when both symbol and contract are
                        // non-empty; otherwise name and address fall back to tokenTables.
                        if (!TextUtils.equals(jsonObject.optString("symbol"), "") && !TextUtils.equals(jsonObject.optString("contract"), "")) {
                            view?.name = jsonObject.optString("symbol")
                            view?.ITokenAddress = jsonObject.optString("contract")
                        } else {
                            view?.name = view?.tokenTables!!.name
                            view?.ITokenAddress = view?.tokenTables!!.address
                        }

                        view?.editAccount?.setText(jsonObject.optString("address"))
                        view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                        // A missing "amount" becomes "0" and a non-numeric one becomes null, so
                        // only a strictly positive amount fills the field. mflage stops the
                        // watcher from clamping that value to the balance.
                        if ((
                                        try {
                                            jsonObject.getString("amount")
                                        } catch (e: Exception) {
                                            "0"
                                        }
                                ).toBigDecimalOrNull()?.compareTo(BigDecimal("0"))
                                == 1
                        ) {
                            mflage = true
                            view?.editedMoney?.setText(jsonObject.optString("amount"))
                            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)

                        }
                        // A symbol without a contract still replaces name here, while
                        // ITokenAddress keeps the tokenTables address set above.
                        if (jsonObject.optString("symbol").isNotBlank()) {
                            view?.name = jsonObject.optString("symbol")
                            view?.tvType?.text = view?.name
                        }
                        // getBalance reloads the balance for the name and address taken from the
                        // scan.
                        getBalance()

                    } else {
                        ToastHelper.Companion.getInstance()
                                .show(R.string.err_switch_wellt, ToastHelper.ToastType.SUCCESS, 1) {

                                }
                    }
                }
            } catch (e: Exception) {
                // For a plain scan such as "alice", the text fills the recipient only when it
                // matches the EOS account regex; anything else shows
                // can_not_finded_transfer_address.
                if (Pattern.matches(BaseChain.EOS.accountRegex, result)) {
                    isflage = false
                    view?.editAccount?.setText(result)
                    view?.editAccount?.let {
                        it.setSelection(it.length())
                    }
                } else {
                    ToastHelper.Companion.getInstance().showRes(
                            R.string.can_not_finded_transfer_address
                    )
                }
            }
        }
    }

    override fun onDetachView() {
    }
}
