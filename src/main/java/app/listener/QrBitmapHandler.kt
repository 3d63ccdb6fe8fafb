/*
 * Produces a QR code bitmap of a transaction explorer page for the displayed order id and can set
 * it on the activity's icon image. As a FlowableOnSubscribe it emits that single bitmap and
 * completes; as a Consumer it receives the bitmap and sets it on the image view.
 */
package app.listener

import android.graphics.Bitmap
import app.util.AppUtils
import app.qrcode.QrCodes
import io.solvotec.application.view.activity.TransferDetailsActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer

class QrBitmapHandler(
  private val activity: TransferDetailsActivity,
  private val type: Int
) : Consumer<Any>, FlowableOnSubscribe<Bitmap> {
  override fun accept(it: Any) {
    when (type) {
      0 -> {
        activity.binding.iconImage.setImageBitmap(it as Bitmap)
      }

      1 -> {
        activity.binding.iconImage.setImageBitmap(it as Bitmap)
      }

      else -> {
        activity.binding.iconImage.setImageBitmap(it as Bitmap)
      }

    }

  }

  override fun subscribe(emitter: FlowableEmitter<Bitmap>) {
    when (type) {
      // Type 3 encodes the page on one explorer host and every other type on the other; the code
      // is sized to 95sp converted to pixels.
      3 -> {
        val bitmap = QrCodes.createQrCode(
          "https://bos.eosx.io/tx/${activity.binding.orderIdText.text}?listView=traces",
          AppUtils.spToPx(activity, 95f)
        )
        emitter.onNext(bitmap!!)
        emitter.onComplete()
      }
      else -> {
        val bitmap = QrCodes.createQrCode(
          "https://meetone.eosx.io/tx/${activity.binding.orderIdText.text}?listView=traces",
          AppUtils.spToPx(activity, 95f)
        )
        emitter.onNext(bitmap!!)
        emitter.onComplete()
      }
    }
  }
}
