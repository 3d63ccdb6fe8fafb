/*
 * Forwards every finished text edit to the agent vote fragment's search, passing the whole current
 * text.
 */
package app.listener

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(private val owner: AgentVoteFragment) : TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    // A null editable is passed as the string "null".
    AgentVoteFragment.searchAgents(owner, editable.toString())
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

}
