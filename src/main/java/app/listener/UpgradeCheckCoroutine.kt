package app.listener

import android.view.View
import com.soldedex.iso.netcore.bean.UpgradeBean
import io.solvotec.application.view.activity.AboutUsActivity
import app.api2.ApiServiceHolder
import app.util.dataOrNull

/**
 * Asks the API for a newer version, passing the app's version name. When the response holds at
 * least one UpgradeBean, the first one is stored on the activity and the upgrade view is shown;
 * otherwise upgradeBean becomes null.
 */
class UpgradeCheckCoroutine(private val activity: AboutUsActivity) {

    suspend operator fun invoke() {
        val response = ApiServiceHolder.apiService.getNewVersion(activity.getVersionName()).await()
        val upgradeList: List<UpgradeBean>? = response.dataOrNull()
        activity.upgradeBean = upgradeList?.firstOrNull()
        if (activity.upgradeBean != null) {
            activity.binding.upgradeView.visibility = View.VISIBLE
        }
    }

}
