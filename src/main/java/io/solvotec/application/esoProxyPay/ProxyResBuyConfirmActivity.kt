/*
 * Shows a confirm panel anchored to the bottom of the screen for buying a proxy package passed in
 * the intent. The binding is inflated and checked lazily. onCreate first sizes and positions the
 * window, then reads the package and address extras. It attaches click listeners that receive the
 * activity and, for three of them, the package, pre-fills the address field and shows the package
 * amount. It then simulates one click, chosen by the app language, so one container's listener
 * runs as soon as the screen opens.
 */
package io.solvotec.application.esoProxyPay

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.dialog3.ActionClickListener
import app.dialog3.ViewClickRouter
import app.proxy.pay.ProxyBuyConfirmClickListener
import app.ui.binding.EditFormBinding3
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.image.ImageLoader
import app.language.getAppLanguage

@Route(path = "/proxy/pay/confirm")
class ProxyResBuyConfirmActivity : BaseActivity2() {

    /**
     * Evaluated on first access. Eleven children are looked up in a fixed order, and the first
     * missing one ends the chain; its resource name is put in the NullPointerException. Three of
     * them are only checked for presence, so eight views reach the binding.
     */
    override val binding: EditFormBinding3 by lazy {
        val view = layoutInflater.inflate(2131558529, null, false)
        // id of the child view that is checked next, reported if it is missing
        var missingId = 2131361988
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361988)
        if (iconView != null) {
            missingId = 2131362049
            val inputContainer = ViewBindings.findChildViewById<RoundLinearLayout>(view, 2131362049)
            if (inputContainer != null) {
                missingId = 2131362075
                val submitButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131362075)
                if (submitButton != null) {
                    missingId = 2131362092
                    val buttonContainer = ViewBindings.findChildViewById<RoundLinearLayout>(view, 2131362092)
                    if (buttonContainer != null) {
                        missingId = 2131362423
                        val inputText = ViewBindings.findChildViewById<FontEditText>(view, 2131362423)
                        if (inputText != null) {
                            missingId = 2131363994
                            val hintText = ViewBindings.findChildViewById<FontTextView>(view, 2131363994)
                            if (hintText != null) {
                                missingId = 2131363997
                                val secondText = ViewBindings.findChildViewById<FontTextView>(view, 2131363997)
                                if (secondText != null) {
                                    missingId = 2131363998
                                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131363998) != null) {
                                        missingId = 2131364017
                                        val thirdText = ViewBindings.findChildViewById<FontTextView>(view, 2131364017)
                                        if (thirdText != null) {
                                            missingId = 2131364126
                                            if (ViewBindings.findChildViewById<FontTextView>(view, 2131364126) != null) {
                                                missingId = 2131364200
                                                if (ViewBindings.findChildViewById<FontTextView>(view, 2131364200) != null) {
                                                    // The root must be a LinearLayout, or this cast
                                                    // throws a ClassCastException.
                                                    return@lazy EditFormBinding3(
                                                        view as LinearLayout, iconView, inputContainer, submitButton,
                                                        buttonContainer, inputText, hintText, secondText, thirdText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content view is set. These window steps
        // therefore come before super.onCreate and before the binding is first touched.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        val params: WindowManager.LayoutParams = window.attributes
        // Wrap-content height, full width and bottom gravity together make the window a full-width
        // panel at the bottom of the screen instead of a full-screen page.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)

        super.onCreate(savedInstanceState)
        // Either extra may be null. The package is handed to the listeners as it is, and the
        // address fills the input only when present.
        val data = intent.getParcelableExtra<ProxyPackageInfo>("data")
        var address = intent.getStringExtra("address")

        binding.buttonContainer.setOnClickListener(ActionClickListener(this, data, 6))
        binding.inputContainer.setOnClickListener(ClickActionDispatcher(this, data, 8))
        binding.iconView.setOnClickListener(ViewClickRouter(this, 7))
        binding.submitButton.setOnClickListener(ProxyBuyConfirmClickListener(data, address, this, 0))
        address?.let {
            binding.inputText.setText(address)
            // Moves the cursor to the end of the pre-filled address.
            binding.inputText.setSelection(it.length)
        }
        // The amount's string form gets " ms" appended, so an amount of 5 shows "5 ms". A missing
        // package makes the safe call yield null, which shows "null ms".
        binding.hintText.text = data?.amount.toString()+" ms"
        // Any locale whose language code contains "zh" gets a simulated click on the button
        // container. Every other locale gets one on the input container.
        val isZh = getAppLanguage(this).language.contains("zh")
        if (isZh) {
            binding.buttonContainer.performClick()
        } else {
            binding.inputContainer.performClick()
        }
    }

    var quantity = 1
    companion object {
        const val DEFAULT_VALUE = 0

    }
}
