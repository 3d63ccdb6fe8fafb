/*
 * Shows a modal prompt telling the user to switch wallets for a given chain type, with a close
 * action and a switch action. The switch action opens the wallet-select screen with the chain
 * type, then runs the caller's callback and dismisses the dialog. Close only dismisses. All views
 * are looked up and wired once, in the initializer, when the dialog is built.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import app.router.Router
import app.ui.binding.EmptyStateBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView

class ChainSwitchDialog(
    context: Context,
    chainType: String,
    onSwitchCallback: () -> Unit
) : Dialog(context, 2131951906) {

    init {
        // Inflates the dialog layout and binds its required views
        val binding = run {
            val view = layoutInflater.inflate(2131558674, null, false)
            // id is reassigned before each lookup, so when one fails, the thrown message names the
            // resource that was missing.
            var id = 2131361981
            val close = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (close != null) {
                id = 2131362078
                val switchButton = ViewBindings.findChildViewById<FontTextView>(view, id)
                if (switchButton != null) {
                    id = 2131363803
                    val titleText = ViewBindings.findChildViewById<FontTextView>(view, id)
                    if (titleText != null) {
                        return@run EmptyStateBinding(view as FrameLayout, close, switchButton, titleText)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        setContentView(binding.root)
        // The chain type fills the format argument of the tip string.
        binding.titleText.text = context.getString(R.string.wallet_switch_tips_format, chainType)
        AppUtils.setOnDebouncedClickListener(binding.close) {
            dismiss()
        }

        AppUtils.setOnDebouncedClickListener(binding.switchButton) {
            Router.getInstance().build("/main/activity/main/walletselect")
                .withString("chainType", chainType)
                .navigation()
            // The callback runs after navigation is requested and before the dialog closes.
            onSwitchCallback.invoke()
            dismiss()
        }
    }
}
