/*
 * Lets emitted items pass only while the order details activity is not destroyed; the item itself
 * is never inspected.
 */
package app.listener

import androidx.lifecycle.Lifecycle
import io.reactivex.functions.Predicate
import io.solvotec.application.view.activity.BtcOrderDetailsActivity

internal class BitmapNotDestroyedFilter(private val kind: Int, private val activity: BtcOrderDetailsActivity) : Predicate<Any> {
  override fun test(bitmap: Any): Boolean {
    // Both kind values run the same check, giving true for any lifecycle state other than
    // DESTROYED.
    return !when (kind) {
      0 -> activity.lifecycle.currentState == Lifecycle.State.DESTROYED
      else -> activity.lifecycle.currentState == Lifecycle.State.DESTROYED
    }
  }
}
