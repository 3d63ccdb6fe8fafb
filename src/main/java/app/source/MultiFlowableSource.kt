package app.source

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.ContactTable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The name check of the contact form while contact [contactId] is edited (kind 5): emits the
 * "name already used" hint when another contact holds [name], then completes; the contact's own
 * name passes without a hint.
 */
class MultiFlowableSource(private val name: String, private val contactId: Int, private val kind: Int) : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val contact: ContactTable? = DBHelper.instance.db.contactDao().getByName(name)
        if (contact != null && contact.id != contactId) {
            emitter.onNext(AppUtils.getApplication().getString(R.string.add_contacts_inspect))
        }
        emitter.onComplete()
    }
}
