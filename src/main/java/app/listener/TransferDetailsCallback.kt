/*
 * Puts a loaded Bitmap into the transfer details icon image and filters bitmaps by lifecycle.
 * Every kind shows the bitmap the same way. test passes a bitmap only while the activity is not
 * DESTROYED, so a result that arrives after destruction is dropped before accept touches the
 * views.
 */
package app.listener

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import io.solvotec.application.view.activity.TransferDetailsActivity

class TransferDetailsCallback(
    private val kind: Int,
    private val activity: TransferDetailsActivity,
) : io.reactivex.functions.Consumer<Bitmap?>, io.reactivex.functions.Predicate<Bitmap> {

    override fun accept(bitmap: Bitmap?) {
        when (kind) {
            0 -> activity.binding.iconImage.setImageBitmap(bitmap)
            1 -> activity.binding.iconImage.setImageBitmap(bitmap)
            else -> activity.binding.iconImage.setImageBitmap(bitmap)
        }
    }

    override fun test(t: Bitmap): Boolean {
        return when (kind) {
            3 -> !(activity.lifecycle.currentState === Lifecycle.State.DESTROYED)
            else -> activity.lifecycle.currentState !== Lifecycle.State.DESTROYED
        }
    }
}
