/*
 * Shows the node setup page using the simple_container layout. When first used, the lazy binding
 * inflates the layout and checks that every required child view exists by resource id, throwing a
 * NullPointerException that names any missing resource. The views it finds are not kept. Only the
 * root, which must be a LinearLayout, is wrapped in SimpleContainerBinding. BaseActivity2 uses
 * this binding as the page's view.
 */
package io.solvotec.application.view.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import app.activity.BaseActivity2
import app.ui.binding.SimpleContainerBinding
import io.solvotec.application.R

/**
 * @description: 节点设置
 */
@Route(path = "/main/activity/node/setup")
class NodeSetupActivity : BaseActivity2() {

    /**
     * The binding is typed as ViewBinding, so callers get only its root from this property.
     */
    override val binding: ViewBinding by lazy {
        val view = layoutInflater.inflate(R.layout.simple_container, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361934) ?: missingView(2131361934)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363627) ?: missingView(2131363627)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131364262) ?: missingView(2131364262)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131364263) ?: missingView(2131364263)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131364264) ?: missingView(2131364264)
        ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364265) ?: missingView(2131364265)
        ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364266) ?: missingView(2131364266)
        ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364267) ?: missingView(2131364267)
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        SimpleContainerBinding(view as LinearLayout)
    }
}
