/*
 * Builds a plain dialog on a transparent theme whose only action is a button that closes it. The
 * constructor inflates the layout, requires three child views and sets the binding root as
 * content. If any view is missing, it records that view's resource name and throws, so
 * construction fails rather than yielding a dialog without content.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameOverlayBinding
import com.soldedex.iso.uicore.widget.FontTextView

class ConfirmDialog( context: Context) : Dialog(
    context,
    R.style.TransparentDialogTheme
) {

    init {
        val view1 = layoutInflater.inflate(R.layout.confirm_dialog, null, false)
        var missingName: String? = null
        val sureButton = ViewBindings.findChildViewById<FontTextView>(view1, R.id.buttonContinue)
        if (sureButton != null) {
            val containerLayout = ViewBindings.findChildViewById<FontTextView>(view1, R.id.containerLayout)
            if (containerLayout != null) {
                val textView = ViewBindings.findChildViewById<FontTextView>(view1, R.id.cardContainer)
                if (textView != null) {
                    val binding =
                        FrameOverlayBinding(view1 as FrameLayout, sureButton)
                    setContentView(binding.root)
                    // Dismiss is registered through AppUtils.setThrottledClickListener rather than
                    // a plain click listener.
                    AppUtils.setThrottledClickListener(sureButton) {
                        dismiss()
                    }
                } else missingName = view1.resources.getResourceName(R.id.cardContainer)
            } else missingName = view1.resources.getResourceName(R.id.containerLayout)
        } else missingName = view1.resources.getResourceName(R.id.buttonContinue)
        // missingName stays null only when every lookup succeeded.
        if (missingName != null) {
            throw NullPointerException("Missing required view with ID: $missingName"
            )
        }
    }

}
