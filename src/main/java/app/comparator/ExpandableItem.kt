package app.comparator

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group row of an expandable list (row type 0): [data] for its header, and the [subItems] listed
 * under it while it is [expanded].
 */
class ExpandableItem<H, C>(val data: H) : MultiItemEntity {
    val subItems: MutableList<C> = ArrayList()
    var expanded = false

    fun addChild(child: C) {
        subItems.add(child)
    }

    fun hasChildren() = subItems.isNotEmpty()

    override fun getItemType() = 0
}
