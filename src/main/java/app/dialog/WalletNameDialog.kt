/*
 * Lets the user edit a wallet name and emits the trimmed result through the base dialog's emitter.
 * onCreateView binds the views and stores them in binding. onViewCreated then uses binding to
 * prefill the current name, focus the field and open the keyboard. Saving, by the Save button or
 * the keyboard Done action, rejects blank input with a toast, and otherwise emits the name,
 * completes the emitter and dismisses. Cancel dismisses without emitting.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.media.R
import androidx.viewbinding.ViewBindings
import app.dialog3.BaseEmitterDialog
import app.dialog3.ToastHelper
import app.ui.binding.DialogWalletNameBinding
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

class WalletNameDialog : BaseEmitterDialog<String>() {

    companion object {}

    /**
     * Assigned only when every view is found in onCreateView, and onViewCreated relies on that
     * having happened.
     */
    lateinit var binding: DialogWalletNameBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558673, container, false)
        // The lookups run in order and id always holds the current one, so the exception names the
        // first missing view.
        var id = 2131362119
        val btnCancel = ViewBindings.findChildViewById<FontTextView>(view, id)
        if (btnCancel != null) {
            id = 2131362208
            val btnSave = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (btnSave != null) {
                id = 2131362668
                val name = ViewBindings.findChildViewById<FontEditText>(view, id)
                if (name != null) {
                    id = R.id.title
                    // The title and the view after it are only checked for presence. The binding
                    // keeps just the root, the two buttons and the name field.
                    if (ViewBindings.findChildViewById<FontTextView>(view, id) != null) {
                        id = 2131364296
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            binding = DialogWalletNameBinding(view as RelativeLayout, btnCancel, btnSave, name)
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current name comes from the "wallet_name" argument.
        val name = arguments?.getString("wallet_name")
        binding.name.setText(name)
        // The cursor goes to the end of the prefilled text, so typing adds to or erases the
        // existing name from its end.
        binding.name.setSelection(name?.length!!)
        // Posting with a 200 ms delay makes focus and the keyboard request run after view creation
        // has finished. SHOW_IMPLICIT asks for the keyboard without forcing it.
        binding.name.postDelayed( {
            binding.name.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.name, InputMethodManager.SHOW_IMPLICIT)
        }, 200L)
        binding.name.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Trimming makes input of only spaces count as empty, and returning true keeps the
                // action handled, so the dialog stays open.
                if (binding.name.text.toString().trim().isEmpty()) {
                    ToastHelper.instance.message(
                        com.soldedex.iso.dbcore.R.string.please_input_wallet_name
                    )
                    return@setOnEditorActionListener true
                }
                // onNext followed by onComplete means a subscriber gets at most one name from each
                // dialog.
                emitter.onNext(binding.name.text.toString().trim())
                emitter.onComplete()
                dismiss()
                true
            } else {
                false
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            // Same blank check and emission as the Done action, so both ways of saving behave
            // alike.
            if (binding.name.text.toString().trim().isEmpty()) {
                ToastHelper.instance.message(
                    com.soldedex.iso.dbcore.R.string.please_input_wallet_name
                )
                return@setOnClickListener
            }
            emitter.onNext(binding.name.text.toString().trim())
            emitter.onComplete()
            dismiss()
        }
    }

    /**
     * Returning true lets a touch outside the dialog cancel it.
     */
    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getDialogWidth(): Int {
        // The dialog wraps its content's width and, through getGravity below, sits centered on
        // screen.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return 2131952007
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
