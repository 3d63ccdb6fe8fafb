/*
 * Shows a one-field text dialog prefilled with a trimmed default value and reports the user's
 * answer through OnHintInputListener. getView builds the content and wires two buttons, each of
 * which calls the listener first and then dismiss. dismiss hides the soft keyboard before closing.
 * show2 stretches the window to full width after the base setup and lets the field use the
 * keyboard.
 */
package app.dialog3

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.EditLayoutBinding
import app.dialog2.BaseDialog
import app.image.ByteLengthInputFilter

class InputHintDialog(context: Context?, private var title: String?, private var hint: String?, private var defaultValue: String): BaseDialog(context,"boxPwdHintInput") {

    var listener: OnHintInputListener? = null

    override fun getView(): View {
        val binding = EditLayoutBinding.inflate(LayoutInflater.from(context))
        binding.label.text = title
        binding.input.hint = hint
        binding.input.setText(defaultValue.trim())
        // The cursor goes to the end of the default text. The filter is installed after setText,
        // so the default value is not passed through ByteLengthInputFilter(15); only later edits
        // are.
        binding.input.setSelection(binding.input.length())
        binding.input.filters = arrayOf<InputFilter>(ByteLengthInputFilter(15))
        binding.leftLayout.setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        binding.rightLayout.setOnClickListener {
            // The text is trimmed before reporting, so "  abc " reaches onInput as "abc". With no
            // listener set, the dialog still closes.
            listener?.onInput(binding.input.text.toString().trim())
            dismiss()
        }
        return binding.root
    }

    override fun dismiss() {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = window?.peekDecorView()
        if (null != v) {
            // When the window has no decor view yet, there is no token, so hiding the keyboard is
            // skipped and the dialog still closes.
            manager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        super.dismiss()
    }

    override fun show2() {
        super.show2()
        val lp = dialog.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        dialog.window?.decorView?.setPadding(0,0,0,0)
        dialog.setCanceledOnTouchOutside(false)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this focusable window use the input method, so the
        // edit field can raise the keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun isCancelable(): Boolean = false

    interface OnHintInputListener{
        fun onInput(input: String)
        fun cancel()
    }
}
