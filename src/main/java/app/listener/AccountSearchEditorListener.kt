/*
 * Handles the keyboard search action for an account list. It hides the soft keyboard, then checks
 * the trimmed query. A blank query restores the fragment's full agent list. Otherwise it builds a
 * new list of agents whose account contains the query as a literal substring and hands it, with
 * the query, to showFilteredList. Any other editor action returns false, leaving it to default
 * handling.
 */
package app.listener

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import app.ui.binding.BaseSearchBinding

import java.util.regex.Matcher
import java.util.regex.Pattern

class AccountSearchEditorListener(
    private val fragment: AgentVoteFragment,
    private val binding: BaseSearchBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v?.applicationWindowToken, 0)
            }

            // Trimming first means whitespace-only input counts as blank: the icon is hidden and
            // the full list is shown with an empty query.
            if (TextUtils.equals(binding.searchInput.text.toString().trim(), "")) {
                binding.iconImage.visibility = View.GONE
                fragment.showFilteredList(fragment.agentList, "")
            } else {
                binding.iconImage.visibility = View.VISIBLE

                // empty list with the same element type as agentList
                val filterList = ArrayList(fragment.agentList.subList(0, 0))
                // search text is matched literally
                val pattern = Pattern.compile(Pattern.quote(binding.searchInput.text.toString().trim()))

                // find() matches anywhere in the account and is case-sensitive, so query "ab"
                // keeps account "xaby" but not "XABY"; list order is preserved.
                for (i in fragment.agentList.indices) {
                    val matcher: Matcher = pattern.matcher(fragment.agentList[i].account)
                    if (matcher.find()) {
                        filterList.add(fragment.agentList[i])
                    }
                }

                fragment.showFilteredList(filterList, binding.searchInput.text.toString().trim())
            }
            // Returning true consumes the search action so it is not handled again.
            return true
        }
        return false
    }
}
