/*
 * Shows a full-screen dialog with two text views, each of which closes it when tapped.
 * onCreateView builds a FrameTextsBinding from the title and subtitle views. If either is not
 * found, it throws a NullPointerException naming the first one missing. onViewCreated makes the
 * dialog non-cancelable and wires both click listeners. Only a tap on the title also runs
 * dismissCallback.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.FrameTextsBinding
import com.soldedex.iso.uicore.widget.FontTextView

class ConfirmDialogFragment : DialogFragment() {
    lateinit var binding: FrameTextsBinding
    /**
     * Invoked after a title tap; when null, that tap only dismisses.
     */
    var dismissCallback: (() -> Unit)? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getTheme(): Int = R.style.MyDialog_FullScreen
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558683, container, false)
        var missingId = 2131363743
        val title = ViewBindings.findChildViewById<FontTextView>(view, 2131363743)
        if (title != null) {
            missingId = 2131364098
            val subtitle = ViewBindings.findChildViewById<FontTextView>(view, 2131364098)
            if (subtitle != null) {
                binding = FrameTextsBinding(view as FrameLayout, title, subtitle)
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With back-key and outside-touch cancel off, the dialog closes only through the two text
        // views.
        isCancelable = false
        binding.subtitle.setOnClickListener { dismiss() }
        binding.title.setOnClickListener {
            // Dismissal is requested before the callback runs.
            dismiss()
            dismissCallback?.invoke()
        }
    }

}
