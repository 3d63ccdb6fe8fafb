/*
 * When navigation away from the lead screen arrives, it sets "usdt_has_merged_status" if
 * "guide_tag" is true or unset. It then finishes the activity, while lost or interrupted
 * navigation leaves it open.
 */
package app.listener

import app.prefs.PreferenceStore
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import io.solvotec.application.view.activity.LeadActivity

class LeadNavigationCallback(private val activity: LeadActivity) : NavigationCallback {

    override fun onLost(postcard: Postcard?) {
    }

    override fun onFound(postcard: Postcard?) {
    }

    override fun onInterrupt(postcard: Postcard?) {
    }

    override fun onArrival(postcard: Postcard?) {
        // The default true means a missing preference counts as set.
        val guide: Boolean = PreferenceStore.get("guide_tag", true)
        if (guide) {
            PreferenceStore.put(
                "usdt_has_merged_status",
                true
            )
        }
        activity.finish()
    }
}
