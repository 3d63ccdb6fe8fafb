/*
 * A ScrollView that, while a listener is set, shifts a header in the listener's activity up by the
 * current vertical scroll offset, so the header moves with the content.
 */
package com.soldedex.iso.uicore.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.listener.TorraVelSyncConsumer2

open class MyScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    @JvmField
    var scrollViewListener: ScrollViewListener? = null

    interface ScrollViewListener

    open fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        this.scrollViewListener = scrollViewListener
    }

    public final override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        val listener = scrollViewListener
        if (listener != null) {
            // Any listener that is not a TorraVelSyncConsumer2 fails this cast with
            // ClassCastException.
            val activity = (listener as TorraVelSyncConsumer2).activity
            // Negating y moves the header by the scroll amount: at y = 120 it sits 120 px above
            // its layout position.
            activity.binding.header.translationY = -y.toFloat()
        }
    }
}
