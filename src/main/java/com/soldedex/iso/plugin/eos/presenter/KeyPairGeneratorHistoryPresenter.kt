/*
 * Reads the stored generated key pairs, decrypts each private key with the presenter's password on
 * an IO thread and delivers the list to the view on the main thread. It also deletes a single
 * record by its id. The bind and detach hooks do nothing, so loading starts only when
 * getRecordList is called.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.KeypairGeneratorHistoryView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class KeyPairGeneratorHistoryPresenter(val password: String) : BasePresenter<KeypairGeneratorHistoryView>() {
    override fun onBindView() {
    }

    override fun onDetachView() {
    }

    fun getRecordList() {
        // The database result goes into this ReplaySubject, which replays it to the view
        // subscriber below; only that subscriber's disposable is passed to addDisposable.
        val recordsSubject = ReplaySubject.create<List<KeyPairGeneratorRecordTable>>()

        Observable.create<List<KeyPairGeneratorRecordTable>> { emitter ->
            val list = DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().getRecordList()

            // map is used only for its side effect: each record's privateKey field is overwritten
            // in place with the decrypted text, so the emitted list holds decrypted keys.
            list.map { it.privateKey = CryptHelper.decrypt(it.privateKey, password) }

            emitter.onNext(list)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(recordsSubject)
        val disposable = recordsSubject.subscribe({
            // toMutableList gives the view a new mutable list rather than the emitted one.
            view?.getRecordList(it.toMutableList())
        }, {
            it.printStackTrace()
        })

        addDisposable(disposable)
    }

    fun deleteRecordWith(record: KeyPairGeneratorRecordTable) {
        val disposable = Completable.create {
            // Only record.id is used for deletion, and the success callback is empty, so the view
            // is not told that the record is gone.
            DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().deleteWith(record.id)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            },
                { it.printStackTrace() }
            )

        addDisposable(disposable)
    }
}
