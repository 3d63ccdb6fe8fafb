/*
 * Loads chain accounts off the main thread when the view binds, and routes each result or error to
 * the presenter's callbacks. chainId comes from the bundle's chain_id. It falls back to 0 when the
 * key is missing, and keeps Network.BTC.id only when the view or bundle is null.
 */
package app.wallet4

import androidx.lifecycle.MutableLiveData
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.INewImportSelectView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList

class ImportSelectPresenter : BasePresenter<INewImportSelectView>() {
    var nameLiveData = MutableLiveData<String>()
    var chainId = Network.BTC.id

    override fun onBindView() {
        chainId = view?.getBundle()?.getInt("chain_id", 0) ?: chainId
        // A ReplaySubject buffers every item, so its subscriber below gets each item even if it
        // subscribes after the item arrives.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
        addDisposable(io.reactivex.Observable.create(
            ChainAccountList(
                this,
                21
            )
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ subject.onNext(it!!) }, { subject.onError(it) }, { subject.onComplete() }))
        // Items go to MultiCallback code 13 and errors to TaskDispatcher code 7. Completion and
        // the subscription itself are ignored. Both disposables are registered, so the presenter
        // can dispose them together.
        addDisposable(
            subject.subscribe(MultiCallback(this, 13), TaskDispatcher(this, 7), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }

    override fun onDetachView() {
    }

}
