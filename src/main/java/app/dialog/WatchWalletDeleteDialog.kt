/*
 * Shows the watch-wallet delete warning with permission inserted into its text. onConfirm must be
 * set before the view is created, or the dialog closes right away. footerText dismisses and then
 * runs onConfirm, titleText only dismisses, and cancelling by back press or outside tap is off.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.binding.FrameTextBinding
import com.soldedex.iso.dbcore.R

class WatchWalletDeleteDialog(val permission: String = "") : DialogFragment() {

    lateinit var binding: FrameTextBinding
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameTextBinding.inflate(inflater, container, false)
        // The default empty permission still fills the format argument, so the text is never left
        // unset.
        binding.subtitleText.text = getString(R.string.watch_wallet_delete_warning_tips, permission)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made anew by the system (a turn, a restored process) without its onConfirm: it closes.
        if (onConfirm == null) {
            dismiss()
            return
        }
        isCancelable = false
        binding.footerText.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.titleText.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int = 2131951965
}
