/*
 * Lists the bandwidth the current EOS wallet has delegated to other accounts and undelegates a
 * chosen entry. onBindView calls getWallet, which stores the wallet and its token table on the
 * view and starts a refresh. The refresh runs getRedeemList, whose rows reach the view through
 * onRedeemListLoaded. A "key_name" event sets num and calls getWalletPublic, which picks a signing
 * key for getRedeem. getRedeem asks for the password, then signAndPushRedeem undelegates entry
 * num. These steps share the view's wallet, tokenTable and redeemLists together with num, so the
 * wallet must load and the list must fill before a redeem can work.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import app.api2.ApiServices
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RedeemOthersBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IRedeemOthersView
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog3.LoadingDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import app.eos.EosActionBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import app.util.AppUtils
import java.math.BigDecimal

/**
 * The base EosPresenter supplies addDisposable and handlerResNotEnoughAlert, which are used below.
 */
class RedeemOthersPresenter : EosPresenter<IRedeemOthersView>() {
    companion object {
        /** The entry chosen on "key_name" (bsc ObserverHandler kind 1), as onBindView's observer. */
        @JvmStatic
        fun onNumChanged(presenter: RedeemOthersPresenter, n: Int?) = presenter.run { num = n!!; getWalletPublic() }
    }
    /**
     * Index into view.redeemLists for the entry to undelegate. It is set just before
     * getWalletPublic runs, and signAndPushRedeem reads it only at signing time.
     */
    var num = 0

    /**
     * Splits an asset string such as "1.5000 SYM" into Pair("1.5000", "SYM").
     */
    fun getBlance(data: String): Pair<String, String> {
        try {
            var temp = data.split(" ")
            return Pair(temp[0], temp[1])
        } catch (e: Exception) {
            // A string with no space, including an empty one, makes temp[1] throw, so the result
            // falls back to amount "0" with the token table's name.
            return Pair("0", view?.tokenTable?.name!!)
        }
    }

    override fun onBindView() {
        // The wallet has to load first: getRedeemList reads view.wallet and fails until it is set.
        getWallet()
        // Every pull-to-refresh and every autoRefresh reloads the delegated entries.
        view?.getrefreshLayout()?.setOnRefreshListener { getRedeemList() }
        // index of the chosen entry; reload the keys and start redeeming
        LiveEventBus.get("key_name", Int::class.java).observe(
            view?.getLifecycleOwner()!!,
            { it ->
                num = it!!
                getWalletPublic()
            })

    }

    override fun initWalletFinish() {
    }

    override fun onDetachView() {
    }

    /** Signs and pushes the undelegate of redeem entry [num] (the Flowable source of getRedeem; DispatchTask 3). */
    fun signAndPushRedeem(selectPublics: WalletDataTable, password: String, emitter: io.reactivex.FlowableEmitter<String>) {
                        // Null when the wallet's network has no RPC URL; the value is handed to
                        // EosActionBuilder unchanged.
                        val url = view?.wallet?.network?.rpcUrl?.toUrl()
                        val privateKey = CryptHelper.decrypt(selectPublics.data, password)
                        val tokenSymbol = WalletUtil.getTokenSymbol(view?.wallet?.networkId!!)
                        val params = HashMap<String, Any>()
                        params["contract"] =
                            DefaultContract.getDefaultContractByNetworkId(view?.wallet?.networkId!!)
                        val key = EosPrivateKey(privateKey)
                        // Each weight starts as "0.0000" and stays that way if the amount is
                        // missing or does not parse, so a bad field undelegates zero of that
                        // resource.
                        var cpuWeight = "0.0000"
                        try {
                            val first = getBlance(view?.redeemLists!![num].cpu_weight).first
                            // The amount is cut down to the token precision, or 4 when that is
                            // unknown. For example, "1.23456" becomes "1.2345"; the fallback "0"
                            // becomes "0.0000".
                            cpuWeight = BigDecimal(first)
                                .setScale(view?.tokenTable?.precision ?: 4, BigDecimal.ROUND_DOWN)
                                .toPlainString()
                        } catch (e: Exception) {
                        }
                        var netWeight = "0.0000"
                        try {
                            val first = getBlance(view?.redeemLists!![num].net_weight).first
                            netWeight = BigDecimal(first)
                                .setScale(view?.tokenTable?.precision ?: 4, BigDecimal.ROUND_DOWN)
                                .toPlainString()
                        } catch (e: Exception) {
                        }
                        val builder = EosActionBuilder(url, key)
                        // Each amount is joined to the network's token symbol, for example "1.2345
                        // SYM". The result of pushWithProxy is the only item emitted.
                        emitter.onNext(
                            builder.buildUndelegateBw(
                                Name(view?.wallet?.accountName),
                                Name(view?.redeemLists!![num].to),
                                "$cpuWeight ${tokenSymbol.symbol}",
                                "$netWeight ${tokenSymbol.symbol}",
                                Name(selectPublics.permission),
                                params
                            ).pushWithProxy()
                        )
                        emitter.onComplete()
    }

    fun getRedeem(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(
            view?.getPSupportFragmentManager(),
            object : BiometricPasswordHelper.PasswordListener {
                @SuppressLint("CheckResult")
                override fun password(password: String) {
                    // The loading dialog is created with the string "test", the same key that both
                    // callbacks later pass to DialogManager.dismiss.
                    LoadingDialog(view?.getContext(), "test").show()
                    // Decryption, signing and the push all run on the io thread. A wrong password
                    // or an RPC failure lands in the error callback, which shows an error and
                    // refreshes the list.
                    Flowable.create<String>({ emitter ->
                        signAndPushRedeem(selectPublics, password, emitter)
                    }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter {
                            // A result that arrives after the screen is destroyed, or while there
                            // is no lifecycle owner, is dropped.
                            view?.getLifecycleOwner()?.lifecycle?.currentState
                                ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                        }
                        .subscribe({
                            DialogManager.getInstance().dismiss("test")
                            // Turns the pushed-transaction response into either a transaction id
                            // or an error code, using the EOS symbol and the redeem error text.
                            HandleResultUtils().handle(
                                it,
                                Token.EOS.symbol,
                                AppUtils.getApp().getString(R.string.plede_dialogs_err_redeem_txt),
                                object : OnResultCall {
                                    override fun onCall(transactionId: String) {
                                        ToastHelper.getInstance().show(
                                            R.string.plede_dialogs_redeem_success,
                                            ToastHelper.Type.SUCCESS,
                                            0
                                        ) {
                                            // The list reloads only from the toast's completion
                                            // callback, after the success message.
                                            view?.getrefreshLayout()?.autoRefresh()
                                        }
                                    }

                                    override fun onErrorCall(code: Int, message: String?) {
                                        // Passes the error code and message on to the base class's
                                        // alert handling.
                                        handlerResNotEnoughAlert(code, message)
                                    }
                                })
                        }, {
                            // Errors thrown while decrypting, signing or pushing end here and do
                            // not go through HandleResultUtils.
                            DialogManager.getInstance().dismiss("test")
                            ToastHelper.getInstance().show(R.string.plede_dialogs_err_redeem_txt)
                            view?.getrefreshLayout()?.autoRefresh()
                            it.printStackTrace()
                        })
                }

                // Cancelling shows no loading dialog and changes no state.
                override fun cancel() {

                }

            },
            true
        )
    }

    /** getRedeemList's result: the redeem entries shown (app/callback/EventDispatcher 12). */
    fun onRedeemListLoaded(it: ArrayList<RedeemOthersBean>) {
                view?.getrefreshLayout()?.finishRefresh()
                // The view gets the new list, which replaces the old one.
                view?.redeemLists = it
    }

    @SuppressLint("CheckResult")
    fun getRedeemList() {
        val disposable = Observable.create<WalletTable> {
            // Throws if getWallet has not finished yet; the error callback then just ends the
            // refresh.
            it.onNext(checkNotNull(view?.wallet))
            it.onComplete()
        }.flatMap { walletTable ->
            var url = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
            // The network's default RPC URL is used unless the wallet's own network carries an RPC
            // URL, which then wins.
            walletTable.network.rpcUrl?.toUrl()?.let { url = it }
            // Queries the "delband" table of the network's default contract, scoped to the
            // wallet's account name.
            val body = TableRowsBody(
                DefaultContract.getDefaultContractByNetworkId(walletTable.networkId),
                "delband",
                walletTable.accountName
            )
            ApiServices.getTapiService().getTableRows(url, body).toObservable()
        }.map { response ->
            val list = ArrayList<RedeemOthersBean>()
            // A body without a "rows" array throws here. The error callback then ends the
            // refresh and leaves the old list in place.
            val array = checkNotNull(response.quickBody()?.getAsJsonArray("rows"))
            for (i in 0 until array.size()) {
                val bean = RedeemOthersBean()
                val element = array.get(i)
                // Rows that are not JSON objects are skipped.
                if (element?.isJsonObject == true) {
                    val json = element.asJsonObject
                    // entries delegated to the wallet itself are skipped
                    if (!TextUtils.equals(view?.wallet?.accountName, json.get("to")?.asString)) {
                        // Missing fields become empty strings. An empty weight later fails in
                        // getBlance and is undelegated as zero.
                        bean.from = json.get("from")?.asString ?: ""
                        bean.to = json.get("to")?.asString ?: ""
                        bean.net_weight = json.get("net_weight")?.asString ?: ""
                        bean.cpu_weight = json.get("cpu_weight")?.asString ?: ""
                        list.add(bean)
                    }
                }
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRedeemListLoaded(it)
            }, {
                view?.getrefreshLayout()?.finishRefresh()
                it.printStackTrace()
            })
        // Registers the subscription with the base class's addDisposable.
        addDisposable(disposable)
    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        Flowable.create<WalletTable>({
            // Loads the currently selected wallet on the io thread.
            val table = DBHelper.getInstance().walletDao().getById(DBHelper.getInstance().getNowWalletId())
            // Loads the network and its RPC URL before emitting, so the main thread can read
            // wallet.network.rpcUrl directly.
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // With no current wallet this throws, and the error callback below still triggers a
            // refresh.
            it.onNext(table!!)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
            }
            .subscribe({
                view?.wallet = it
                view?.tokenTable = WalletUtil.getTokenSymbol(it.networkId)
                // Sets off the refresh listener, so the delegated list loads as soon as the wallet
                // is available.
                view?.getrefreshLayout()?.autoRefresh()
            }, {
                // The refresh still runs, but getRedeemList finds no wallet and only ends the
                // refresh.
                view?.getrefreshLayout()?.autoRefresh()
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getWalletPublic() {
        // Only keys with stored encrypted data are kept, since a key without data cannot be signed
        // with.
        Flowable.create<List<WalletDataTable>>({ emitter ->
            val list = DBHelper.getInstance().walletDataDao()
                .getByWalletId(DBHelper.getInstance().getNowWalletId())
                .orEmpty().filter { it.data.length > 0 }
            // Loads each key's wallet before it is emitted.
            list.forEach { it.queryWallet() }
            emitter.onNext(list)
            emitter.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
            }
            .subscribe({ list ->
                val selected = list.firstOrNull { it.permissionSelected }
                // A key marked permissionSelected takes priority over every other choice.
                if (selected != null) {
                    getRedeem(selected)
                    return@subscribe
                }
                var selectPublics: WalletDataTable? = null
                var activeIndex = -1
                var ownerIndex = -1
                // With several keys of the same permission, the last one found wins. For example,
                // [owner, active] gives activeIndex 1 and ownerIndex 0.
                for (i in list.indices) {
                    if (TextUtils.equals(list[i].permission, "active")) {
                        activeIndex = i
                    } else if (TextUtils.equals(list[i].permission, "owner")) {
                        ownerIndex = i
                    }
                }
                // This also covers an empty list, which opens the dialog with no options.
                if (activeIndex == -1 && ownerIndex == -1) {
                    // no active or owner key: let the user pick one
                    val pairs = ArrayList<Pair<String, String>>()
                    for (i in list.indices) {
                        pairs.add(Pair(list[i].address, list[i].permission))
                    }
                    val dialogSelect = PowerSelectDialog(pairs)
                    dialogSelect.listener = object : PowerSelectDialog.OnPowerSelectListener {
                        override fun onDetermine(select: Int) {
                            // select is used as an index into list, which has the same order as
                            // pairs.
                            selectPublics = list[select]
                            dialogSelect.dismiss()
                            getRedeem(selectPublics!!)
                        }
                    }
                    // The dialog is shown on the view's fragment manager with the tag "select".
                    dialogSelect.show(view?.getPSupportFragmentManager()!!, "select")
                } else if (activeIndex != -1) {
                    // An "active" key is used before an "owner" key.
                    selectPublics = list[activeIndex]
                    getRedeem(selectPublics!!)
                } else {
                    selectPublics = list[ownerIndex]
                    getRedeem(selectPublics!!)
                }
            }, {
                // Failures while reading keys show the vote power error message and start no
                // redeem.
                ToastHelper.getInstance().show(R.string.vote_power_err)
                it.printStackTrace()
            })
    }

}
