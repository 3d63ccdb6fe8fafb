/*
 * Binds a settings screen of rows, panels, a switch and an image, then hands those views out
 * through the SeniorManageView methods, so whoever drives that interface can read or wire them.
 * The isShow methods switch three of those views between VISIBLE and GONE. The presenter comes
 * from createPresenter. The activity registers itself with ActivityRegistry in onCreate and
 * unregisters in onDestroy, so its registration spans creation to destruction. Two closing paths
 * exist: finishCurrentActivity closes only this screen, while finishActivity goes through the
 * registry.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.SeniorManageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.application.R
import app.tron.BaseMvpActivity
import app.wallet4.SeniorManagePresenter
import app.ui.binding.SettingsBinding
import app.listener.ViewClickHandler
import app.comparator.ActivityRegistry

/**
 * The path string is the key under which the routing library finds this activity, so navigating by
 * that path opens this screen.
 */
@Route(path = "/main/activity/senior/manage")
class SeniorManageActivity : BaseMvpActivity<SeniorManageView, SeniorManagePresenter>(), SeniorManageView {
    // Inflates the layout and binds its views; throws when a required view is missing
    override val binding: SettingsBinding by lazy {
        // Inflated with a null parent and attachToRoot false, so the root is detached. The cast to
        // LinearLayout when building SettingsBinding throws ClassCastException if the layout's
        // root is another type.
        val view = layoutInflater.inflate(2131558549, null, false)
        // missingId always holds the ID of the lookup in progress, so when a lookup returns null
        // and control leaves run, the exception below names exactly that view.
        var missingId = 2131361934
        // Each lookup leaves run via return@run on null. Only when every lookup succeeds does
        // return@lazy deliver the binding and skip the throw.
        run {
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131361960
            val sectionOne = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131361961
            val sectionTwo = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131361962
            val sectionThree = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131361963
            val sectionFour = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131361964
            val toggle = ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: return@run
            missingId = 2131361965
            val rowHeader = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362207
            val rowPrimary = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362279
            val rowSecondary = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362280
            val rowTertiary = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362491
            val rowQuaternary = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362791
            val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131363027
            val panelLeft = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363291
            // Checked only for presence: this SmartRefreshLayout and the Toolbar below must exist,
            // but neither is kept in the binding.
            ViewBindings.findChildViewById<SmartRefreshLayout>(view, missingId) ?: return@run
            missingId = 2131363473
            val panelRight = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363474
            val itemOne = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131363475
            val itemTwo = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131363476
            val itemThree = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            return@lazy SettingsBinding(
                view as LinearLayout, backButton,
                sectionOne, sectionTwo, sectionThree, sectionFour,
                toggle, rowHeader, rowPrimary, rowSecondary,
                rowTertiary, rowQuaternary, avatar, panelLeft,
                panelRight, itemOne, itemTwo, itemThree
            )
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * GONE, unlike INVISIBLE, frees the row's space. itemOne is also what exportKeystore returns,
     * so both methods act on the same view.
     */
    override fun isShowKeyStoreLayout(show: Boolean) {
        binding.itemOne.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Same view that powerLayout returns.
     */
    override fun isShowPowerLayout(show: Boolean) {
        binding.itemTwo.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the same view that exportWords returns.
     */
    override fun isShowWordLayout(show: Boolean) {
        binding.rowQuaternary.visibility = if (show) View.VISIBLE else View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.title_bar))
        // Registered after super.onCreate. onDestroy unregisters after super.onDestroy, so the two
        // calls pair up across the activity's lifetime.
        ActivityRegistry.register(this)
        // Reading binding here forces the lazy inflation if nothing read it earlier, so a missing
        // view surfaces as the exception above by this point at the latest.
        binding.backButton.setOnClickListener(ViewClickHandler(this, 2))
    }

    override fun getFragmentManagerMethod(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Unlike finishCurrentActivity, which calls finish on this activity alone, this delegates to
     * ActivityRegistry.finishAll.
     */
    override fun finishActivity() {
        ActivityRegistry.finishAll()
    }

    /**
     * Returns a new presenter instance on every call.
     */
    override fun createPresenter(): SeniorManagePresenter {
        return SeniorManagePresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * These accessors map interface roles to bound views. Three of them share views with the
     * isShow methods (itemOne, itemTwo, rowQuaternary), so changing a mapping also changes what
     * those toggles hide.
     */
    override fun addressManagementLayout(): View =
        binding.sectionOne
    override fun btcSettingLayout(): View =
        binding.sectionThree
    override fun configureWatchWalletLayout(): View =
        binding.rowPrimary
    override fun deleteWallet(): View =
        binding.rowSecondary
    override fun deleteWalletWatcher(): View =
        binding.rowTertiary
    override fun deleteWalletWatcherLayout(): View =
        binding.panelLeft
    override fun exportKeystore(): View =
        binding.itemOne
    override fun exportLayout(): View =
        binding.panelRight
    override fun exportPrivateKey(): View =
        binding.itemThree
    override fun exportWords(): View =
        binding.rowQuaternary
    override fun finishCurrentActivity() {
        finish()
    }
    override fun oneClickUpgradeLayout(): View =
        binding.sectionTwo
    override fun powerLayout(): View =
        binding.itemTwo
    override fun singleAddressModeImage(): View =
        binding.avatar
    override fun singleAddressModeLayout(): View =
        binding.sectionFour
    /**
     * The only accessor typed narrower than View, so callers can read or set the checked state
     * without a cast.
     */
    override fun singleAddressModeSwitch(): SwitchCompat =
        binding.toggle
    override fun switchAddressLayout(): View =
        binding.rowHeader

}
