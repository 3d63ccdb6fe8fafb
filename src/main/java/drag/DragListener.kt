package drag

import com.chad.library.adapter.base.listener.OnItemDragListener

/**
 * Told by a drag-sortable list when a row is picked up, moved and dropped (positions are list
 * indexes). The wallet lists keep their order with it.
 */
interface DragListener : OnItemDragListener {
    override fun onDragStart(position: Int)

    override fun onDragMoving()

    override fun onDragEnd(position: Int)
}
