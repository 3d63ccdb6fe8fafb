package utils

import android.app.Activity
import app.util.DialogUtils
import permissions.dispatcher.PermissionRequest

/**
 * Asks for the storage permission this pending request waits for: the app's permission agreement dialog
 * with [tips], whose buttons proceed() or cancel() the request.
 */
fun PermissionRequest.requestWriteExternalStorage(activity: Activity, tips: String) =
    DialogUtils.showAgreementDialog(this, activity, tips)
