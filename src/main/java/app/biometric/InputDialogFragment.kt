package app.biometric

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

import kotlin.jvm.internal.Ref

import app.binding.ImageEditBinding
import app.dialog3.BaseEmitterDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R

/**
 * 普通格式的输入对话框
 */
class InputDialogFragment : BaseEmitterDialog<String>() {
    /**
     * This is assigned only in onCreateView. Reading it before the view exists throws.
     */
    lateinit var binding: ImageEditBinding
    var onDismiss: (() -> Unit)? = null
    /**
     * 返回对话框的 gravity 设置
     */
    override fun getGravity() = Gravity.BOTTOM
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isTouchOutsideCancelable() = true
    /**
     * Only a cancel, from back or an outside touch, reaches onDismiss. A dismiss from code does
     * not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All five children must exist. They are checked in order, and id is advanced before each
        // check, so the exception names the first one missing.
        val view = inflater.inflate(2131558676, container, false)
        // id of the first required child that was not found
        var id = 2131361994
        val leftButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361994)
        if (leftButton != null) {
            id = 2131362418
            val input = ViewBindings.findChildViewById<FontEditText>(view, 2131362418)
            if (input != null) {
                id = 2131362590
                val rightButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362590)
                if (rightButton != null) {
                    id = 2131363479
                    // The card and the text view are only checked for presence. They are not kept
                    // in the binding.
                    if (ViewBindings.findChildViewById<CardView>(view, 2131363479) != null) {
                        id = 2131364120
                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                            // The layout root must be a LinearLayout, or the cast throws.
                            val root = view as LinearLayout
                            binding = ImageEditBinding(root, leftButton, input, rightButton)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four listeners are the merged ones' branches for this dialog (ViewClickRouter 1, l_2 5,
        // ActionClickListener 4, EditorActionHandler 0), written here so the dialog needs none of their other
        // targets. The dialog is dismissed before onDismiss runs. A null onDismiss is skipped.
        binding.rightButton.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
        // This runs 300 ms after the view is created, posted on the input view.
        binding.input.postDelayed({ showKeyboard() }, 300)
        // Each view creation makes a fresh IntRef that is kept across clicks of the left button.
        val ref = Ref.IntRef()
        binding.leftButton.setOnClickListener { checkPassword(ref) }
        // Keyboard Done is routed to the left button as well.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.leftButton.performClick()
                true
            } else false
        }
    }

    /** Focuses the input and shows the keyboard, the cursor at the end (only with a context). */
    private fun showKeyboard() {
        val input = binding.input
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        val context = context ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
        input.setSelection(input.text?.length ?: 0)
    }

    /**
     * A matching password of 8 or more characters dismisses the dialog, then is emitted once and the stream
     * completed. A wrong one counts in errorCount: from the second on, the password hint (if set) is shown in a
     * long toast; the input shakes on every mismatch.
     */
    private fun checkPassword(errorCount: Ref.IntRef) {
        val password: String = binding.input.text.toString()
        // On this manufacturer the keyboard is hidden and focus cleared before validation.
        if ("HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)) {   //华为手机特殊处理
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
                binding.input.clearFocus()
            }
        }
        if (TextUtils.isEmpty(password) || password.length < 8) {
            ToastHelper.getInstance().show(getString(R.string.please_input_password))
        } else if (CryptHelper.matchPassword(password)) {          //check password
            dismiss()
            emitter.onNext(password)
            emitter.onComplete()
        } else {
            errorCount.element++
            if (errorCount.element > 1 && !TextUtils.isEmpty(CryptHelper.getPasswordHint())) {
                ToastHelper.getInstance().show(
                    getString(R.string.password_error_with_hint, CryptHelper.getPasswordHint()),
                    ToastHelper.ToastType.NONE,
                    Toast.LENGTH_LONG
                )
            } else {
                ToastHelper.getInstance().show(getString(R.string.password_error))
            }
            binding.input.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scroll_shake))
        }
    }
}
