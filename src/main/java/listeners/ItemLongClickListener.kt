package listeners

import android.Manifest
import android.content.ClipData
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import io.solvotec.application.view.activity.DAppCollectActivity

/**
 * Starts a drag in the recent list, with first, second and third cast to match. (Kind 0, the
 * picture preview's own long-press save merged into this class, is the library's code and is left
 * to the library.)
 */
class ItemLongClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            else -> {

                val thiz = first as DAppCollectActivity
                val holder = second as DAppCollectActivity.RecentAdapter.RecentViewHolder
                val item = third as Pair<*, *>

                DAppCollectActivity.vibrate(thiz)
                // Logo and title are hidden for the drag, and the item's index, -1 if absent, is
                // saved before it starts.
                holder.logoView.visibility = View.INVISIBLE
                holder.titleView.visibility = View.INVISIBLE

                thiz.recentPosition = thiz.recentList.indexOf(item)
                thiz.mode = 0
                // The press counts as consumed only if the drag actually starts.
                return holder.itemView.startDrag(
                    ClipData.newPlainText((item.second as DAppDetailTable).appName, (item.second as DAppDetailTable).appName),
                    thiz.AppDragShadowBuilder(holder.logoView),
                    item,
                    0
                )
            }
        }
    }
}
