/*
 * Shows a centered, full-width input dialog and hands back the typed text. onCreateView inflates
 * the layout, requires six child views and builds the binding from the root and four of them.
 * onViewCreated and onDismiss both depend on that binding. The hint and confirmListener are read
 * in onViewCreated, so they must be set before the dialog is shown.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.dialog3.BaseEmitterDialog
import app.ui.binding.SearchBarBinding2
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

class InputFragment : BaseEmitterDialog<String>() {

    /**
     * Null or empty hides the hint label but keeps its space, since it becomes INVISIBLE rather
     * than GONE.
     */
    var hint: String? = null

    /**
     * When set, it replaces the emitted result: the confirm button calls it and emits nothing.
     */
    var confirmListener: View.OnClickListener? = null

    private lateinit var binding: SearchBarBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view1 = inflater.inflate(R.layout.dialog_input_fragment, container, false)
        // Assigned once, in the else branch of the first failed lookup, and the thrown message
        // names that view's resource.
        val missingName: String
        val clearButton = ViewBindings.findChildViewById<AppCompatButton>(view1, R.id.clearButton)
        if (clearButton != null) {
            val hintText = ViewBindings.findChildViewById<FontTextView>(view1, R.id.hintText)
            if (hintText != null) {
                val inputField = ViewBindings.findChildViewById<FontEditText>(view1, R.id.inputField)
                if (inputField != null) {
                    val searchButton = ViewBindings.findChildViewById<AppCompatButton>(view1, R.id.searchButton)
                    if (searchButton != null) {
                        val clearBtnLayout = ViewBindings.findChildViewById<CardView>(view1, R.id.clearBtnLayout)
                        if (clearBtnLayout != null) {
                            val textView = ViewBindings.findChildViewById<FontTextView>(view1, R.id.cardContainer)
                            if (textView != null) {
                                binding =
                                    SearchBarBinding2(
                                        (view1 as RelativeLayout),
                                        clearButton,
                                        hintText,
                                        inputField,
                                        searchButton
                                    )
                                return binding.root
                            } else missingName = view1.resources.getResourceName(R.id.cardContainer)
                        } else missingName = view1.resources.getResourceName(R.id.clearBtnLayout)
                    } else missingName = view1.resources.getResourceName(R.id.searchButton)
                } else missingName = view1.resources.getResourceName(R.id.inputField)
            } else missingName = view1.resources.getResourceName(R.id.hintText)
        } else missingName = view1.resources.getResourceName(R.id.clearButton)
        throw NullPointerException("Missing required view with ID: $missingName"
        )
    }

    /**
     * Clearing the field on dismiss means a reused instance opens empty. This needs binding to
     * have been set by onCreateView.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.inputField.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off DialogFragment cancellation, so closing is left to the buttons' dismiss calls
        // and to whatever isTouchOutsideCancelable allows in the base dialog.
        setCancelable(false)
        if (hint.isNullOrEmpty()) {
            binding.hintText.visibility = View.INVISIBLE
        } else {
            // With hint abc, the label reads the backup password tip string, a colon and a space,
            // then abc.
            binding.hintText.text = getString(R.string.wallet_backup_password_tip) + ": " + hint
            binding.hintText.setOnClickListener {

            }
        }

        // Both paths dismiss afterwards, so the listener runs before the dialog closes and before
        // the field is cleared.
        binding.searchButton.setOnClickListener {
            if (confirmListener != null) {
                confirmListener?.onClick(it)
            } else {
                emit(binding.inputField.text.toString())
            }
            dismiss()
        }

        // This button also emits the current text before dismissing, just as the confirm path does
        // when no listener is set.
        binding.clearButton.setOnClickListener {
            emit(binding.inputField.text.toString())
            dismiss()
        }
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object
}
