/*
 * Loads wallet data for several presenters and reports it through RxJava, with one
 * analytics-listener hook. In accept, modes 2 and 3 check an account response for the CPU/NET and
 * RAM screens, and other modes refresh the selector's network list. In subscribe, mode 1 loads a
 * wallet into a WalletPresenter, and other modes emit the wallet together with its EOS permission
 * status. walletId is read as a network id only in the selector branch.
 */
package app.dispatch

import android.util.Log
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import app.dispatch.PlayerAnalyticsListener
import io.solvotec.jeos.net.response.AccountResponse
import kotlin.Pair
import app.comparator.AccountPermissionChecker
import app.comparator.AccountPermissionChecker.PermissionStatus
import app.wallet4.WalletSelectPresenter
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

class WalletLoadTask private constructor(
    @JvmField val walletId: Int,
    @JvmField val target: Any,
    @JvmField val mode: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<PlayerAnalyticsListener>, io.reactivex.functions.Consumer<Any>, io.reactivex.ObservableOnSubscribe<Pair<WalletTable?, PermissionStatus>> {

    /**
     * Both public constructors only reorder their arguments into the private one.
     */
    constructor(walletId: Int, presenter: BasePresenter<*>, mode: Int) : this(walletId, presenter as Any, mode)

    constructor(target: Any, walletId: Int, mode: Int) : this(walletId, target, mode)

    override fun accept(t: Any?) {
        when (mode) {
            // Closes the dialog tagged "test", then shows the existence error or continues with
            // getWalletPublic(walletId).
            2 -> (target as CpuNetManagePresenter).run { DialogManager.getInstance().dismiss("test"); if ((t as AccountResponse).isError) ToastHelper.instance.show(R.string.cpunet_err_existence) else getWalletPublic(walletId) }

            3 -> (target as RamManagePresenter).run { DialogManager.getInstance().dismiss("test"); if ((t as AccountResponse).isError) ToastHelper.instance.show(R.string.cpunet_err_existence) else getWalletPublic(walletId) }

            else -> (target as WalletSelectPresenter).run {
                val list = t as List<NetworkTable>
                // The refresh chain is walletId if it is a known network id, else selectedChainId
                // if known, else BTC. So two unknown ids end at BTC.
                if (Network.getByNetWorkId(walletId) == null){
                    if (Network.getByNetWorkId(selectedChainId) == null){
                        view?.refresh(
                            list,
                            Network.BTC.id // 重置为比特币链
                        )
                    }else{
                        view?.refresh(
                            list,
                            selectedChainId // 重置为选中链
                        )
                    }
                }else{
                    view?.refresh(
                        list,
                        walletId // 重置为需要的链
                    )
                }
            }
        }
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Pair<WalletTable?, PermissionStatus>>) {
        when (mode) {
            1 -> loadWalletTable(walletId, target as WalletPresenter<*>, emitter)
            else -> (target as AccountPermissionChecker).run {
                val walletDb = DBHelper.instance.getDb().walletDao()
                    .getById(if (walletId == -1) DBHelper.instance.nowWalletId else walletId)
                walletDb?.queryNetwork()
                val isEosWallet = walletDb != null && isEosWallet(walletDb)
                // No wallet or a non-EOS wallet is NOT_WARING, and an empty data list is
                // NO_PERMISSION. If every entry is "invalid" the result is INVALID_WARING.
                // Otherwise it is NOT_WARING only when an entry is "active" or "unknown". Example:
                // [invalid, owner] gives NOT_ACTIVE_WARING.
                val warning = if (walletDb == null || !isEosWallet) {
                    PermissionStatus.NOT_WARING
                } else {
                    val walletDatas = walletDb.queryWalletData()
                    // Checked first because an empty list would otherwise match 0 == 0 and report
                    // INVALID_WARING.
                    if (walletDatas.isEmpty()) {
                        PermissionStatus.NO_PERMISSION
                    } else {
                        val invalidPermissionList = walletDatas.filter { it.permission == "invalid" }
                        if (invalidPermissionList.size != walletDatas.size){
                            val activeAccount = walletDatas.firstOrNull { it.permission == "active" || it.permission == "unknown" }
                            if (activeAccount == null) {
                                PermissionStatus.NOT_ACTIVE_WARING
                            } else {
                                PermissionStatus.NOT_WARING
                            }
                        }else{
                            PermissionStatus.INVALID_WARING
                        }

                    }
                }
                // The emitted table may be null.
                emitter.onNext(Pair(walletDb, warning))
                emitter.onComplete()
            }
        }
    }

    override fun invoke(listener: PlayerAnalyticsListener) {
        // Calls f0 and reads no field.
        listener.f0()
    }
}

/**
 * WalletLoadTask kind 1: the wallet load of [WalletPresenter] (the same steps as its initWallet).
 * Emits false when no wallet has [walletId]; otherwise loads its data, network, node and base chain,
 * hands the table to the presenter and emits true.
 */
private fun loadWalletTable(walletId: Int, presenter: WalletPresenter<*>, emitter: io.reactivex.ObservableEmitter<*>) {
    // The cast lets this emitter, typed for the permission pair, carry Boolean results.
    @Suppress("UNCHECKED_CAST")
    val result = emitter as io.reactivex.ObservableEmitter<Boolean>
    val walletTable = DBHelper.getInstance().getWalletDao().getById(walletId)
    if (walletTable == null) {
        result.onNext(false)
    } else {
        // Loads the wallet data, then the network and its RPC URL, then that network's base chain.
        walletTable.queryWalletData()
        walletTable.queryNetwork().queryRpcUrl()
        walletTable.network.queryBaseChain()
        // The extension hook gets the loaded table before it is stored in pWalletTable.
        presenter.extensionInitWallet(walletTable)
        presenter.pWalletTable = walletTable
        Log.d("PermissionWaringHelper", "initWallet finish")
        result.onNext(true)
    }
    // Completion follows both the false and the true result.
    result.onComplete()
}
