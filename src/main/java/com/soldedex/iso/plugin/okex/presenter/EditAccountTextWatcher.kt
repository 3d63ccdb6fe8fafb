/*
 * Fills the transfer-history suggestion panel from the typed account text. Each change cancels the
 * previous lookup, queries stored history and matching contacts on the io scheduler, and shows the
 * result on the main thread. The presenter's isflage works as a one-shot switch: while it is
 * false, a change only moves focus to the amount field, hides the panel and sets the switch back
 * to true. Results that arrive after the view's lifecycle is destroyed are dropped.
 */
package com.soldedex.iso.plugin.okex.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.util.ArrayList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * 搜索框监听
 * presenter -> classname交易类
 */
class EditAccountTextWatcher(private val presenter: TransferPresenter) : TextWatcher {
    /**
     * Holds the lookup that is still running, so the next text change can cancel it.
     */
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Cancelling first, even for empty text, stops a slower earlier lookup from filling the
        // panel with results for older text.
        lastDisposable?.dispose()
        if (TextUtils.isEmpty(editable.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            if (presenter.isflage) {
                // The background query gets a copy of the text, so it reads a snapshot rather than
                // the live Editable that keeps changing.
                val text = Editable.Factory.getInstance().newEditable(editable.toString())
                // The Flowable emits one list and then completes. It is subscribed with an
                // unbounded request, and its disposable is both registered with the presenter and
                // kept in lastDisposable.
                presenter.addDisposable(Flowable.create<ArrayList<TransferHistoryTable>>({ emitter ->
                    queryHistory(presenter, text, emitter)
                }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter {
                    isLifecycleAlive(presenter,it)
                }.subscribe({
                    refreshHistory(
                        presenter,
                        it
                    )
                },
                    { e ->
                        reportHistoryError(presenter,e)
                    },
                    Functions.EMPTY_ACTION,
                    RequestMax.INSTANCE
                ).also { lastDisposable = it })
            } else {
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }
        }
    }

    companion object {

        // Transfer history of this wallet plus matching contacts, both filtered by the typed text
        fun queryHistory(
            presenter: TransferPresenter,
            editable: Editable?,
            emitter: FlowableEmitter<ArrayList<TransferHistoryTable>>
        ) {
            // History rows come first and contacts are appended after them. The typed text is
            // trimmed and wrapped in %, so " 0xab " becomes "%0xab%". A null view, wallet or token
            // table makes a !! throw here, and Flowable.create passes that on as an error.
            val list = ArrayList<TransferHistoryTable>()
            val dao = DBRecordHelper.getInstance().db.transferHistoryTable()
            list.addAll(
                dao.getDTransferHistory(
                    presenter.view?.walletInformation?.id!!,
                    presenter.view?.tokenTables?.networkId!!,
                    "%${editable.toString().trim()}%"
                )
            )
            val contacts = DBHelper.instance.db.contactAddressDao().getLikeNetworkId(
                presenter.view?.tokenTables?.networkId!!,
                "%${editable.toString().trim()}%"
            )
            for (i in 0 until contacts.size) {
                // Each contact becomes an entry that carries only its address and memo, with 0, 0L
                // and false in the other fields.
                list.add(
                    TransferHistoryTable(
                        0,
                        presenter.view?.walletInformation?.id!!,
                        contacts[i].address,
                        contacts[i].memo,
                        0L,
                        presenter.view?.tokenTables?.networkId!!,
                        false
                    )
                )
            }
            emitter.onNext(list)
            emitter.onComplete()
        }

        /**
         * A missing lifecycle owner counts as not alive, so the list is used only while an owner
         * exists and is not DESTROYED.
         */
        private fun isLifecycleAlive(
            presenter: TransferPresenter,
            it: ArrayList<TransferHistoryTable>
        ) = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState.let { state ->
            state != null && state != Lifecycle.State.DESTROYED
        }

        private fun refreshHistory(
            presenter: TransferPresenter,
            list: ArrayList<TransferHistoryTable>
        ) {
            // An empty result hides the panel. A non-empty one shows it only when editAccount is
            // being pasted into, and the list is passed on in both cases.
            if (list.size <= 0) {
                presenter.view?.cvTransferHistory?.visibility = View.GONE
            } else if (!presenter.view?.editAccount?.pasting!!) {
                // The panel is shown only when editAccount's pasting flag is false, and
                // getHistoryRefresh below still receives the list either way.
                presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
            }
            presenter.view?.getHistoryRefresh(list)
        }

        private fun reportHistoryError(
            presenter: TransferPresenter,
            e: Throwable
        ) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
            e.printStackTrace()
        }
    }


}
