/*
 * Emits one QR code bitmap for the BTC order and then completes. Mode 0 encodes a blockchain.com
 * address page and any other mode encodes an omniexplorer address page. Both use the order's
 * orderId and a size of 95sp converted to pixels.
 */
package app.listener

import android.graphics.Bitmap
import app.qrcode.QrCodes
import app.util.AppUtils
import io.solvotec.application.view.activity.BtcOrderDetailsActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class BtcQrSubscriber(val activity: BtcOrderDetailsActivity, val mode : Int) : FlowableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: FlowableEmitter<Bitmap>) {
        when (mode) {
            0 -> {
                // The !! turns a null result from encode into an exception before onNext, so
                // neither a bitmap nor completion is emitted.
                emitter.onNext(
                    QrCodes.encode(
                        "https://www.blockchain.com/btc/address/" + activity.btcOrderDetailsBean?.orderId,
                        AppUtils.spToPx(activity, 95f)
                    )!!
                )
                // Completing right after the single onNext makes this a one-item stream.
                emitter.onComplete()
            }
            else -> {
                emitter.onNext(
                    QrCodes.encode(
                        "https://omniexplorer.info/address/" + activity.btcOrderDetailsBean?.orderId,
                        AppUtils.spToPx(activity, 95f)
                    )!!
                )
                emitter.onComplete()
            }
        }
    }
}
