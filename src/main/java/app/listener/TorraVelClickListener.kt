package app.listener

import android.view.View
import io.solvotec.application.view.activity.TorraVelDataManageActivity

class TorraVelClickListener(private val activity: TorraVelDataManageActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 toggles selection (all selected clears it); any other value runs the activity
        // action.
        when (action) {
            0 -> if (activity.allSelected) activity.walletFragment.deselectAll() else activity.walletFragment.selectAll()
            else -> activity.onActionClick()
        }
    }

}
