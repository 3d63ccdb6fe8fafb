/*
 * Builds a QR bitmap of the hash sized 95 sp in pixels, printing the stack trace and returning
 * null on any Throwable.
 */
package app.listener

import android.graphics.Bitmap
import app.util.spToPx
import app.qrcode.QrCodes
import io.solvotec.application.view.activity.EthTransferDetailsActivity

suspend fun EthTransferDetailsActivity.qrBitmap(
    hash: String
): Bitmap? {
    return try {
        QrCodes.createBitmap(hash, spToPx(95f))
    } catch (e1: Throwable) {
        e1.printStackTrace()
        null
    }
}
