package wallet

import androidx.lifecycle.Observer
import app.callback.ChainNetworkFetcher
import app.dispatch.WalletLoadTask
import app.wallet4.MultiActionHandler
import app.wallet4.WalletSelectPresenter
import io.solvotec.application.view.activity.WalletSelectActivity

class WalletSelectObserver(val owner: Any) : Observer<Int> {

    override fun onChanged(t: Int) {
        // The owner must be a NetworkSelectFragment whose presenter is a WalletSelectPresenter, or
        // these casts throw.
        val presenter = (owner as NetworkSelectFragment).getPresenter() as WalletSelectPresenter
        val selectedIndex = WalletSelectActivity.selectedIndex
        val selectedWalletId = WalletSelectActivity.selectedWalletId

        val source = ChainNetworkFetcher(selectedIndex, selectedWalletId)

        // Load in the background and deliver the result on the main thread through the subject
        val publishSubject1 = rb.d<Any>(rb.d.c_2())
        sa.p_2.d(source).q(qb.a_2.c).l(ta.a_2.a()).c(publishSubject1)

        // The observed value is passed to WalletLoadTask as the network type.
        val net_type = t
        val noop = za.a_2.c
        val observable = WalletLoadTask(net_type, presenter, 4)
        val observer = MultiActionHandler.stackPrinterTwelve
        val disposable = publishSubject1.o(observable, observer, noop, za.a_2.d)
        // The presenter keeps the disposable, so the subscription is tied to it.
        presenter.addDisposable(disposable)
    }
}
