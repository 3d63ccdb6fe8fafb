package app.wallet4

import callbacks.MultiCallback
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddressDetailsView
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.soldedex.iso.plugin.okex.presenter.OkexBalanceHandler
import app.dialog3.LoadingDialog

class AddressDetailsPresenter : BasePresenter<IAddressDetailsView>() {
    /**
     * Starts at 0 but becomes null if view or bundle is null at bind time. A missing key gives 0.
     */
    var addressId :Int? = 0

    override fun onBindView() {
        // The loading dialog tagged "test" is shown as soon as the view binds, before any data is
        // requested.
        LoadingDialog(view?.context, "test").show()
        addressId = view?.bundle?.getInt("addressDetails")
        val addressInfoObservable = NetworkSaveObservable(this, 1)
        val refresh = rb.d<Any>(rb.d.c_2<Any>())
        val c = qb.a_2.c
        val startFactor = androidx.camera.core.impl.h_2.g(
            sa.p_2.d(addressInfoObservable)
                .q(c), refresh, c
        ).l(
            ta.a_2.a()
        )
        gb.j(
            startFactor,
            OkexBalanceHandler(this, 11)
        ).o(
            MultiCallback(this, 2),
            ErrorLogHandler.logError,
            za.a_2.c, za.a_2.d
        )
    }

    override fun onDetachView() {

    }
}
