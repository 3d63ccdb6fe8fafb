/*
 * Shows a cancelable dialog whose content is inflated from a text binding; tapping its first text
 * view dismisses the dialog.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.AbstractTextBinding
import app.dialog2.BaseDialog

class GasQuestionDialog(context: Context) : BaseDialog(context, "EthGasQuestionDialog") {


    @SuppressLint("InflateParams")
    override fun getView(): View {
        // Inflated with a null parent and not attached, so the root is returned loose for the base
        // dialog to place.
        val inflater: AbstractTextBinding  = AbstractTextBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        // Clicking the text closes the dialog.
        inflater.firstText.setOnClickListener { dismiss() }

        return inflater.root
    }

    override fun isCancelable(): Boolean = true

}
