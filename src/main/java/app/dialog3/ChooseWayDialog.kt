/*
 * Shows a dialog with three tappable panels docked to the bottom of the screen. getView inflates
 * the layout and checks its required children in order. It then attaches to each panel a listener
 * built from this dialog and that panel's own integer code. show2 then places the window at the
 * bottom at full screen width with a set animation.
 */
package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import app.binding.ImageButtonPanelBinding
import app.dialog3.CancelClickListener
import app.clicks.ConfirmClickListener
import app.clicks.DispatchingClickListener
import app.dialog2.BaseDialog
import app.util.updateAuditVisibility

class ChooseWayDialog(context: Context, val selectListener: OnWaySelectListener) :
    BaseDialog(context, "choose_create_way") {

    override fun getView(): View {
        val view = LayoutInflater.from(context).inflate(2131558645, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = 2131362098
        // Each lookup runs only if the one before it succeeded, and missingId is moved on just
        // before each lookup. So if copyLink, frenchCreate or chatroomBtn is absent, the throw
        // below names that view, and no later id is checked.
        val copyLink = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362098)
        if (copyLink != null) {
            missingId = 2131362101
            val frenchCreate = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362101)
            if (frenchCreate != null) {
                missingId = 2131362107
                val chatroomBtn = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362107)
                if (chatroomBtn != null) {
                    // The cast requires the inflated root to be a LinearLayout; any other root
                    // fails with ClassCastException instead of the missing-view message.
                    val binding = ImageButtonPanelBinding(
                        view as LinearLayout, copyLink, frenchCreate, chatroomBtn
                    )
                    // Only the create panel has its visibility adjusted by updateAuditVisibility;
                    // the other two keep whatever the layout gives them.
                    binding.btnFrenchCreate.updateAuditVisibility()
                    // Which action each code (22, 24, 27) triggers is decided inside the listener
                    // classes, not here.
                    binding.btnFrenchCreate.setOnClickListener(CancelClickListener(this, 22))
                    binding.panelChatroomBtn.setOnClickListener(DispatchingClickListener(this, 24))
                    binding.panelCopyLink.setOnClickListener(ConfirmClickListener(this, 27))
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show2() {
        super.show2()
        // Bottom gravity and zero decor padding let the window sit flush against the bottom edge.
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        // The params are read, changed and assigned back, because on Android a change to them
        // takes effect only when they are set on the window again.
        val params = window.attributes
        params.width = context.resources.displayMetrics.widthPixels
        window.attributes = params
        window.setWindowAnimations(2131952718)
    }

    override fun isCancelable(): Boolean = true

    interface OnWaySelectListener {
        fun onSelect(type: Int)
    }
}
