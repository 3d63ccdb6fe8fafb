/*
 * Runs the agent details screen for an EOS account. It loads the account from the wallet's RPC
 * node and shows either the vote button or the cancel and refresh buttons, depending on whether
 * the shown agent is the account's current proxy. Each action follows the same chain: pick a key
 * row from the local wallet database, ask for the password, decrypt the key and push an action on
 * an io thread. The row picked is one flagged permissionSelected, else an active or owner row,
 * else the user's choice in a dialog. cpuVote and netVote are the state passed from the amount
 * dialog to getPurchaseVote. Every result arrives on the main thread and is dropped once the
 * view's lifecycle is destroyed or unavailable, and each successful push reloads the account
 * through initData.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IAgentDetailsView
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog3.AmountInputDialog
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import app.eos.EosActionBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.protocol.Start
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.raw.core.Asset
import java.math.BigDecimal
import app.dialog2.DialogManager
import app.util.AppUtils

/**
 * Presenter bound to an IAgentDetailsView. The same view object is cast to AppCompatActivity to
 * show dialogs, so it must be an activity or that cast throws.
 */
class AgentDetailsPresenter : EosPresenter<IAgentDetailsView>() {
    /**
     * Stake amounts at scale 4 that getPurchaseVote turns into "<amount> <symbol>" assets. They
     * keep their last values from one dialog to the next, and a zero entry does not reset them.
     */
    var cpuVote = BigDecimal("0.0000")
    /**
     * Starts at zero, and only the split branch for small amounts ever writes it.
     */
    var netVote = BigDecimal("0.0000")

    /**
     * Wires the three buttons. Cancel runs getRevoke, while refresh and vote both open the amount
     * dialog through clickBtn. The two differ only in isVote, which later picks the messages shown
     * by refreshWeight.
     */
    override fun onBindView() {
        super.onBindView()
        view?.btnDetailsCancel?.setOnClickListener { getRevoke() }
        view?.btnDetailsRefresh?.setOnClickListener { clickBtn(false) }
        view?.btnDetailsVote?.setOnClickListener { clickBtn(true) }
    }

    /**
     * Nothing is released here. The lifecycle filter on each subscription is what keeps late
     * results away from a destroyed view.
     */
    override fun onDetachView() {}
    /**
     * Starts the screen's data load once the base class reports its wallet ready.
     */
    override fun initWalletFinish() {
        initData()
    }

    /**
     * Copies the inherited pWalletTable into the view before getVoteMessage, because that query
     * reads the RPC URL and account name from view.wallet. Each successful transaction calls this
     * again to refresh the buttons.
     */
    fun initData() {
        view?.wallet = pWalletTable
        getVoteMessage()
    }

    /**
     * Opens the amount dialog. While the account is still unloaded, it only retries the account
     * query, so the user has to tap again. view.wallet must already be set, since its networkId is
     * forced non-null before anything else runs.
     */
    fun clickBtn(isVote: Boolean) {
        val tokenSymbol: TokenTable =
            WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
        if (view?.accountResponse == null) {
            initData()
        } else {
            val balance: String = view?.accountResponse?.core_liquid_balance ?: ""
            // Only the numeric part of core_liquid_balance is shown in the dialog, and a missing
            // balance shows "0".
            val blance = getBlance(balance)
            var stakedValue = "0.00"
            // voter_info.staked is an integer with four implied decimals: 123456 becomes 12.3456,
            // cut off rather than rounded. Any failure leaves the "0.00" default.
            if (view?.accountResponse?.voter_info != null) {
                try {
                    val staked: Long = view?.accountResponse?.voter_info!!.staked
                    stakedValue = BigDecimal(staked).divide(
                        BigDecimal("10000"),
                        4,
                        BigDecimal.ROUND_DOWN
                    ).toString()
                } catch (e: java.lang.Exception) {
                }
            }
            val dialog =
                AmountInputDialog.newInstance(blance.first, stakedValue, tokenSymbol.symbol)
            // The dialog either confirms an amount (stake and vote) or asks for a weight refresh.
            // Both paths close the dialog before the key selection starts.
            dialog.listener = (object : AmountInputDialog.AccountListDialogListener {
                override fun onDetermine(balance1: String) {
                    dialog.dismiss()
                    // BigDecimal throws NumberFormatException when the entered text is not a
                    // number.
                    val purchaseBig = BigDecimal(balance1)
                    // A zero amount leaves cpuVote and netVote as they were.
                    val isNonZero: Boolean = BigDecimal("0.0000").compareTo(purchaseBig) != 0
                    if (isNonZero) {
                        // compareTo returns -1 only when 0.01 is smaller than the entered amount.
                        // Amounts of 0.01 or below, other than zero, therefore take the split
                        // branch.
                        val isMinimumPurchaseAmount: Int =
                            BigDecimal("0.01").compareTo(BigDecimal(balance1))
                        // 投票金额大于0.01
                        if (isMinimumPurchaseAmount == -1) {
                            cpuVote = BigDecimal(balance1).setScale(4, BigDecimal.ROUND_DOWN)
                        } else {
                            // Splits 80/20 with digits past four decimals cut off: 0.01 gives
                            // cpuVote 0.0080 and netVote 0.0020. netVote takes the remainder, so
                            // for amounts with at most four decimals the two add up to the entry.
                            cpuVote = purchaseBig.multiply(
                                BigDecimal("0.8")
                            ).setScale(4, BigDecimal.ROUND_DOWN)
                            netVote = BigDecimal(balance1).subtract(cpuVote).setScale(
                                4,
                                BigDecimal.ROUND_DOWN
                            )
                        }
                    }
                    // Picks a key and then stakes and votes with whatever cpuVote and netVote now
                    // hold.
                    getWalletPublic(isVote, false)
                }

                override fun onGetWeight() {
                    dialog.dismiss()
                    // The true flag routes to refreshWeight, which votes through the proxy again
                    // without staking anything.
                    getWalletPublic(isVote, true)
                }

                override fun onClickClose() {}
            })
            dialog.show((view as AppCompatActivity).supportFragmentManager, "AccountList")
        }
    }

    /**
     * Splits a balance such as "12.3456 EOS" into ("12.3456", "EOS"). Text without a space,
     * including an empty string, has no second part. Indexing it throws, and ("0", "") is returned
     * instead.
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val split = data.split(" ")
            Pair(split[0], split[1])
        } catch (e: java.lang.Exception) {
            Pair("0", "")
        }
    }

    /**
     * Chooses the key row to sign with, then calls refreshWeight when flage is true and
     * getPurchaseVote otherwise. isVote is passed on only to refreshWeight. getRevoke repeats this
     * selection for cancelling, so the two copies must be changed together.
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic(isVote: Boolean, flage: Boolean) {
        // The database read and queryWallet run on the io.reactivex.schedulers.Schedulers.io() scheduler, not on the main thread.
        Flowable.create<List<WalletDataTable>>(
            { emitter ->
                val eosTables = DBHelper.instance.walletDataDao.getByWalletId(DBHelper.instance.nowWalletId)
                // Rows with empty data are left out, because data is what the later steps decrypt
                // with the password.
                val newList = ArrayList<WalletDataTable>()
                for (eosTable in eosTables.orEmpty()) {
                    if (eosTable.data.length > 0) {
                        newList.add(eosTable)
                    }
                }
                val iterator = newList.iterator()
                while (iterator.hasNext()) {
                    val table = iterator.next()
                    table.queryWallet()
                }
                // Exactly one list is emitted, so the success callback runs at most once per call.
                emitter.onNext(newList)
                emitter.onComplete()
            }, BackpressureStrategy.BUFFER
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // drop the result once the view has been destroyed
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { list: List<WalletDataTable> ->
                    val publics =
                        list.firstOrNull { it.permissionSelected }
                    // A row flagged permissionSelected wins over any permission name, and the
                    // first such row in list order is used.
                    if (publics != null) {
                        if (flage) {
                            refreshWeight(isVote, publics)
                        } else {
                            getPurchaseVote(publics)
                        }
                        return@subscribe
                    }
                    // When several rows share a permission, the loop keeps the last index. Active
                    // is preferred over owner further down.
                    var activeIndex = -1
                    var ownerIndex = -1
                    for (i in list.indices) {
                        if (TextUtils.equals(
                                list[i].permission,
                                "active"
                            )
                        ) activeIndex = i else if (TextUtils.equals(
                                list[i].permission,
                                "owner"
                            )
                        ) ownerIndex = i
                    }
                    // With neither an active nor an owner row, the user picks from (address,
                    // permission) pairs, and the chosen index points into the same list. An empty
                    // list also reaches this dialog, with nothing to pick.
                    if (activeIndex == -1 && ownerIndex == -1) {
                        val names: ArrayList<Pair<String, String>> =
                            ArrayList()
                        for (i in list.indices) names.add(Pair(list[i].address, list[i].permission))
                        val dialog =
                            PowerSelectDialog(names)
                        dialog.listener = object : PowerSelectDialog.OnPowerSelectListener { override fun onDetermine(select: Int) {
                            val selectPublic = list[select]
                            if (flage) {
                                refreshWeight(isVote, selectPublic)
                            } else {
                                getPurchaseVote(selectPublic)
                            }
                            dialog.dismiss()
                        } }
                        dialog.show((view as AppCompatActivity).supportFragmentManager, "select")
                    } else {
                        val permissionTable = if (activeIndex != -1) {
                            list[activeIndex]
                        } else {
                            list[ownerIndex]
                        }
                        if (flage) {
                            refreshWeight(isVote, permissionTable)
                        } else {
                            getPurchaseVote(permissionTable)
                        }
                    }
                }
            ) {
                // Errors from the database read or queryWallet show a generic power error. No
                // password prompt or push follows.
                ToastHelper.getInstance().showToast(R.string.vote_power_err)
                it.printStackTrace()
            }
    }

    /**
     * After the password prompt, pushes a proxy vote that names the shown agent
     * (view.vote.account) as proxy again. It is signed with the chosen row's permission. Success
     * shows the vote or the refresh message according to isVote, and cancelling the prompt does
     * nothing.
     */
    @SuppressLint("CheckResult")
    fun refreshWeight(isVote: Boolean, selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(view?.getPSupportFragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                // The "test" tag links this loading dialog to the dismissByTag calls in both
                // result callbacks. Renaming it in one place means renaming it in all of them.
                val testDialog = LoadingDialog(view?.getContext(), "test")
                testDialog.show2()
                Flowable.create<String>(
                    { emitter ->
                        val nodeListBean =
                            view?.wallet?.network?.rpcUrl?.toUrl()
                        // The stored key is decrypted with the entered password inside the io
                        // thread. Anything thrown here or during the push ends in the error
                        // callback, which hides the loading dialog.
                        val privateKey = CryptHelper.decrypt(
                            selectPublics.data, password
                        )
                        val proxy: MutableList<Name> = ArrayList()
                        proxy.add(
                            Name(
                                view?.accountResponse?.voter_info?.proxy
                            )
                        )
                        val map: MutableMap<String, Any> =
                            HashMap<String, Any>()
                        // The action builder receives the network's default contract under the
                        // "contract" key. getPurchaseVote and getOperationCancelled pass the same
                        // entry.
                        map["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val eosPrivateKey =
                            EosPrivateKey(privateKey)
                        val eos = EosActionBuilder(nodeListBean, eosPrivateKey)
                        // pushWithProxy runs synchronously on the io thread, and the string it
                        // returns is handed to HandleResultUtils on the main thread.
                        emitter.onNext(
                            eos.buildProxyVote(
                                Name(view?.wallet?.accountName),
                                Name(view?.vote?.account),
                                Name(selectPublics.permission), map
                            ).pushWithProxy()
                        )
                        emitter.onComplete()
                    }, BackpressureStrategy.BUFFER
                )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        // A missing lifecycle owner counts the same as a destroyed view, and the
                        // result is dropped.
                        val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                        state != null && state != Lifecycle.State.DESTROYED
                    }
                    .subscribe(
                        { s: String ->
                            DialogManager.getInstance().dismissByTag("test")
                            // HandleResultUtils receives the pushed result, the token symbol and
                            // the failure text to use. onCall runs for a transaction id, and
                            // onErrorCall passes the code and message to the inherited
                            // handlerResNotEnoughAlert.
                            HandleResultUtils().handle(
                                s, Token.EOS.symbol, AppUtils.getApplication().getString(
                                    if (isVote) R.string.vote_err_hint else R.string.vote_err_refresh
                                ), object : OnResultCall {
                                    override fun onCall(txId: String) {
                                        // The view is marked with isOption(true) before initData
                                        // reloads the account, so the buttons follow the new proxy
                                        // state.
                                        view?.isOption(true)
                                        ToastHelper.getInstance().showToast(
                                            if (isVote) R.string.vote_succes_hint else R.string.agent_txt_success,
                                            ToastHelper.ToastType.SUCCESS
                                        )
                                        initData()
                                    }

                                    override fun onErrorCall(code: Int, errorMsg: String?) {
                                        handlerResNotEnoughAlert(code, errorMsg)
                                    }
                                }
                            )
                        }
                    ) { throwable: Throwable ->
                        DialogManager.getInstance().dismissByTag("test")
                        // A thrown error still reloads the account, as getOperationCancelled does
                        // too.
                        initData()
                        throwable.printStackTrace()
                    }
            }

            override fun cancel() {}
        }, true)
    }

    /**
     * After the password prompt, stakes cpuVote and netVote and votes for the shown agent in one
     * buildVoteAndDelegate push. An empty list is passed as its second argument, and the push is
     * signed with the chosen row's permission.
     */
    @SuppressLint("CheckResult")
    fun getPurchaseVote(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(view?.getPSupportFragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val testDialog = LoadingDialog(view?.getContext(), "test")
                testDialog.show2()
                Flowable.create<String>(
                    { s ->
                        //同时投票节点
                        val nodeListBean =
                            view?.wallet?.network?.rpcUrl?.toUrl()
                        val privateKey = CryptHelper.decrypt(
                            selectPublics.data, password
                        )
                        val proxy: MutableList<Name> = ArrayList()
                        val tokenSymbol: TokenTable =
                            WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
                        val map: MutableMap<String, Any> =
                            HashMap<String, Any>()
                        map["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val eosPrivateKey =
                            EosPrivateKey(privateKey)
                        val eos = EosActionBuilder(nodeListBean, eosPrivateKey)
                        // Assets are built as "<amount> <symbol>": cpuVote 0.0080 with symbol EOS
                        // gives "0.0080 EOS". The scale-4 values always print four decimals,
                        // including the initial "0.0000".
                        s.onNext(
                            eos.buildVoteAndDelegate(
                                Name(view?.wallet?.accountName),
                                proxy,
                                Name(view?.vote?.account),
                                Asset(cpuVote.toString() + " " + tokenSymbol.symbol),
                                Asset(netVote.toString() + " " + tokenSymbol.symbol),
                                Name(selectPublics.permission),
                                map
                            ).pushWithProxy()
                        )
                        s.onComplete()
                    }, BackpressureStrategy.BUFFER
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                        state != null && state != Lifecycle.State.DESTROYED
                    }
                    .subscribe(
                        { s: String ->
                            DialogManager.getInstance().dismissByTag("test")
                            HandleResultUtils().handle(
                                s, Token.EOS.symbol, AppUtils.getApplication().getString(
                                    R.string.vote_err_hint
                                ), object : OnResultCall {
                                    override fun onCall(txId: String) {
                                        view?.isOption(true)
                                        ToastHelper.getInstance().showToast(
                                            R.string.vote_succes_hint,
                                            ToastHelper.ToastType.SUCCESS
                                        )
                                        initData()
                                    }

                                    override fun onErrorCall(code: Int, errorMsg: String?) {
                                        handlerResNotEnoughAlert(code, errorMsg)
                                    }
                                }
                            )
                        }
                    ) { throwable: Throwable ->
                        DialogManager.getInstance().dismissByTag("test")
                        // Unlike the other two pushes, a failure here does not call initData, so
                        // the buttons keep their current state.
                        throwable.printStackTrace()
                    }
            }

            override fun cancel() {}
        }, true)
    }

    /**
     * Uses the same key selection as getWalletPublic, but every path ends in
     * getOperationCancelled. A failed database read shows the same power error.
     */
    @SuppressLint("CheckResult")
    fun getRevoke() {
        Flowable.create<List<WalletDataTable>>(
            { emitter ->
                val eosTables = DBHelper.instance.walletDataDao.getByWalletId(DBHelper.instance.nowWalletId)
                val newList = ArrayList<WalletDataTable>()
                for (eosTable in eosTables.orEmpty()) {
                    if (eosTable.data.length > 0) {
                        newList.add(eosTable)
                    }
                }
                val iterator = newList.iterator()
                while (iterator.hasNext()) {
                    val table = iterator.next()
                    table.queryWallet()
                }
                emitter.onNext(newList)
                emitter.onComplete()
            }, BackpressureStrategy.BUFFER
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { list: List<WalletDataTable> ->
                    val eosTable = list.firstOrNull { it.permissionSelected }
                    if (eosTable != null) {
                        getOperationCancelled(eosTable)
                        return@subscribe
                    }
                    var activeIndex = -1
                    var ownerIndex = -1
                    for (i in list.indices) {
                        if (TextUtils.equals(
                                list[i].permission,
                                "active"
                            )
                        ) activeIndex = i else if (TextUtils.equals(
                                list[i].permission,
                                "owner"
                            )
                        ) ownerIndex = i
                    }
                    // The fallback dialog only starts the cancel for the picked row. Closing it
                    // any other way starts nothing.
                    if (activeIndex == -1 && ownerIndex == -1) {
                        val names: ArrayList<Pair<String, String>> =
                            ArrayList()
                        for (i in list.indices) names.add(Pair(list[i].address, list[i].permission))
                        val dialog =
                            PowerSelectDialog(names)
                        dialog.listener = object : PowerSelectDialog.OnPowerSelectListener { override fun onDetermine(select: Int) {
                            val permissionTable = list[select]
                            getOperationCancelled(permissionTable)
                            dialog.dismiss()
                        } }
                        dialog.show((view as AppCompatActivity).supportFragmentManager, "select")
                    } else {
                        val permissionTable = if (activeIndex != -1) {
                            list[activeIndex]
                        } else {
                            list[ownerIndex]
                        }
                        getOperationCancelled(permissionTable)
                    }
                }
            ) {
                ToastHelper.getInstance().showToast(R.string.vote_power_err)
                it.printStackTrace()
            }
    }

    /**
     * Fetches account info from the wallet's RPC node, stores it on the view for clickBtn and sets
     * the button visibility. An error response is ignored and leaves the previous accountResponse
     * and buttons unchanged. A thrown error is only printed.
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        val nodeListBean =
            view?.wallet?.network?.rpcUrl?.toUrl()
        val eos = Start(nodeListBean).accountInfo(view?.wallet?.accountName)
        eos.rxJava()
            .flatMap { accountResponse: AccountResponse ->
                Flowable.just(
                    accountResponse
                )
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { accountResponse: AccountResponse ->
                    if (accountResponse.isError) {
                        return@subscribe
                    }
                    // clickBtn reads balance, staked amount and proxy from this stored response,
                    // so it stays on the retry path until this line has run once.
                    view?.accountResponse = accountResponse
                    val voter_info = accountResponse.voter_info
                    // cancel and refresh are shown only when this agent is the account's proxy
                    val isCancel = voter_info != null &&
                            !TextUtils.equals(
                                voter_info.proxy,
                                ""
                            ) &&
                            TextUtils.equals(
                                view?.vote?.account,
                                voter_info.proxy
                            )
                    val cancelBtnStatus =
                        if (isCancel) View.VISIBLE else View.GONE
                    view?.btnDetailsCancel?.visibility = cancelBtnStatus
                    view?.btnDetailsRefresh?.visibility = cancelBtnStatus
                    // Vote is shown only when the account has voter_info and the agent is not its
                    // proxy. The vote button and the cancel and refresh pair are therefore never
                    // visible together, and without voter_info all three stay hidden.
                    val visibilityVote =
                        if (!isCancel && voter_info != null) View.VISIBLE else View.GONE
                    view?.btnDetailsVote?.visibility = visibilityVote
                }
            ) { obj: Throwable -> obj.printStackTrace() }
    }

    /**
     * After the password prompt, pushes a proxy vote with an empty proxy name, signed with the
     * chosen row's permission. Success shows the cancelled message and reloads, a thrown error
     * also reloads, and cancelling the prompt does nothing.
     */
    @SuppressLint("CheckResult")
    fun getOperationCancelled(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(view?.getPSupportFragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val testDialog = LoadingDialog(view?.getContext(), "test")
                testDialog.show2()
                Flowable.create<String>(
                    { emitter ->
                        val nodeListBean =
                            view?.wallet?.network?.rpcUrl?.toUrl()
                        val privateKey = CryptHelper.decrypt(
                            selectPublics.data, password
                        )
                        val proxy: MutableList<Name> = ArrayList()
                        proxy.add(Name(""))
                        val map: MutableMap<String, Any> =
                            HashMap<String, Any>()
                        map["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val eosPrivateKey =
                            EosPrivateKey(privateKey)
                        val eos = EosActionBuilder(nodeListBean, eosPrivateKey)
                        // an empty proxy name removes the current proxy
                        emitter.onNext(
                            eos.buildProxyVote(
                                Name(view?.wallet?.accountName),
                                Name(""),
                                Name(selectPublics.permission), map
                            ).pushWithProxy()
                        )
                        emitter.onComplete()
                    }, BackpressureStrategy.BUFFER
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                        state != null && state != Lifecycle.State.DESTROYED
                    }
                    .subscribe(
                        { s: String ->
                            DialogManager.getInstance().dismissByTag("test")
                            // The failure text passed here is the cancel-specific message rather
                            // than the vote one used by the other pushes.
                            HandleResultUtils().handle(
                                s, Token.EOS.symbol, AppUtils.getApplication().getString(
                                    R.string.agent_cancelled_fail
                                ), object : OnResultCall {
                                    override fun onCall(txId: String) {
                                        view?.isOption(true)
                                        ToastHelper.getInstance().showToast(
                                            R.string.agent_cancelled,
                                            ToastHelper.ToastType.SUCCESS
                                        )
                                        initData()
                                    }

                                    override fun onErrorCall(code: Int, errorMsg: String?) {
                                        handlerResNotEnoughAlert(code, errorMsg)
                                    }
                                }
                            )
                        }
                    ) { throwable: Throwable ->
                        DialogManager.getInstance().dismissByTag("test")
                        initData()
                        throwable.printStackTrace()
                    }
            }

            override fun cancel() {}
        }, true)
    }
}
