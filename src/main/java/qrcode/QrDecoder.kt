package qrcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Reads the QR code in an image (zxing). Each call gives the code's text, or "" when the image is null
 * or holds no readable code.
 */
class QrDecoder private constructor() {

    /** A quick pass: QR codes only. */
    fun decode(bitmap: Bitmap?): String =
        read(bitmap, mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.CHARACTER_SET to "UTF-8"))

    /** The slower second pass: every format, trying harder; [pureBarcode] when the image is the code alone. */
    fun decodeFallback(bitmap: Bitmap?, pureBarcode: Boolean): String {
        val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
        if (pureBarcode) hints[DecodeHintType.PURE_BARCODE] = true
        return read(bitmap, hints)
    }

    private fun read(bitmap: Bitmap?, hints: Map<DecodeHintType, Any>): String {
        if (bitmap == null) return ""
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            MultiFormatReader().decode(image, hints).text ?: ""
        } catch (e: ReaderException) {
            ""
        }
    }

    companion object {
        private val instance = QrDecoder()

        @JvmStatic
        fun getInstance(): QrDecoder = instance
    }
}
