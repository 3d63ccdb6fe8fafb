/*
 * Watches the recipient address field and, after each edit, fills a suggestion card with matching
 * past transfers and saved contacts. afterTextChanged cancels the previous lookup, then does one
 * of three things: it hides the card for empty text, skips one lookup when the presenter's isflage
 * is false, or runs checkAccount on the IO scheduler. The single merged list from checkAccount is
 * delivered on the main thread, but only while the view's lifecycle is not destroyed.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class EditAccountTextWatcher(private val presenter: TransferPresenter) : TextWatcher {
    /**
     * Holds the lookup from the previous edit so the next edit can cancel it; without this, a slow
     * older query could overwrite the card with stale matches.
     */
    private var lastDisposable: Disposable? = null
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * 编辑完钱包地址结束
     */
    override fun afterTextChanged(editable: Editable?) {
        //查询转账列表
        //查找是否匹配
        //缓存的钱包或者联系人 ，如果是联系人 地址备注
        lastDisposable?.dispose()
        lastDisposable = null
        if (TextUtils.isEmpty(editable.toString())) {
            presenter.view?.cvTransferHistory?.visibility = View.GONE
        } else {
            if (presenter.isflage) {
                // Copies the current text into a new Editable so the background query reads a
                // snapshot instead of the live field buffer.
                val text = Editable.Factory.getInstance().newEditable(editable.toString())
                val flowable = io.reactivex.Flowable.create({ emitter: io.reactivex.FlowableEmitter<ArrayList<TransferHistoryTable>> -> checkAccount(presenter, text, emitter)
                }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // Drops the result when there is no lifecycle owner or it is destroyed, so the
                // card is not touched after the screen is gone.
                val disposable = flowable.filter { t: ArrayList<TransferHistoryTable> ->
                    val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
                    currentState != null && currentState != Lifecycle.State.DESTROYED
                }
                        .subscribe(
                            { t: ArrayList<TransferHistoryTable> ->
                                // 更新UI在主线程
                                if (t.size <= 0) {
                                    presenter.view?.cvTransferHistory?.visibility = View.GONE
                                } else if (!presenter.view?.editAccount?.pasting!!) {
                                    presenter.view?.cvTransferHistory?.visibility = View.VISIBLE
                                }
                                // The list is passed on even when empty; the card is shown for a
                                // non-empty list only while the field is not pasting.
                                presenter.view?.getHistoryRefresh(t)
                            },
                            { t: Throwable ->
                                // 显示历史数据为空
                                presenter.view?.cvTransferHistory?.visibility = View.GONE
                                t.printStackTrace()
                            },
                            Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        )
                presenter.addDisposable(disposable)
                lastDisposable = disposable
            } else {
                // With isflage false no lookup runs; the flag is set back to true so the next edit
                // queries again.
                presenter.view?.editedMoney?.requestFocus()
                presenter.view?.cvTransferHistory?.visibility = View.GONE
                presenter.isflage = true
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object {
        /** Emits the history rows and contacts matching the typed account text (afterTextChanged; CallbackDispatcher 4). */
        @JvmStatic
        fun checkAccount(presenter: TransferPresenter, editable: Editable?, emitter: io.reactivex.FlowableEmitter<in ArrayList<TransferHistoryTable>>) {
                    val list: ArrayList<TransferHistoryTable> = arrayListOf()
                    val dao = DBRecordHelper.getInstance().db.transferHistoryTable()
                    // A null view, wallet or token here throws inside the Flowable source, and
                    // RxJava routes that to the error handler, which hides the card.
                    val id: Int = presenter.view?.walletInformation?.id!!
                    val networkId = presenter.view?.tokenTables?.networkId!!
                    val result: List<TransferHistoryTable> =
                        dao.getDTransferHistory(id, networkId, '%' + editable.toString().trim() + '%')
                    list.addAll(result)
                    val list3 = DBHelper.instance.db.contactAddressDao().getLikeNetworkId(presenter.view?.tokenTables?.networkId!!,
                            '%' + editable.toString().trim() + '%')
                    //联系人地址
                    var i = 0
                    // Contact matches follow the history rows. Each one is wrapped as a
                    // TransferHistoryTable holding its address and memo with the current wallet
                    // and network ids, so the view shows both kinds alike.
                    while (i < list3.size) {
                        val table = TransferHistoryTable(
                            0,
                            presenter.view?.walletInformation?.id!!,
                            list3[i].address,
                            list3[i].memo,
                            0L,
                            presenter.view?.tokenTables?.networkId!!,
                            false
                        )
                        list.add(table)
                        i++
                    }
                    emitter.onNext(list)
                    emitter.onComplete()
        }
    }
}
