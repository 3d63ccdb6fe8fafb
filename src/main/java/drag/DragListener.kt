package drag

/**
 * Told by a drag-sortable list when a row is picked up, moved and dropped (positions are list
 * indexes). The wallet lists keep their order with it.
 */
interface DragListener {
    fun onDragStart(position: Int)

    fun onDragMoving()

    fun onDragEnd(position: Int)
}
