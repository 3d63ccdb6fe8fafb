/*
 * Watches the transfer screen's account field and, as the user types, looks up matching transfer
 * history and contacts off the main thread, then shows or hides the history card on the main
 * thread. Each edit disposes the previous lookup, so only the newest query can update the view.
 * The presenter's isflage gates lookups: when it is false, one edit is skipped, focus moves to the
 * amount field and the flag is set back to true. checkAccount runs on an io thread and emits one
 * combined list, then completes.
 */
package com.soldedex.iso.plugin.eth.presenter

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
import io.reactivex.schedulers.Schedulers

class AddEditAccountChangedListener(private val presenter: TransferPresenter) : TextWatcher {
    /**
     * Holds the subscription of the latest lookup so that the next edit can cancel it.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Cancelling first stops a slower earlier query from overwriting the results for newer
        // text, and this happens on every branch, including when the field is emptied.
        lastDisposable?.dispose()
        if (TextUtils.isEmpty(s.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else if (presenter.isflage) {
            // Copies the text so the background query reads a snapshot instead of the live
            // Editable that keeps changing.
            val text = Editable.Factory.getInstance().newEditable(s.toString())
            // Results are dropped when the view is null or its lifecycle is DESTROYED, so no
            // callback touches a destroyed screen.
            presenter.addDisposable(Flowable.create<ArrayList<TransferHistoryTable>>({ emitter -> checkAccount(presenter, text, emitter)
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 页面已销毁或状态未知时不再回调
                .filter { _ ->
                    presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED)?.not() ?: false
                }
                .subscribe({ transferHistoryTables: ArrayList<TransferHistoryTable> ->
                    when {
                        // An empty result hides the card.
                        transferHistoryTables.size <= 0 -> {
                            presenter.view?.cvTransferHistory?.visibility =
                                View.GONE
                        }
                        // A non-empty result shows the card only when the field is not pasting,
                        // and otherwise leaves its visibility unchanged.
                        !presenter.view?.editAccount?.pasting!! -> {
                            presenter.view?.cvTransferHistory?.visibility =
                                View.VISIBLE
                        }
                    }
                    // The list reaches the view in every case, an empty list included.
                    presenter.view?.getHistoryRefresh(transferHistoryTables)
                }) { throwable: Throwable ->
                    presenter.view?.cvTransferHistory?.visibility =
                        View.GONE
                    // Any query error hides the card.
                    throwable.printStackTrace()
                }.also { lastDisposable = it })
        } else {
            // With isflage false this edit runs no lookup and moves focus to the amount field.
            presenter.view?.editedMoney?.requestFocus()
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            // Setting the flag here lets the next edit run a lookup.
            presenter.isflage = true
        }
    }

    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; CallbackDispatcher 6). */
        @JvmStatic
        fun checkAccount(presenter: TransferPresenter, s: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                // History rows come first and contact rows are appended. The trimmed text is
                // wrapped as a LIKE substring pattern, so " 0xab " becomes "%0xab%".
                val transferHistories = ArrayList<TransferHistoryTable>()
                transferHistories.addAll(DBRecordHelper.getInstance().db.transferHistoryTable()
                    .getDTransferHistory(presenter.view?.walletInformation?.id!!,
                        presenter.view?.tokenTables?.networkId!!,
                        "%${s.toString().trim()}%"))

                val contactAddresses = DBHelper.instance.db.contactAddressDao()
                    .getLikeNetworkId(presenter.view?.tokenTables?.networkId!!,
                        "%${s.toString().trim()}%")
                for (i in contactAddresses.indices) {
                    contactAddresses[i].let {
                        // Each contact becomes a history row with id 0, its address and memo, 0 in
                        // the fifth field and false in the last. A contact that already appears in
                        // history is added again.
                        transferHistories.add(TransferHistoryTable(0,
                            presenter.view?.walletInformation?.id!!,
                            contactAddresses[i].address,
                            contactAddresses[i].memo,
                            0,
                            presenter.view?.tokenTables?.networkId!!,
                            false))
                    }
                }
                // One emission followed by completion means the subscriber runs at most once per
                // query.
                emitter.onNext(transferHistories)
                emitter.onComplete()
        }
    }
}
