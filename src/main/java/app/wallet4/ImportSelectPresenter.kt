package app.wallet4

import androidx.lifecycle.MutableLiveData
import callbacks.MultiCallback
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.INewImportSelectView
import com.soldedex.iso.plugin.okex.presenter.OkexBalanceHandler

class ImportSelectPresenter : BasePresenter<INewImportSelectView>() {
    var nameLiveData = MutableLiveData<String>()
    var chainId = Network.BTC.id

    override fun onBindView() {
        // With no bundle, the Network.BTC id is kept. With a bundle but no "chain_id" key, this
        // sets 0.
        chainId = view?.bundle?.getInt("chain_id", 0) ?: chainId
        val subject = rb.d<Int>(rb.d.c_2())
        sa.p_2.d(
            OkexBalanceHandler(
                this,
                21
            )
        )
            .q(qb.a_2.c)
            .l(ta.a_2.a()).c(subject)
        // Registered through addDisposable so the subscription is tracked with the presenter.
        addDisposable(
            subject.o(MultiCallback(this, 13), TaskDispatcher(this, 7), za.a_2.c, za.a_2.d)
        )
    }

    override fun onDetachView() {
    }

}
