/*
 * Runs the IOST screen that lists pledges other accounts hold on the current wallet's account and
 * lets the user redeem one. onBindView loads the wallet, and its auto-refresh then fetches the
 * pledge list into view.redeemLists. Each RedeemPos from the event bus is stored in num and starts
 * key selection in getWalletPublic. getRedeem then asks for the password, and subscribeRedeem
 * decrypts the key and sends the unpledge. A redeem needs the wallet loaded, the list fetched and
 * num set first, because subscribeRedeem reads all three.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RedeemOthersBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.RedeemPos
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IRedeemOthersView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog2.DialogManager
import app.util.AppUtils
import java.math.BigDecimal
import java.math.RoundingMode

class RedeemOthersPresenter : IOSTPresenter<IRedeemOthersView>() {
    /**
     * The companion function does the same two steps as the observer in onBindView; a null pos
     * makes the non-null assertion throw before getWalletPublic runs.
     */
    companion object {
        /** The entry chosen on "iost_key_name" (bsc ObserverHandler kind 2), as onBindView's observer. */
        @JvmStatic
        fun onRedeemPosReceived(presenter: RedeemOthersPresenter, pos: RedeemPos?) = presenter.run { num = pos!!; getWalletPublic() }
    }
    /**
     * Last redeem entry received from the event bus. Its amount is the unpledged amount, and its
     * pos indexes view.redeemLists. It stays null until the first event, so subscribeRedeem's
     * num!! would throw if a redeem started earlier.
     */
    var num: RedeemPos? = null

    @SuppressLint("CheckResult")
    fun getWallet() {
        // Reads the wallet for nowWalletId on the IO scheduler and delivers it on the main thread.
        val flowable = io.reactivex.Flowable.create<WalletTable>({ emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            // The network must be queried before its RPC URL, since queryRpcUrl is called on the
            // network this loads.
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // When no wallet row exists, nothing is emitted, so the view keeps no wallet and no
            // refresh starts.
            run { table?.let(emitter::onNext); emitter.onComplete() }
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Only deliver while the view is still alive
        flowable.filter { table: WalletTable ->
            view?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } ?: false
        }.subscribe({ table: WalletTable ->
            view?.wallet = table
            // tokenTable supplies the symbol used in the pledge amounts and in getBlance's
            // fallback.
            view?.tokenTable = WalletUtil.getTokenSymbol(table.networkId)
            // Auto-refresh fires the listener set in onBindView, so the pledge list is fetched
            // only once the wallet and its RPC URL are on the view.
            view?.getrefreshLayout()?.autoRefresh()
        }, { e: Throwable ->
            view?.getrefreshLayout()?.autoRefresh()
            e.printStackTrace()
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    }

    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        // Loads this wallet's key rows, keeping only those whose data is non-empty, because
        // subscribeRedeem decrypts that data.
        val flowable = io.reactivex.Flowable.create<List<WalletDataTable>>({ emitter ->
            val companion = DBHelper.Companion
            val list = DBHelper.instance.walletDataDao()
                .getByWalletId(companion.instance.nowWalletId)
                .orEmpty().filter { it.data.length > 0 }
            for (walletDataTable in list) {
                walletDataTable.queryWallet()
            }
            emitter.onNext(list)
            emitter.onComplete()
        }, io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        flowable.filter { list: List<WalletDataTable> ->
            view?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } ?: false
        }.subscribe({ list: List<WalletDataTable> ->
            // Use the selected permission first, then "active", then "owner", otherwise let the user pick
            val find = list.firstOrNull { it.permissionSelected }
            if (find != null) {
                getRedeem(find)
            } else {
                var selectPublics: WalletDataTable? = null
                var activeIndex = -1
                var ownerIndex = -1
                // If several rows share a permission, the later index wins. For [active A, owner
                // B, active C], activeIndex ends at 2, so C is used.
                for (i in list.indices) {
                    if (TextUtils.equals(list[i].permission, "active")) {
                        activeIndex = i
                    } else if (TextUtils.equals(list[i].permission, "owner")) {
                        ownerIndex = i
                    }
                }
                // With no "active" or "owner" row, the user picks from (address, permission)
                // pairs. An empty list also lands here, with an empty dialog.
                if (activeIndex == -1 && ownerIndex == -1) {
                    val pairs = ArrayList<Pair<String, String>>()
                    for (j in list.indices) {
                        pairs.add(Pair(list[j].address, list[j].permission))
                    }
                    val dialogSelect = PowerSelectDialog(pairs)
                    dialogSelect.listener = object : PowerSelectDialog.OnPowerSelectListener {
                        override fun onDetermine(select: Int) {
                            selectPublics = list[select]
                            dialogSelect.dismiss()
                            getRedeem(selectPublics!!)
                        }
                    }
                    dialogSelect.show(view?.getPSupportFragmentManager()!!, "select")
                } else if (activeIndex != -1) {
                    selectPublics = list[activeIndex]
                    getRedeem(selectPublics!!)
                } else {
                    selectPublics = list[ownerIndex]
                    getRedeem(selectPublics!!)
                }
            }
        }, { e: Throwable ->
            run { ToastHelper.getInstance().show(R.string.vote_power_err); e.printStackTrace() }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    }

    /** Unpledges the chosen redeem entry [num], signed with the key of [selectPublics] (getRedeem's source; WordsImportFunction 4). */
    fun subscribeRedeem(selectPublics: WalletDataTable, password: String, emitter: io.reactivex.FlowableEmitter<in IOSTTransaction>) {
                        // Runs inside Flowable.create on the IO scheduler. Anything thrown here,
                        // such as a null RPC URL or a null num, is turned into an error for
                        // getRedeem's error handler, as is the amount failure below.
                        val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()
                        // Uses the password returned by the prompt in getRedeem to decrypt the
                        // selected row's stored key data.
                        val privateKey = CryptHelper.decrypt(selectPublics.data, password)
                        val coin = IOSTCoin(rpcUrl!!)
                        val params = HashMap<String, Any>()
                        var amount: Double
                        try {
                            // Floors to two decimals, so "1.239" becomes 1.23 and "-1.239" becomes
                            // -1.24. Any exception here, including an unparsable amount, is
                            // passed on as an error.
                            amount = BigDecimal(num!!.amount).setScale(2, RoundingMode.FLOOR).toDouble()
                        } catch (e: Exception) {
                            emitter.onError(e)
                            return
                        }
                        // The decrypted key goes to unpledge under "seckey" in the params map.
                        params["seckey"] = privateKey
                        // num.pos must be a valid index into the list built by getRedeemList,
                        // where from is the wallet's account and to is the pledger.
                        val from = view?.redeemLists!![num!!.pos].from
                        emitter.onNext(coin.unpledge(from, view?.redeemLists!![num!!.pos].to, amount, params))
                        emitter.onComplete()
    }

    fun getRedeem(selectPublics: WalletDataTable) {
        // Nothing is sent until the password prompt returns a password. Cancelling leaves num set
        // and does nothing.
        BiometricPasswordHelper.authenticateSafely(
            view?.getPSupportFragmentManager(),
            object : BiometricPasswordHelper.PasswordListener {
                @SuppressLint("CheckResult")
                override fun password(password: String) {
                    // Both result handlers dismiss by the tag "test", the same string passed here,
                    // so the two must match.
                    val dialog = LoadingDialog(view?.getContext(), "test")
                    dialog.show2()
                    val flowable = io.reactivex.Flowable.create<IOSTTransaction>({ emitter ->
                        subscribeRedeem(selectPublics, password, emitter)
                    }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // After the view is destroyed the transaction is dropped, so neither handler
                    // runs and no message or refresh follows.
                    flowable.filter { transaction: IOSTTransaction ->
                        view?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } ?: false
                    }.subscribe({ transaction: IOSTTransaction ->
                        DialogManager.getInstance().dismissByTag("test")
                        // On success, the list is refreshed from the toast's callback, so the
                        // redeemed pledge drops out of view.redeemLists.
                        if (transaction.success) {
                            if (view != null && view?.getContext() != null) {
                                ToastHelper.getInstance().showToast(
                                    R.string.plede_dialogs_redeem_success,
                                    ToastHelper.ToastType.SUCCESS,
                                    0
                                ) { _ ->
                                    view?.getrefreshLayout()?.autoRefresh()
                                }
                            }
                        } else {
                            // A failed transaction shows its own message, or the generic redeem
                            // error when that message is empty.
                            val context = view?.getContext()
                            if (context != null) {
                                ToastHelper.getInstance().showMessage(
                                    if (TextUtils.isEmpty(transaction.message)) context.getString(R.string.plede_dialogs_err_redeem_txt) else transaction.message
                                )
                            }
                        }
                    }, { throwable: Throwable ->
                        DialogManager.getInstance().dismissByTag("test")
                        // Errors from subscribeRedeem, such as a failed decrypt or network call,
                        // show the error message or the generic text, then refresh the list.
                        val context = view?.getContext()
                        if (context != null) {
                            ToastHelper.getInstance().showMessage(
                                if (TextUtils.isEmpty(throwable.message)) context.getString(R.string.plede_dialogs_err_redeem_txt) else throwable.message
                            )
                        }
                        view?.getrefreshLayout()?.autoRefresh()
                        throwable.printStackTrace()
                    }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                }

                override fun cancel() {}
            }, true)
    }

    @SuppressLint("CheckResult")
    fun getRedeemList() {
        // Runs on the IO dispatcher in the view's lifecycle scope; with no view attached, nothing
        // is launched.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                // Throws if the wallet or its RPC URL is not loaded yet; the outer catch then only
                // ends the refresh spinner.
                val start = IostFactory.build(view?.wallet?.network?.rpcUrl?.toUrl()!!)
                // A failed account lookup becomes null, which ends the refresh and leaves the
                // previous redeemLists in place.
                val account: Account? = try {
                    start.accountInfo(view?.wallet?.accountName, true)
                } catch (e: Exception) {
                    null
                }
                AppUtils.runOnUiThread {
                    account?.let {
                        val list = ArrayList<RedeemOthersBean>()
                        val pledgedInfo = it.gas_info?.pledged_info
                        // With no pledges, an empty list is still assigned, which clears the view.
                        if (!pledgedInfo.isNullOrEmpty()) {
                            for (info in pledgedInfo) {
                                val vote = RedeemOthersBean()
                                // Skip pledges made by the wallet's own account
                                if (!TextUtils.equals(view?.wallet?.accountName, info.pledger)) {
                                    vote.from = view?.wallet?.accountName!!
                                    vote.to = info.pledger
                                    // Stored as "amount symbol", for example "12.5 TKN", the form
                                    // getBlance splits back apart.
                                    vote.cpu_weight = "${info.amount} ${view?.tokenTable?.name}"
                                    list.add(vote)
                                }
                            }
                        }
                        view?.getrefreshLayout()?.finishRefresh()
                        view?.let { v -> v.redeemLists = list }
                    } ?: view?.getrefreshLayout()?.finishRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.runOnUiThread {
                    view?.getrefreshLayout()?.finishRefresh()
                }
            }
        }
    }

    /**
     * getWallet's result reaches the main thread through the scheduler, so the refresh listener
     * below is the one that receives its auto-refresh.
     */
    override fun onBindView() {
        getWallet()

        view?.getrefreshLayout()?.setOnRefreshListener {
            getRedeemList()
        }
        // The chosen redeem entry arrives through the event bus
        LiveEventBus.get("iost_key_name", RedeemPos::class.java)
            .observe(view?.getLifecycleOwner()!!, Observer { pos ->
                num = pos!!
                // Each new event replaces num and starts key selection again, so a second event
                // before a redeem finishes changes the entry it reads.
                getWalletPublic()
            })
    }

    /**
     * Splits a "amount symbol" string on single spaces. "12.5 TKN" gives ("12.5", "TKN"), and "1
     * TKN" gives ("1", "") because of the empty middle part. A string without a space falls back
     * to ("0", token name), and that fallback throws if tokenTable is not set.
     */
    fun getBlance(data: String): Pair<String, String> {
        return try {
            val arr = data.split(" ")
            Pair(arr[0], arr[1])
        } catch (e: Exception) {
            Pair("0", view?.tokenTable?.name!!)
        }
    }

    /**
     * Nothing is needed here, because the wallet is loaded from onBindView.
     */
    override fun initWalletFinish() {

    }

    /**
     * No subscriptions are disposed on detach; results after destruction are dropped only by the
     * lifecycle filters above.
     */
    override fun onDetachView() {
    }
}
