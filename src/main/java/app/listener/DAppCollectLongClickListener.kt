/*
 * On long click, starts dragging a collected DApp: it vibrates, hides the cell's logo and title,
 * records the dragged item and its list position on the activity, sets mode 1, and starts a
 * platform drag.
 */
package app.listener

import android.content.ClipData
import android.view.View
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import io.solvotec.application.view.activity.DAppCollectActivity
import kotlin.Pair

class DAppCollectLongClickListener(
    private val activity: DAppCollectActivity,
    private val holder: DAppCollectActivity.CollectAdapter.CollectViewHolder,
    private val item: Pair<Boolean, DAppDetailTable>
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        DAppCollectActivity.vibrate(this.activity)
        this.holder.logoView.visibility = View.INVISIBLE
        this.holder.titleView.visibility = View.INVISIBLE
        this.activity.draggedPair = Pair(true, this.item.second)
        // Pair compares by value, so this finds an equal entry; if none exists, both positions
        // become -1.
        val indexOf = this.activity.collectList.indexOf(this.item)
        this.activity.recentPosition = indexOf
        this.activity.collectPosition = indexOf
        this.activity.mode = 1
        // The startDrag result becomes the long-click result, so the event counts as consumed only
        // when the drag actually started.
        return this.holder.itemView.startDrag(
            ClipData.newPlainText(
                this.item.second.appName,
                this.item.second.appName
            ),
            this.activity.AppDragShadowBuilder(this.holder.logoView), this.item, 1
        )
    }
}
