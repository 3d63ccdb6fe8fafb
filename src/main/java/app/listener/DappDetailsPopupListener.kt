/*
 * On long press, builds the activity's popup once and caches it on the activity. It then shows the
 * popup as a drop-down at the pressed view. The builder is created before any positioning because
 * the offsets are computed from the popup's width and height. Because the popup is stored on the
 * activity, later long presses reuse the same popup.
 */
package app.listener

import android.view.View
import androidx.core.widget.PopupWindowCompat
import app.popup.PopupBuilder
import app.util.ActivityStack
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.DappDetailsActivity

class DappDetailsPopupListener(val activity: DappDetailsActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Build the popup lazily on the first long click
        if (activity.popup == null) {
            val builder = PopupBuilder(activity)
            builder.contentView = null
            builder.layoutId = R.layout.item_leader_board
            builder.focusAndOutsideEnable = true
            builder.onViewListener = DappDetailsPopupViewListener(activity, 2)
            builder.create()
            activity.popup = builder
        }
        val popup = activity.popup
        if (popup != null) {
            val anchor = v
            // Negative so the popup moves up by 5dp, converted to pixels for the screen density.
            val offsetY = -ActivityStack.dp2px(activity, 5.0f)
            if (!popup.atAnchorView) {
                popup.atAnchorView = true
            }
            // The popup may have lost its window since it was cached, and showAsDropDown needs
            // one.
            if (popup.popupWindow == null) {
                popup.create()
            }
            popup.anchorView = anchor
            popup.offsetX = 0
            popup.offsetY = offsetY
            popup.yGravity = 1
            popup.xGravity = 0
            val x = popup.calculateX(anchor, 0, popup.width, 0)
            val y = popup.calculateY(anchor, 1, popup.height, popup.offsetY)
            if (popup.backgroundDim) {
                popup.applyBackgroundDim()
            }
            // The final 0 is Gravity.NO_GRAVITY, so x and y are offsets from the anchor's
            // bottom-left corner.
            PopupWindowCompat.showAsDropDown(popup.popupWindow, anchor, x, y, 0)
        }
        // Returning true consumes the long press, so no click fires after it.
        return true
    }
}
