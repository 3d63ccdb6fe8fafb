package app.image

import android.content.Context
import android.graphics.Bitmap
import io.solvotec.application.view.utils.ShareBridge

/**
 * Shares an image through the app's share dialog ([ShareBridge.shareImage]); [ShareCallback] hears
 * whether the user shared it or cancelled.
 */
object ShareUtil {

    interface ShareCallback {
        fun cancel()

        fun success()
    }

    @JvmStatic
    fun shareBitmap(context: Context, bitmap: Bitmap?, callback: ShareCallback?) =
        ShareBridge.shareImage(context, "", bitmap, callback)
}
