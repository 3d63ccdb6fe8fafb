package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.EditLayoutBinding
import app.dialog2.BaseDialog
import app.runner.TaskRunnable
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher

/**
 * Centered, full-width input dialog that the user cannot dismiss by back press or outside touch.
 */
class HintInputDialog(
    context: Context,
    var title: String?,
    var hint: String?,
    var default: String
) : BaseDialog(context,  "boxPwdHintInput") {

    var callback: HintInputCallback? = null
    override fun getView(): View {
        val edit = EditLayoutBinding.inflate(LayoutInflater.from(context))
        edit!!.label.text = title
        edit!!.input.hint = hint
        edit!!.input.setText(default.trim())
        // Places the cursor after the trimmed default text.
        edit!!.input.setSelection(edit!!.input.length())
        // View.post runs this once the view is attached to its window.
        edit.input.post(  TaskRunnable(this, edit, 8 ))
        edit.leftLayout.setOnClickListener { dismiss() }
        edit.rightLayout.setOnClickListener(ClickActionDispatcher(edit,this,5))
        return edit!!.root
    }

    override fun show2() {
        super.show2()
        // Edited attributes only take effect once they are assigned back to the window.
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes = attributes
        // Zero padding lets the MATCH_PARENT width reach the screen edges.
        dialog.window?.decorView?.setPadding(0,0,0,0)
        dialog.setCanceledOnTouchOutside(false)
        // Clearing this flag lets the input field bring up the soft keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun isCancelable(): Boolean {
        return false
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the decor exists, and then nothing is hidden.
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
