/*
 * Waits half a second, then on the main thread opens the application lock screen if its stored
 * flag is set. It also starts an upgrade check if the privacy agreement flag is set. Both flags
 * read as false when absent, so neither action happens on a fresh install.
 */
package app.listener

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.hawk.Hawk
import io.solvotec.application.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainStartupCoroutine(val activity: MainActivity) {
    suspend fun run() {
        delay(500)
        withContext(Dispatchers.Main) {
            if (Hawk.get("com.soldedex.iso.data.fgds", false)) {
                ARouter.getInstance().build("/main/activity/setting/applicationlock").navigation()
            }
            if (Hawk.get("is_agree_privacy_treaty", false)) {
                // lifecycleScope cancels the check if the activity is destroyed first.
                activity.lifecycleScope.launch { UpgradeCheckLambda(activity)() }
            }
        }
    }


}
