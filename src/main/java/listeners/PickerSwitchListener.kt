package listeners

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity

/**
 * Refreshes the confirm button and ignores isChecked. (Kind 0, the picture selector's own
 * original-image switch merged into this class, is the library's code and is left to the library.)
 */
class PickerSwitchListener(val activity: AppCompatActivity, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            else -> {
                (activity as ScreenshotsWarnActivity).apply {
                    updateConfirmButton()
                }
            }
        }
    }


}
