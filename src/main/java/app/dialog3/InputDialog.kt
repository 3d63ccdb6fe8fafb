/*
 * Asks for one line of text under a title and some content, then passes it to onConfirmListener on
 * confirm. The cancel button closes the dialog.
 */
package app.dialog3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.activity.BaseDialog
import app.binding.EditRowBinding
import android.text.TextUtils
import app.ui.holder.AppStyles

/**
 * The title, content, hint and the confirm and cancel labels are written straight into the views
 * in createView.
 */
class InputDialog(context: Context, val title: String, val content: String, val hint: String, val confirm: String, val cancle: String) : BaseDialog(context) {
    /**
     * Optional, and set after construction; createView reads it only when confirm is tapped, so
     * setting it any time before then works.
     */
    var onConfirmListener: OnConfirmListener? = null

    val maxLength: Int = -1

    interface OnConfirmListener {

        fun onConfirm(content: String)
    }

    override fun createView(): View {
        val binding = EditRowBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        binding.now.text = title
        binding.name.text = content
        binding.editText.hint = hint
        binding.actionButton.text = confirm
        binding.otherButton.text = cancle
        if (maxLength > 0) {
            binding.editText.maxEms = maxLength
        }
        // setDecimalLimit is applied to the input with the arguments 2 and 10.
        AppStyles.setDecimalLimit(binding.editText, 2, 10)
        binding.otherButton.setOnClickListener { dismiss() }
        // Text made only of spaces counts as non-empty. Empty input leaves the dialog open and
        // calls nothing; after a non-empty confirm the dialog closes, also with no listener set.
        binding.actionButton.setOnClickListener {
            if (!TextUtils.isEmpty(binding.editText.text.toString())) {
                onConfirmListener?.onConfirm(binding.editText.text.toString())
                dismiss()
            }
        }
        return binding.root
    }

    override fun initView() {

    }

    /**
     * Returns false to the base dialog's window-animation check.
     */
    override fun useWindowAnimation(): Boolean {
        return false
    }
}
