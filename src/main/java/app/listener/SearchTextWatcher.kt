/*
 * Keeps the search screen in step with the input: the filter container shows only while the text
 * is blank. The action row hides when the text is empty and otherwise echoes the typed text into
 * the title.
 */
package app.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.solvotec.application.view.activity.FindSearchActivity

class SearchTextWatcher(val activity: FindSearchActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // This tests empty, not blank: input of only spaces shows the action row while
        // onTextChanged keeps the filter container visible.
        if (editable.isEmpty()) {
            activity.binding.actionRow.visibility = View.GONE
        } else {
            activity.binding.actionRow.visibility = View.VISIBLE
            activity.binding.orgTitle.setText(editable.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(key: CharSequence?, start: Int, before: Int, count: Int) {
        // A null key turns into the string "null", which is not blank, so the container hides.
        activity.binding.llFilterContainer.visibility = if (key.toString().isBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
