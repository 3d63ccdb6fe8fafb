/*
 * Loads SystemBean lists for a wallet system view and lets the user create or import a wallet on a
 * chosen chain. onBindView runs an observable source on the computation scheduler and feeds it
 * through a ReplaySubject to a callback on the main thread. showOptions opens a create-or-import
 * dialog, and its ChainSelectListener picks a route from the network's base chain. A RESULT_OK
 * result with request code 100 reopens the options for the stored systemBean, and one with code
 * 200 finishes the view.
 */
package app.wallet4

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.dialog3.CreateOrImportDialog
import app.router.Router
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.netcore.bean.SystemBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.WalletSystemView
import io.reactivex.Observable as RxObservable
import io.reactivex.subjects.ReplaySubject
import io.reactivex.internal.functions.Functions as RxFunctions

class SystemPresenter : BasePresenter<WalletSystemView>() {

    var systemBean: SystemBean? = null

    fun showOptions(systemBean: SystemBean) {
        try {
            val chainName: String = systemBean.networkTable?.chainNameWrap ?: ""
            // Any throw here, including the null assertion on the view's context, is caught and
            // only printed.
            CreateOrImportDialog(view?.getContext()!!, chainName, ChainSelectListener(systemBean, this)).show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    class ChainSelectListener(val systemBean: SystemBean, val presenter: SystemPresenter) : CreateOrImportDialog.OnSelectListener {
        override fun onSelect(position: Int) {
            // Position 0 leads to account input or wallet creation and position 1 to import
            // selection; other positions do nothing.
            when (position) {
                0 -> {
                    //eos
                    if (systemBean.networkTable?.baseChainId == BaseChain.EOS.id || systemBean.networkTable?.baseChainId == BaseChain.IOST.id) {
                        // EOS and IOST go to account input with request code 200, so a successful
                        // result finishes this view. Base chains outside both branches do nothing.
                        Router.getInstance().build("/main/activity/input/account").withInt("chain_id", systemBean.networkTable?.id ?: 0).navigation(presenter.view?.getContext() as AppCompatActivity, 200)
                    } else if (systemBean.networkTable?.baseChainId == BaseChain.ETH.id || systemBean.networkTable?.baseChainId == BaseChain.BTC.id
                            || systemBean.networkTable?.baseChainId == BaseChain.USDT.id || systemBean.networkTable?.baseChainId == BaseChain.TRON.id) {
                        // Unlike the other routes, this one passes no activity or request code.
                        Router.getInstance().build("/main/activity/wallet/create").withInt("chain_id", systemBean.networkTable?.id!!).navigation()
                    }
                }
                1 -> {
                    //导入钱包
                    Router.getInstance().build("/main/activity/new/import/select").withInt("chain_id", systemBean.networkTable?.id ?: 0).navigation(presenter.view?.getContext() as AppCompatActivity, 200)
                }
            }
        }
    }

    override fun onBindView() {
        // A ReplaySubject keeps every emitted list, so the subscriber attached below still sees
        // lists emitted before it subscribed.
        val subject = ReplaySubject.create<List<SystemBean>>()
        RxObservable.create(ActivityTransferDetailsBinding.OBSERVABLE_SOURCE)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(subject.subscribe(MultiCallback(this, 28), RxActionHandler.ERROR_PRINTER_0, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer()))
    }

    override fun onDetachView() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are acted on; any other result code is ignored.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    if (null != systemBean) {
                        showOptions(systemBean!!)
                    }
                }
                200 -> {
                    view?.finish()
                }
            }
        }
    }

}
