/*
 * Converts a non-zero app bar offset into a whole percent of its scroll range; for example, offset
 * -150 over range 300 gives 50.
 */
package app.dialog

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

object OffsetChangeListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged( appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset != 0) {
            val offset = abs(verticalOffset)
            val progress = (offset.toFloat() / (appBarLayout!!.totalScrollRange) * 100).toInt()
        }
    }
}
