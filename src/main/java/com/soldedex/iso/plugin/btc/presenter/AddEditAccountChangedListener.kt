/*
 * Watches the account text field and, after each edit, searches transfer history and saved
 * contacts for matches and shows them in a history card. afterTextChanged cancels the previous
 * search and runs queryHistory on an IO thread. Results that arrive after the view's lifecycle is
 * destroyed are dropped; the rest go to showHistory on the main thread, and failures go to
 * handleError. The presenter's isflage flag gates the search: while it is false, one edit only
 * hides the card, moves focus to the amount field and sets the flag to true. Each search is
 * registered with the presenter and also kept in lastDisposable.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 编辑账户名改变监听
 */
class AddEditAccountChangedListener(private val presenter: TransferPresenter) : TextWatcher {
    /**
     * Subscription of the search that is still running, if any. Disposing it at the next edit
     * stops a slower earlier query from overwriting newer results.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    companion object {
        /**
         * Runs on the IO scheduler and builds one list, with matching history rows first and
         * contacts after, then emits it once and completes. Both queries use a LIKE pattern of the
         * trimmed text wrapped in percent signs, so " ab " becomes "%ab%". Any exception thrown
         * here, including from the non-null assertions, is routed by Flowable.create to onError.
         */
        fun queryHistory(
            presenter: TransferPresenter,
            s: Editable?,
            it: FlowableEmitter<ArrayList<TransferHistoryTable>>
        ) {
            val dTransferHistory = ArrayList<TransferHistoryTable>()
            dTransferHistory.addAll(
                DBRecordHelper
                    .getInstance()
                    .db
                    .transferHistoryTable()
                    .getDTransferHistory(
                        presenter.view!!.walletInformation!!.id!!,
                        presenter.view!!.tokenTables!!.networkId!!,
                        "%" + s.toString().trim() + "%"
                    )
            )

            val results = DBHelper.instance.db.contactAddressDao()
                .getLikeNetworkId(
                    presenter.view!!.tokenTables!!.networkId!!, "%" + s.toString().trim() + "%"
                )
            val dContactDAO = results.size
            // Each contact is wrapped as a history row with zeros in the numeric fields and false
            // in the flag, so the card's list holds a single type.
            for (i in 0 until dContactDAO) {
                dTransferHistory.add(
                    TransferHistoryTable(
                        0,
                        presenter.view!!.walletInformation!!.id!!,
                        results[i].address,
                        results[i].memo,
                        0,
                        presenter.view!!.tokenTables!!.networkId!!,
                        false
                    )
                )
            }
            it.onNext(dTransferHistory)
            it.onComplete()
        }

        private fun handleError(
            presenter: TransferPresenter,
            e: Throwable
        ) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            e.printStackTrace()
        }

        private fun isAlive(
            presenter: TransferPresenter,
            it: ArrayList<TransferHistoryTable>
        ): Boolean {
            // A missing view, lifecycle owner or lifecycle counts as not alive, so the result is
            // dropped without touching the UI.
            val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            return currentState != null && currentState != Lifecycle.State.DESTROYED
        }

        private fun showHistory(
            presenter: TransferPresenter,
            it: java.util.ArrayList<TransferHistoryTable>?
        ) {
            // The view's list is refreshed even when it is empty. The card is made visible only
            // while editAccount's pasting flag is false.
            if (it!!.size <= 0) {
                presenter.view?.cvTransferHistory?.visibility = View.GONE
            } else {
                if (!presenter.view!!.editAccount!!.pasting!!) {
                    presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
                }
            }
            presenter.view?.getHistoryRefresh(it)
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Cancels first, even for empty input, so a stale search cannot reopen the card after the
        // field is cleared.
        lastDisposable?.dispose()
        val isEmpt = TextUtils.isEmpty(editable.toString())
        if (isEmpt) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            if (presenter.isflage) {
                if (presenter.view?.walletInformation == null) {
                    return
                }
                if (presenter.view?.walletInformation != null) {
                    // Takes a snapshot of the current text, so the background query does not read
                    // the live Editable while the user keeps typing.
                    val text = Editable.Factory.getInstance().newEditable(editable.toString())
                    presenter.addDisposable(
                        Flowable
                            .create(
                                { presenter: FlowableEmitter<ArrayList<TransferHistoryTable>> ->
                                    queryHistory(
                                        this@AddEditAccountChangedListener.presenter,
                                        text,
                                        presenter
                                    )
                                }, BackpressureStrategy.BUFFER
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { isAlive(this@AddEditAccountChangedListener.presenter, it) }
                            .subscribe(
                                { showHistory(this@AddEditAccountChangedListener.presenter, it) },
                                { handleError(this@AddEditAccountChangedListener.presenter, it) }
                            ).also { lastDisposable = it }
                    )
                }
            } else {
                // No search runs for this edit; the flag is set so that the next non-empty edit
                // does search.
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }
        }
    }
}
