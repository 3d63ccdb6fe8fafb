/*
 * Handles clicks on a contact entry: action 0 asks for confirmation, and any other action deletes
 * the contact. The dialog's confirm button is a new listener for the same item with action 1, so
 * deletion runs only after the user confirms.
 */
package app.listener

import android.view.View
import app.dialog2.ConfirmDialog as HintDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.ContactTable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.application.view.activity.AddressListActivity

internal class AddressListClickListener(
    private val viewHolder: AddressListActivity.ContactIndexAdapter,
    private val item: AddressListActivity.ContactIndexItem,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                val context = viewHolder.context
                // The safe calls let each dialog string be null instead of throwing.
                val title = context.resources?.getString(R.string.dialog_txt_title_hint)
                val content = viewHolder.context.resources?.getString(R.string.address_delete_title)
                val cancel = viewHolder.context.resources?.getString(R.string.dialog_txt_cancel)
                val sure = viewHolder.context.resources?.getString(R.string.dialog_txt_sure)
                //确认后以删除动作重新进入本监听
                HintDialog(
                    context, "select", title, content, cancel, sure,
                    View.OnClickListener { },
                    AddressListClickListener(viewHolder, item, 1),
                    false
                ).show()
            }

            else -> {
                // Throws NullPointerException if the item has no contact. The emitter is passed to
                // removeContact, and the empty subscriber discards every value it emits.
                val contact: ContactTable = item.contact!!
                //后台线程删除联系人，主线程接收结果
                Flowable.create<Any>({ emitter -> viewHolder.removeContact(contact, emitter) }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { }
            }
        }
    }

}
