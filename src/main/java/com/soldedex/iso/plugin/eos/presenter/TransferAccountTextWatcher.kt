/*
 * Suggests recipients while the user types a transfer account. Each change disposes the previous
 * lookup. If the text is non-empty and isflage is set, checkAccount runs on the io scheduler to
 * collect history rows and contacts containing the text, and the results show in the history card
 * on the main thread. If isflage is false, that one change is not searched: focus moves to the
 * amount field, the card hides, and isflage turns true so the next edit is searched. Each
 * subscription is also handed to the presenter's addDisposable.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class TransferAccountTextWatcher(private val presenter: TransferPresenter) : TextWatcher {
    private var lastDisposable: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Disposing first keeps only the newest lookup alive, so a slow query for older text
        // cannot replace results for the current text.
        lastDisposable?.dispose()
        if (TextUtils.isEmpty(s.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            if (presenter.isflage) {
                // Collects matching transfer history and contacts for the typed account
                val text = Editable.Factory.getInstance().newEditable(s.toString())
                val flowable = Flowable.create<ArrayList<TransferHistoryTable>>({ emitter -> checkAccount(presenter, text, emitter)
                }, io.reactivex.BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Results are dropped once the view is gone or destroyed
                val subscribe = flowable.filter { list: ArrayList<TransferHistoryTable> ->
                    val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
                    currentState != null && currentState != Lifecycle.State.DESTROYED
                }.subscribe({ list ->
                    if (list.size <= 0) {
                        presenter.view?.cvTransferHistory?.visibility = View.GONE
                    } else if (!presenter.view?.editAccount?.pasting!!) {
                        presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
                    }
                    presenter.view?.getHistoryRefresh(list)
                }, { e ->
                    presenter.view?.cvTransferHistory?.visibility = View.GONE
                    e.printStackTrace()
                }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                presenter.addDisposable(subscribe)
                lastDisposable = subscribe
            } else {
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }

        }
    }

    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; app/dispatch/ActionDispatcher 9). */
        @JvmStatic
        fun checkAccount(presenter: TransferPresenter, s: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                    val list = ArrayList<TransferHistoryTable>()
                    val dao = DBRecordHelper.getInstance().db.transferHistoryTable()
                    // These values are read from the view on the io thread. If any is null, the !!
                    // throws inside Flowable.create, and the error callback hides the card.
                    val walletId = presenter.view?.walletInformation?.id!!
                    val networkId = presenter.view?.tokenTables?.networkId!!
                    list.addAll(
                        dao.getDTransferHistory(
                            walletId,
                            networkId,
                            StringBuilder().append('%').append(s.toString().trim()).append('%').toString()
                        )
                    )
                    val contactDao = DBHelper.instance.db.contactAddressDao()
                    val contactNetworkId = presenter.view?.tokenTables?.networkId!!
                    val likeNetworkId = contactDao.getLikeNetworkId(
                        contactNetworkId,
                        StringBuilder().append('%').append(s.toString().trim()).append('%').toString()
                    )
                    // Each matching contact becomes a TransferHistoryTable with its address and
                    // memo and with 0, 0L and false in the other fields. These rows follow the
                    // history rows, so the view receives one combined list.
                    for (i in 0 until likeNetworkId.size) {
                        val contactWalletId = presenter.view?.walletInformation?.id!!
                        val address = likeNetworkId[i].address
                        val memo = likeNetworkId[i].memo
                        val historyNetworkId = presenter.view?.tokenTables?.networkId!!
                        list.add(TransferHistoryTable(0, contactWalletId, address, memo, 0L, historyNetworkId, false))
                    }
                    // Exactly one list is emitted and then completion. The list is empty when
                    // nothing matches.
                    emitter.onNext(list)
                    emitter.onComplete()
        }
    }
}
