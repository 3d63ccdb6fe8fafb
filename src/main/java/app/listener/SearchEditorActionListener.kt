/*
 * Runs an agent search when the keyboard's search action fires in AgentVoteFragment. It hides the
 * soft keyboard first, then passes the input field's text to AgentVoteFragment.searchAgents.
 */
package app.listener

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * 搜索框编辑操作监听器。
 * 处理搜索框中的输入完成操作。
 */
class SearchEditorActionListener(private val agentVoteFragment: AgentVoteFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val imm =
                agentVoteFragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v?.applicationWindowToken, 0)
            }
            AgentVoteFragment.searchAgents(agentVoteFragment, agentVoteFragment.binding.inputField.text.toString())
            // Returning true consumes the search action. Other action ids return false, so their
            // default handling still applies.
            return true
        }
        return false
    }
}
