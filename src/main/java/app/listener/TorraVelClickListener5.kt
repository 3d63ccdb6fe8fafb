/*
 * Handles clicks in TorraVelManageActivity. Value 0 opens the system location settings screen, and
 * any other value runs the activity's action button click as if the user had tapped it.
 */
package app.listener

import android.content.Intent
import android.provider.Settings
import android.view.View
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelClickListener5(
    val which: Int,
    private val activity: TorraVelManageActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivity(intent)
            }
            else -> activity.binding.actionButton.callOnClick()
        }
    }
}
