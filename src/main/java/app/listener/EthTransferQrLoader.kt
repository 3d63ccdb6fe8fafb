/*
 * Builds an address link from the text in valueSix, renders it on the IO dispatcher as a QR code
 * sized 95sp in pixels, and shows it in statusIcon.
 */
package app.listener

import app.qrcode.QrCodes
import app.util.AppUtils
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthTransferQrLoader(
    private val activity: EthTransferDetailsActivity
) {
    suspend fun load() {
        val qrString = "https://etherscan.io/address/" + activity.binding.valueSix.text
        val bitmap = withContext(Dispatchers.IO) {
            QrCodes.createQrCode(qrString, AppUtils.spToPx(activity, 95f))
        }
        // A null bitmap leaves the icon as it was.
        if (bitmap != null) {
            activity.binding.statusIcon.setImageBitmap(bitmap)
        }
    }
}
