/*
 * Fragment showing the optional-edit layout, whose action text uses ClickHandler.privacyPageOpenVc
 * as its click listener. Its binding is built lazily on first access: it inflates the layout and
 * looks up each required child in a fixed order, and the first child that is missing stops the
 * build with an exception.
 */
package wallet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.activity.BaseFragment
import app.ui.binding.OptionalEditBinding
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.uicore.widget.FontCheckBox
import com.soldedex.iso.uicore.widget.FontTextView

class OptionalEditFragment : BaseFragment() {
    // inflate the layout and bind its required views
    override val binding: OptionalEditBinding by lazy {
        val view = layoutInflater.inflate(2131558720, null, false)
        // missingId always holds the ID being checked, so when a lookup returns null the exception
        // names that first missing view, and later views are not looked up.
        var missingId = 2131362160
        val checkBox = ViewBindings.findChildViewById<FontCheckBox>(view, 2131362160)
        if (checkBox != null) {
            missingId = 2131362161
            // This LinearLayout must be present for the binding to succeed, but it is not passed
            // to OptionalEditBinding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362161) != null) {
                missingId = 2131362396
                val firstInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362396)
                if (firstInput != null) {
                    missingId = 2131362432
                    val secondInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362432)
                    if (secondInput != null) {
                        missingId = 2131363478
                        val actionText = ViewBindings.findChildViewById<FontTextView>(view, 2131363478)
                        if (actionText != null) {
                            // The root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            return@lazy OptionalEditBinding(view as LinearLayout, checkBox, firstInput, secondInput, actionText)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading binding here triggers the lazy inflation if nothing has accessed it yet. The
        // same instance is reused afterwards.
        binding.actionText.setOnClickListener(ClickHandler.privacyPageOpenVc)
    }

    /**
     * Returns the same lazily created binding, and inflates it if this is the first access.
     */
    fun getViewBinding(): OptionalEditBinding = binding
}
