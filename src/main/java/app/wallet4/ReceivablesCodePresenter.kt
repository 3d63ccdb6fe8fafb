/*
 * Drives a receive-payment screen. onBindView subscribes to wallet-change events, waits for the QR
 * view's first layout before rendering a code, wires two button listeners and reads the screen
 * bundle. bindWalletInfo fills the wallet and token fields from that bundle and the wallet, once,
 * guarded by loaded, and calls updateAccountName to format the account name per chain. loadQrCode
 * builds the image on the io scheduler and hands it to the QR view on the main thread.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.base.util.PageTokenAccountNameFormatUtil
import com.soldedex.iso.plugin.base.view.IReceivablesCodeView
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog3.ViewClickRouter
import app.util.ActivityStack
import app.image.ImageLoader
import app.dispatch.ActionDispatcher

class ReceivablesCodePresenter : BasePresenter<IReceivablesCodeView>() {

    /**
     * Must be set before bindWalletInfo or updateAccountName run, since both dereference it with
     * !!.
     */
    var wallet: WalletTable? = null
    var arguments: Bundle? = null
    var loaded = false
    /**
     * Holds the last address given to loadQrCode; the first render after layout also passes "0".
     */
    var address = "0"

    fun updateAccountName() {
        var res = wallet!!.accountName
        // Chains other than the four listed keep the raw account name.
        when (wallet?.network?.baseChainId) {
            BaseChain.BTC.id -> {
                res = PageTokenAccountNameFormatUtil.btcAccountNameFormat(res)
            }
            BaseChain.USDT.id -> {
                res = PageTokenAccountNameFormatUtil.usdtAccountNameFormat(res)
            }
            BaseChain.ETH.id -> {
                res = PageTokenAccountNameFormatUtil.ethAccountNameFormat(res)
            }
            BaseChain.TRON.id -> {
                res = PageTokenAccountNameFormatUtil.tronAccountNameFormat(res)
            }
        }
        view?.tvAccountName?.text = res
        // Watch wallets get the warning dialog on every call, not only the first.
        if (wallet?.isWatcherWallet() == true) {
            view?.showReceivablesWarningDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindWalletInfo() {
        // After the first successful run, later calls do nothing, so a changed wallet or bundle is
        // not shown again through this method.
        if (loaded) return
        val icon = arguments?.getString("icon")
        ImageLoader.load(icon, view?.ivType)
        view?.tvWalletName?.text = wallet!!.walletName
        view?.tvSymbol?.text = arguments?.getString("symbol")
        view?.tvContract?.text = arguments?.getString("walletName")
        view?.tvWatchFlag?.visibility = if (wallet?.isWatcherWallet() == true) View.VISIBLE else View.GONE
        updateAccountName()
        view?.setTokenAndAddress(wallet!!.networkId)
        loaded = true
    }

    @SuppressLint("SetTextI18n")
    fun loadQrCode(address: String) {
        this.address = address
        // Throws if the view or its QR image view is null.
        val ivQr = view?.ivQr!!
        val scanSubscriber =
            TransferScanSubscriber(this, address, ActivityStack.dpToPx(view?.getContext(), 200.0f))
        val c_ = io.reactivex.Flowable.create(scanSubscriber, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActionDispatcher(ivQr, this, 24),
            ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        addDisposable(c_)
    }

    override fun onBindView() {
        view?.getLifecycleOwner()?.let { lifecycleOwner ->
            LiveEventBus
                .get("observeNowWalletId", Any::class.java)
                .observe(
                    lifecycleOwner, SwitchObserver(this, 8)
                )
        }
        view?.ivQr?.run {
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the QR code is built once on the first
                    // layout pass rather than on every relayout.
                    view?.ivQr!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    loadQrCode("0")
                }
            })
        }

        view?.switchAddressButton?.setOnClickListener(ClickHandler.noOpClickNine)
        view?.downIcon?.setOnClickListener(ViewClickRouter(this, 16))
        // arguments is read last; bindWalletInfo run before this sees null and shows null icon,
        // symbol and contract values.
        this.arguments = view?.getBundle()
    }

    override fun onDetachView() {

    }
}
