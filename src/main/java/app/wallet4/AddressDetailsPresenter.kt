/*
 * On binding, shows a loading dialog, stores the bundle's address id and runs a background RxJava
 * source whose items pass a filter to the item callback on the main thread.
 */
package app.wallet4

import callbacks.MultiCallback
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddressDetailsView
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import app.dialog3.LoadingDialog

class AddressDetailsPresenter : BasePresenter<IAddressDetailsView>() {
    /**
     * Becomes null, not 0, when the view or its bundle is missing, because the safe calls
     * short-circuit.
     */
    var addressId :Int? = 0

    override fun onBindView() {
        LoadingDialog(view?.getContext(), "test").show()
        addressId = view?.getBundle()?.getInt("addressDetails")
        @Suppress("UNCHECKED_CAST")
        val addressInfoObservable = CallbackDispatcher(this, 1) as io.reactivex.ObservableOnSubscribe<Any>
        val refresh = io.reactivex.subjects.ReplaySubject.create<Any>()
        val c = io.reactivex.schedulers.Schedulers.io()
        // The ReplaySubject subscribes to the source on the IO scheduler before the filter chain
        // subscribes, and it replays every item, so none emitted in between is lost.
        val startFactor = refresh.also { io.reactivex.Observable.create(addressInfoObservable)
                .subscribeOn(c).subscribe(it) }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        )
        startFactor.filter(
            ChainAccountList(this, 11)
        ).subscribe(
            MultiCallback(this, 2),
            ErrorLogHandler.logError,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
        )
    }

    override fun onDetachView() {

    }
}
