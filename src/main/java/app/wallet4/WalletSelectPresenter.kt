package app.wallet4

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletMainView
import consumer.PresenterConsumer
import io.solvotec.application.view.activity.WalletSelectActivity
import task.NetworkQuery

class WalletSelectPresenter : BasePresenter<IWalletMainView>() {
    var selectedChainId = Network.BTC.id

    override fun onBindView() {
        val selectedIndex = WalletSelectActivity.selectedIndex
        val chainType: String = WalletSelectActivity.selectedWalletId
        val v = sa.p_2.d(NetworkQuery(selectedIndex, this, chainType))
        val subject = rb.d<List<NetworkTable>>(rb.d.c_2())
        v.q(qb.a_2.c)
            .l(ta.a_2.a())
            .c(subject)
        subject.o(PresenterConsumer(this, 26), StackTracePrinter.INSTANCE, za.a_2.c, za.a_2.d)
            .let(this::addDisposable)
    }

    override fun onDetachView() {

    }


}
