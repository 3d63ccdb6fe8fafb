/*
 * On dialog dismissal, action type 0 routes to the main activity with a FinishActivityCallback for
 * the presenter, and any other type finishes the current activity. Both branches use the view only
 * when it is an IEstablishAccountHistoryView.
 */
package app.wallet4

import android.content.DialogInterface
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView

internal class EstablishAccountDismissListener(
    private val actionType: Int,
    private val presenter: EstablishAccountPresenter
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (actionType == 0) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity")
                .navigation((presenter.view as? IEstablishAccountHistoryView?)?.getContext(), FinishActivityCallback(presenter))
        } else {
            (presenter.view as? IEstablishAccountHistoryView?)?.finishCurrentActivity()
        }
    }
}
