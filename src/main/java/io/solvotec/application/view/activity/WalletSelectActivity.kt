/*
 * Shows network selection as a floating panel pinned to the bottom of the screen and two thirds of
 * its height, with a NetworkSelectFragment in the layout's fragment container. The view binding is
 * built lazily from the inflated layout on its first use. The companion's selectedIndex and
 * selectedWalletId are static, so values set on them outlive any one instance. onCreate reads them
 * to decide whether the back button stays visible.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import app.listener.ClickHandler
import app.listener.DispatchClickListener
import app.ui.binding.RoundButtonBinding
import app.wallet4.WalletSelectPresenter2
import app.tron.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletSeelectView
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout
import io.solvotec.application.R
import wallet.NetworkSelectFragment

@Route(path = "/main/activity/main/walletselect")
class WalletSelectActivity : BaseMvpActivity<IWalletSeelectView, WalletSelectPresenter2>(), IWalletSeelectView {
    // Binds the layout by hand; a missing required view is reported by its resource name.
    override val binding: RoundButtonBinding by lazy {
        // id is set before each lookup, so when one fails it holds the ID of the view that was not
        // found.
        val view = layoutInflater.inflate(2131558574, null, false)
        var id = 2131362186
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362186)
        if (closeButton != null) {
            id = R.id.fragment_container
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) != null) {
                id = 2131363069
                val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363069)
                if (backButton != null) {
                    return@lazy RoundButtonBinding(view as RoundFrameLayout, closeButton, backButton)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so the window is set up ahead
        // of super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        val params = window.attributes
        // This is integer math that multiplies first. A 1001 px screen gives 2002 / 3 = 667 px,
        // where dividing first would give 666.
        params.height = resources.displayMetrics.heightPixels * 2 / 3
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)
        val fragment = NetworkSelectFragment().apply {
            arguments
        }
        // The fragment is tagged "main". commitAllowingStateLoss commits even after state has been
        // saved, and the change can then be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "main")
            .show(fragment).commitAllowingStateLoss()
        binding.closeButton.setOnClickListener(ClickHandler(this, 19))
        binding.backButton.setOnClickListener(DispatchClickListener(this, 6))
        // With the defaults of -1 and an empty string the back button stays visible. An index of 0
        // alone does not hide it; only an index above zero or a non-blank wallet id does.
        if (selectedIndex > 0 || selectedWalletId.isNotBlank()) {
            binding.backButton.visibility = View.GONE
        }
    }

    /**
     * Static state shared by every instance, kept until something assigns it again.
     */
    companion object {
        var selectedIndex = -1
        var selectedWalletId = ""
    }

    /**
     * Reports that this screen is a floating window, which matches the bottom-anchored sizing in
     * onCreate.
     */
    override fun isFloatWindow(): Boolean {
        return true
    }

    override fun createPresenter(): WalletSelectPresenter2 {
        return WalletSelectPresenter2()
    }
}
