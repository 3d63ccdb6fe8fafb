/*
 * Shows a share screen. It binds a toolbar row with two image buttons, a center image and a
 * content layout. It then sets the center image to a fixed drawable and attaches a click listener
 * to each button. The binding is built lazily on first read, which in onCreate happens right after
 * super.onCreate and the transparencyBar call.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import io.solvotec.application.R
import app.activity.BaseActivity2
import app.ui.binding.IconButtonRowBinding
import app.listener.ActivityClickListener
import app.listener.ClickDispatcher2

@Route(path = "/main/activity/share")
class ShareActivity : BaseActivity2() {
    // Inflates the layout and binds its views; throws when a required view is missing
    override val binding: IconButtonRowBinding by lazy {
        val view = layoutInflater.inflate(2131558551, null, false)
        // As in the other screens, missingId follows the lookup in progress, so the exception
        // names the first absent view. The Toolbar is checked but not kept in the binding.
        var missingId = 2131361934
        run {
            val leftButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131362656
            val centerIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131363483
            val rightButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = 2131364371
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            // Succeeds only after all five lookups return views; the root must be a LinearLayout
            // or the cast throws ClassCastException.
            return@lazy IconButtonRowBinding(view as LinearLayout, leftButton, centerIcon, rightButton, contentLayout)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val intNumber = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.centerIcon.setImageResource(R.drawable.iso_logo_share
        )
        // The two buttons use different listener types, each built with this activity and its own
        // integer argument.
        binding.leftButton.setOnClickListener(ActivityClickListener(this, 28))
        binding.rightButton.setOnClickListener(ClickDispatcher2(this, 2))
    }


}
