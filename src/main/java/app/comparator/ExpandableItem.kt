package app.comparator

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group row of an expandable list (row type 0): [data] for its header, and the [subItems] listed
 * under it while it is [expanded].
 */
class ExpandableItem<H, C>(val data: H) : MultiItemEntity, IExpandable<C> {
    @get:JvmName("subItemList")
    val subItems: MutableList<C> = ArrayList()
    @set:JvmName("putExpanded")
    var expanded = false

    override fun isExpanded() = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): List<C> = subItems

    fun addChild(child: C) {
        subItems.add(child)
    }

    fun hasChildren() = subItems.isNotEmpty()

    override fun getItemType() = 0
}
