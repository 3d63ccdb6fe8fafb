package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * An overlay that dims what lies below it by progress: 0 draws nothing, 1 draws it fully black.
 * ViewAnimationUpdater sets progress from an animator and then invalidates the view.
 */
class AlphaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val alpha = (progress.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawColor(Color.argb(alpha, 0, 0, 0))
    }
}
