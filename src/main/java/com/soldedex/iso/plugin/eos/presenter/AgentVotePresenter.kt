/*
 * Drives a staking-and-voting screen whose votes go through a proxy: a pull-to-refresh reloads the
 * current wallet from the database, then reads the account from the chain RPC, then loads the
 * proxy vote list from the API. Confirming opens an amount dialog whose value is split into
 * cpuVote and netVote, and getWalletPublic then picks a key permission and hands it to
 * getPurchaseVote or refreshWeight. Those two ask for a password, decrypt the key, and build and
 * push the transaction off the main thread. The view's wallet and accountResponse are written by
 * getWallet and getVoteMessage, and every later step reads them, so a refresh must finish before a
 * vote can be built. A successful weight refresh posts "refresh_vote", which the observer
 * registered in onBindView turns back into getVoteMessage.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.api2.apiService
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IAgentVoteView
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import com.jeremyliao.liveeventbus.LiveEventBus
import app.eos.EosActionBuilder
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.internal.functions.Functions
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.raw.core.Asset
import app.dialog2.DialogManager
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.util.AppUtils
import app.dialog3.AmountInputDialog
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal

class AgentVotePresenter : EosPresenter<IAgentVoteView>() {

    /**
     * Amounts staked to CPU and NET by the next vote-and-delegate transaction. onDetermine resets
     * both to zero and then recomputes them, and getPurchaseVote reads them. Their toString
     * becomes the numeric part of an Asset string, so they are kept at four decimals.
     */
    var cpuVote = BigDecimal("0.0000")
    var netVote = BigDecimal("0.0000")

    override fun initWalletFinish() {
        // The income entry is shown only on the SOLLAZA network.
        if (pWalletTable.networkId == Network.SOLLAZA.id) {
            view?.incomeLayout?.visibility = View.VISIBLE
        } else {
            view?.incomeLayout?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 34 re-runs the whole refresh chain through autoRefresh.
        // Any other result only reaches the base class.
        if (Activity.RESULT_OK == resultCode && 34 == requestCode) {
            view?.smartRefreshLayout?.autoRefresh()
        }
    }

    override fun onBindView() {
        super.onBindView()
        view?.smartRefreshLayout?.autoRefresh() // 初始化时请求
        // Each refresh runs getWallet, then getVoteMessage, then getVoteList, and the refresh
        // indicator is finished further down that chain.
        view?.smartRefreshLayout?.setOnRefreshListener(OnRefreshListener { getWallet() }) // 下拉刷新

        view?.getbtnRefresh()?.setOnClickListener { // 点击刷新票权
            refreshVote()
        }

        view?.incomeLayout?.setOnClickListener { // 跳转 SOLLAZA 收益详情
            ARouter.getInstance().build("/main/activity/sollaza/vote/income").navigation()
        }

        // Reloads chain account info whenever "refresh_vote" is posted; refreshWeight posts it
        // after a successful transaction. The lifecycle owner is force-unwrapped, so the view must
        // be attached when this runs.
        LiveEventBus.get<Any>("refresh_vote")
            .observe(view?.getLifecycleOwner()!!, Observer<Any> { getVoteMessage() })
    }

    override fun onDetachView() {
        LiveEventBus.get<Any>("refresh_vote").removeObserver(Observer<Any> { })
    }

    /**
     * 设置投票确认按钮的点击事件
     */
    fun clickBtn() {
        view?.getbBtnAgentConfirm()?.setOnClickListener { v -> onConfirmClick(v) }
    }

    fun onConfirmClick(it: View) {//投票确认

        // Without chain account data there are no balances to offer, so the screen refreshes
        // instead of opening the dialog.
        if (view?.accountResponse == null) {
            view?.smartRefreshLayout?.autoRefresh()
            return
        }
        // 最大可用余额
        val maxValue = getBlance(view?.accountResponse?.core_liquid_balance!!)
        // 已抵押资源
        val maxValue2 = getBlance(view?.accountResponse?.total_resources!!.net_weight)
        val maxValue3 = getBlance(view?.accountResponse?.total_resources!!.cpu_weight)
        // Total already staked, rounded down to four decimals: a net weight of "1.0000 X" and a
        // CPU weight of "2.5000 X" give "3.5000".
        val balance =
            BigDecimal(maxValue2.first).add(BigDecimal(maxValue3.first))
                .setScale(4, BigDecimal.ROUND_DOWN)
                .toString()

        // The dialog gets the liquid balance as its maximum, the staked total for display, and the
        // token symbol. The force-unwraps throw if the view has no token or account data.
        val dialog = AmountInputDialog.newInstance(
            maxValue.first,
            balance,
            view?.tokenTable?.symbol!!
        )
        dialog.listener = object : AmountInputDialog.AccountListDialogListener {

            override fun onClickClose() {
            }

            override fun onGetWeight() {
                dialog.dismiss()
                // This route leads to refreshWeight rather than a purchase.
                getWalletPublic(true)
            }

            override fun onDetermine(balance: String) {
                dialog.dismiss()
                // BigDecimal throws on text that is not a number. Otherwise the amount is split
                // 80/20: 10 gives cpuVote 8.0000 and netVote 2.0000. 1.23456 gives cpuVote 0.9876
                // and netVote 0.2469, so digits past the fourth decimal are dropped from the
                // total.
                val money = BigDecimal(balance)
                cpuVote = BigDecimal("0.0000")
                netVote = BigDecimal("0.0000")
                // A zero amount skips the split, yet the purchase flow still starts with both
                // amounts at zero.
                if ((money).compareTo(BigDecimal("0.0000")) != 0) {
                    // 0.005 is below 0.01, so it all goes to CPU as 0.0050.
                    if ((BigDecimal(balance)).compareTo(BigDecimal("0.01")) == -1) {
                        // In this branch the whole amount goes to CPU, and netVote stays zero.
                        cpuVote = BigDecimal(balance).setScale(4, BigDecimal.ROUND_DOWN)
                    } else {
                        cpuVote =
                            money.multiply(BigDecimal("0.8"))
                                .setScale(4, BigDecimal.ROUND_DOWN)
                        netVote =
                            BigDecimal(balance).subtract(cpuVote).setScale(4, BigDecimal.ROUND_DOWN)
                    }
                }
                getWalletPublic(false)
            }


        }
        // The dialog is only shown if the view can supply a fragment manager.
        view?.getfragmentManager()?.let {
            dialog.show(
                it,
                "AccountList"
            )
        }
    }

    /**
     * 刷新投票列表
     */
    fun getVoteList() {
        // The token symbol depends on the wallet's network id, which is force-unwrapped, so
        // getWallet must already have set the wallet.
        val tokenWallet =
            WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
        // 5 秒后设置确认按钮的点击事件
        val handler = Handler()
        // The confirm button only gets its click listener five seconds after a list refresh
        // starts. Every call posts another delayed task, and each one re-sets the same listener.
        // Handler() binds to the calling thread's looper, and here that is the main thread of the
        // subscribers that call this method.
        handler.postDelayed({
            clickBtn()
        }, 5000)
        addDisposable(
            apiService
                .getProxyVotes(tokenWallet.name)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        view?.smartRefreshLayout?.finishRefresh()
                        // A body without data leaves the shown list unchanged, but the refresh
                        // indicator still finishes.
                        val data = response.quickBody()?.data
                        if (data != null) {
                            view?.getVoteList(ArrayList(data))
                        }
                    },
                    {
                        //错误处理
                        view?.smartRefreshLayout?.finishRefresh()
                        it?.printStackTrace()
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    /**
     * 去从链上拿，投票信息
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // A new RPC client is built on each call from the wallet's network URL. That URL is loaded
        // by getWallet through queryNetwork and queryRpcUrl.
        val strings =
            io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(view?.wallet?.network?.rpcUrl?.toUrl()))
        strings.accountInfo(view?.wallet?.accountName)
            .rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { // 页面未销毁时才处理结果
                // Results arriving after the page is destroyed are dropped. A missing lifecycle
                // owner also counts as destroyed.
                view?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
            }
            .subscribe(
                {
                    // An error response keeps the previous accountResponse. The vote list is still
                    // loaded on both paths, so its request ends the refresh.
                    if (it.isError) {
                        view?.smartRefreshLayout?.finishRefresh()
                    } else {
                        view?.setVoteInformation(it)
                        view?.accountResponse = it
                    }
                    getVoteList()
                },
                {
                    getVoteList()
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION, RequestMax.INSTANCE
            )
    }

    /**
     * 重新读取当前钱包及其网络信息
     */
    fun getWallet() {

        addDisposable(
            Flowable.create<WalletTable>({ emitter ->
                val companion = DBHelper.Companion
                // The network and its RPC URL are loaded on the IO thread here, so later code can
                // read wallet.network.rpcUrl on any thread without touching the database.
                val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                table?.queryNetwork()
                table?.network?.queryRpcUrl()
                // When no wallet row matches the current id, only completion is emitted, so
                // getVoteMessage is not reached through this path.
                run { table?.let(emitter::onNext); emitter.onComplete() }
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .filter { // 页面未销毁时才处理结果
                    view?.getLifecycleOwner()?.lifecycle?.currentState
                        ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                }
                .subscribe(
                    {
                        view?.wallet = it
                        getVoteMessage()
                    }, {
                        // A failed database read still fetches chain info with whatever wallet the
                        // view already holds.
                        getVoteMessage()
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION, RequestMax.INSTANCE
                )
        )
    }

    /**
     * 获取输入密码公有 或者 活跃 钱包
     *
     * @param flage true 刷新票权 false 购买选票
     */
    @SuppressLint("CheckResult")
    fun getWalletPublic(flage: Boolean) {

        Flowable.create<List<WalletDataTable>>({ emitter ->
            val companion = DBHelper.Companion
            // Loads the key rows of the current wallet and keeps only those whose key data is
            // non-empty. The wallet of each kept row is then loaded before it is passed to the
            // main thread.
            val wallets = DBHelper.instance.walletDataDao()
                .getByWalletId(companion.getInstance().getNowWalletId())
            val walletDataTables = ArrayList<WalletDataTable>()
            // 过滤掉私钥为空的权限
            for (walletData in wallets.orEmpty()) {
                if (walletData.data.isNotEmpty()) {
                    walletDataTables.add(walletData)
                }
            }
            // 级联查钱包
            for (walletData in walletDataTables) {
                walletData.queryWallet()
            }
            emitter.onNext(walletDataTables)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { // 页面未销毁时才处理结果
                view?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
            }
            .subscribe({ walletDataTables ->
                walletDataTables.find { it.permissionSelected }?.let { selectPublic ->
                    if (flage) {
                        refreshWeight(selectPublic)
                    } else {
                        getPurchaseVote(selectPublic)
                    }
                    return@subscribe
                }

                // 判断 owner active 存在
                var activeIndex = -1
                var ownerIndex = -1
                // When several rows share a permission, the loop keeps the last index. For rows
                // [owner, active], activeIndex is 1 and ownerIndex is 0.
                for (index in walletDataTables.indices) {
                    val data = walletDataTables[index]

                    if (TextUtils.equals(data.permission, "active")) {
                        activeIndex = index
                    } else if (TextUtils.equals(data.permission, "owner")) {
                        ownerIndex = index
                    }
                }
                // With neither "active" nor "owner" present, the user picks a row from a dialog.
                // This also happens when no row is left, in which case the dialog list is empty.
                if (activeIndex == -1 && ownerIndex == -1) {
                    val accountNameOrPermissions: ArrayList<Pair<String, String>> =
                        ArrayList()
                    for (index in walletDataTables.indices) {
                        val address = walletDataTables[index].address
                        val permission = walletDataTables[index].permission
                        accountNameOrPermissions.add(Pair(address, permission))
                    }
                    val powerSelectFragment = PowerSelectDialog(accountNameOrPermissions)
                    powerSelectFragment.listener =
                        object : PowerSelectDialog.OnPowerSelectListener {
                            override fun onDetermine(select: Int) {
                                val selectPublic = walletDataTables[select]
                                if (flage) {
                                    refreshWeight(selectPublic)
                                } else {
                                    getPurchaseVote(selectPublic)
                                }
                                powerSelectFragment.dismiss()
                            }
                        }

                    view?.getfragmentManager()?.let { manager ->
                        powerSelectFragment.show(
                            manager,
                            "select"
                        )
                    }
                } else if (activeIndex != -1) {
                    val selectPublic = walletDataTables[activeIndex]
                    if (flage) {
                        refreshWeight(selectPublic)
                    } else {
                        getPurchaseVote(selectPublic)
                    }
                } else {
                    val selectPublic = walletDataTables[ownerIndex]
                    if (flage) {
                        refreshWeight(selectPublic)
                    } else {
                        getPurchaseVote(selectPublic)
                    }
                }
            }, {
                // Any failure while reading or filtering rows shows one generic power error toast.
                run { ToastHelper.getInstance().show(R.string.vote_power_err); it.printStackTrace() }
            }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)

    }

    /**
     * 购买选票
     */
    @SuppressLint("CheckResult")
    fun getPurchaseVote(selectPublics: WalletDataTable) {
        // The transaction only runs after the password callback. Cancelling does nothing, which
        // leaves cpuVote and netVote set until the next confirm.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                // The "test" tag lets both subscriber paths close this loading dialog through
                // DialogManager.dismissByTag.
                val loading = LoadingDialog(view?.getContext(), "test")
                loading.show2()

                Flowable.create<String>(
                    { emitter ->
                        val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                        val prvKey1 = CryptHelper.decrypt(selectPublics.data, password)

                        // An empty producer list means the vote is cast only through the proxy
                        // named in accountResponse.
                        val bps = ArrayList<Name>()
                        val tokenWallet =
                            WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)

                        val contract = HashMap<String, Any>()
                        contract["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        // The assets are built from the amount and the network's token symbol, for
                        // example "8.0000 " followed by that symbol for a cpuVote of 8.0000. The
                        // signing permission comes from the row that getWalletPublic selected.
                        emitter.onNext(
                            EosActionBuilder(rpcUrl, EosPrivateKey(prvKey1))
                                .buildVoteAndDelegate(
                                    Name(view?.wallet?.accountName),
                                    bps,
                                    Name(view?.accountResponse?.voter_info?.proxy),
                                    Asset("$cpuVote " + tokenWallet.symbol),
                                    Asset("$netVote " + tokenWallet.symbol),
                                    Name(selectPublics.permission),
                                    contract
                                )
                                .pushWithProxy()
                        )
                        emitter.onComplete()
                    }, BackpressureStrategy.BUFFER
                )

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { // 页面未销毁时才处理结果
                        view?.getLifecycleOwner()?.lifecycle?.currentState
                            ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                    }
                    .subscribe(
                        {
                            DialogManager.getInstance().dismissByTag("test")
                            // HandleResultUtils sorts the pushed result into success or error.
                            // Success refreshes the screen and shows a toast, and error codes go
                            // to handlerResNotEnoughAlert.
                            HandleResultUtils()
                                .handle(
                                    it,
                                    Token.EOS.symbol,
                                    AppUtils.getApplication().getString(R.string.vote_err_hint),object :OnResultCall{
                                        override fun onCall(transactionId: String) {
                                            view?.smartRefreshLayout?.autoRefresh()
                                            ToastHelper.getInstance().show(
                                                R.string.vote_succes_hint, ToastHelper.ToastType.SUCCESS
                                            )
                                        }

                                        override fun onErrorCall(code: Int, message: String?) {
                                            handlerResNotEnoughAlert(code, message)
                                        }
                                    })

                        }, {
                            // A thrown failure closes the loading dialog and refreshes, so the
                            // shown balances reflect the chain again.
                            DialogManager.getInstance().dismissByTag("test")
                            view?.smartRefreshLayout?.autoRefresh()
                            it.printStackTrace()
                        }, Functions.EMPTY_ACTION, RequestMax.INSTANCE
                    )

            }

            override fun cancel() {
            }
        }, true)
    }

    /**
     * 刷新投票权
     */
    @SuppressLint("CheckResult")
    fun refreshWeight(selectPublics: WalletDataTable) {
        // Same authentication, loading and push flow as getPurchaseVote, but it re-sends the
        // account's current producers and proxy without staking anything.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val loading = LoadingDialog(view?.getContext(), "test")
                loading.show2()
                Flowable.create<String>(
                    { emitter ->

                        val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()

                        val prvKey1 = CryptHelper.decrypt(selectPublics.data, password)


                        val bps = ArrayList<Name>()

                        // 判断是投票还是代理投票为空
                        val producers = view?.accountResponse?.voter_info?.producers
                        // The existing producer names are copied one by one through toString. With
                        // no producers the list stays empty.
                        if (producers != null) {
                            for (producer in producers) {
                                bps.add(Name(producer.toString()))
                            }
                        }

                        // A missing proxy is sent as an empty Name.
                        val voter_info = if (view?.accountResponse?.voter_info?.proxy != null) {
                            Name(view?.accountResponse?.voter_info?.proxy)
                        } else {
                            Name("")
                        }


                        val contract = HashMap<String, Any>()
                        contract["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        emitter.onNext(
                            EosActionBuilder(rpcUrl, EosPrivateKey(prvKey1))
                                .buildVoteProducers(
                                    Name(view?.wallet?.accountName),
                                    bps,
                                    voter_info,
                                    Name(selectPublics.permission),
                                    contract
                                )
                                .pushWithProxy()
                        )
                        emitter.onComplete()
                    }, BackpressureStrategy.BUFFER
                )

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { // 页面未销毁时才处理结果
                        view?.getLifecycleOwner()?.lifecycle?.currentState
                            ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                    }
                    .subscribe(
                        {
                            DialogManager.getInstance().dismissByTag("test")
                            HandleResultUtils()
                                .handle(
                                    it,
                                    Token.EOS.symbol,
                                    AppUtils.getApplication().getString(R.string.vote_err_refresh),object :OnResultCall{
                                        override fun onCall(transactionId: String) {
                                            // Instead of a full refresh, success triggers only the
                                            // chain account reload through the observer registered
                                            // in onBindView.
                                            LiveEventBus.get<Any>("refresh_vote")
                                                .post(null)
                                            ToastHelper.getInstance().show(
                                                R.string.agent_txt_success, ToastHelper.ToastType.SUCCESS
                                            )
                                        }

                                        override fun onErrorCall(code: Int, message: String?) {
                                            handlerResNotEnoughAlert(code, message)
                                        }
                                    })

                        }, {
                            // A thrown failure closes the loading dialog and is only logged, with
                            // no toast or refresh.
                            DialogManager.getInstance().dismissByTag("test")
                            Logger2.log("test", it.toString())
                        }, Functions.EMPTY_ACTION, RequestMax.INSTANCE
                    )
            }

            override fun cancel() {
            }
        }, true)
    }

    private fun refreshVote() {
        // Without account data, info is fetched and the user is told to wait. With account data, a
        // refresh is only allowed when the account already votes for producers or through a proxy.
        // For example, an empty producer list and a proxy of "" show vote_not.
        if (view?.accountResponse != null) {
            if (view?.accountResponse?.voter_info != null) {
                // 没有投票节点且没有代理时提示未投票
                if (view?.accountResponse?.voter_info?.producers!!.size > 0 || !TextUtils.equals(
                        view?.accountResponse?.voter_info?.proxy!!,
                        ""
                    )
                ) {
                    getWalletPublic(true)
                } else {
                    ToastHelper.getInstance().show(
                        R.string.vote_not
                    )
                }
            } else {
                ToastHelper.getInstance().show(R.string.vote_not)
            }

        } else {
            getVoteMessage()
            ToastHelper.getInstance().show(
                R.string.vote_get_information
            )
        }
    }

    /**
     * 按空格分割字符串
     *
     * @param data 以空格分隔的字符串
     * @return Pair(第一段, 第二段)，解析失败时返回 Pair("0", "")
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            // Splits on one space character: "12.3456 X" gives ("12.3456", "X"), and "1  X" with
            // two spaces gives ("1", ""). Text without a space, including an empty string, has no
            // second element, and the catch returns ("0", "").
            val strings = data.split(" ")
            Pair(strings[0], strings[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }
}
