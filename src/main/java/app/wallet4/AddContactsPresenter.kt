/*
 * Binds the view's add-complete button to a ClickHandler with code 4. Detaching releases nothing.
 */
package app.wallet4

import app.dialog3.ClickHandler
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddContactsView

class AddContactsPresenter : BasePresenter<IAddContactsView>() {

    override fun onBindView() {
        view?.tvAddcomplete?.setOnClickListener(ClickHandler(this, 4))
    }

    override fun onDetachView() {

    }
}
