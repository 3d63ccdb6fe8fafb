package listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.R
import io.solvotec.application.view.activity.AdvertisementActivity
import loader.MediaLoadListener
import app.router.Router
import rx.Consumer

/**
 * Each public constructor fixes the activity type: accept needs an AdvertisementActivity, onLoaded
 * a PictureSelectorActivity.
 */
class AdvertCountdownListener private constructor(val time: Long, val activity: AppCompatActivity) :
    Consumer<Any>, MediaLoadListener {

    constructor(time: Long, activity: AdvertisementActivity) : this(time, activity as AppCompatActivity)

    constructor(activity: PictureSelectorActivity, time: Long) : this(time, activity as AppCompatActivity)

    override fun accept(t: Any) {
        // The shown count is time minus t; e.g. time 5 and t 3 shows 2.
        val time = time - t as Long
        (activity as AdvertisementActivity).run {
            binding.time.text = time.toString()
            // At 1, skip is hidden if allowed; otherwise the main screen opens and this activity
            // finishes.
            if (time == 1L){
                if (skipAllowed){
                    binding.skip.visibility = View.GONE
                }else{
                    Router.getInstance().build("/main/activity").navigation()
                    finish()
                }
            }
        }
    }

    override fun onLoaded(result: MutableList<Any?>, isAppend: Boolean) {
        (activity as PictureSelectorActivity).run {
            // Results arriving after the activity starts finishing are dropped.
            if (isFinishing) {
                return
            }
            j_2 = isAppend
            if (isAppend) {
                z()
                val size = result.size
                // Non-empty pages are appended and the range from positionStart onward refreshed;
                // an empty page calls E() instead.
                if (size > 0) {
                    val positionStart = S3.h()
                    S3.e().addAll(result)
                    val itemCount = S3.itemCount
                    S3.notifyItemRangeChanged(positionStart, itemCount)
                } else {
                    E()
                }
                if (size < 10) {
                    //auto trigger onScroll
                    //自动触发滚动到底部
                    Q3.onScrolled(Q3.scrollX, Q3.scrollY)
                }
            } else {
                if (S3.i()) {
                    // On a non-append load, time -1 selects the picture_data_null text and any
                    // other value the audio text.
                    I(
                        getString(if (this@AdvertCountdownListener.time == -1L) R.string.picture_data_null else R.string.picture_all_audio),
                        R.drawable.ic_no_data
                    )
                }
            }
        }
    }
}
