package com.soldedex.iso.plugin.base.evm.presenter

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The transfer-success toast of an EVM confirm screen closed (PresenterDismissDispatcher kind 0): the
 * sent token opens on the transfer record screen and the confirm screen closes, as the presenters' own
 * toast callbacks do (the EOS one says it comes from a transfer). The token row is inserted with the
 * default icon when the network has none.
 */
object BaseConfirmTransferDismissHandler {
    @JvmStatic
    fun onPasswordDialogDismiss(presenter: ConfirmTransferPresenter, dialog: DialogInterface?) =
        openTransferRecord(presenter.view, presenter.tokenAddress, presenter.tokenName)

    @JvmStatic
    fun openTransferRecord(view: IConfirmTransferView?, tokenAddress: String?, tokenName: String, fromTransfer: Boolean = false) {
        fun alive() = view?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } == true
        if (!alive()) return
        val networkId = view?.wallet?.networkId ?: return
        Observable.fromCallable {
            val dao = DBHelper.instance.tokenDao()
            dao.getByNetworkIdAndAddressAndSymbol(networkId, tokenAddress!!, tokenName)?.id ?: dao.insert(
                TokenTable(0, networkId, tokenName, tokenAddress, tokenName, "wallet_icon_default_token", 0, 0.0, "0.0000", "0.0000")
            ).toInt()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter { alive() }.subscribe({ tokenId ->
            ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", tokenId)
                .withBoolean("fromTransfer", fromTransfer).navigation()
            view?.finish()
        }, { it.printStackTrace() })
    }
}
