/*
 * Both callbacks default to doing nothing, so subclasses override only what they need.
 */
package com.soldedex.iso.plugin.base.util

import android.content.Intent

abstract class ActivityListener {
    open fun onResume() {}
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
