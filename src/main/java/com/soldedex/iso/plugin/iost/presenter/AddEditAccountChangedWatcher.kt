/*
 * Watches the account input and, while the user types, looks up matching transfer-history rows and
 * saved contacts to fill the suggestion card. Each change first cancels the previous lookup. An
 * empty field hides the card. Otherwise the text is queried on the IO scheduler and the merged
 * list is delivered on the main thread, where it sets the card's visibility and refreshes the
 * list. When presenter.isflage is false, that one change skips the lookup and re-arms the flag, so
 * later changes query again.
 */
package com.soldedex.iso.plugin.iost.presenter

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

class AddEditAccountChangedWatcher(var presenter: TransferPresenter) : TextWatcher {
    /**
     * Holds only the newest lookup subscription, so a fresh keystroke can cancel a query still
     * running for older text and its stale result never reaches the card.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null
    override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Disposal happens before the empty check, so clearing the field also stops a pending
        // query from showing the card again afterwards.
        lastDisposable?.dispose()
        if (TextUtils.isEmpty(editable.toString())) {
            presenter?.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            //連續輸入的時候開始讀取資料
            if (presenter.isflage) {
                // Copies the current text into a separate Editable, so the background query reads
                // the value as it was at this change even if the field is edited meanwhile.
                val text = Editable.Factory.getInstance().newEditable(editable.toString())
                // The same subscription is handed to the presenter and also stored in
                // lastDisposable through also.
                presenter.addDisposable(
                    Flowable.create(
                        { emitter: FlowableEmitter<ArrayList<TransferHistoryTable>> -> checkAccount(presenter, text, emitter)

                        }, BackpressureStrategy.BUFFER
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // 頁面已銷毀時不再更新
                        .filter {
                            // Passes a result only when the lifecycle state is known and not
                            // DESTROYED; if the view or its owner is null, null == false is false
                            // and the result is dropped.
                            presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
                        }
                        .subscribe(
                            { list: ArrayList<TransferHistoryTable> ->

                                if (list.size <= 0) {
                                    presenter?.view?.cvTransferHistory?.visibility = View.GONE
                                } else {
                                    // With rows present, the card becomes visible only when the
                                    // field is not in a paste; the list is still refreshed below
                                    // in both cases.
                                    if (!presenter?.view?.editAccount?.pasting!!) {
                                        presenter?.view?.cvTransferHistory?.visibility =
                                            View.VISIBLE
                                    }
                                }
                                // Runs for an empty list too, so old suggestions are cleared from
                                // the list.
                                presenter.view?.getHistoryRefresh(list)
                            },
                            { error: Throwable ->
                                presenter?.view?.cvTransferHistory?.visibility = View.GONE
                                // Failures, including exceptions thrown inside checkAccount, end
                                // here and leave the card hidden.
                                error.printStackTrace()
                            }
                        ).also { lastDisposable = it }
                )
            } else {
                // Skipped branch: focus moves to the amount field and the card stays hidden, with
                // no query for this text.
                presenter.view?.editedMoney?.requestFocus()
                presenter?.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }

        }
    }

    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; app/callback/ActionDispatcher 9). */
        @JvmStatic
        fun checkAccount(presenter: TransferPresenter, editable: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                            // Example: typed " abc " becomes the pattern "%abc%", matched against
                            // history of the current wallet id and token network id.
                            val transferAllHistory: ArrayList<TransferHistoryTable> = ArrayList()
                            transferAllHistory.addAll(
                                DBRecordHelper.getInstance().db.transferHistoryTable()
                                    .getDTransferHistory(
                                        presenter.view?.walletInformation?.id!!,
                                        presenter.view?.tokenTables?.networkId!!,
                                        "%" + editable.toString().trim() + "%"
                                    )
                            )

                            // Contacts are matched with the same pattern, limited to the token's
                            // network id.
                            val contactAddress = DBHelper.instance.db.contactAddressDao().getLikeNetworkId(
                                presenter.view?.tokenTables?.networkId!!,
                                "%" + editable.toString().trim() + "%"
                            )

                            for (i in contactAddress.indices) {
                                // Each contact becomes a history-shaped row with zero id, 0L and
                                // false, appended after the real history rows; entries found in
                                // both sources are not merged.
                                transferAllHistory.add(
                                    TransferHistoryTable(
                                        0,
                                        presenter.view?.walletInformation?.id!!,
                                        contactAddress[i].address,
                                        contactAddress[i].memo,
                                        0L,
                                        presenter.view?.tokenTables?.networkId!!,
                                        false
                                    )
                                )
                            }


                            // Emits exactly one combined list, then completes, so each
                            // subscription delivers once.
                            emitter.onNext(transferAllHistory)
                            emitter.onComplete()
        }
    }
}
