package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.util.ConfirmCreateAccountForm

/**
 * Shows the account about to be created (the "bean" argument: names, keys, resources and the
 * total cost) and asks to confirm or cancel; the answer goes to [listener].
 */
class ConfirmAccountDialogFragment : DialogFragment() {

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    lateinit var listener: ConfirmDialogListener

    /** The same listener; the cancel button's handler reads it under this name. */
    val cancelListener: ConfirmDialogListener get() = listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val form = requireArguments().getParcelable<ConfirmCreateAccountForm>("bean")!!
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_create_account_title)
            .setMessage(
                getString(
                    R.string.confirm_create_account_form, form.createName, form.accountName,
                    form.ownerKey, form.activeKey, form.ram, form.cpu, form.net, form.countCost
                )
            )
            .setPositiveButton(R.string.confirm) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The cancel button dismisses first, then tells the listener.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                dismiss()
                cancelListener.onCancel()
            }
        }
        return dialog
    }
}
