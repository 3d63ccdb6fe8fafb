/*
 * Sends an Rx result to the add-contacts view. If byResult is 0, the item must be a String and
 * goes to getResult; any other byResult needs a ContactTable and goes to getUpdate. Nothing is
 * shown when no view is bound, and an item of the wrong type throws a ClassCastException.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IAddContactsView

class ContactsConsumer(val context: AddContactsPresenter, val byResult: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        when (byResult) {
            0 -> {
                val result = it as String
                ((context as BasePresenter<*>).getView() as IAddContactsView?)?.getResult(result)
            }
            else -> {
                val contact = it as ContactTable
                ((context as BasePresenter<*>).getView() as IAddContactsView?)?.getUpdate(contact)
            }
        }
    }
}
