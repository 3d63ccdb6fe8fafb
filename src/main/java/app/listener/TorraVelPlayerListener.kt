/*
 * Ties the overlay image and the player controls to playback: when playback ends, the image shows
 * and the controls stop hiding on touch; when playing starts, the image hides and hiding on touch
 * resumes.
 */
package app.listener

import android.view.View
import android.widget.ImageView
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelPlayerListener(
    private val view: ImageView,
    private val activity: TorraVelManageActivity
) : com.google.android.exoplayer2.Player.Listener {
    override fun onPlaybackStateChanged(i: Int) {
        // State 4 is Player.STATE_ENDED.
        if (i == 4) {
            view.visibility = View.VISIBLE
            activity.binding.playerView.setControllerHideOnTouch(false)
        }
    }

    override fun onIsPlayingChanged(z: Boolean) {
        if (z) {
            view.visibility = View.GONE
            activity.binding.playerView.d()
            activity.binding.playerView.setControllerHideOnTouch(true)
        }
    }
}
