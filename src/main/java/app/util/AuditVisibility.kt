package app.util

import android.view.View
import app.prefs.PreferenceStore
import util.getAppChannelId

/**
 * Whether the store review of this channel has passed, as AppInitUtils stores it from the backend's channel
 * status. Until it has, the features that the review must not see stay hidden.
 */
fun isAuditPassed(): Boolean = PreferenceStore.get("audit_pass_chanel_" + getAppChannelId(), false)

fun isAuditHidden(): Boolean = !isAuditPassed()

/** The view shows only once the review has passed. */
fun View.updateAuditVisibility() {
    visibility = if (isAuditHidden()) View.GONE else View.VISIBLE
}

@JvmName("updateAuditVisibilityOf")
fun updateAuditVisibility(view: View) = view.updateAuditVisibility()
