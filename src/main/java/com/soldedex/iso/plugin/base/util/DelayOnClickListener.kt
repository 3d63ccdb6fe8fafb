/*
 * Throttles clicks: click runs only when delayTime milliseconds have passed since the last
 * accepted click.
 */
package com.soldedex.iso.plugin.base.util

import android.view.View

abstract class DelayOnClickListener : View.OnClickListener  {
    /**
     * The timer starts at construction, so a click within the first second after creation is
     * ignored.
     */
    private var time = System.currentTimeMillis()

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - time >= delayTime()) {
            time = System.currentTimeMillis()
            click(v)
        }
    }

    abstract fun click(v: View)

    open fun delayTime(): Long {
        return 1000L
    }
}
