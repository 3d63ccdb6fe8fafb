package app.click

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Runs [body] on a click unless the last handled click, kept in [lastClick] (shared by all views that share
 * it), was less than [interval] ms before.
 */
class DebounceClickListener(
    private val lastClick: Ref.LongRef,
    private val interval: Long,
    private val body: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.element < 0 || now - lastClick.element >= interval) {
            lastClick.element = now
            body()
        }
    }
}
