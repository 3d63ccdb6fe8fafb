/*
 * Acts as an Rx predicate that passes contact rows only while the presenter's view has a lifecycle
 * not yet DESTROYED, and as a consumer handing input text to that view.
 */
package app.wallet4

import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.table.ContactTable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class AddContactsFilter(private val presenter: AddContactsPresenter) : Predicate<ContactTable>,
    Consumer<String> {
    override fun test(t: ContactTable): Boolean {
        val view = presenter.getView()
        // Any null among view, lifecycle owner or lifecycle returns false, so rows are dropped
        // once the view is gone.
        return (view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false) != Lifecycle.State.DESTROYED
    }

    override fun accept(t: String?) {
        presenter.getView()?.getInputJdge(t!!)
    }
}
