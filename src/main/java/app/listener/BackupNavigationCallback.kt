package app.listener

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/** After a backup opened from elsewhere, the main screen is shown and the backup screen closes once it has arrived. */
class BackupNavigationCallback(private val activity: Activity) : NavigationCallback {

    override fun onFound(postcard: Postcard?) {}

    override fun onLost(postcard: Postcard?) {}

    override fun onArrival(postcard: Postcard?) = activity.finish()

    override fun onInterrupt(postcard: Postcard?) {}
}
