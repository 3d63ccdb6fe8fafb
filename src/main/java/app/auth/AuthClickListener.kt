/*
 * Handles AuthActivity clicks: mode 0 finishes it, and any other mode opens the camera screen for
 * the back of the ID card.
 */
package app.auth

import android.content.Intent
import android.view.View
import app.wallet.flash.AmountFormatUtil
import com.baidu.ocr.ui.camera.CameraActivity
import io.solvotec.auth.activity.AuthActivity

class AuthClickListener(private val activity:AuthActivity,private val mode:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0->{
                activity.finish()
            }
            else->{
                // The photo is written to the app's output file path, and the result comes back to
                // the activity under its cameraRequestCode.
                val intent=Intent(activity, CameraActivity::class.java)
                intent.putExtra("outputFilePath",
                    AmountFormatUtil.getOutputFile(activity.application).absolutePath
                )
                intent.putExtra("contentType", "IDCardBack")
                activity.startActivityForResult(
                    intent,
                    activity.cameraRequestCode
                )
            }
        }
    }
}
