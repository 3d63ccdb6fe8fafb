/*
 * Loads the current wallet from the local database, then fetches that wallet's on-chain account,
 * and fills the vote-selection screen from the account's voter info. getWallet shows the loading
 * indicator and reads the wallet table on the IO scheduler. On the main thread it stores the
 * wallet on the view and chains into getVoteMessage, whose RPC result goes to onAccountLoaded. The
 * indicator stays up across both steps and is dismissed by whichever step ends the chain: an empty
 * wallet result, either error, or the account response. onBindView starts the chain, so the view
 * must already be attached.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog2.ConfirmDialog
import android.text.TextUtils
import android.view.View
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.ISelectVote
import io.solvotec.jeos.net.response.AccountResponse
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.Pair

class SelectVotePresenter : BasePresenter<ISelectVote>() {
    private var disposable: io.reactivex.disposables.Disposable? = null


    override fun onDetachView() {

    }

    /**
     * Splits an "amount symbol" string at spaces and returns the first two pieces, e.g. "1.5000
     * ABC" gives ("1.5000", "ABC"). Extra pieces are dropped. A string with no space makes
     * split[1] throw, and the catch turns that into ("0", "").
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val split = data.split(" ")
            Pair<String, String>(split[0], split[1])
        } catch (e: Exception) {
            Pair<String, String>("0", "")
        }

    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        // Shown here but, when a wallet exists, dismissed later by getVoteMessage or
        // onAccountLoaded, so the indicator spans both the database read and the network call.
        getView()?.getloaging()?.show2()
        // Set only when a wallet was emitted. The completion action reads it, so it dismisses the
        // indicator only when no wallet was found and leaves it up while getVoteMessage runs.
        var loaded = false
        io.reactivex.Flowable.create<WalletTable>({ emitter ->
            val companion = DBHelper.Companion
            // queryNetwork and queryRpcUrl fill in the wallet's network and RPC URL on this IO
            // thread, because getVoteMessage later reads wallet.network.rpcUrl from the view.
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // A null table emits nothing and just completes, which reaches the completion action
            // instead of getVoteMessage.
            run { table?.let(emitter::onNext); emitter.onComplete() }
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ table ->

            loaded = true
            getView()?.wallet = table
            // Must follow the assignment above, since getVoteMessage reads the account name and
            // RPC URL from getView().wallet.
            getVoteMessage()
        }, { e: Throwable ->
            getView()?.getloaging()?.dismiss()
            e.printStackTrace()
        }, io.reactivex.functions.Action { if (!loaded) getView()?.getloaging()?.dismiss() }, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
        ).also {
            addDisposable(it)
        }
    }

    /** getVoteMessage's result: shows the vote, agent or introduction section for the account (app/callback/EventDispatcher 13). */
    fun onAccountLoaded(it: AccountResponse) {
                            // Dismissed first on every outcome. An error response stops here and
                            // leaves the screen's sections as they were.
                            getView()?.getloaging()?.dismiss()
                            if (!it.isError()) {
                                getView()?.accountResponse = it
                                if (it.voter_info != null) {
                                    // No producers and an empty proxy shows only the introduction
                                    // and agent entries. TextUtils.equals(null, "") is false, so a
                                    // null proxy with no producers takes the proxy branch below
                                    // instead.
                                    if (it.voter_info.producers.size <= 0 && TextUtils.equals(it.voter_info.proxy, "")) {
                                        getView()?.tVSelectIntroduce?.visibility = View.VISIBLE
                                        getView()?.tVSelectAgent?.visibility = View.VISIBLE
                                        getView()?.lLSelectVote?.visibility = View.GONE
                                        getView()?.lLSelectAgene?.visibility = View.GONE
                                    } else {
                                        // Reached when the proxy is set and no producers are
                                        // listed: the agent section is shown with the staked
                                        // amount, weight and proxy name.
                                        if (it.voter_info.producers.size <= 0) {
                                            getView()?.tVSelectIntroduce?.visibility = View.VISIBLE
                                            getView()?.tVSelectAgent?.visibility = View.GONE
                                            getView()?.lLSelectVote?.visibility = View.GONE
                                            getView()?.lLSelectAgene?.visibility = View.VISIBLE
                                            // The !! throws if the view holds no wallet. The token
                                            // symbol is appended to the staked amount text.
                                            val symbol = WalletUtil.getTokenSymbol(getView()?.wallet?.networkId!!)
                                            it.voter_info?.staked?.let { it ->
                                                val staked = it.toBigDecimal().divide(BigDecimal("10000"),4,RoundingMode.DOWN).toString()
                                                getView()?.tVSelectAgentVote?.text = (staked + ' ' + (symbol.symbol))
                                            }
                                            // Divides last_vote_weight by
                                            // WalletUtil.calculateVoteWeight() and then by 10000,
                                            // each step rounded half-up to four places, so it ends
                                            // on the same scale as the staked amount below.
                                            val voteWeight =
                                                    it.voter_info!!.last_vote_weight
                                                            .toBigDecimal().divide(
                                                                    BigDecimal(WalletUtil
                                                                            .calculateVoteWeight()),
                                                                    4,
                                                                    RoundingMode.HALF_UP).divide(
                                                            BigDecimal(10_000),
                                                            4,
                                                            RoundingMode.HALF_UP).toPlainString()
                                            // Same scaling as the displayed amount but rounded
                                            // half-up. It is used only as the divisor for the
                                            // percentage.
                                            val staked = BigDecimal(it.voter_info!!.staked).divide(BigDecimal(10_000), 4, RoundingMode.HALF_UP).toPlainString()
                                            var weight = "0%"
                                            try {
                                                // The ratio times 100, truncated to a whole percent,
                                                // e.g. vote weight 5.0000 over staked 10.0000 gives
                                                // "50%". A zero staked amount makes divide throw
                                                // ArithmeticException, and the empty catch keeps
                                                // "0%".
                                                weight = (voteWeight.toBigDecimal().divide(staked.toBigDecimal(), 4, RoundingMode.HALF_UP).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_DOWN).toString() + "%")
                                            } catch (e: Exception) {
                                            }
                                            getView()?.tVSelectAgentWeight?.text = weight
                                            getView()?.tVSelectAgentName?.text = (it.voter_info.proxy)
                                        } else {
                                            // Producers are listed: the direct-vote section is
                                            // shown with the staked amount, weight and producer
                                            // names.
                                            getView()?.tVSelectIntroduce?.visibility = View.GONE
                                            getView()?.tVSelectAgent?.visibility = View.VISIBLE
                                            getView()?.lLSelectVote?.visibility = View.VISIBLE
                                            getView()?.lLSelectAgene?.visibility = View.GONE
                                            val symbol = WalletUtil.getTokenSymbol(getView()?.wallet?.networkId!!)
                                            it.voter_info?.staked?.let { it ->
                                                val staked = it.toBigDecimal().divide(BigDecimal("10000"),4,RoundingMode.DOWN).toString()
                                                getView()?.tVSelectAlready?.text = (staked + ' ' + (symbol.symbol))
                                            }
                                            // Weight and producer list are filled only when
                                            // total_resources is present. Otherwise all four
                                            // sections are hidden, although the staked text above
                                            // has already been set.
                                            if (it.total_resources != null) {
                                                val voteWeight =
                                                        it.voter_info!!.last_vote_weight
                                                                .toBigDecimal().divide(
                                                                        BigDecimal(WalletUtil
                                                                                .calculateVoteWeight()),
                                                                        4,
                                                                        RoundingMode.HALF_UP)
                                                                .divide(
                                                                        BigDecimal(10_000),
                                                                        4,
                                                                        RoundingMode.HALF_UP).toPlainString()

                                                val staked = BigDecimal(it.voter_info!!.staked)
                                                        .divide(
                                                                BigDecimal(
                                                                        10_000
                                                                ),
                                                                4,
                                                                RoundingMode.HALF_UP).toPlainString()
                                                var weight = "0%"
                                                try {
                                                    weight = (voteWeight.toBigDecimal().divide(staked.toBigDecimal(), 4, RoundingMode.HALF_UP).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_DOWN).toString() + "%")
                                                } catch (e: Exception) {
                                                }
                                                getView()?.tVSelectWeight?.text = weight
                                                val stringBuffer = StringBuffer()
                                                // Joins producers with "、" and no trailing
                                                // separator, e.g. [a, b, c] gives "a、b、c".
                                                for (i in 0 until it.voter_info.producers.size) {
                                                    if (i == it.voter_info.producers.size - 1) {
                                                        stringBuffer.append(it.voter_info.producers[i])
                                                    } else {
                                                        stringBuffer.append(it.voter_info.producers[i].toString() + "、")
                                                    }
                                                }
                                                getView()?.tVSelectVote?.text = (stringBuffer.toString())
                                            } else {
                                                getView()?.tVSelectIntroduce?.visibility = View.GONE
                                                getView()?.tVSelectAgent?.visibility = View.GONE
                                                getView()?.lLSelectVote?.visibility = View.GONE
                                                getView()?.lLSelectAgene?.visibility = View.GONE
                                            }
                                        }
                                    }
                                } else {
                                    // voter_info is null: the sections match the no-vote case, and
                                    // a confirm dialog is added. Cancel does nothing, and confirm
                                    // navigates to "/main/activity/resources/cpu/net".
                                    getView()?.tVSelectIntroduce?.visibility = View.VISIBLE
                                    getView()?.tVSelectAgent?.visibility = View.VISIBLE
                                    getView()?.lLSelectVote?.visibility = View.GONE
                                    getView()?.lLSelectAgene?.visibility = View.GONE
                                    ConfirmDialog.builder(((getView() as ISelectVote?)?.getContext())).also {
                                        it.tag = "select"
                                        it.title = ((getView() as ISelectVote?)?.getContext()?.getResources()?.getString(R.string.dialog_txt_title_hint))
                                        it.message = (((getView() as ISelectVote?)?.getContext()?.getResources()?.getString(R.string.dialog_no_pledge_res_please_pledge_res)))
                                        it.cancel = (((getView() as ISelectVote?)?.getContext()?.getResources()?.getString(R.string.dialog_txt_cancel)))
                                        it.ok = (((getView() as ISelectVote?)?.getContext()?.getResources()?.getString(R.string.dialog_txt_sure)))
                                        it.leftListener = View.OnClickListener { }
                                        it.rightListener = View.OnClickListener { ARouter.getInstance().build("/main/activity/resources/cpu/net").navigation() }
                                    }.build().show2()
                                }
                            }

    }

    fun getVoteMessage() {
        // Builds an RPC client for the wallet's RPC URL and requests account info for the wallet's
        // account name. Both values come from getView().wallet, so getWallet must have stored the
        // wallet first.
        io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(getView()?.wallet?.network?.rpcUrl?.toUrl())).accountInfo(getView()?.wallet?.accountName)
                .rxJava()
                .flatMap { response: AccountResponse -> io.reactivex.Flowable.just(response) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { onAccountLoaded(it)
                        }, {
                    // The error path dismisses the indicator that getWallet left showing. On
                    // success, onAccountLoaded dismisses it.
                    getView()?.getloaging()?.dismiss()
                    it.printStackTrace()
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE).also {
                    addDisposable(it)
                }

    }

    /**
     * The click routes are bound before the data loads, so the node and agent entries work even if
     * loading fails. The two lists are fragments: each opens on its tab of the vote screen.
     */
    override fun onBindView() {
        getView()?.rLSelectClickNode?.setOnClickListener { ARouter.getInstance().build("/main/activity/vote/Manage").withInt("page", 0).navigation() }
        getView()?.getrLSelectClickAgent()?.setOnClickListener{ARouter.getInstance().build("/main/activity/vote/Manage").withInt("page", 1).navigation()}
        getWallet()
    }
}
