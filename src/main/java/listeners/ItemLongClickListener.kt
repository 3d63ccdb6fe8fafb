package listeners

import android.Manifest
import android.content.ClipData
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.luck.picture.lib.PictureExternalPreviewActivity
import io.solvotec.application.view.activity.DAppCollectActivity
import media.MediaItem
import mime.MimeTypes
import permission.PermissionUtil

/**
 * kind 0 handles a long press in the image preview; any other kind starts a drag in the recent
 * list, with first, second and third cast to match.
 */
class ItemLongClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val adapter = first as PictureExternalPreviewActivity.b_2
                val screenImage = second as String
                val mediaItem = third as MediaItem
                val activity = adapter.`this$0`
                // With download preview off the press is still consumed without any action.
                if (activity.config.previewDownload) {
                    if (PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activity.z = screenImage
                        // The type is read from the path only for http images that have no stored
                        // type.
                        var mimeType: String? = if (MimeTypes.isHttp(screenImage) && TextUtils.isEmpty(
                                mediaItem.mimeType
                            )
                        ) {
                            MimeTypes.fromUrl(mediaItem.path)
                        } else {
                            mediaItem.mimeType
                        }
                        val mimeTypeJPG =
                            if (mimeType?.startsWith("image/jpg") == true) "image/jpeg" else mimeType
                        activity.A = mimeTypeJPG
                        activity.D()
                    } else {
                        // Without permission only the request is made, with request code 1;
                        // nothing is saved on this press.
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                }
                return true
            }
            else -> {

                val thiz = first as DAppCollectActivity
                val holder = second as DAppCollectActivity.RecentAdapter.RecentViewHolder
                val item = third as Pair<*, *>

                DAppCollectActivity.vibrate2(thiz)
                // Logo and title are hidden for the drag, and the item's index, -1 if absent, is
                // saved before it starts.
                holder.logoView.visibility = View.INVISIBLE
                holder.titleView.visibility = View.INVISIBLE

                thiz.recentPosition = thiz.recentList.indexOf(item)
                thiz.mode = 0
                // The press counts as consumed only if the drag actually starts.
                return holder.itemView.startDrag(
                    ClipData.newPlainText((item.second as DAppDetailTable).appName, (item.second as DAppDetailTable).appName),
                    DAppCollectActivity.AppDragShadowBuilder(holder.logoView),
                    item,
                    0
                )
            }
        }
    }
}
