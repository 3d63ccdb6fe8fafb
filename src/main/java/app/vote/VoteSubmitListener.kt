/*
 * Clear and vote buttons of the vote screen. Clear empties every recorded vote count and refreshes
 * the list and the selected count. Any other action type first clears focus so the focused field's
 * count is stored, then shows a toast if no votes are recorded or opens the password dialog with
 * VotePasswordCallback.
 */
package app.vote

import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.VoteTronActivity

/**
 * Vote Submit Listener
 * Handles Clear and Vote button clicks
 */
class VoteSubmitListener(
    private val activity: VoteTronActivity,
    private val actionType: Int
) : View.OnClickListener {

    companion object {
        const val BUTTON_CLEAR = 0
    }

    override fun onClick(v: View?) {
        when (actionType) {
            BUTTON_CLEAR -> {
                activity.voteCounts.clear()
                // Requires tronAdapter to be set; the !! throws otherwise.
                activity.tronAdapter!!.notifyDataSetChanged()
                activity.updateSelectedCount()
            }
            else -> {
                activity.binding.listView.findFocus()?.clearFocus() // the focused field's count is stored as its focus leaves
                // Checked after clearing focus so a count typed but not yet stored is included.
                if (activity.voteCounts.isEmpty()) {
                    ToastHelper.getInstance().showMessageRes(R.string.tron_vote_selected_empty)
                } else {
                    // Show password dialog for voting confirmation
                    BiometricPasswordHelper.authenticateSafely(
                        activity.supportFragmentManager,
                        VotePasswordCallback(activity),
                        true
                    )
                }
            }
        }
    }
}
