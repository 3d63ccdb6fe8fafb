/*
 * Shows a permission tip with either the given title or a built-in message that has permission
 * inserted. Callers must set onConfirm before the view is created, or the dialog closes at once.
 * Confirming with thirdText dismisses and then runs onConfirm, firstText only dismisses, and back
 * presses and outside taps are turned off.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.FrameLayoutTextBinding
import com.soldedex.iso.dbcore.R

class PermissionTipDialog : DialogFragment {

    constructor(permission: String) {
        this.permission = permission
        title = ""
    }

    constructor(permission: String, title: String) {
        this.permission = permission
        this.title = title
    }

    /** For the system when it makes the dialog anew (a turn, a restored process); it closes there. */
    constructor() : this("")

    val permission: String
    val title: String

    var onConfirm: (() -> Unit)? = null

    lateinit var binding: FrameLayoutTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameLayoutTextBinding.inflate(inflater, container, false)
        // An empty title, as the one-argument and no-argument constructors set, falls back to the
        // formatted string with permission.
        var text = title
        if (text.isEmpty()) {
            text = getString(R.string.watch_wallet_delete_warning_tips2, permission)
        }
        binding.secondText.text = text
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made anew by the system (a turn, a restored process) without its onConfirm: it closes.
        if (onConfirm == null) {
            dismiss()
            return
        }
        // Reached only when onConfirm is set, so after this the two texts are the only ways to
        // close the dialog.
        isCancelable = false
        binding.thirdText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.firstText.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int = 2131951965
}
