package blur

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

/**
 * Blurs the picture an ImageView shows, in place (a box blur of [RADIUS] pixels run twice over a
 * quarter-size copy). A view with no bitmap picture is left as it is.
 */
object BlurUtils {
    private const val RADIUS = 4

    fun blur(view: ImageView) {
        val source = (view.drawable as? BitmapDrawable)?.bitmap ?: return
        val small = Bitmap.createScaledBitmap(source, maxOf(1, source.width / 4), maxOf(1, source.height / 4), true)
        val w = small.width
        val h = small.height
        var pixels = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        repeat(2) {
            pixels = boxPass(pixels, w, h, 1, w)
            pixels = boxPass(pixels, w, h, w, 1)
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        view.setImageBitmap(out)
    }

    /** Averages each pixel with its neighbours along one axis ([step] apart, [lines] lines). */
    private fun boxPass(src: IntArray, w: Int, h: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        val length = if (step == 1) w else h
        val lines = if (step == 1) h else w
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - RADIUS)..minOf(length - 1, i + RADIUS)) {
                    val c = src[base + k * step]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                out[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }
}
