/*
 * Navigation callback that closes the presenter's current view once the router reports arrival at
 * the target page. If getView() returns null, nothing happens.
 */
package app.wallet4

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView

class FinishActivityCallback(private val mPresenter: EstablishAccountPresenter) : NavCallback() {

    override fun onArrival(postcard: Postcard?) {
        mPresenter
            .getView()
            ?.finishActivity()
    }
}
