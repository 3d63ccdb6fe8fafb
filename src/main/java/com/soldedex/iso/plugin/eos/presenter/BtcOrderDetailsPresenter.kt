package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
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
        // The database read runs on the io scheduler, and the result is delivered on the main
        // thread.
        val disposable = Flowable.create<WalletTable>({
            val companion = DBHelper.Companion
            val wallet = androidx.constraintlayout.core.state.g_2.c(
                companion,
                androidx.constraintlayout.core.state.f_2.b(companion)
            )
            // The network must be loaded before its RPC URL, because the next line reads
            // wallet.network.
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
            androidx.activity.result.a_2.l(wallet, it, wallet)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The BTC token entry is chosen by the wallet's network.
                    view?.setTokenTable(Token.getByNetworkId(it!!.networkId, Token.BTC))
                    view?.setWallet(it)
                },
                Consumer {
                    androidx.appcompat.widget.c_2.l("test", it)
                })
        addDisposable(disposable)
    }
}
