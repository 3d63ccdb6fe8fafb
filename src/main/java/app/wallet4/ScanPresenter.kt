/*
 * Presenter for the scan view, with no work of its own on bind or detach.
 */
package app.wallet4

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IScanView

class ScanPresenter : BasePresenter<IScanView>() {
    override fun onBindView() {
    }

    override fun onDetachView() {
    }
}
