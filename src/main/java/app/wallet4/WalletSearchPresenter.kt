/*
 * Drives a wallet search screen. Binding loads the unfiltered list with searchWallets, then wires
 * the search, cancel and delete buttons and a text watcher. Every edit cancels the previous text
 * search. Empty text reloads the full list and hides the delete button, while other text shows the
 * delete button and starts a new background search whose results reach MultiCallback. Full-list
 * results go to CallbackDispatcher instead.
 */
package app.wallet4

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.NewWalletListView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ViewClickRouter

class WalletSearchPresenter : BasePresenter<NewWalletListView>() {
    /**
     * Holds only the latest text search's subscription; the one from searchWallets is never stored
     * here, so a later keystroke does not cancel a full-list reload.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Starts from a single empty string flat-mapped on io.reactivex.schedulers.Schedulers.io(), with results handled on the main
     * thread. The disposable is registered so the presenter can dispose it.
     */
    fun searchWallets() {
        addDisposable(
            Flowable.just("")
                .flatMap(RxActionHandler.ERROR_PRINTER_0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 8), errorPrinterF)
        )
    }

    /**
     * searchWallets runs before any listener is attached, so the full list is requested as soon as
     * the view binds.
     */
    override fun onBindView() {
        searchWallets()
        view?.btnSearch()?.setOnClickListener(
            ClickHandler(this, 11)
        )
        view?.btnCancel()?.setOnClickListener(
            ClickHandler2(this, 16)
        )
        view?.etSearch()?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = androidx.camera.core.impl.trimmedText(s)
                    // TextUtils.isEmpty treats null and "" alike, so a cleared field takes this
                    // branch.
                    if (TextUtils.isEmpty(text)) {
                        searchDisposable?.dispose()
                        searchWallets()
                        view?.btnDelete()?.visibility = View.GONE
                    } else {
                        // The search runs on io.reactivex.schedulers.Schedulers.io() and feeds this subject on the main thread.
                        // Only the subject's subscription to MultiCallback is passed to
                        // addDisposable.
                        searchDisposable?.dispose()
                        // A ReplaySubject buffers every item it receives and replays them all to a
                        // subscriber that arrives late.
                        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                        Observable.create(androidx.constraintlayout.core.state.d(text, 3))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subject)
                        // Disposing searchDisposable on the next edit stops delivery to
                        // MultiCallback, while the earlier Observable may still finish and feed
                        // its own old subject.
                        addDisposable(
                            subject.subscribe(
                                MultiCallback(this@WalletSearchPresenter, 15),
                                RxActionHandler.ERROR_PRINTER_0
                            ).also { searchDisposable = it }
                        )
                        view?.btnDelete()?.visibility = View.VISIBLE
                    }
                }
            }
        )
        view?.btnDelete()?.setOnClickListener(
            ViewClickRouter(this, 15)
        )
    }

    override fun onDetachView() {
    }
}
