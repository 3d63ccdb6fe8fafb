/*
 * Shows each received bitmap in the order details transfer-code image view, with every kind doing
 * the same.
 */
package app.listener

import android.graphics.Bitmap
import io.reactivex.functions.Consumer
import io.solvotec.application.view.activity.BtcOrderDetailsActivity

internal class BtcOrderBitmapConsumer(private val kind: Int, private val activity: BtcOrderDetailsActivity) : Consumer<Any?> {
  override fun accept(bitmap: Any?) {
    when (kind) {
      // The nullable cast lets null through, and a null bitmap clears the image view.
      0 -> activity.binding.ivTransferCode.setImageBitmap(bitmap as Bitmap?)
      else -> activity.binding.ivTransferCode.setImageBitmap(bitmap as Bitmap?)
    }
  }
}
