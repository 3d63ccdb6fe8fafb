package expandable

import androidx.recyclerview.widget.RecyclerView
import decoration.PinnedHeaderDecoration
import model.AccountWrapper

/**
 * A list of groups and their children: each group is a row of view type 0, followed, while the
 * group is expanded, by one row of view type 1 per child. [positions] maps every row to its group
 * index and child index (-1 for the group row itself). Group rows are the pinned headers.
 */
abstract class ExpandableAdapter<G : Any, C, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    PinnedHeaderDecoration.PinnedHeaderAdapter {

    class Position(val groupIndex: Int, val childIndex: Int)

    val items: MutableList<AccountWrapper<G, C>> = ArrayList()

    /** Rebuilt from [items] on each read, so expanding or collapsing a group needs only a rebind. */
    val positions: List<Position>
        get() {
            val rows = ArrayList<Position>()
            items.forEachIndexed { groupIndex, group ->
                rows.add(Position(groupIndex, -1))
                if (group.expanded) {
                    group.children.indices.forEach { rows.add(Position(groupIndex, it)) }
                }
            }
            return rows
        }

    /** EventRouter's names for [items] and [positions]. */
    val groups get() = items
    val headers get() = positions

    /** Replaces the groups (null clears them) and rebinds the whole list. */
    open fun setData(list: MutableList<AccountWrapper<G, C>>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = positions.size

    override fun getItemViewType(position: Int) = if (positions[position].childIndex < 0) 0 else 1

    override fun isPinnedPosition(position: Int) = getItemViewType(position) == 0
}
