/*
 * Handles clicks on a news details screen. Depending on type, it either closes the screen or saves
 * a screenshot once storage permission is held. On API levels below 29 it checks legacyStorage and
 * calls saveScreenshot. From 29 up it checks scopedStorage and calls saveScreenshotQ. If the
 * permission is missing, it shows a rationale dialog wrapping a PermissionRequest, or asks the
 * system directly with the same request code that request uses.
 */
package app.permission

import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import app.util.DialogUtils
import com.soldedex.iso.dbcore.R
import io.solvotec.application.news.NewsDetailsActivity

class StoragePermissionClickListener(val activity: NewsDetailsActivity, val type: Int) : View.OnClickListener {
   override fun onClick(v: View) {
       // Type 0 closes the screen. Every other value goes down the screenshot path.
       when (type) {
           0 -> {
               activity.finish()
           }
           else -> if (Build.VERSION.SDK_INT < 29) {
               if (PermissionUtils.hasSelfPermissions(activity, *StoragePermissions.legacyStorage)) {
                   activity.saveScreenshot()
               } else {
                   // When a rationale is due, the dialog gets a DualTargetPermissionRequest, whose
                   // proceed issues request code 5, the same code as the direct call below.
                   if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *StoragePermissions.legacyStorage)) {
                       val task = DualTargetPermissionRequest(activity)
                       DialogUtils.showAgreementDialog(task, activity,
                               activity.getString(R.string.permission_store_tips))
                   } else {
                       // With no rationale needed, it asks directly. The result arrives later
                       // through the activity's permission callback rather than here.
                       ActivityCompat.requestPermissions(activity, StoragePermissions.legacyStorage, 5)
                   }
               }
           } else {
               if (PermissionUtils.hasSelfPermissions(activity, *StoragePermissions.scopedStorage)) {
                   activity.saveScreenshotQ()
               } else {
                   if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *StoragePermissions.scopedStorage)) {
                       // ActivityPermissionRequest issues code 6, which keeps the dialog path and
                       // the direct path consistent.
                       val task = ActivityPermissionRequest(activity)
                       DialogUtils.showAgreementDialog(task, activity, activity.getString(R.string.permission_store_tips))
                   } else {
                       ActivityCompat.requestPermissions(activity, StoragePermissions.scopedStorage, 6)
                   }
               }
           }
       }
   }
}
