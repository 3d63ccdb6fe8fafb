package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under every row of a list but the last, and under none of the first [Config.offset]
 * rows: [Config.thickness] high in [Config.lineColor], inset by [Config.margin] on both sides,
 * the insets painted in [Config.fillColor] (0 leaves them clear).
 */
class DividerDecoration(private val config: Config) : RecyclerView.ItemDecoration() {

    class Config {
        var lineColor = 0xFFEEEEEE.toInt()
        var margin = 0
        var offset = 0
        var thickness = 1
        var fillColor = 0
    }

    /** A 1px light grey line across the whole width. */
    constructor() : this(Config())

    /** A 1dp light grey line across the whole width. */
    constructor(context: Context) : this(Config().apply {
        thickness = Math.max(1, (context.resources.displayMetrics.density + 0.5f).toInt())
    })

    private val paint = Paint()

    private fun hasLine(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position >= config.offset && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(parent, view)) config.thickness else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(parent, child)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val bottom = top + config.thickness
            if (config.fillColor != 0 && config.margin > 0) {
                paint.color = config.fillColor
                c.drawRect(left.toFloat(), top.toFloat(), (left + config.margin).toFloat(), bottom.toFloat(), paint)
                c.drawRect((right - config.margin).toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            paint.color = config.lineColor
            c.drawRect((left + config.margin).toFloat(), top.toFloat(), (right - config.margin).toFloat(), bottom.toFloat(), paint)
        }
    }
}
