/*
 * Runs the node-voting screen: it wires the view's tabs, search box, refresh list and buttons,
 * loads producer lists from the API, and loads account data from the wallet network's RPC node.
 * The view's `moder` field is shared state: 1 and 2 show the producer list, and 3 shows votes
 * already cast. Every listener branches on it. Account data from getVoteMessage or getAlreadyList
 * is stored in the view's accountResponse, and the confirm and refresh buttons need that field
 * before they act. Re-pushing the vote runs getWalletPublic to pick a stored key, then
 * refreshWeight to get a password, then password and signWeightTransaction to sign and push on an
 * io thread. A successful result posts "refresh_vote" so the account reloads. Rx results are
 * dropped by isViewAlive once the view's lifecycle is gone.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import app.util.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.api2.ApiServices
import app.api2.apiService
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.NodeVoteBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.INodeVoteView
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import app.eos.EosActionBuilder
import app.exchange.BalanceHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.protocol.Start
import io.solvotec.jeos.net.response.AccountResponse
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import app.util.AppUtils

class NodeVoteNewPresenter : EosPresenter<INodeVoteView>() {
    /**
     * The first pull-to-refresh outside mode 3 runs listVoteList, which also loads account info;
     * later refreshes run only getVoteList.
     */
    var isfirst = true
    /**
     * Gates the pledge dialog in checkPledgeAlert. That method flips it to false after showing,
     * and nothing here sets it back, so the dialog appears at most once per presenter.
     */
    private var isAlertPledgeDialog = true

    /** The ranking tab's click: switches the list to mode 2 (app/clicks/ActionClickListener 9). */
    fun onModeTwoClick(it: View) {
            // Clicking the tab that is already active does nothing, so the list and search text
            // are not reset.
            if (view?.moder == 2) {
                return
            }
            view?.getrlAddresNot()?.visibility = View.GONE
            // Leaving mode 3 attaches a 600 ms slide of the bottom bar: 160 px down, then back,
            // because repeatCount 1 with REVERSE replays it in reverse.
            if (view?.moder == 3) {
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, 160f)
                translateAnimation.duration = 600
                translateAnimation.repeatCount = 1
                translateAnimation.repeatMode = Animation.REVERSE
                view?.getrlVoteBelow()?.animation = translateAnimation
            }
            view?.moder = 2
            // The node total label reads "30" in modes 1 and 2 and "0" in mode 3.
            view?.tvNodeTotal?.text = "30"
            // Clearing the text fires afterTextChanged, so dealSearch("") also runs and rebuilds
            // the list for the new mode, unless accountResponse is still null.
            view?.eDitVoteSearch?.setText("")
            view?.btnTeansferConfirm?.text = AppUtils.getApplication().getString(R.string.vote_txt_go)
            // The chosen tab gets one color id and a bold face, and the other two get the other
            // color id and a normal face; the three tab handlers keep this pattern in sync.
            view?.tVVoteDefault?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteDefault?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.tVVoteRanking?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099741)) }
            view?.tVVoteRanking?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view?.tVVoteCast?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteCast?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Re-sorts the current rows for the newly set mode.
            view?.sortRowsList()
    }

    /**
     * Registers every listener for the screen, plus the "refresh_vote" observer tied to the view's
     * lifecycle owner.
     */
    override fun onBindView() {
        super.onBindView()
        // Mode 3 reloads the account's current votes; other modes reload the producer list, as
        // described for isfirst.
        view?.refreshLayout?.setOnRefreshListener {
            if (view?.moder == 3) {
                getAlreadyList()
            } else {
                if (isfirst) {
                    listVoteList()
                    isfirst = false
                } else {
                    getVoteList()
                }
            }
        }

        view?.eDitVoteSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Filtering is live: each edit reruns dealSearch with the full text.
            override fun afterTextChanged(s: Editable?) {
                dealSearch(s.toString())
            }
        })

        // The IME search key hides the keyboard, reruns the search and consumes the event; other
        // actions return false so default handling continues.
        view?.eDitVoteSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val im = view?.getContext()?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (im.isActive) {
                    im.hideSoftInputFromWindow(v?.applicationWindowToken, 0)
                }
                val s = view?.eDitVoteSearch?.text?.toString()
                dealSearch(s!!)
                return@setOnEditorActionListener true
            }
            false
        }

        // Emptying the box triggers dealSearch(""), which restores the unfiltered list.
        view?.iVVodeDelete?.setOnClickListener {
            view?.eDitVoteSearch?.setText("")
        }

        // Default tab: same steps as onModeTwoClick, but for mode 1 and with this tab highlighted.
        view?.tVVoteDefault?.setOnClickListener {
            if (view?.moder == 1) {
                return@setOnClickListener
            }
            view?.getrlAddresNot()?.visibility = View.GONE
            if (view?.moder == 3) {
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, 160f)
                translateAnimation.duration = 600
                translateAnimation.repeatCount = 1
                translateAnimation.repeatMode = Animation.REVERSE
                view?.getrlVoteBelow()?.animation = translateAnimation
            }
            view?.moder = 1
            view?.tvNodeTotal?.text = "30"
            view?.eDitVoteSearch?.setText("")
            view?.btnTeansferConfirm?.text = AppUtils.getApplication().getString(R.string.vote_txt_go)
            view?.tVVoteDefault?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099741)) }
            view?.tVVoteDefault?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view?.tVVoteRanking?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteRanking?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.tVVoteCast?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteCast?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.sortRowsList()
        }

        view?.tVVoteRanking?.setOnClickListener { onModeTwoClick(it) }

        // Cast tab: switches to mode 3 and animates when coming from mode 1 or 2. It calls
        // getErrAlready instead of sortRowsList and leaves the confirm button text as it was.
        view?.tVVoteCast?.setOnClickListener {
            if (view?.moder == 3) {
                return@setOnClickListener
            }
            if (view?.moder == 1 || view?.moder == 2) {
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, 160f)
                translateAnimation.duration = 600
                translateAnimation.repeatCount = 1
                translateAnimation.repeatMode = Animation.REVERSE
                view?.getrlVoteBelow()?.animation = translateAnimation
            }
            view?.moder = 3
            view?.tvNodeTotal?.text = "0"
            view?.eDitVoteSearch?.setText("")
            view?.tVVoteDefault?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteDefault?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.tVVoteRanking?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099689)) }
            view?.tVVoteRanking?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            view?.tVVoteCast?.let { it.setTextColor(ContextCompat.getColor(it.context, 2131099741)) }
            view?.tVVoteCast?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            view?.getErrAlready()
        }

        view?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change closes the keyboard.
                view?.closeKeyboard()
            }
        })

        // Confirm needs loaded account info. In mode 3 the selection is taken from already-cast
        // votes; in modes 1 and 2 it is selectedProducers. An empty selection only shows the
        // vote_not toast.
        view?.btnTeansferConfirm?.setOnClickListener {
            if (view?.accountResponse != null) {
                if (view?.moder == 3) {
                    if (view?.slectAlready?.size!! <= 0) {
                        // 没有投票不能取消投票
                        ToastHelper.getInstance().showToast(R.string.vote_not)
                    } else {
                        // When every already-cast vote is selected (e.g. 3 of 3), the
                        // key-selection and re-sign path runs instead of clickVote; a partial
                        // selection such as 2 of 3 goes to clickVote.
                        if (view?.alreadyALLList?.size == view?.slectAlready?.size) {//全部取消用权重取消投票
                            getWalletPublic()
                        } else {
                            view?.clickVote()
                        }
                    }
                } else {
                    if (view?.selectedProducers?.size!! <= 0) {
                        ToastHelper.getInstance().showToast(R.string.vote_not)
                    } else {
                        view?.clickVote()
                    }
                }
            } else {
                // 请等待刷新信息
                getVoteMessage()
                ToastHelper.getInstance().showToast(R.string.vote_get_information)
            }
        }

        // Requires voter_info. An empty producer list with an empty proxy shows vote_not. If the
        // list is empty but a proxy is set, it still goes on to getWalletPublic.
        view?.getbtnRefresh()?.setOnClickListener {
            if (view?.accountResponse != null) {
                if (view?.accountResponse?.voter_info != null) {
                    if (view?.accountResponse?.voter_info?.producers!!.size <= 0) {
                        if (TextUtils.equals(view?.accountResponse?.voter_info?.proxy!!, "")) {
                            // 没有投票不能取消投票
                            ToastHelper.getInstance().showToast(R.string.vote_not)
                            return@setOnClickListener
                        }
                    }
                    getWalletPublic()
                } else {
                    // 没有投票不能取消投票
                    ToastHelper.getInstance().showToast(R.string.vote_not)
                }
            } else {
                // 请等待刷新信息
                getVoteMessage()
                ToastHelper.getInstance().showToast(R.string.vote_get_information)
            }
        }

        view?.incomeLayout?.setOnClickListener {
            ARouter.getInstance().build("/main/activity/sollaza/vote/income").navigation()
        }

        LiveEventBus
                .get<Any>("refresh_vote")
                .observe(view?.getLifecycleOwner()!!, Observer {
                    getVoteMessage()
                })
    }

    /**
     * 是否还活着
     */
    private fun isViewAlive(presenter: NodeVoteNewPresenter?): Boolean {
        // Any null along the chain, such as a missing view or lifecycle owner, counts as not
        // alive, so Rx results are filtered out.
        val state = presenter?.view?.getLifecycleOwner()?.lifecycle?.currentState
                ?: return false
        return state != Lifecycle.State.DESTROYED
    }

    override fun initWalletFinish() {
        // The token symbol and wallet are set on the view before autoRefresh, because the refresh
        // paths read view.wallet.networkId with a non-null assertion.
        view?.tokenTable = WalletUtil.getTokenSymbol(pWalletTable.networkId)
        view?.wallet = pWalletTable
        view?.refreshLayout?.autoRefresh()
        // The income entry is shown only on the SOLLAZA network.
        if (pWalletTable.networkId == Network.SOLLAZA.id) {
            view?.incomeLayout?.visibility = View.VISIBLE
        } else {
            view?.incomeLayout?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 0x21 result does nothing; only a 0x22 result reloads the already-cast list.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x21) {

        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x22) {
            getAlreadyList()
        }
    }

    override fun onDetachView() {
        LiveEventBus.get<Any>("refresh_vote").removeObserver(Observer { })
    }

    /**
     * Fetches page 1 of node votes for the wallet's token symbol. It stores the list both as
     * allList, the source dealSearch filters, and as the shown rows. A failure only stops the
     * refresh spinner.
     */
    fun getVoteList() {
        val tokenSymbol = WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
        addDisposable(apiService.getNodeVotes(tokenSymbol.name, 1).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val resBaseRes = response.quickBody()
                    view?.refreshLayout?.finishRefresh()
                    // Null response data becomes an empty list, so later searches iterate over
                    // zero rows.
                    view?.allList = (resBaseRes?.data as List<NodeVoteBean>?)
                            ?: arrayListOf()
                    view?.setRowsList((resBaseRes?.data as List<NodeVoteBean>?)
                            ?: arrayListOf())
                }, {
                    it.printStackTrace()
                    view?.refreshLayout?.finishRefresh()
                }))
    }

    /**
     * Like getVoteList, but it does not set the shown rows. It chains getVoteMessage on both
     * success and failure, so account info loads even when the list request fails.
     */
    fun listVoteList() {
        val tokenSymbol = WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
        addDisposable(apiService.getNodeVotes(tokenSymbol.name, 1).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val resBaseRes = response.quickBody()
                    view?.allList = (resBaseRes?.data as List<NodeVoteBean>?)
                            ?: arrayListOf()
                    view?.refreshLayout?.finishRefresh()
                    getVoteMessage()
                }, {
                    it.printStackTrace()
                    view?.refreshLayout?.finishRefresh()
                    getVoteMessage()
                }))
    }


    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // A new RPC client is built on each call from the wallet network's RPC URL.
        val start: Start = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(view?.wallet?.network?.rpcUrl?.toUrl()))
        start.accountInfo(view?.wallet?.accountName)
                .rxJava()
                .flatMap { accountResponse ->
                    if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                        // Only SOLLAZA accounts get a missing core_liquid_balance filled in, from
                        // the eosio.token table.
                        if (accountResponse.core_liquid_balance == null) {
                            accountResponse.core_liquid_balance = sollazaBalance
                        }
                    }
                    Flowable.just(accountResponse)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isViewAlive(this) }
                .subscribe({ response ->
                    if (!response.isError) {
                        view?.setVoteInformation(response)
                        view?.accountResponse = response
                        checkPledgeAlert(response)
                    }
                }, { it.printStackTrace() })
    }


    private fun dealSearch(str: String) {
        // Searching does nothing until account info has loaded.
        val view = view ?: return
        if (view.accountResponse == null)
            return
        if (TextUtils.isEmpty(str)) {
            view.iVVodeDelete?.visibility = View.GONE
            if (view.moder == 3) {
                view.getErrAlready()
            } else {
                view.sortRowsList()
            }
        } else {
            view.iVVodeDelete?.visibility = View.VISIBLE
            if (view.moder == 3) {
                // Mode 3 delegates to the view's search over the full already-cast list.
                view.searchAlready(view.alreadyALLList!!, str)
            } else {
                val rowsBeans = arrayListOf<NodeVoteBean>()
                // Pattern.quote makes the text match literally, and find() matches anywhere,
                // case-sensitively: "ab" keeps account "xabc" but not "XABC", and "." matches only
                // a dot.
                val p = Pattern.compile(Pattern.quote(str))
                val size = view.allList!!.size
                for (i in 0 until size) {
                    val m = p.matcher(view.allList!![i].account)
                    if (m.find()) {
                        rowsBeans.add(view.allList!![i])
                    }
                }
                view.setRowsList(rowsBeans)
            }
        }
    }


    /**
     * Reloads the current account's votes. The account name comes from the database row for the
     * current wallet id, and the info is fetched with a blocking send() inside Flowable.create on
     * an io thread.
     */
    fun getAlreadyList() {
        var accountInfo: AccountResponse? = null
        addDisposable(Flowable.create(FlowableOnSubscribe<AccountResponse> { e ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            val url = view?.wallet?.network?.rpcUrl?.toUrl()
            accountInfo = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(url)).accountInfo(table?.accountName).send() as AccountResponse
            // Same fill-in of a missing SOLLAZA balance as in getVoteMessage, done before
            // emitting.
            if (view?.wallet?.networkId == Network.SOLLAZA.id) {
                if (accountInfo!!.core_liquid_balance == null) {
                    accountInfo!!.core_liquid_balance = sollazaBalance
                }
            }
            e.onNext(accountInfo!!)
            e.onComplete()
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isViewAlive(this) }//显示层还活着
                .subscribe({ accountResponse ->
                    view?.refreshLayout?.finishRefresh()
                    // An error response and a thrown exception both end in getErrAlready; only the
                    // exception path also logs.
                    if (accountResponse.isError) {
                        view?.getErrAlready()
                    } else {
                        view?.setVoteInformation(accountResponse)
                        view?.setAlreadySelectList(accountResponse)
                    }
                }, { e: Throwable ->
                    view?.getErrAlready()
                    view?.refreshLayout?.finishRefresh()
                    e.printStackTrace()
                }))
    }

    //获取fibos 余额
    private val sollazaBalance: String
        get() {
            try {
                val wallet = checkNotNull(view?.wallet)
                // The network's own RPC URL, when set, overrides the default URL for the network
                // id.
                var url = RpcUrl.getByNetworkId(wallet.networkId).toUrl()
                wallet.network.rpcUrl?.toUrl()?.let { url = it }
                val response: ApiResponse<com.google.gson.JsonObject> = ApiServices.getTapiService()
                        .getTableRows(url, TableRowsBody("eosio.token", "accounts", wallet.accountName))
                        .execute() as ApiResponse<com.google.gson.JsonObject>
                return BalanceHelper.findQuantity(response.quickBody(), Token.SOLLAZA.symbol)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Any failure, including a missing wallet, yields a zero balance string in the token's
            // symbol rather than an error.
            return "0.0000 ${Token.SOLLAZA.symbol}"
        }

    //检查抵押资源
    private fun checkPledgeAlert(accountRes: AccountResponse) {
        // Shown only when the account has never voted (voter_info is null); the OK button opens
        // the CPU/NET resources screen.
        if (accountRes.voter_info == null && isAlertPledgeDialog) {
            val builder = ConfirmDialog.builder(view?.getContext())
            builder.tag = "select"
            builder.title = view?.getContext()?.resources?.getString(R.string.dialog_txt_title_hint)
            builder.message = view?.getContext()?.resources?.getString(R.string.dialog_no_pledge_res_please_pledge_res)
            builder.cancel = view?.getContext()?.resources?.getString(R.string.dialog_txt_cancel)
            builder.ok = view?.getContext()?.resources?.getString(R.string.dialog_txt_sure)
            builder.leftListener = View.OnClickListener { }
            builder.rightListener = View.OnClickListener {
                ARouter.getInstance().build("/main/activity/resources/cpu/net").navigation()
            }
            builder.build().show()
            isAlertPledgeDialog = !isAlertPledgeDialog
        }
    }

    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        Flowable.create(FlowableOnSubscribe<List<WalletDataTable>> { e ->
            val companion = DBHelper.Companion
            val allPublic = DBHelper.instance.walletDataDao()
                    .getByWalletId(companion.getInstance().nowWalletId)

            val walletDatas = ArrayList<WalletDataTable>()
            for (allPublicBean in allPublic.orEmpty()) {
                if (allPublicBean.data.isNotEmpty()) {
                    walletDatas.add(allPublicBean)
                }
            }
            for (walletData in walletDatas) {
                walletData.queryWallet()
            }
            e.onNext(walletDatas)
            e.onComplete()
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isViewAlive(this) }//显示层还活着
                .subscribe({

                    // A row already marked permissionSelected wins outright, whatever its
                    // permission name.
                    val currentPublic = it.firstOrNull { publicBean -> publicBean.permissionSelected }
                    if (currentPublic != null) {
                        refreshWeight(currentPublic)
                        return@subscribe
                    }

                    val selectPublicBean = Ref.ObjectRef<WalletDataTable>()
                    var active = -1
                    var owner = -1
                    // If several rows share a permission, the later index wins because the loop
                    // overwrites. For rows [owner, active], active = 1 and owner = 0.
                    for (i in it.indices) {
                        if (TextUtils.equals(it[i].permission, "active")) {
                            active = i
                        } else if (TextUtils.equals(it[i].permission, "owner")) {
                            owner = i
                        }
                    }


                    // With neither an active nor an owner row, the user chooses from (address,
                    // permission) pairs, and the chosen index maps back to the same row.
                    if (active == -1 && owner == -1) {
                        val list: ArrayList<Pair<String, String>> = ArrayList()
                        for (i in it.indices) {
                            list.add(Pair(it.get(i).address, it.get(i).permission))
                        }
                        /* 选择权重 */
                        val selectPowerDialog = PowerSelectDialog(list)
                        selectPowerDialog.listener = object : PowerSelectDialog.OnPowerSelectListener {
                            override fun onDetermine(selectedPosition: Int) {
                                selectPublicBean.element = it[selectedPosition]
                                refreshWeight(selectPublicBean.element!!)
                                selectPowerDialog.dismiss()
                            }
                        }
                        // The dialog is only shown when a fragment manager is available; otherwise
                        // nothing happens.
                        view?.getfragmentManager()?.let { manager -> selectPowerDialog.show(manager, "select") }
                    } else {
                        // active is preferred over owner when both exist.
                        if (active != -1) {
                            selectPublicBean.element = it[active]
                            refreshWeight(selectPublicBean.element!!)
                        } else {
                            selectPublicBean.element = it[owner]
                            refreshWeight(selectPublicBean.element!!)
                        }
                    }
                }, { e: Throwable ->
                    run { ToastHelper.getInstance().show(R.string.vote_power_err); e.printStackTrace() }
                })
    }


    //提交投票事务
    fun refreshWeight(selectPublics: WalletDataTable) {
        // Asks for the password through BiometricPasswordHelper. On success it shows a loading
        // dialog tagged "test", which both result paths close with dismissByTag("test"). Cancel
        // does nothing.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                val loadingDialog = LoadingDialog(view?.getContext(), "test")
                loadingDialog.show()
                this@NodeVoteNewPresenter.password(selectPublics, password)
            }

            override fun cancel() {
            }
        }, true)
    }

    /** Signs and pushes the vote again with the chosen key (the Flowable source of password(row, pwd); DispatchTask 2). */
    fun signWeightTransaction(selectPublicBean: WalletDataTable, password: String, e: io.reactivex.FlowableEmitter<String>) {
            val nodeUrl = view?.wallet?.network?.rpcUrl?.toUrl()
            val encryptedData = selectPublicBean.data
            // Flowable.create routes a throw from here, such as a failed decrypt, to the error
            // handler in password(row, pwd), which closes the loader and shows vote_err_refresh.
            val signPrivate = CryptHelper.decrypt(encryptedData, password)
            val activePermissions = ArrayList<Name>()
            // The account's current producers are passed on unchanged; null voter_info gives an
            // empty list.
            val producers = view?.accountResponse?.voter_info?.producers
            if (producers != null) {
                for (s in producers) {
                    activePermissions.add(Name(s.toString()))
                }
            }
            val producer = view?.accountResponse?.voter_info?.proxy
            // A null proxy becomes a Name built from an empty string.
            val name = Name(producer ?: "")
            val params = HashMap<String, Any>()
            // Adds the network's default contract to the extra params.
            params["contract"] = DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
            val client = EosActionBuilder(nodeUrl, EosPrivateKey(signPrivate))
            // Builds vote_producers with the wallet account as voter, then the producers, the
            // proxy and the chosen row's permission, and pushes it.
            val response = client.buildVoteProducers(Name(view?.wallet?.accountName), activePermissions, name, Name(selectPublicBean.permission), params).pushWithProxy()
            // The raw response string goes to password(response) for parsing.
            e.onNext(response)
            e.onComplete()
    }

    @SuppressLint("CheckResult")
    private fun password(selectPublicBean: WalletDataTable, password: String) {
        // Two overloads share the name password: this one runs the signing on an io thread, and
        // the String one handles the result on the main thread.
        Flowable.create(FlowableOnSubscribe<String> { e ->
            signWeightTransaction(selectPublicBean, password, e)
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isViewAlive(this) }
                .subscribe({ s -> this@NodeVoteNewPresenter.password(s) }, { e: Throwable ->
                    Logger2.log("test", e.toString())
                    DialogManager.getInstance().dismissByTag("test")
                    ToastHelper.getInstance().showToast(R.string.vote_err_refresh)
                })
    }


    //    等待上链
    private fun password(response: String) {
        // Closes the loader first. HandleResultUtils then parses the response: success posts
        // "refresh_vote" and shows a success toast, and errors go to handlerResNotEnoughAlert with
        // the code and message.
        DialogManager.getInstance().dismissByTag("test")
        val utils = HandleResultUtils()
        utils.handle(response, Token.EOS.symbol, AppUtils.getApplication().getString(R.string.vote_err_refresh), object : OnResultCall {
            override fun onCall(transactionId: String) {
                LiveEventBus.get<Any>("refresh_vote").post(null)
                ToastHelper.getInstance().showToast(R.string.vote_refresh_success, ToastHelper.Type.SUCCESS)
            }

            override fun onErrorCall(code: Int, message: String?) {
                handlerResNotEnoughAlert(code, message)
            }
        })
    }


}
