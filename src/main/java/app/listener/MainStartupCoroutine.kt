package app.listener

import androidx.appcompat.view.b_2
import androidx.lifecycle.lifecycleScope
import e9.f_2
import io.solvotec.application.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainStartupCoroutine(val activity: MainActivity) {
    suspend fun run() {
        // Both checks wait half a second and then run on the main thread. The upgrade check
        // requires privacy agreement, while the lock check is independent.
        delay(500)
        withContext(Dispatchers.Main) {
            if (f_2.c("com.soldedex.iso.data.fgds", false)) {
                b_2.l("/main/activity/setting/applicationlock")
            }
            if (f_2.c("is_agree_privacy_treaty", false)) {
                activity.lifecycleScope.launch(block = UpgradeCheckLambda(activity, null))
            }
        }
    }


}
