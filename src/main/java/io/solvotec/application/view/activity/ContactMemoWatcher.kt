/*
 * Keeps the memo of one contact row in AddContactsActivity.addressList in step with its text field
 * after each edit.
 */
package io.solvotec.application.view.activity

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.EditTextPairBinding
import app.ui.holder.BindingViewHolder

class ContactMemoWatcher(
    private val holder: BindingViewHolder<EditTextPairBinding>,
    private val activity: AddContactsActivity
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        // Adapter positions are offset by one from list indexes, so adapter row 2 writes
        // addressList[1].
        val position = holder.bindingAdapterPosition - 1
        if (editable.toString().isEmpty()) {
            activity.addressList.get(position).memo = ""
        } else {
            activity.addressList.get(position).memo = editable.toString()
        }
    }
}
