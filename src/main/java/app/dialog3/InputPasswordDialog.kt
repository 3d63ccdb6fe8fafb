/*
 * Shows a password entry dialog with a title, a hint built from that title, an optional tips
 * button and a toggle that shows or hides the typed characters. getView builds and wires all of
 * it, and the scan view tells the listener to cancel before closing. dismiss hides the soft
 * keyboard first, and show2 keeps the dialog open on outside touches while letting the field use
 * the keyboard.
 */
package app.dialog3

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.binding.AlertPswEditWithImageTipBinding
import app.dialog2.BaseDialog
import com.soldedex.iso.dbcore.R
import app.dialog.TipsDialog

class InputPasswordDialog(context: Context?, private var hintTitle: String?, private var tips: String) : BaseDialog(context,"inputBoxPwd") {

    var listener: OnPasswordListener? = null

    override fun getView(): View {
        val binding = AlertPswEditWithImageTipBinding.inflate(LayoutInflater.from(context), null, false)
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the title row does
        // not shift when tips is empty.
        binding.Tip.visibility = if (tips.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.title.text = hintTitle
        // The title is the format argument of pwd_input_hint, so the hint names the same item as
        // the title.
        binding.nodeEdit.hint = context.getString(R.string.pwd_input_hint, hintTitle)
        binding.scan.setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        binding.visibilityImage.setOnClickListener {
            // This is an exact equality check. An input type that combines the password variation
            // with other flags takes the else branch and is reset to the text password type. The
            // tag records which state the last tap chose.
            if (binding.nodeEdit.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                // Trace: in the password type with tag true, a tap shows plain text and sets the
                // tag to false. The next tap finds plain TYPE_CLASS_TEXT, takes the outer else and
                // hides the text again with the tag set to true, so later taps alternate. In the
                // password type with the tag not true, a tap only sets the tag and colour and the
                // text stays hidden.
                if (binding.visibilityImage.tag == true) {
                    binding.visibilityImage.tag = false
                    binding.visibilityImage.setColorFilter(ContextCompat.getColor(context, R.color.color_f9cb34));
                    binding.nodeEdit.inputType =InputType.TYPE_CLASS_TEXT
                } else {
                    binding.visibilityImage.tag = true
                    binding.visibilityImage.setColorFilter(ContextCompat.getColor(context, R.color.color_75b7fc));
                    binding.nodeEdit.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }else{
                binding.visibilityImage.setColorFilter(ContextCompat.getColor(context, R.color.color_f9cb34));
                binding.nodeEdit.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.visibilityImage.tag = true
            }
        }
        // The tips button opens a TipsDialog with the same tips text that decided its visibility.
        binding.Tip.setOnClickListener { TipsDialog(context, tips).show() }
        return binding.root
    }

    override fun dismiss() {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = window?.peekDecorView()
        if (null != v) {
            // Without a decor view there is no window token, so the keyboard is left alone and the
            // dialog still closes.
            manager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        super.dismiss()
    }

    override fun show2() {
        super.show2()
        dialog.setCanceledOnTouchOutside(false)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the field raise the soft keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun isCancelable(): Boolean = false

    interface OnPasswordListener{
        fun onPassword(password: String)
        fun cancel()
    }
}
