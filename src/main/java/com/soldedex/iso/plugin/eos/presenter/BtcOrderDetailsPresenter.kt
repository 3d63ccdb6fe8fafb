/*
 * Loads the current wallet on the io scheduler and fills in its network and RPC URL. Then, on the
 * main thread, it gives the order details view the network's BTC token entry and the wallet. Its
 * bind and detach hooks do nothing.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBtcOrderDetailsView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BtcOrderDetailsPresenter : BasePresenter<IBtcOrderDetailsView>() {
    override fun onBindView() {

    }

    override fun onDetachView() {

    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        // When no wallet matches the current id, the flow completes with nothing emitted and the
        // view is not touched.
        val disposable = Flowable.create<WalletTable>({
            val companion = DBHelper.Companion
            val wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            // Network and RPC URL are loaded here, before emitting, so the main thread never has
            // to query the database.
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
            run { wallet?.let(it::onNext); it.onComplete() }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The BTC token entry for the wallet's network is set before the wallet
                    // itself; failures are only logged.
                    view?.tokenTable = Token.getByNetworkId(it!!.networkId, Token.BTC)
                    view?.wallet = it
                },
                Consumer {
                    Logger2.log("test", it.toString())
                })
        addDisposable(disposable)
    }
}
