/*
 * On bind, the view's done button gets a ClickHandler2 built with this presenter and code 10.
 * Detaching does nothing.
 */
package app.wallet4

import app.dialog3.ClickHandler2
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IChangePwdView

class ChangePwdPresenter : BasePresenter<IChangePwdView>() {
    override fun onBindView() {
        view?.getBtnDone()?.setOnClickListener(ClickHandler2(this, 10))
    }

    override fun onDetachView() {
    }
}
