package app.image

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binds a dialog's freshly inflated root to its data binding, when its layout has one. The
 * dialogs look their views up themselves and ignore the result.
 */
object ViewBinder {
    @JvmStatic
    fun bind(view: View): ViewDataBinding? = DataBindingUtil.getBinding(view)
}
