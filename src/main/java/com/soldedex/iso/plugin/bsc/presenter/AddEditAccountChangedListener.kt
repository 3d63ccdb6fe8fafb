/*
 * Looks up earlier transfer destinations and saved contact addresses that match the account text
 * as the user types, and shows them in a history card. Each text change cancels the previous
 * lookup. Empty text hides the card; otherwise a background query starts, and its single result
 * list arrives on the main thread. A shared presenter flag lets one change skip the lookup: while
 * it is false, the next change only moves focus to the amount field and sets the flag back to
 * true. Results that arrive after the view is gone or its lifecycle is destroyed are dropped.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class AddEditAccountChangedListener(
    private val presenter: TransferPresenter
) : TextWatcher {
    /**
     * Handle of the lookup in flight. It is kept so the next text change can cancel it before a
     * stale list for older text reaches the card.
     */
    private var historyDisposable: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        historyDisposable?.dispose()
        if (TextUtils.isEmpty(s.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            if (presenter.isflage) {
                // Copies the text into a new Editable so the background query reads a fixed value,
                // not the field's live buffer, which keeps changing on the main thread.
                val snapshot = s?.let { Editable.Factory.getInstance().newEditable(it.toString()) }
                // The subscription is registered with the presenter and also stored locally.
                // RequestMax asks for all items up front. An exception thrown inside the create
                // block, such as a failed !! when the wallet or token is missing, reaches
                // handleHistoryError, which hides the card.
                presenter.addDisposable(
                    (
                        io.reactivex.Flowable.create<ArrayList<TransferHistoryTable>>({ emitter ->
                            queryHistory(
                                presenter,
                                snapshot,
                                emitter
                            )
                        }, io.reactivex.BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        .filter { list -> isPresenterAlive(presenter, list) }
                    ).subscribe(
                        { list -> showHistory(presenter, list) },
                        { e -> handleHistoryError(presenter, e) },
                        Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    ).also { historyDisposable = it }
                )
            } else {
                // The first change after the flag was cleared only moves focus on and re-arms the search
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }
        }
    }

    companion object {
        /**
         * Runs on the io scheduler and emits exactly once: one combined list, then completion.
         * Both searches use the trimmed text wrapped in percent signs, so " ab " becomes "%ab%".
         */
        fun queryHistory(
            presenter: TransferPresenter,
            s: Editable?,
            emitter: io.reactivex.FlowableEmitter<ArrayList<TransferHistoryTable>>,
        ) {
            val list: ArrayList<TransferHistoryTable> = ArrayList()
            list.addAll(
                DBRecordHelper.getInstance().db.transferHistoryTable()
                    .getDTransferHistory(
                        presenter.view?.walletInformation?.id!!,
                        presenter.view?.tokenTables?.networkId!!,
                        '%' + s.toString().trim() + '%'
                    )
            )
            val accountTables = DBHelper.instance.db.contactAddressDao().getLikeNetworkId(
                presenter.view?.tokenTables?.networkId!!,
                '%' + s.toString().trim() + '%'
            )
            // Contacts on the same network are appended after the history rows. Each one is
            // wrapped as a row for the current wallet with id 0 and time 0L.
            for (i in accountTables.indices) {
                list.add(
                    TransferHistoryTable(
                        0,
                        presenter.view?.walletInformation?.id!!,
                        accountTables[i].address,
                        accountTables[i].memo,
                        0L,
                        presenter.view?.tokenTables?.networkId!!,
                        false
                    )
                )
            }
            emitter.onNext(list)
            emitter.onComplete()
        }

        private fun showHistory(presenter: TransferPresenter, it: ArrayList<TransferHistoryTable>) {
            if (it.size <= 0) {
                presenter.view?.cvTransferHistory?.visibility = View.GONE
            } else {
                // A non-empty result shows the card only when the account field is not pasting,
                // but the list is passed to getHistoryRefresh in every case.
                if (!presenter.view?.editAccount?.pasting!!)
                    presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
            }
            presenter.view?.getHistoryRefresh(it)
        }

        private fun isPresenterAlive(
            presenter: TransferPresenter,
            it: ArrayList<TransferHistoryTable>,
        ): Boolean {
            // A missing view or lifecycle owner counts as not alive, so the result is filtered
            // out.
            val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
            return currentState != Lifecycle.State.DESTROYED
        }

        private fun handleHistoryError(presenter: TransferPresenter, e: Throwable) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
