/*
 * Reports authorization success with param to the presenter's view on dialog dismissal, and does
 * nothing once the presenter has no view.
 */
package app.wallet4

import android.content.DialogInterface
import com.soldedex.iso.plugin.base.view.ISimpleWalletView

class AuthorizeDismissListener(private val presenter: SimpleWalletPresenter, private val param: String) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        val view = presenter.getView()
        if (view != null) {
            (view as ISimpleWalletView).authorizeSuccess(param)
        }
    }
}
