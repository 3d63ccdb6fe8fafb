/*
 * Opens a ShareDialog for either a titled link or a bare image, fills in its fields, and routes
 * the dialog's confirm or cancel back to an optional ShareUtil callback before dismissing the
 * dialog.
 */
package io.solvotec.application.view.utils

import android.content.Context
import android.graphics.Bitmap
import app.dialog.ShareDialog
import app.image.ShareUtil
import java.lang.ref.WeakReference

object ShareBridge {
    @JvmStatic
    fun share(context: Context, title: String, subtitle: String, url: String, userName: String, logo: Bitmap?, loader: ShareUtil.ShareCallback?) {
        // Each call builds a new dialog, so nothing carries over from one share to the next.
        val shareDialog = ShareDialog(context, "share")
        shareDialog.shareTitle = title
        shareDialog.shareSubtitle = subtitle
        shareDialog.shareLink = url
        shareDialog.shareBitmap = logo
        if (logo != null) {
            // A 150x150 scaled copy is kept alongside the full bitmap; with a null logo, bitmapRef
            // is left unset.
            shareDialog.bitmapRef = WeakReference(Bitmap.createScaledBitmap(logo, 150, 150, true))
        }
        // Link sharing uses mode 1 here, while shareImage below uses mode 0.
        shareDialog.shareMode = 1
        shareDialog.listener = object : ShareDialog.ShareListener {
            // When a callback is given, it hears the outcome before the dialog closes; with a null
            // loader the button only dismisses.
            override fun onConfirm() {
                loader?.success()
                shareDialog.dismiss()
            }

            override fun onCancel() {
                loader?.cancel()
                shareDialog.dismiss()
            }
        }
        shareDialog.show()
    }

    @JvmStatic
    fun shareImage(context: Context, userName: String, qrBitmap: Bitmap?, loader: ShareUtil.ShareCallback?) {
        val shareDialog = ShareDialog(context, "shareImage")
        shareDialog.shareBitmap = qrBitmap
        if (qrBitmap != null) {
            // Same 150x150 copy as in share; a null qrBitmap leaves bitmapRef unset.
            shareDialog.bitmapRef = WeakReference(Bitmap.createScaledBitmap(qrBitmap, 150, 150, true))
        }
        shareDialog.shareMode = 0
        shareDialog.listener = object : ShareDialog.ShareListener {
            override fun onConfirm() {
                loader?.success()
                shareDialog.dismiss()
            }

            override fun onCancel() {
                loader?.cancel()
                shareDialog.dismiss()
            }
        }
        shareDialog.show()
    }
}
