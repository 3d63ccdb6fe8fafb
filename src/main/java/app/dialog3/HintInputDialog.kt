/*
 * Shows a centered, full-width dialog with one text field, prefilled from a trimmed default value.
 * getView builds the layout and, once the field is laid out, focuses it and opens the soft
 * keyboard. The right button checks the trimmed text and hands it to the callback, and the left
 * button reports cancel. show2 adjusts the window after the base class has shown it, and
 * isCancelable reports false.
 */
package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.EditLayoutBinding
import app.dialog2.BaseDialog
import com.soldedex.iso.dbcore.R

class HintInputDialog(
    context: Context,
    var title: String?,
    var hint: String?,
    var default: String
) : BaseDialog(context,  "boxPwdHintInput") {

    /**
     * Optional. When it is null, both buttons still close the dialog.
     */
    var callback: HintInputCallback? = null
    override fun getView(): View {
        val edit = EditLayoutBinding.inflate(LayoutInflater.from(context))
        edit!!.label.text = title
        edit!!.input.hint = hint
        edit!!.input.setText(default.trim())
        edit!!.input.setSelection(edit!!.input.length())
        // Posting waits until the field is attached to a window, so the focus request and
        // showSoftInput can take effect.
        edit.input.post {
            // Focuses the field and opens the soft keyboard on it.
            edit.input.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edit.input, 0)
        }
        edit.leftLayout.setOnClickListener {
            callback?.cancel()
            dismiss()
        }
        edit.rightLayout.setOnClickListener {
            // The input is trimmed. A blank value shows the update hint, more than 15 characters
            // the length message; otherwise the callback gets it, the keyboard hides and the dialog closes.
            val value = edit.input.text.toString().trim()
            if (value.isEmpty()) {
                ToastHelper.getInstance().show(R.string.user_hint_update)
            } else if (value.length > 15) {
                ToastHelper.getInstance().show(R.string.user_name_length)
            } else {
                callback?.onConfirm(value)
                // The keyboard is hidden before dismiss, while the window token still exists.
                hideKeyboard()
                dismiss()
            }
        }
        return edit!!.root
    }

    override fun show2() {
        super.show2()
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes = attributes
        dialog.window?.decorView?.setPadding(0,0,0,0)
        dialog.setCanceledOnTouchOutside(false)
        // Clearing this flag lets the dialog window work with the input method, so the soft
        // keyboard can appear over it.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun isCancelable(): Boolean {
        return false
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null when no decor view exists yet, and then nothing is hidden.
        var view = this.window.peekDecorView()
        view?.apply   {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    interface HintInputCallback {

        fun onConfirm(value: String?)

        fun cancel()

    }
}
