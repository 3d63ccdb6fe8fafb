package app.swipe

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout

/**
 * Keeps which rows of a list with swipe menus are open. With mode 1 only one row is open at a
 * time ([openPosition]); otherwise every open row is in [openPositions].
 */
class ItemTracker(val adapter: RecyclerView.Adapter<*>) {
    var mode = 1
    var openPosition = -1
    val openPositions = HashSet<Int>()
    val shownLayouts = HashSet<SwipeLayout>()

    /** Records that [view] now shows [position]; its swipe layout reports opening and closing here. */
    fun trackView(view: View, position: Int) {
        val layout = findSwipeLayout(view) ?: return
        layout.tag = position
        if (shownLayouts.add(layout)) {
            layout.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onOpen(layout: SwipeLayout) {
                    val pos = layout.tag as? Int ?: return
                    if (mode == 1) {
                        for (other in shownLayouts) {
                            if (other !== layout) other.close()
                        }
                        openPosition = pos
                    } else {
                        openPositions.add(pos)
                    }
                }

                override fun onClose(layout: SwipeLayout) {
                    val pos = layout.tag as? Int ?: return
                    if (mode == 1) {
                        if (openPosition == pos) openPosition = -1
                    } else {
                        openPositions.remove(pos)
                    }
                }
            })
        }
        if (!isValid(position)) {
            layout.close()
        }
    }

    /** Whether [position] is the open row (-1: whether no row is open). */
    fun isValid(position: Int): Boolean =
        if (mode == 1) openPosition == position else openPositions.contains(position)

    /** Closes every open row. */
    fun reset() {
        for (layout in shownLayouts) {
            layout.close()
        }
        openPositions.clear()
        openPosition = -1
    }

    private fun findSwipeLayout(view: View): SwipeLayout? {
        if (view is SwipeLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSwipeLayout(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
