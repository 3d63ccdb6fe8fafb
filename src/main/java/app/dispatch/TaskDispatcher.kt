/*
 * A single class plays several callback roles for RxJava and for an ExoPlayer ListenerSet, and
 * casts its three untyped constructor values differently in each role. As a Consumer, it takes the
 * result of an RPC-URL availability check and starts a save or node-info pipeline chosen by
 * network, adding each resulting disposable to the presenter. As a Flowable source, kind 2 stores
 * a contact with its addresses and any other kind signs and pushes a transfer. As an Observable
 * source, kind 5 unfreezes a TRON resource and any other kind pushes "exunlock" actions. The
 * caller must pass values whose runtime types match the casts of the role used, or a
 * ClassCastException is thrown.
 */
package app.dispatch

import android.text.TextUtils
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.tron.bean.BodyUnFreezeBalance
import com.soldedex.iso.netcore.bean.tron.bean.CommonResponse
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.base.view.IRpcEditView
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList as EditTextConsumer

import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory

import java.util.ArrayList
import java.util.Objects

import app.wallet.flash.AmountFormatUtil
import app.api2.ApiServices
import app.eos.createAction
import io.solvotec.jeos.net.StartFactory
import app.eos.EosActionBuilder
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.wallet5.LockUpViewModel
import app.wallet4.customRpcErrorHandler
import callbacks.MultiCallback as NodeInfoConsumer
import app.wallet4.CallbackDispatcher as RpcFieldConsumer
import app.wallet4.RpcEditPresenter
import app.dispatch.CallbackDispatcher as TronRpcSaveAction
import app.dispatch.CallbackDispatcher2 as EthRpcSaveAction
import app.wallet4.RpcSwitchFunction
import app.wallet4.RpcUrlSaveAction
import app.dispatch.EventListener as DispatchListener
import app.dispatch3.FreezeBalanceViewModel
import app.model.TronManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.util.AppUtils

/**
 * owner, extra and payload mean different things in each role, as the casts in each method show;
 * kind is read only by the two subscribe overloads, while accept, apply and invoke ignore it.
 */
class TaskDispatcher(val owner: Any?, val extra: Any?, val payload: Any?, val kind: Int) :
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.FlowableOnSubscribe<Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.ObservableOnSubscribe<Any?> {

    /**
     * A false result only shows the "node exists" toast. Otherwise the branch is chosen in this
     * order: TRON by network id, then any network whose base chain is ETH, then IOST by id, and
     * every other network falls through to the EOS node-info request.
     */
    override fun accept(result: Any?) {
        val presenter = owner as RpcEditPresenter
        val etRpcUrl = extra as EditText
        val urlTable = payload as RpcUrlTable
        val available = result as Boolean
        if (!available) ToastHelper.getInstance().show(R.string.node_exist_alert)
        else if (presenter.networkTable.id == Network.TRON.id) {
            val rpcEditView = presenter.view as IRpcEditView?
            val loadingDialog = LoadingDialog(rpcEditView?.context, "useCustomRpc")
            loadingDialog.show()
            val saveAction = TronRpcSaveAction(urlTable, presenter, 29)
            // The background chain is subscribed into a ReplaySubject before the UI consumer
            // subscribes to it, so values emitted in between are replayed to that consumer rather
            // than lost.
            val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
            io.reactivex.Observable.create(saveAction).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
            // onComplete is a no-op action and onSubscribe an empty consumer; errors go to
            // customRpcErrorHandler. The returned disposable belongs to the subject subscription
            // and is handed to the presenter to be managed.
            val disposable = subject.subscribe(EditTextConsumer(etRpcUrl, 28), customRpcErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            presenter.addDisposable(disposable)
        } else if (presenter.networkTable.baseChainId == BaseChain.ETH.id) {
            val rpcEditView = presenter.view as IRpcEditView?
            val loadingDialog = LoadingDialog(rpcEditView?.context, "useCustomRpc")
            loadingDialog.show()
            val saveAction = EthRpcSaveAction(urlTable, presenter, 27)
            val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
            io.reactivex.Observable.create(saveAction).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
            val disposable = subject.subscribe(EditTextConsumer(etRpcUrl, 28), customRpcErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            presenter.addDisposable(disposable)
        }  else if (presenter.networkTable.id == Network.IOST.id) {
            val rpcEditView = presenter.view as IRpcEditView?
            val loadingDialog = LoadingDialog(rpcEditView?.context, "useCustomRpc")
            loadingDialog.show()
            val saveAction = RpcUrlSaveAction(urlTable, presenter, 1)
            val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
            io.reactivex.Observable.create(saveAction).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
            // This IOST path differs from the two above only in its save action and in the
            // consumer that receives the result.
            val disposable = subject.subscribe(RpcFieldConsumer(etRpcUrl, 15), customRpcErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            presenter.addDisposable(disposable)
        } else {
            val context = (presenter.view as IRpcEditView?)?.context
            LoadingDialog(context, "useCustomRpc").show()
            // The node-info call goes to the URL under edit, not to the saved node, so the reply
            // reflects the candidate endpoint.
            val observable = ApiServices.getTapiService().getEosNodeInfo(urlTable.toUrl()).toObservable()
            val switchFunction = RpcSwitchFunction(presenter, urlTable)
            // Fails fast with a NullPointerException if the service returns no observable, before
            // any operators are attached.
            Objects.requireNonNull(observable)
            // RpcSwitchFunction maps the node-info response; the request and the mapping run on
            // the io scheduler and delivery happens on the main thread.
            val disposable = observable.map(switchFunction).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(NodeInfoConsumer(etRpcUrl, 21), customRpcErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            presenter.addDisposable(disposable)
        }
    }

    /**
     * kind 2 adds a contact; any other kind is treated as a transfer request.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        when(kind){
            // add a contact together with its addresses
            2 ->{
                val name = owner as String
                val describe = extra as String
                val data = payload as ArrayList<ContactAddressTable>
                // A contact is inserted only when no contact with this name exists. A duplicate
                // name is reported as a normal onNext message (add_contacts_inspect), not as an
                // error.
                if (DBHelper.instance.db.contactDao().getByName(name) == null) {
                    DBHelper.instance.db.contactDao().insertAll(
                        ContactTable(
                            0,
                            name,
                            describe
                        )
                    )
                    // The row is read back by name to get its stored id, which every address row
                    // references; if the lookup returns null, byName!! throws.
                    val byName = DBHelper.instance.db.contactDao().getByName(name)
                    // Each address is copied into a new row with id 0 under the new contact. An
                    // empty list stores the contact alone and still reports success.
                    for (element in 0 until data.size) {
                        DBHelper.instance.db.contactAddressDao().insertAll(
                            ContactAddressTable(
                                0,
                                byName!!.id,
                                data[element].networkId,
                                data[element].address,
                                data[element].memo
                            )
                        )
                    }
                    emitter.onNext(AppUtils.getApplication().getString(R.string.addcontact_txt_success))
                    emitter.onComplete()
                } else {
                    emitter.onNext(
                        AppUtils.getApplication().getString(R.string.add_contacts_inspect)
                    )
                    emitter.onComplete()
                }

            } else ->{
            // sign and push a transfer with the "active" permission, or the first usable one
            val wallet = owner as WalletTable
            val password = extra as String
            val transfer = payload as SimpleWallet.Transfer

            // wallet.network.rpcUrl and wallet.walletData are read further down, so these lookups
            // have to run first.
            wallet.queryNetwork().queryRpcUrl()
            wallet.queryWalletData()
            // Entries whose permission is "unknown" or "invalid" cannot sign. If nothing else
            // remains, the request fails with wallet_no_cant_permission.
            val permissionList =
                wallet.walletData.filter { it.permission != "unknown" && it.permission != "invalid" }
            if (permissionList.isNotEmpty()) {
                // "active" is preferred over the others; for example, [owner, active] picks active
                // and [owner] picks owner.
                val walletTable: WalletDataTable =
                    permissionList.firstOrNull { TextUtils.equals(it.permission, "active") }
                        ?: permissionList.first()
                // The stored key data is decrypted with the given password and used as the signing
                // key.
                val privateKey =
                    EosPrivateKey(CryptHelper.decrypt(walletTable.data, password))
                // rpcUrl!! throws if the network has no RPC URL.
                val url = wallet.network.rpcUrl!!.toUrl()
                (EosActionBuilder(url, privateKey).buildTransfer(
                    transfer.from,
                    transfer.to,
                    hashMapOf(
                        "quantity" to "${AmountFormatUtil.toScaledDecimal(transfer.amount!!, transfer.precision?.toIntOrNull() ?: 4).toPlainString()} ${transfer.symbol}",
                        "memo" to transfer.dappData!!,
                        "authorization" to walletTable.permission,
                        "contract" to transfer.contract!!
                    )
                ) as EosTransactionBuilder).pushWithProxy().also { emitter.onNext(it) }
                emitter.onComplete()
            } else {
                emitter.onError(Throwable(AppUtils.getApplication().getString(R.string.wallet_no_cant_permission)))
                emitter.onComplete()
            }
        }

    }
    }

    /**
     * kind 5 unfreezes a TRON resource; any other kind unlocks lock-up entries.
     */
    override  fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when(kind){
            // unfreeze a TRON resource
            5 ->{
                val freezeViewModel = owner as FreezeBalanceViewModel
                val password = extra as String
                val resource = payload as String

                // Throws IllegalStateException if the view model has no current wallet.
                val wallet = checkNotNull(freezeViewModel.currentWallet())
                wallet.queryWalletData()
                // Only the first wallet-data entry is used, and first() throws if the list is
                // empty. Its decrypted data is the key for the TRON client.
                val data = CryptHelper.decrypt(wallet.walletData.first().data, password)
                val response: CommonResponse = TronManager.getInstance()
                    .getTronCreateByKey(data)
                    .unfreezeBalance(BodyUnFreezeBalance(wallet.accountName, resource))
                // On success the emitted value is the boolean true; on failure the server's
                // message becomes the error.
                val success = response.success
                if (success) emitter.onNext(success)
                else emitter.onError(Throwable(response.message))
                emitter.onComplete()
            }else ->{
            val lockUpViewModel = owner as LockUpViewModel
            val password = extra as String
            val listLockUpDetail = payload as List<SollazaLockUpDetail>

            val wallet = checkNotNull(lockUpViewModel.getWallet())
            val walletToken: WalletTokenTable = checkNotNull(lockUpViewModel.getWalletToken())
            // The first wallet-data row stored for this wallet supplies both the signing key and
            // the permission; checkNotNull throws if there is none.
            val walletData: WalletDataTable = checkNotNull(DBHelper.instance.walletDataDao().getByWalletId(wallet.id)?.firstOrNull())
            val walletNetWork = wallet.queryNetwork()
            val rpcTable = walletNetWork.queryRpcUrl()
            // url is null when the network has no RPC row.
            val url = rpcTable?.toUrl()
            val privateKey =EosPrivateKey(CryptHelper.decrypt(walletData.data, password))
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(GsonAdapterFactory()).disableHtmlEscaping().create()
            val eosService: SolvoTec = StartFactory.build(EosRpcService(url))
            val actorName = Name(wallet.accountName)
            val permissionName = Name(walletData.permission)
            // one eosio.token "exunlock" action per lock-up detail
            val actions: ArrayList<Action> = listLockUpDetail.map { lockUpViewModel.buildUnlockParams(wallet.accountName, it) }
                .map {
                    // The authorization string is built from the two Name values with a string
                    // template, so it depends on their toString output.
                    createAction("eosio.token", "exunlock", "$actorName@$permissionName").apply {
                        setData(gson.toJson(it))
                    }
                }.let { ArrayList(it) }
            // The builder gets both the service built above and a second EosRpcService for the
            // same URL. Its push result is emitted as the single value.
            EosTransactionBuilder(actions, eosService, privateKey, EosRpcService(url))
                .pushWithProxy()
                .also { emitter.onNext(it) }
            emitter.onComplete()
            }
        }
    }

    /**
     * The untyped value must be a Boolean or null. owner and payload are passed as the two
     * strings, and the presenter receives the call itself.
     */
    override fun apply(value: Any): Any? = (extra as ImportAccountPresenter).handleImport(owner as String, payload as String, value as Boolean?)

    /**
     * Each listener in the set must be a DispatchListener; onDispatch is called with no arguments.
     */
    override fun invoke(listener: Any?) { (listener as DispatchListener).onDispatch() }
}
