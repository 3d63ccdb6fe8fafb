/*
 * On a network error, dismisses the presenter's loading dialog and reports the network as
 * unavailable; success does nothing.
 */
package app.wallet4

import com.soldedex.iso.plugin.base.view.IBaseView
import app.connection.ConnectCallback as NetworkStateListener

class ManageViewCallback(@JvmField val presenter: BackupPresenter<*>) : NetworkStateListener {

    override fun onError() {
        presenter.loadingDialog.dismiss()
        presenter.onNetworkUnavailable()
    }

    override fun onSuccess() {
    }


}
