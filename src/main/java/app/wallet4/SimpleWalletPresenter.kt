package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.ISimpleWalletView

class SimpleWalletPresenter : WalletPresenter<ISimpleWalletView>() {
    var walletTable: WalletTable? = null
    val items = ArrayList<WalletTable>()

    /**
     * walletTable is assigned before the wallet list load starts.
     */
    override fun initWalletFinish() {
        walletTable = getPWalletTable()
        val source = WalletListSources.LOAD_WALLETS
        val subject = rb.d<List<WalletTable>>(rb.d.c_2())
        sa.p_2.d(source).q(qb.a_2.c).l(ta.a_2.a()).c(subject)
        // The subscription to the loaded wallets is handed to the presenter.
        addDisposable(
            subject.o(
                CallbackDispatcher(this, 17),
                MultiTaskSubscriber.LOGIN_ERROR_HANDLER, za.a_2.c, za.a_2.d
            )
        )
    }

    override fun onDetachView() {}
}
