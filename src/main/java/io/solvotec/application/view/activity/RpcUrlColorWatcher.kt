package io.solvotec.application.view.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.ui.binding.BaseDialogBinding
import app.ui.holder.BindingViewHolder
import com.soldedex.iso.dbcore.R

/**
 * Turns the confirm button grey unless the text is an http or https URL. It only changes the color
 * and never disables the button.
 */
class RpcUrlColorWatcher(
    private val holder: BindingViewHolder<BaseDialogBinding>,
    private val activity: RpcEditActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }

    override fun afterTextChanged(s: Editable) {
        if (!s.toString().startsWith("https://") && !s.toString().startsWith("http://")) {
            holder.binding.confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.text_999))
        } else {
            holder.binding.confirmButton.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.recyclerview_background
                )
            )
        }
    }

}
