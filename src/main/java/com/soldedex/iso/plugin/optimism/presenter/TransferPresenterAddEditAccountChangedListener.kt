/*
 * Watches the transfer screen's account field and offers matching past recipients and contacts.
 * Each edit cancels the previous lookup, then queries both databases on an io thread for rows
 * matching the typed text, and hands the combined list to the view on the main thread to fill or
 * hide the history card. The presenter's isflage flag makes the first non-empty change skip the
 * lookup: it moves focus to the amount field, hides the card and sets the flag.
 */
package com.soldedex.iso.plugin.optimism.presenter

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class TransferPresenterAddEditAccountChangedListener(private val presenter: TransferPresenter) : TextWatcher {
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    override fun afterTextChanged(safeURL: Editable?) {
        // Cancelling the earlier lookup stops a slower result for older text from overwriting the
        // one for the current text.
        lastDisposable?.dispose()
        // Empty text hides the card without querying.
        if (TextUtils.isEmpty(safeURL.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            return
        }
        if (!presenter.isflage) {
            presenter.view?.editedMoney?.requestFocus()
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            presenter.isflage = true
            return
        }
        // A separate copy of the text is passed to the background query, so it does not read the
        // live Editable while the user keeps typing.
        val text = Editable.Factory.getInstance().newEditable(safeURL.toString())
        Flowable.create<ArrayList<TransferHistoryTable>>({ checkAccount(presenter, text, it)
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(Predicate<ArrayList<TransferHistoryTable>> {
                    //判断界面是否存在
                    return@Predicate presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                })
                .subscribe({ list ->
                    if (list.size <= 0) {
                        presenter.view?.cvTransferHistory?.visibility = View.GONE
                    } else if (!presenter.view?.editAccount?.pasting!!) {
                        presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
                    }
                    presenter.view?.getHistoryRefresh(list)
                }, {
                    // Any query error hides the card instead of showing stale suggestions.
                    presenter.view?.cvTransferHistory?.visibility = View.GONE
                    it.printStackTrace()
                })
                .apply {
                    // Registering with the presenter ties the subscription's lifetime to it;
                    // lastDisposable lets the next edit cancel it.
                    presenter.addDisposable(this)
                    lastDisposable = this
                }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; ActionDispatcher 14). */
        @JvmStatic
        fun checkAccount(presenter: TransferPresenter, safeURL: Editable?, it: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
            // Both queries use the trimmed text wrapped as "%text%", a substring match, so typing
            // "ab" matches "xaby".
            val listRecords = ArrayList<TransferHistoryTable>()
            val dao = DBRecordHelper.getInstance().db.transferHistoryTable()
            listRecords.addAll(dao.getDTransferHistory(presenter.view?.walletInformation?.id!!, presenter.view?.tokenTables?.networkId!!, "%" + safeURL.toString().trim() + "%"))

            val list = DBHelper.instance.db.contactAddressDao().getLikeNetworkId(presenter.view?.tokenTables?.networkId!!, "%" + safeURL.toString().trim() + "%")
            for (i in list.indices) {
                // Each matching contact becomes a history-shaped row with id 0, amount 0L and
                // false, using its address and memo. History rows come first, then contacts, in
                // one list.
                listRecords.add(TransferHistoryTable(0,
                        presenter.view?.walletInformation?.id!!,
                        list[i].address,
                        list[i].memo,
                        0L,
                        presenter.view?.tokenTables?.networkId!!,
                        false))
            }
            // Exactly one list is emitted before completing.
            it.onNext(listRecords)
            it.onComplete()
        }
    }
}
