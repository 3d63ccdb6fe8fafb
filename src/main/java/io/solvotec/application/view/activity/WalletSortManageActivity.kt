/*
 * Hosts a NetworkSelectFragment in a full-screen layout with a toolbar, and wires the back button,
 * menu button, title and container to click listeners. The binding is built lazily and checks six
 * views, keeping four of them plus the root. Whenever this screen is destroyed it sets the static
 * WalletListFragment.editMode back to false, so that flag is cleared.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.listener.ClickDispatcher2
import app.listener.ClickHandler
import app.listener.DispatchClickListener
import app.listener.ViewClickHandler
import app.tron.BaseMvpActivity
import app.ui.binding.ToolbarBinding2
import app.wallet4.WalletSelectPresenter2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletSeelectView
import com.soldedex.iso.uicore.widget.FontTextView
import io.solvotec.application.R
import wallet.NetworkSelectFragment
import wallet.WalletListFragment

@Route(path = "/main/activity/main/walletsortmanage")
class WalletSortManageActivity : BaseMvpActivity<IWalletSeelectView, WalletSelectPresenter2>(), IWalletSeelectView {
    // Binds the layout by hand; a missing required view is reported by its resource name.
    override val binding: ToolbarBinding2 by lazy {
        // Lookups run in order and stop at the first null. id tracks the current lookup, and the
        // toolbar is only checked for presence, not stored in the binding.
        val view = layoutInflater.inflate(2131558575, null, false)
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131362119
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362119)
            if (titleText != null) {
                id = R.id.fragment_container
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) != null) {
                    id = 2131363354
                    val container = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363354)
                    if (container != null) {
                        id = 2131363506
                        val menuButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363506)
                        if (menuButton != null) {
                            id = 2131363627
                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                return@lazy ToolbarBinding2(view as LinearLayout, backButton, titleText, container, menuButton)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null, and it names that view's
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike WalletSelectActivity, no window features are requested here, so super.onCreate
        // runs first.
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        val fragment = NetworkSelectFragment()
        // The fragment is tagged "main" and committed with commitAllowingStateLoss, so the
        // transaction goes through even if state was already saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "main")
            .show(fragment).commitAllowingStateLoss()
        // Each listener gets this activity and its own number. What a click does is decided inside
        // those listener classes.
        binding.backButton.setOnClickListener(ClickDispatcher2(this, 11))
        binding.menuButton.setOnClickListener(ViewClickHandler(this, 13))
        binding.titleText.setOnClickListener(ClickHandler(this, 20))
        binding.container.setOnClickListener(DispatchClickListener(this, 7))
    }

    /**
     * Reports that this screen is not a floating window, the opposite of WalletSelectActivity.
     */
    override fun isFloatWindow(): Boolean {
        return false
    }

    override fun createPresenter(): WalletSelectPresenter2 {
        return WalletSelectPresenter2()
    }

    /**
     * Runs after the base teardown, on every destruction of this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        WalletListFragment.editMode = false
    }
}
