/*
 * Watches the transfer account field. On each non-empty edit it searches, in the background, for
 * earlier transfer-history rows and saved contacts whose text contains what was typed, then shows
 * or hides the history card and hands the rows to the view. Each edit cancels the previous search
 * through lastDisposable, so only the newest result reaches the view. The presenter's isflage
 * gates the search: when it is false, one edit skips the search, moves focus to the amount field
 * and sets the flag back to true, so the next edit searches again.
 */
package com.soldedex.iso.plugin.heco.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.schedulers.Schedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class TransferAccountTextWatcher(private val presenter: TransferPresenter) : TextWatcher {
    /**
     * The newest search's subscription, kept here as well as in the presenter so the next edit can
     * cancel just this one.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null
    override fun afterTextChanged(s: Editable?) {
        // Disposing before the empty check also drops a search still running when the field is
        // cleared, so a late result cannot show the card again.
        lastDisposable?.dispose()
        if (TextUtils.isEmpty(s.toString())) {
            presenter.view?.cvTransferHistory?.isVisible = false
        } else {
            if (presenter.isflage) {
                // Copies the text so the background query reads a fixed snapshot and not the live
                // Editable that later keystrokes change.
                val text = Editable.Factory.getInstance().newEditable(s.toString())
                // Both lookups match the trimmed text as a LIKE substring ("%text%"). They run on
                // Schedulers.io(), and the result is handled on the main thread. The presenter holds
                // the disposable.
                presenter.addDisposable(
                        Flowable.create(
                                { emitter: FlowableEmitter<ArrayList<TransferHistoryTable>> -> queryTransferHistory(presenter, text, emitter)
                                },
                                BackpressureStrategy.BUFFER
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ list ->
                                    if (presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.
                                                    equals(Lifecycle.State.DESTROYED) == false) {
                                        // An empty result hides the card. A non-empty result shows
                                        // it unless the account field reports that a paste is in
                                        // progress.
                                        if (list.size <= 0) {
                                            presenter.view?.cvTransferHistory?.isVisible = false
                                        } else {
                                            if (!presenter.view?.editAccount?.pasting!!) {
                                                presenter.view?.cvTransferHistory?.isVisible = true
                                            }
                                        }
                                        // The list is passed on even when it is empty, so the
                                        // view's rows are replaced in both cases.
                                        presenter.view?.getHistoryRefresh(list)
                                    }
                                }, {
                                    // On a query error the card is hidden and the trace printed,
                                    // and the view's list is left as it was.
                                    presenter.view?.cvTransferHistory?.isVisible = false

                                    it.printStackTrace()
                                }).also { lastDisposable = it }
                )
            } else {
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.isVisible = false
                presenter.isflage = true
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; CallbackDispatcher2 18). */
        @JvmStatic
        fun queryTransferHistory(presenter: TransferPresenter, s: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                                    //查询转账记录
                                    val list = ArrayList<TransferHistoryTable>()
                                    //查询付款记录
                                    list.addAll(
                                            DBRecordHelper.getInstance().db.transferHistoryTable().getDTransferHistory(
                                                    presenter.view?.walletInformation?.id!!,
                                                    presenter.view?.tokenTables?.networkId!!,
                                                    "%${s.toString().trim()}%"
                                            )
                                    )
                                    //查询收款账号
                                    val contactAddressTables = DBHelper.instance.db.contactAddressDao()
                                            .getLikeNetworkId(
                                                    presenter.view?.tokenTables?.networkId!!,
                                                    "%${s.toString().trim()}%"
                                            )
                                    (0 until contactAddressTables.size).forEach {
                                        // Each matching contact becomes a history row built from
                                        // its address and memo, with 0 for the ids and false for
                                        // the flag. Contacts follow the history rows, so the view
                                        // gets a single list type.
                                        list.add(TransferHistoryTable(0,
                                                presenter.view!!.walletInformation?.id!!,
                                                contactAddressTables[it].address,
                                                contactAddressTables[it].memo,
                                                0, presenter.view!!.tokenTables?.networkId!!, false
                                        )
                                        )
                                    }
                                    // Emits exactly one list and then completes, so the buffered
                                    // backpressure never holds more than one item.
                                    emitter.onNext(list)
                                    emitter.onComplete()
        }
    }
}
