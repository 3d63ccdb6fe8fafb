package com.soldedex.iso.uicore.widget.coupon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A ticket-shaped box: its children in a column, with a row of half-circle notches cut along its
 * top and bottom edges (drawn in the colour behind it, white by default).
 */
class CouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val radius = 4 * resources.displayMetrics.density
    private val gap = 4 * resources.displayMetrics.density
    private val notchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = 2 * radius + gap
        val count = ((width - gap) / step).toInt()
        if (count <= 0) return
        var x = (width - count * step + gap) / 2 + radius
        repeat(count) {
            canvas.drawCircle(x, 0f, radius, notchPaint)
            canvas.drawCircle(x, height.toFloat(), radius, notchPaint)
            x += step
        }
    }
}
