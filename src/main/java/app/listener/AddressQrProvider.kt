/*
 * Produces a QR-code bitmap of the address text on the transfer-details screen, as an RxJava
 * Flowable source that also filters its own output. subscribe emits one bitmap, sized at 95sp
 * converted to pixels, and then completes. test lets a bitmap through only while the activity's
 * lifecycle is not DESTROYED.
 */
package app.listener

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.util.AppUtils
import io.solvotec.application.view.activity.TransferDetailsActivity
import app.qrcode.QrCodes

class AddressQrProvider(private val activity: TransferDetailsActivity, private val flag: Int) : io.reactivex.FlowableOnSubscribe<Bitmap>, io.reactivex.functions.Predicate<Bitmap> {
    override fun subscribe(e: io.reactivex.FlowableEmitter<Bitmap>) {
        // Flag 0 encodes the raw address text; any other flag encodes a web address with that text
        // embedded in it.
        when (flag) {
            0 -> {
                e.onNext(QrCodes.createQrCode(activity.binding.receivablesNameText.text.toString(), AppUtils.spToPx(activity, 95f))!!)
                e.onComplete()
            }
            else -> {
                e.onNext(QrCodes.createQrCode("https://etherscan.io/address/${activity.binding.receivablesNameText.text}", AppUtils.spToPx(activity, 95f))!!)
                e.onComplete()
            }
        }
    }

    override fun test(bitmap: Bitmap) = when (flag) {
        2, 3 -> {
            activity.lifecycle.currentState != Lifecycle.State.DESTROYED
        }

        else -> {
            activity.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }
}
