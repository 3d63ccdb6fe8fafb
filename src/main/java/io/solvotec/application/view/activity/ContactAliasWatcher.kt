/*
 * Copies a field's text into AddContactsActivity.contactsName after every edit, and stores an
 * empty string when the field is cleared.
 */
package io.solvotec.application.view.activity

import android.text.Editable
import android.text.TextWatcher

class ContactAliasWatcher(private val activity: AddContactsActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isEmpty()) {
            activity.contactsName = ""
        } else {
            activity.contactsName = editable.toString()
        }
    }
}
