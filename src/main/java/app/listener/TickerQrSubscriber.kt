/*
 * Provides two separate RxJava roles. As a mapper it parses a STOMP message into tickers, sorts
 * each ticker's exchange list and stores it as JSON. As a source it decodes a base64 image from
 * the code and reads a QR code from it. The code string is only used for logging in the mapper,
 * but it is the image data in the source.
 */
package app.listener

import android.graphics.Bitmap
import app.comparator.AccountComparators
import app.comparator.TickerListType
import qrcode.QrDecoder
import app.util.AppUtils
import app.util.GsonUtils
import app.util.ImageUtils
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import ua.naiksoftware.stomp.dto.StompMessage

class TickerQrSubscriber(private val code: String) : io.reactivex.ObservableOnSubscribe<Pair<Bitmap, String>>,
        io.reactivex.functions.Function<StompMessage, TickerBean> {

    override fun apply(it: StompMessage): TickerBean {
        val type = TickerListType().type
        // The payload must be a JSON array of tickers.
        val temp: List<TickerBean> = AppUtils.gson.fromJson(it.payload, type)
        for (ticker in temp) {
            val exchanges = mutableListOf<ExchangeBean>()
            ticker.exchangeMarketList?.let {
                exchanges.addAll(it)
            }
            // The exchanges are copied into a new list before sorting, and a null
            // exchangeMarketList gives "[]".
            exchanges.sortWith(AccountComparators.ExchangeUpComparator)
            ticker.exChangesStr = GsonUtils.toJson(exchanges)
        }
        AppUtils.logVerbose("receive subscribe $code size=${temp.size}", "Stomp")
        // Only the first ticker is returned, and an empty payload throws
        // IndexOutOfBoundsException.
        return temp[0]
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Pair<Bitmap, String>>) {
        val bitmap = ImageUtils.decodeBase64Image(code)
        var result = QrDecoder.getInstance().decode(bitmap)
        // fall back to the second decoder when nothing was found
        if (result.isEmpty()) {
            result = QrDecoder.getInstance().decodeFallback(bitmap, false)
        }
        // Exactly one pair of the bitmap and the decoded text is emitted, then the source
        // completes.
        emitter.onNext(Pair(bitmap, result))
        emitter.onComplete()
    }
}
