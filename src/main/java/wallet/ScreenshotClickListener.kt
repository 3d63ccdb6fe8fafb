/*
 * Handles two click actions of a FindFragment, chosen by kind. Kind 0 captures the window's decor
 * view into a bitmap, stores it in ImageLoader.cachedBitmap and opens the collect route. Any other
 * kind selects the fragment's second tab.
 */
package wallet

import android.view.View
import app.image.ImageLoader
import java.lang.ref.WeakReference

class ScreenshotClickListener(private val owner: FindFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Keep a snapshot of the current screen for the collect page
                val activity = owner.requireActivity()
                activity.window.decorView.isDrawingCacheEnabled = true
                val bitmap = activity.window.decorView.drawingCache
                // The bitmap is held weakly, so it may be gone by the time the collect page reads
                // it.
                ImageLoader.cachedBitmap = WeakReference(bitmap)
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/collect").navigation()
            }

            else -> owner.selectSecondTab()
        }
    }
}
