package app.vote

import android.view.View
import app.ui.binding.EditFormBinding2
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.TronVoteBean
import io.solvotec.application.tron.activity.VoteTronActivity

/**
 * Vote Focus Change Listener
 * Handles EditText focus changes for voting input and validation
 */
class VoteFocusListener(
    private val editHolder: EditFormBinding2,
    private val activity: VoteTronActivity,
    private val voteBean: TronVoteBean
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {  // Focus lost: validate input and update vote count
            // Null text is treated as empty and takes the removal branch.
            val voteTextStr = editHolder.editVote.text?.toString() ?: ""

            if (voteTextStr.isBlank()) {
                // Empty input: remove vote record
                if (activity.voteCounts.containsKey(voteBean)) {
                    activity.voteCounts.remove(voteBean)
                    activity.tronAdapter?.notifyDataSetChanged()
                    activity.updateSelectedCount()
                }
            } else {
                // toBigInteger throws NumberFormatException on text that is not a whole number; one
                // past Long range counts as Long.MAX_VALUE, so it is lowered below.
                val inputVoteCount = voteTextStr.toBigInteger().min(Long.MAX_VALUE.toBigInteger()).toLong()
                val availableVotes = activity.getRemainingVotes(voteBean)

                // Input over the limit is lowered to what is available. For example, 500 with 300
                // available is stored as 300.
                if (inputVoteCount > availableVotes) {
                    // Exceeds available votes: adjust to max available or clear
                    if (availableVotes > 0) {
                        editHolder.editVote.setText(availableVotes.toString())
                        activity.voteCounts[voteBean] = availableVotes
                        activity.updateSelectedCount()
                    } else {
                        // With no votes available, the field is cleared, but any existing entry in
                        // voteCounts stays unchanged.
                        editHolder.editVote.setText("")
                    }
                } else {
                    // Valid input: record vote count
                    activity.voteCounts[voteBean] = inputVoteCount
                    activity.updateSelectedCount()
                }
            }
        } else {  // Focus gained: update hint with remaining votes
            // The hint is recomputed on every focus gain, so it reflects votes assigned elsewhere.
            val remaining = activity.getRemainingVotes(null)
            editHolder.editVote.hint = activity.getString(
                R.string.tron_vote_hint_format,
                remaining
            )
        }
    }
}

/** The vote amount field of a TRON vote row. */
private val EditFormBinding2.editVote get() = editText
