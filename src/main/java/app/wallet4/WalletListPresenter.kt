/*
 * Backs the wallet list screen. importWallet searches wallets off the main thread and hands the
 * resulting list to a presenter-bound consumer. showChainOptions opens a create-or-import dialog
 * for one network, and the choice comes back to NetworkSelectListener. That listener routes to the
 * matching page with the network's id as chain_id and then closes the current screen.
 */
package app.wallet4

import androidx.appcompat.app.AppCompatActivity
import app.dialog3.CreateOrImportDialog
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletView

class WalletListPresenter : BasePresenter<IWalletView>() {

    override fun onDetachView() {

    }

    /**
     * key, source and type go unchanged to WalletSearchSubscriber; errors go to
     * MultiTaskSubscriber.STACK_TRACE_PRINTER_G and completion is ignored.
     */
    fun importWallet(key: String, source: Int, type: String) {
        val subject = io.reactivex.subjects.ReplaySubject.create<List<WalletTable>>()
        // Subscribed before the search starts: called from the search field's io coroutine, a result that was already
        // in the subject would be replayed on that thread, and the list's views may be touched on the main thread only.
        val disposable: io.reactivex.disposables.Disposable = subject.subscribe(
                CallbackDispatcher(this, 26),
                MultiTaskSubscriber.STACK_TRACE_PRINTER_G,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer())
        io.reactivex.Observable.create(WalletSearchSubscriber(type, source, key))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        addDisposable(disposable)
    }

    /**
     * chain is a network id. The dialog is titled with that network's chainNameWrap and needs an
     * attached view for its context, since a null context throws at the !!.
     */
    fun showChainOptions(chain: Int) {
        val networkTable = Network.getByNetWorkId(chain, Network.BTC)
        CreateOrImportDialog(view?.getContext()!!, networkTable.chainNameWrap, NetworkSelectListener(networkTable, this)).show2()
    }

    override fun onBindView() {

    }

    private class NetworkSelectListener(private val table: NetworkTable, private val presenter: WalletListPresenter) :
            CreateOrImportDialog.OnSelectListener {
        override fun onSelect(selectIndex: Int) {
            // Index 0 leads to the create pages and 1 to the import selection; any other index, or
            // a create for a base chain not matched below, navigates nowhere and leaves the screen
            // open.
            when (selectIndex) {
                0 -> {
                    val baseChainId = table.baseChainId
                    // EOS and IOST start on the account-input page, opened from the view's
                    // activity with request code 200; a TRON network, for example, falls through
                    // to the last branch and opens /main/activity/wallet/create with chain_id set
                    // to its table id.
                    if (baseChainId == BaseChain.EOS.id || baseChainId == BaseChain.IOST.id) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/input/account")
                                .withInt("chain_id", table.id)
                                .navigation((presenter.view?.getContext() as AppCompatActivity), 200)
                        presenter.view?.finish()
                    }
                    else if (baseChainId == BaseChain.ETH.id) {
                        // ETH, BTC/USDT and TRON all use the same create route without a request
                        // code; only chain_id differs.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", table.id)
                                .navigation()
                        presenter.view?.finish()
                    }
                    else if (baseChainId == BaseChain.BTC.id || baseChainId == BaseChain.USDT.id) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", table.id)
                                .navigation()
                        presenter.view?.finish()
                    }else if(baseChainId == BaseChain.TRON.id){
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/create")
                                .withInt("chain_id", table.id)
                                .navigation()
                        presenter.view?.finish()
                    }
                }

                1 -> {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/new/import/select")
                            .withInt("chain_id", table.id)
                            .navigation((presenter.view?.getContext() as AppCompatActivity), 200)
                    presenter.view?.finish()
                }
            }
        }
    }
}
