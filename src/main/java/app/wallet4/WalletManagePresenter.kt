/*
 * Backs the wallet management screen. Binding reads the wallet id and loads the wallet through
 * WalletLoader on the IO scheduler, passing results on the main thread to WalletUpdateConsumer and
 * errors to PresenterConsumer type 21. It also listens for observeNowWalletId events for the
 * view's lifecycle and wires the setting, name, account and detail clicks. copyToClipboard places
 * plain text on the clipboard and shows a success toast.
 */
package app.wallet4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.click2.ViewClickDispatcher
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletManageView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog3.ClickListener
import app.dialog3.ToastHelper
import app.dialog3.ViewClickRouter
import app.chain.sync.LiveDataDispatcher
import app.wallet3.WalletLoader
import app.dialog.WalletNameDialog

class WalletManagePresenter : BasePresenter<IWalletManageView>() {

    var walletInfo: WalletNameDialog? = null
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var walletTable: WalletTable

    override fun onBindView() {

        // Throws if the view or bundle is missing; a bundle without the key gives 0.
        val id = view?.getBundle()?.getInt("wallet_id")!!

        loadWallet(id)
        view?.getLifecycleOwner()?.let {
            LiveEventBus
                .get("observeNowWalletId", Any::class.java)
                .observe(it, LiveDataDispatcher(this,
                    20)
                )
        }

        view?.getRlProSetting()?.setOnClickListener(ManageClickListener(this,
            0))
        view?.getLayoutModifyWalletName()?.setOnClickListener(ClickListener(this,
            id,
            1))
        view?.getTvAccountName()?.setOnClickListener(ViewClickRouter(this,
            19))
        view?.getTvWalletName()?.setOnClickListener(ViewClickDispatcher(this,
            13))
        view?.getLayoutAccountDetail()?.setOnClickListener(ManageClickListener(this,
            1))


    }

    /**
     * Each call starts and registers a new load; earlier loads are not cancelled here.
     */
    fun loadWallet(id: Int) {
        addDisposable(
            io.reactivex.Flowable
                .just(id)
                .flatMap(WalletLoader(id, 2) as io.reactivex.functions.Function<Int, org.reactivestreams.Publisher<Any>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    WalletUpdateConsumer(
                        this,
                        0
                    ), PresenterConsumer(
                        this,
                        21
                    ), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        )
    }

    override fun onDetachView() {
    }


    fun copyToClipboard(str: String) {
        // Casting a null result throws, so a detached view or missing context fails here before
        // anything is copied.
        val cm = view?.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val mClipData = ClipData.newPlainText(null, str)
        cm.setPrimaryClip(mClipData)
        ToastHelper.getInstance().showTextRes(R.string.copy_success, ToastHelper.ToastType.SUCCESS)

    }


}
