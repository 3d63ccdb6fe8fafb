/*
 * Click handler for the vote screen: close finishes the activity, search leaves the index view and
 * refreshes the tab styles, and any other action type clears the search input.
 */
package app.vote

import android.view.View
import io.solvotec.application.tron.activity.VoteTronActivity

/**
 * Vote Action Listener
 * Handles close, search and clear button clicks
 */
class VoteActionListener(
    private val activity: VoteTronActivity,
    private val actionType: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_CLOSE = 0
        const val ACTION_SEARCH = 1
    }

    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_CLOSE -> {
                activity.finish()
            }
            ACTION_SEARCH -> {
                // Acts only while the index is shown, so repeated taps do not run updateTabStyle
                // again.
                if (activity.showIndex) {
                    activity.showIndex = false
                    activity.updateTabStyle()
                }
            }
            else -> {
                activity.binding.searchInput.setText("")
            }
        }
    }
}
