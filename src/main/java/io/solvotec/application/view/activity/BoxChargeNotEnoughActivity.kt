/*
 * Tells the user that the current box's charge is too low, using the box name and minimum charge
 * from TorraVelManageActivity.boxHelper. onCreate fills both texts and wires the back button. It
 * also observes the "bleDisconnect" event bus key with this activity as lifecycle owner, so the
 * observer is removed when the activity is destroyed.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActionRowBinding
import app.click2.ViewClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.activity.BaseActivity2

@Route(path = "/main/activity/memory/charge/notenough")
class BoxChargeNotEnoughActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        transparencyBar(this)
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener(ViewClickDispatcher(this, 23))
        // Both texts come from TorraVelManageActivity.boxHelper, so it must describe the current
        // box before this screen starts.
        binding.titleText.text = getString(com.soldedex.iso.dbcore.R.string.box_current_box_charge, TorraVelManageActivity.boxHelper.boxName)
        binding.descriptionText.text = getString(com.soldedex.iso.dbcore.R.string.box_please_charge_to_option, TorraVelManageActivity.boxHelper.minCharge)

        // The event type is Any?, so any value posted on that key, including null, reaches the
        // observer.
        LiveEventBus.get<Any?>("bleDisconnect")
            .observe(this, SwitchObserver(this, 11))
    }

    // Binds the layout's views; the first missing required view is reported by its resource name.
    override val binding: ActionRowBinding by lazy {
        // Tracks the ID being looked up so the throw below names it; the Toolbar and FrameLayout
        // must exist but are not stored, and the root must be a RelativeLayout.
        val root = layoutInflater.inflate(2131558446, null, false)
        var missingId = 0
        run bind@{
            missingId = 2131361988
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, missingId) ?: return@bind
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, missingId) ?: return@bind
            missingId = 2131363821
            val titleText = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364077
            val descriptionText = ViewBindings.findChildViewById<FontTextView>(root, missingId) ?: return@bind
            missingId = 2131364336
            ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@bind
            return@lazy ActionRowBinding(root as RelativeLayout, backButton, titleText, descriptionText)
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
