package listeners

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.PictureSelectorActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity

/**
 * kind 0 stores the original-image choice; any other kind only refreshes the confirm button and
 * ignores isChecked.
 */
class PickerSwitchListener(val activity: AppCompatActivity, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (activity as PictureSelectorActivity).apply {
                    config.originalChecked = isChecked
                }
            }
            else -> {
                (activity as ScreenshotsWarnActivity).apply {
                    updateConfirmButton()
                }
            }
        }
    }


}
