/*
 * Handles two clicks on the agent vote fragment, chosen by kind. Kind 0 sets sortType to 0, makes
 * textEight bold and textNine normal with new colors, then calls clickState. Any other kind opens
 * the details of the agent the account votes through.
 */
package app.listener

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.router.Router
import com.google.gson.Gson

internal class VoterClickListener(private val kind: Int, private val fragment: AgentVoteFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        fragment.sortType = 0
        fragment.binding.textEight.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099741))
        fragment.binding.textEight.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        fragment.binding.textNine.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099689))
        fragment.binding.textNine.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        fragment.clickState()
      }
      else -> {
        // opens the details of the agent the account currently votes through
        for (i in 0 until fragment.agentList.size) {
          val account = fragment.agentList[i].account
          val accountTable = fragment.accountResponse
          // A null account response or voter info gives a null proxy, which matches only an agent
          // whose account is also null.
          val info = accountTable?.voter_info
          val proxy = info?.proxy
          if (TextUtils.equals(account, proxy)) {
            // The agent is passed as JSON under the AgentVoteBean key, and the details screen is
            // opened from the fragment's activity with request code 34.
            Router
                .getInstance()
                .build("/main/activity/agent/details")
                .withString("AgentVoteBean", Gson().toJson(fragment.agentList[i]))
                .navigation(fragment.activity, 34)
            // Only the first matching agent is opened.
            break
          }
        }
      }
    }
  }
}
