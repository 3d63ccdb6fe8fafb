/*
 * Handles two clicks in ImportSelectFragment. Value 0 asks the fragment's listener to go back, and
 * any other value opens the import screen for the fragment's chain with select set to 1.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View

class ImportClickListener(
    private val which: Int,
    private val f: ImportSelectFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            // listener is nullable; with none set, back does nothing.
            0 -> f.listener?.onBackRequested()
            else -> {
                // Starts the import screen for a result, with request code 200, through the
                // fragment's activity.
                ARouter.getInstance().build("/main/activity/import")
                .withInt("select", 1).withInt("chain_id", f.chainId)
                .navigation(f.activity, 200)
            }
        }
    }
}
