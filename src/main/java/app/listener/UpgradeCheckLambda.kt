/*
 * Sends the installed version name to the API and shows the first returned version in an upgrade
 * dialog; invoke suspends, so callers need a coroutine.
 */
package app.listener

import app.api2.ApiServiceHolder
import app.dialog.UpgradeDialogFragment
import app.util.dataOrNull
import io.solvotec.application.view.activity.MainActivity

internal class UpgradeCheckLambda(private val activity: MainActivity) {

    suspend operator fun invoke() {
        val apiService = ApiServiceHolder.getApiService()
        //获取当前的版本号，发送到后台
        val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        //获取最新版本，有则弹出升级弹窗
        apiService.getNewVersion(currentVersion).await().dataOrNull()?.firstOrNull()?.run {
            UpgradeDialogFragment.newInstance(this).show(activity.supportFragmentManager, "")
        }
    }
}
