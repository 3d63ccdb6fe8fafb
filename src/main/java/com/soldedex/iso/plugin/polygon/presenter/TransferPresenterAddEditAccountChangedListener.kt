/*
 * Watches the recipient-account field and searches transfer history and contacts on an IO thread
 * for matching addresses. The suggestion card is then updated on the main thread. Each edit
 * disposes the previous search, so only the latest result reaches the view, and results that
 * arrive after the view's lifecycle is destroyed are dropped. The presenter's isflage flag lets
 * one edit skip the search: that edit moves focus to the amount field and sets the flag back to
 * true.
 */
package com.soldedex.iso.plugin.polygon.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.dao.ContactAddressDao
import com.soldedex.iso.dbcore.dao.record.TransferHistoryDao
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class TransferPresenterAddEditAccountChangedListener(private val transferPresenter: TransferPresenter) :
    TextWatcher {
    /**
     * Holds the subscription of the most recent search, so the next edit can cancel it before
     * starting another.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Cancelling first stops a slower query for older text from overwriting the suggestions
        // for newer text.
        lastDisposable?.dispose()
        // Empty text hides the card without running any query.
        if (TextUtils.isEmpty(s.toString())) {
            transferPresenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            // When isflage is false, no search runs for this edit, and the else branch consumes
            // the flag.
            if (transferPresenter.isflage) {
                // The background query reads this copy made from the string, not the live field
                // content.
                val text = Editable.Factory.getInstance().newEditable(s.toString())
                transferPresenter.addDisposable(
                    io.reactivex.Flowable.create<ArrayList<TransferHistoryTable>>(
                            { emitter -> checkAccount(transferPresenter, text, emitter)
                            },
                            // backpressure mode
                            io.reactivex.BackpressureStrategy.BUFFER
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).filter {
                        // drop results once the view's lifecycle is destroyed
                        val currentState = transferPresenter.view?.getLifecycleOwner()?.lifecycle?.currentState
                        // A null state, from a missing view or lifecycle owner, also drops the
                        // result.
                        currentState != null && currentState != Lifecycle.State.DESTROYED
                    }
                        .subscribe(
                            { list ->
                                if (list.size <= 0) {
                                    transferPresenter.view?.cvTransferHistory?.visibility = View.GONE
                                } else if (!transferPresenter.view?.editAccount?.pasting!!) {
                                    // The card appears only when the account field is not
                                    // mid-paste; the !! throws if the view or editAccount is null.
                                    transferPresenter.view?.cvTransferHistory?.visibility = View.VISIBLE
                                }
                                // The list is handed to the view even when it is empty.
                                transferPresenter.view?.getHistoryRefresh(list)
                            },
                            { e ->
                                transferPresenter.view?.cvTransferHistory?.visibility = View.GONE
                                // Exceptions thrown inside checkAccount, such as a failed !!,
                                // arrive here through the emitter and hide the card.
                                e.printStackTrace()
                            },
                            Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        ).also { lastDisposable = it }

                )
            } else {
                // After this branch isflage is true again, so the next non-empty edit runs a
                // search.
                transferPresenter.view?.editedMoney?.requestFocus()
                transferPresenter.view?.cvTransferHistory?.visibility = View.GONE
                transferPresenter.isflage = true
            }
        }
    }


    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; CallbackDispatcher 12). */
        @JvmStatic
        fun checkAccount(transferPresenter: TransferPresenter, s: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                                // Runs on the IO scheduler. Both queries use the trimmed text
                                // wrapped as %text%, so " 0xab " becomes "%0xab%".
                                val list = ArrayList<TransferHistoryTable>()
                                val historyDao: TransferHistoryDao =
                                    DBRecordHelper.getInstance().db.transferHistoryTable()
                                // History rows are limited to the current wallet id and the
                                // current network id.
                                list.addAll(
                                    historyDao.getDTransferHistory(
                                        transferPresenter.view?.walletInformation?.id!!,
                                        transferPresenter.view?.tokenTables?.networkId!!,
                                        "%${s.toString().trim()}%"
                                    )
                                )
                                val contactAddressDao: ContactAddressDao =
                                    DBHelper.instance.db.contactAddressDao()
                                // Contacts are filtered by network id only, not by wallet.
                                val likeNetworkId: List<ContactAddressTable> = contactAddressDao.getLikeNetworkId(
                                    transferPresenter.view?.tokenTables?.networkId!!,
                                    "%${s.toString().trim()}%"
                                )
                                // contacts matching the input are offered as history entries too
                                for (i in 0 until likeNetworkId.size) {
                                    // Each contact becomes a row carrying its address and memo
                                    // plus the current wallet and network ids, with 0, 0L and
                                    // false in the remaining fields. Contacts that repeat a
                                    // history address are not removed.
                                    list.add(
                                        TransferHistoryTable(
                                            0,
                                            transferPresenter.view?.walletInformation?.id!!,
                                            likeNetworkId[i].address,
                                            likeNetworkId[i].memo,
                                            0L,
                                            transferPresenter.view?.tokenTables?.networkId!!,
                                            false
                                        )
                                    )
                                }
                                // Exactly one list is emitted and the stream then completes, so
                                // each search produces a single onNext.
                                emitter.onNext(list)
                                emitter.onComplete()
        }
    }
}
