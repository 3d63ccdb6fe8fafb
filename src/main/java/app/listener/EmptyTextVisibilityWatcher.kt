/*
 * Shows the search icon while the watched text is non-empty and hides it with GONE when the text
 * is empty. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package app.listener

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.ui.binding.BaseSearchBinding

class EmptyTextVisibilityWatcher(private val binding: BaseSearchBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            binding.iconImage.visibility = View.GONE
        } else {
            binding.iconImage.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
