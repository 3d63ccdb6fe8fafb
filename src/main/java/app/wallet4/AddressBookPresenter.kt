/*
 * Connects the address list view to two live sources when the view binds: the stored contacts,
 * observed through the contact DAO's LiveData, and values posted under the "AddressList" key on
 * LiveEventBus. Both observations use the view's lifecycle owner, so binding needs a view that
 * returns a non-null owner.
 */
package app.wallet4

import app.dialog3.LoadingDialog
import app.chain.sync.LiveDataDispatcher
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddressListView
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.jeremyliao.liveeventbus.LiveEventBus

class AddressBookPresenter : BasePresenter<IAddressListView>() {

    fun observeContacts() {
        // The dialog is shown under the tag "test"; nothing in this presenter closes it.
        LoadingDialog((view as IAddressListView?)?.getContext(), "test").show()
        DBHelper.getInstance().db.contactDao().getLiveDataAll()
            .observe(view?.getLifecycleOwner()!!, LiveDataDispatcher(this, 14))
    }

    override fun onBindView() {
        observeContacts()
        LiveEventBus.get("AddressList", Any::class.java).observe(view?.getLifecycleOwner()!!,
            DispatchingObserver(this, 6))
    }

    override fun onDetachView() {
    }
}
