/*
 * Shows the phone's current battery reading beside the charge it has to reach, on a screen the
 * user can close. The views come from a binding that is inflated lazily the first time `binding`
 * is read. onCreate attaches the close listener and fills both texts: one from the battery
 * capacity reading, the other from the required charge on the TorraVelManageActivity instance. It
 * also hands each "bleDisconnect" event from the event bus to a SwitchObserver.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.keyexchange.KeyExchangeUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.IconTextRowBinding
import app.listener.ActivityClickListener2
import app.activity.BaseActivity2

@Route(path = "/main/activity/phone/charge/notenough")
class PhoneChargeNotEnoughActivity : BaseActivity2() {

    // Inflated once; fails with the missing view's name if the layout lacks a required view
    val bindingLazy: Lazy<IconTextRowBinding> = lazy {
        val view = layoutInflater.inflate(2131558502, null, false)
        // `id` always holds the view checked last, so the exception names the first missing view;
        // if the toolbar is absent, the chain stops with `id` still set to the toolbar's value.
        var id = 2131361988
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361988)
        if (closeButton != null) {
            id = 2131363627
            // The toolbar and the frame layout are only checked for presence and are not passed
            // into the binding.
            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                id = 2131363821
                val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131363821)
                if (titleText != null) {
                    id = 2131364077
                    val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, 2131364077)
                    if (subtitleText != null) {
                        id = 2131364336
                        if (ViewBindings.findChildViewById<FrameLayout>(view, 2131364336) != null) {
                            return@lazy IconTextRowBinding(view as RelativeLayout, closeButton, titleText, subtitleText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun phoneChargeNotEnoughInit() {
        // The title and subtitle texts come from format string resources, so what appears depends
        // on those resources as well as on the two numbers passed in.
        binding.titleText.text = getString(
            R.string.box_current_phone_charge,
            KeyExchangeUtils.getBatteryCapacity()
        )
        binding.subtitleText.text = getString(
            R.string.box_please_charge_to_option,
            TorraVelManageActivity.getInstance().requiredCharge
        )
    }

    override val binding: IconTextRowBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        transparencyBar(this)
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener(ActivityClickListener2(this, 21))
        phoneChargeNotEnoughInit()

        // The observer is registered with this activity as lifecycle owner, so events reach it
        // only while the activity is active and the subscription ends when it is destroyed.
        LiveEventBus
            .get<Any?>("bleDisconnect")
            .observe(this, SwitchObserver(this, 20))
    }

    companion object {
        const val NO_FLAG = 0
    }
}
