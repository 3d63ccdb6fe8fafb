/*
 * Builds a QR code bitmap from the transaction id shown on TransferDetailsActivity and puts it in
 * iconImage. The class acts as the Flowable source, the filter and the final consumer. subscribe
 * encodes the id according to action, test lets the bitmap through only while the activity is not
 * destroyed, and accept sets it on the image.
 */
package app.listener

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.qrcode.QrCodes
import app.util.AppUtils
import io.solvotec.application.view.activity.TransferDetailsActivity

class QrCodeBitmapHandler(private val activity: TransferDetailsActivity, private val action: Int) :
    io.reactivex.FlowableOnSubscribe<Bitmap>, io.reactivex.functions.Predicate<Bitmap>, io.reactivex.functions.Consumer<Bitmap> {
    override fun subscribe(observer: io.reactivex.FlowableEmitter<Bitmap>) {
        with(activity) {
            // Action 3 encodes the bare id, while action 0 and every other value wrap the id in a
            // web URL. Every case uses a 95sp size converted to pixels.
            val bitmap = when (action) {
                0 -> {
                    QrCodes.createQrCode(
                        "https://www.eosx.io/tx/${binding.orderIdText.text}?listView=traces",
                        AppUtils.spToPx(activity, 95f)
                    )
                }

                3 -> {
                    QrCodes.createQrCode(
                        binding.orderIdText.text.toString(),
                        AppUtils.spToPx(activity, 95f)
                    )
                }

                else -> {
                    val builder = StringBuilder().append("https://omniexplorer.info/tx/")
                    QrCodes.createQrCode(
                        builder.append(binding.orderIdText.text).toString(),
                        AppUtils.spToPx(activity, 95f)
                    )
                }

            }
            // The !! throws if createQrCode returns null, and Flowable.create passes that throw on
            // as an error instead of a bitmap.
            observer.onNext(bitmap!!)
            observer.onComplete()
        }
    }

    override fun test(item: Bitmap): Boolean {
        return when (action) {
            1 -> {
                // Dropping the bitmap after the activity is destroyed keeps accept away from a
                // finished activity's binding.
                activity.lifecycle.currentState != Lifecycle.State.DESTROYED
            }

            else -> {
                activity.lifecycle.currentState != Lifecycle.State.DESTROYED
            }
        }
    }

    override fun accept(t: Bitmap) {
        activity.binding.iconImage.setImageBitmap(t)
    }

}
