/*
 * Dialog with cancel and switch buttons: cancel only dismisses, while switch opens the custom
 * network route with editNetworkId set to the networkId passed in, then dismisses.
 */
package app.dialog

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.router.Router
import app.ui.binding.SwitchDialogBinding
import com.soldedex.iso.uicore.widget.FontTextView

class NetworkSwitchDialog(context: Context, networkId: Int) : Dialog(context, 2131951906) {

    init {
        // Bind the layout by hand; every required view must be present
        val root = layoutInflater.inflate(2131558675, null, false)
        val btnCancel = ViewBindings.findChildViewById<FontTextView>(root, 2131361981)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131361981))
        val btnSwitch = ViewBindings.findChildViewById<FontTextView>(root, 2131362078)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362078))
        // This view is checked for presence only; SwitchDialogBinding takes just the root and the
        // two buttons.
        ViewBindings.findChildViewById<FontTextView>(root, 2131363803)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363803))
        // The cast requires the inflated root to be a FrameLayout; any other root type throws
        // ClassCastException.
        val binding = SwitchDialogBinding(root as FrameLayout, btnCancel, btnSwitch)
        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnCancel) {
            this@NetworkSwitchDialog.dismiss()
        }
        AppUtils.setThrottledClickListener(binding.btnSwitch) {
            // Navigation starts before dismiss, through the Router singleton, with networkId
            // passed on as given.
            Router.getInstance().build("/main/activity/main/custom/network/crate").withInt("editNetworkId", networkId).navigation()
            this@NetworkSwitchDialog.dismiss()
        }
    }
}
