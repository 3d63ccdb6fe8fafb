/*
 * Shows the intro screen that starts identity verification. The binding is inflated lazily and
 * requires three child views, and onCreate sets a white status bar. It also wires the back and
 * start views to listeners built from this activity and an int argument.
 */
package io.solvotec.auth.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.auth.AuthActionListener
import app.activity.BaseActivity2
import app.dialog.ClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.round.RoundTextView
import databinding.KnowBinding

/**
 * 实名认证开始
 */
@Route(path = "/auth/activity/authentication/know", extras = 1)
class AuthKnowActivity : BaseActivity2() {

    /**
     * The views are looked up in order, and each ID is stored just before its lookup, so the
     * exception names the first missing view. The root must be a RelativeLayout.
     */
    private val bindingLazy = lazy<KnowBinding> {
        val view: View = layoutInflater.inflate(2131558440, null, false)
        var id = 2131361974
        val backView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361974)
        if (backView != null) {
            id = 2131362034
            val startButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131362034)
            if (startButton != null) {
                id = 2131363343
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363343) != null) {
                    return@lazy KnowBinding(view as RelativeLayout, backView, startButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The first access inflates the layout, and later accesses reuse the same binding.
     */
    override val binding: KnowBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backView.setOnClickListener(AuthActionListener(this, 1))
        binding.startButton.setOnClickListener(ClickHandler(this, 16))
    }
}
