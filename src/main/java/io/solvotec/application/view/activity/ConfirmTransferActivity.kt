/*
 * Shows a transfer confirmation as a full-width window anchored to the bottom of the screen, and
 * exposes its views to a presenter through the IConfirmTransferView getters. The view binding is
 * built lazily from the inflated layout and fails fast if any expected child is absent. After
 * setup, the right flow view animates first and its completion listener starts the left one, which
 * then hands off to a SwitchListener. Closing returns RESULT_OK with the launching intent, and
 * destroying the activity cancels both animations.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout
import com.soldedex.iso.uicore.widget.round.RoundImgView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.kyleduo.switchbutton.SwitchButton

import app.tron.BaseDynamicMvpActivity
import app.ui.binding.FlowSwitchBinding
import app.listener.ClickDispatcher
import app.listener.SwitchListener

import io.solvotec.application.view.utils.FlowToAnimatorView

@Route(path = "/main/activity/confirm/transfe")
class ConfirmTransferActivity : BaseDynamicMvpActivity(),
    IConfirmTransferView {
    /**
     * Wallet for this confirmation, null until something assigns it; nothing in this class reads
     * it.
     */
    override var wallet: WalletTable? = null

    /**
     * Inflated on first access; each lookup either yields the child or throws NullPointerException
     * carrying the missing resource name.
     */
    override val binding: FlowSwitchBinding by lazy {
        val root = layoutInflater.inflate(2131558457, null, false)
        // Every required view has to be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val primaryButton = ViewBindings.findChildViewById<RoundTextView>(root, 2131361996)
            ?: missingView(2131361996)
        val leftFlowView = ViewBindings.findChildViewById<FlowToAnimatorView>(root, 2131362545)
            ?: missingView(2131362545)
        val rightFlowView = ViewBindings.findChildViewById<FlowToAnimatorView>(root, 2131362546)
            ?: missingView(2131362546)
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362730)
            ?: missingView(2131362730)
        val avatarImage = ViewBindings.findChildViewById<RoundImgView>(root, 2131362738)
            ?: missingView(2131362738)
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362953)
            ?: missingView(2131362953)
        // The result is discarded, but the lookup still makes inflation fail if this view is
        // absent from the layout.
        ViewBindings.findChildViewById<LinearLayout>(root, 2131362976)
            ?: missingView(2131362976)
        ViewBindings.findChildViewById<RelativeLayout>(root, 2131363381)
            ?: missingView(2131363381)
        val toggleSwitch = ViewBindings.findChildViewById<SwitchButton>(root, 2131363432)
            ?: missingView(2131363432)
        val confirmButton = ViewBindings.findChildViewById<RoundTextView>(root, 2131363793)
            ?: missingView(2131363793)
        val titleText = ViewBindings.findChildViewById<FontTextView>(root, 2131363794)
            ?: missingView(2131363794)
        val subtitleText = ViewBindings.findChildViewById<FontTextView>(root, 2131363795)
            ?: missingView(2131363795)
        val labelText = ViewBindings.findChildViewById<FontTextView>(root, 2131363796)
            ?: missingView(2131363796)
        val valueText = ViewBindings.findChildViewById<FontTextView>(root, 2131363797)
            ?: missingView(2131363797)
        val hintText = ViewBindings.findChildViewById<FontTextView>(root, 2131363798)
            ?: missingView(2131363798)
        val actionButton = ViewBindings.findChildViewById<RoundTextView>(root, 2131363799)
            ?: missingView(2131363799)
        val leftText = ViewBindings.findChildViewById<FontTextView>(root, 2131363879)
            ?: missingView(2131363879)
        val rightText = ViewBindings.findChildViewById<FontTextView>(root, 2131363963)
            ?: missingView(2131363963)
        val footerLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131364345)
            ?: missingView(2131364345)
        val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(root, 2131364356)
            ?: missingView(2131364356)
        // The cast throws ClassCastException unless the layout root is a RoundFrameLayout.
        FlowSwitchBinding(
            root as RoundFrameLayout, primaryButton,
            leftFlowView, rightFlowView, iconImage, avatarImage, contentLayout,
            toggleSwitch, confirmButton, titleText, subtitleText,
            labelText, valueText, hintText, actionButton, leftText,
            rightText, footerLayout, bottomLayout
        )
    }
    /**
     * The presenter is identified by this name string rather than by a type reference.
     */
    override fun getPresenterPackage(): String = "ConfirmTransferPresenter"

    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.blackLight))
        // This chains the animations: only when the right view's listener fires does the left view
        // start.
        binding.rightFlowView.setListener { binding.leftFlowView.startAnimation() }
        binding.leftFlowView.setListener(SwitchListener(this, 1))
        // Starting the right view here begins the chain set up above; the left view waits for it.
        binding.rightFlowView.startAnimation()
        // The click on the icon is routed through ClickDispatcher with code 5.
        binding.iconImage.setOnClickListener(ClickDispatcher(this, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature is requested and the window attributes are set before super.onCreate,
        // so the window is already configured when base setup runs.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        val lp = window.attributes
        // Wrap height with match width and bottom gravity makes the activity occupy a strip along
        // the bottom edge instead of the full screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getClise() {
        // The result carries the same intent that started the activity.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both animations are cancelled so neither keeps running or fires its listener after the
        // activity is gone.
        binding.rightFlowView.cancelAnimation()
        binding.leftFlowView.cancelAnimation()
    }

    /**
     * These getters hand individual binding views to the presenter; the interface names do not
     * match the binding names, for example the money getter returns titleText.
     */
    override fun gettvConfurmMake(): TextView = binding.confirmButton
    override fun gettvConfurmMoney(): TextView = binding.titleText
    override fun gettvConfurmName(): TextView = binding.subtitleText
    override fun gettvConfurmUnit(): TextView = binding.hintText
    override fun gettvConfurmPayee(): TextView = binding.labelText
    override fun gettvConfurmRemarks(): TextView = binding.valueText
    override fun gettvConfurmZ(): TextView = binding.actionButton
    override fun getProxySwitchButton(): SwitchButton = binding.toggleSwitch
    override fun getProxySwitchView(): View = binding.bottomLayout
    override fun getExpectedMoneyLayout(): LinearLayout = binding.contentLayout
    override fun getExpectedMoneyTextView(): TextView = binding.leftText
    override fun getTvMemo(): TextView = binding.rightText
    override fun getMemoView(): View = binding.footerLayout
    override fun getFragmentManagerMethod(): FragmentManager = supportFragmentManager
    override fun getbtnConfurmConfirm(): View = binding.primaryButton
    override fun getivConfurmIcon(): ImageView = binding.avatarImage
    override fun getLayoutId(): Int = 31
}
