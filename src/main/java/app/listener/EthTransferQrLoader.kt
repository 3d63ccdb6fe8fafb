package app.listener

import android.graphics.Bitmap
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EthTransferQrLoader(
    private val activity: EthTransferDetailsActivity
) {
    suspend fun load() {
        val qrString = androidx.appcompat.widget.b_2.c(
            activity.binding.addressText,
            StringBuilder().append("https://etherscan.io/address/")
        )
        // The bitmap is built on Dispatchers.IO. The result is applied after withContext returns,
        // on the caller's dispatcher.
        @Suppress("UNCHECKED_CAST")
        val bitmap = withContext(
            Dispatchers.IO,
            QuickApplicationDetachTask(qrString, this.activity, null) as suspend CoroutineScope.() -> Bitmap?
        )
        // A null bitmap leaves the current image as it is.
        if (bitmap != null) {
            activity.binding.qrCodeImage.setImageBitmap(bitmap)
        }
    }
}
