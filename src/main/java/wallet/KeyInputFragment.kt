/*
 * Supplies the view binding for a key input screen and wires its hint text to open the privacy
 * policy. The binding is inflated lazily on first access, and each of four required child views is
 * looked up in order. A missing view stops the lookup and throws with that view's resource name.
 * Unlike the account input screen, no hint depends on the chain.
 */
package wallet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.activity.BaseFragment
import app.ui.binding.EditCheckBinding
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.uicore.widget.FontCheckBox
import com.soldedex.iso.uicore.widget.FontTextView

/**
 * 输入框
 */
class KeyInputFragment : BaseFragment() {

    private val bindingLazy by lazy {
        val view = layoutInflater.inflate(2131558722, null, false)
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = 2131362160
        val checkBox = ViewBindings.findChildViewById<FontCheckBox>(view, 2131362160)
        if (checkBox != null) {
            missingId = 2131362161
            // Only checked for presence; the binding keeps the root, check box, edit text and hint
            // text.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362161) != null) {
                missingId = 2131362397
                val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362397)
                if (editText != null) {
                    missingId = 2131363478
                    val hintText = ViewBindings.findChildViewById<FontTextView>(view, 2131363478)
                    if (hintText != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return@lazy EditCheckBinding(view as LinearLayout, checkBox, editText, hintText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val binding get() = bindingLazy
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has handled the created view.
        binding.hintText.setOnClickListener(NavigationClickListener.OPEN_PRIVACY_POLICY)
    }

    companion object {
        const val ZERO = 0
    }
}
