package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under each list row: lineHeight px high, drawn in lineColor between leftMargin and
 * rightMargin, with the two margins filled in marginColor. No line is drawn under the adapter
 * positions named in positions (negative ones count from the end, -1 is the last row), nor under a
 * row that holds a view with viewId.
 */
class DividerDecoration(private val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder {
        var lineColor = 0
        var marginColor = 0
        var lineHeight = 1
        var leftMargin = 0
        var rightMargin = 0
        var viewId = 0
        var positions = IntArray(0)
    }

    /** A 1px light grey line across the whole width (the backup lists' form). */
    constructor() : this(Builder().apply { lineColor = 0xFFEEEEEE.toInt() })

    /** A 1dp light grey line across the whole width. */
    constructor(context: Context) : this(Builder().apply {
        lineColor = 0xFFEEEEEE.toInt()
        lineHeight = Math.max(1, (context.resources.displayMetrics.density + 0.5f).toInt())
    })

    private val paint = Paint()

    private fun hasLine(parent: RecyclerView, child: View): Boolean {
        val position = parent.getChildAdapterPosition(child)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return false
        if (builder.positions.any { (if (it < 0) count + it else it) == position }) return false
        return builder.viewId == 0 || child.findViewById<View>(builder.viewId) == null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(parent, view)) builder.lineHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(parent, child)) continue
            val top = child.bottom.toFloat()
            val bottom = top + builder.lineHeight
            paint.color = builder.marginColor
            c.drawRect(left.toFloat(), top, (left + builder.leftMargin).toFloat(), bottom, paint)
            c.drawRect((right - builder.rightMargin).toFloat(), top, right.toFloat(), bottom, paint)
            paint.color = builder.lineColor
            c.drawRect((left + builder.leftMargin).toFloat(), top, (right - builder.rightMargin).toFloat(), bottom, paint)
        }
    }
}
