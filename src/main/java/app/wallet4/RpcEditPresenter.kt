/*
 * Presenter for editing the RPC URLs of a network. On bind, RpcEditObservable loads the RPC data
 * on the IO scheduler, and the results go to TaskDispatcher(this, 13) on the main thread.
 * saveRpcUrl works synchronously against the DAOs. It matches a stored row by network id,
 * protocol, host and port, inserts the record, then points networkTable at the stored row's id.
 * updateNetwork runs CallbackDispatcher in the background, and detaching removes observers from
 * whichever LiveData fields were assigned.
 */
package app.wallet4

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IRpcEditView

class RpcEditPresenter : BasePresenter<IRpcEditView>() {
    @Volatile
    lateinit var rpcUrlLiveData: LiveData<List<RpcUrlTable>>
    @Volatile
    lateinit var customRpcUrlLiveData: LiveData<List<RpcUrlTable>>

    /**
     * This must be assigned before saveRpcUrl runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkTable: NetworkTable

    override fun onBindView() {
        // 初始化RPC
        val source = RpcEditObservable(this, 0)
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        val initRpcD = subject.subscribe(
            TaskDispatcher(this, 13),
            SharedLambdas.RPC_URL_ERROR_HANDLER,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        addDisposable(initRpcD)
    }

    fun saveRpcUrl(rpcUrlTable: RpcUrlTable): RpcUrlTable {
        val rpcUrlDao = DBHelper.getInstance().db.rpcUrlDao()
        // A null port is looked up as "", so a record with port null matches a stored row whose
        // port is "".
        val cc = rpcUrlDao.getByIndex(
            rpcUrlTable.networkId, rpcUrlTable.protocol,
            rpcUrlTable.host, rpcUrlTable.port ?: ""
        )
        // 回调写入已存在数据
        if (cc != null) {
            // Copying the matched row's custom flag and id means the inserted record carries that
            // row's identity instead of starting as a new one.
            rpcUrlTable.custom = cc.custom
            rpcUrlTable.id = cc.id
        }
        DBHelper.getInstance().db.rpcUrlDao().insert(rpcUrlTable)
        // The record is read back to get its database id. checkNotNull throws
        // IllegalStateException if no row matches after the insert.
        val xx =
            checkNotNull(
                DBHelper.getInstance().db.rpcUrlDao().getByIndex(
                    rpcUrlTable.networkId, rpcUrlTable.protocol, rpcUrlTable.host, rpcUrlTable.port ?: ""
                )
            )
        // The network is repointed to the saved URL and written back with updateAll.
        networkTable.rpcUrlId = xx.id
        DBHelper.getInstance().db.networkDao().updateAll(networkTable)
        return xx
    }

    fun updateNetwork(network: NetworkTable) {
        val source = CallbackDispatcher(network, 14)
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Only an item consumer is passed. An error from the source therefore goes to RxJava's
        // global error handler.
        val a = subject.subscribe(MultiTaskSubscriber.RPC_ERROR_HANDLER)
        addDisposable(a)
    }

    override fun onDetachView() {
        // Observers are removed only from the LiveData fields that have been assigned.
        getView()?.getLifecycleOwner()?.let {
            if (::rpcUrlLiveData.isInitialized) rpcUrlLiveData.removeObservers(it)
            if (::customRpcUrlLiveData.isInitialized) customRpcUrlLiveData.removeObservers(it)
        }
    }
}
