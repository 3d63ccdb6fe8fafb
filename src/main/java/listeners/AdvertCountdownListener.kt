package listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.solvotec.application.view.activity.AdvertisementActivity
import app.router.Router
import io.reactivex.functions.Consumer

/**
 * The public constructor fixes the activity type: accept needs an AdvertisementActivity. (The
 * PictureSelector media-load listener that was merged into this class is the library's own code
 * and is left to the library.)
 */
class AdvertCountdownListener private constructor(val time: Long, val activity: AppCompatActivity) :
    Consumer<Any> {

    constructor(time: Long, activity: AdvertisementActivity) : this(time, activity as AppCompatActivity)

    override fun accept(t: Any) {
        // The shown count is time minus t; e.g. time 5 and t 3 shows 2.
        val time = time - t as Long
        (activity as AdvertisementActivity).run {
            binding.itemRight.text = time.toString()
            // At 1, skip is hidden if allowed (the skip text shows only then); either way the main
            // screen opens and this activity finishes.
            if (time == 1L){
                if (binding.skipText.visibility == View.VISIBLE){
                    binding.skipLayout.visibility = View.GONE
                }
                Router.getInstance().build("/main/activity").navigation()
                finish()
            }
        }
    }
}
