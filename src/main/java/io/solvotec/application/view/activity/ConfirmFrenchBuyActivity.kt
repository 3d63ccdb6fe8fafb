/*
 * Shows a full-width, bottom-anchored window that confirms a resource group purchase. The view
 * binding is inflated lazily on its first use. onData fills the views from a ResourceGroupBean and
 * an account name, attaches the click listeners, and then clicks one of two round layouts
 * depending on the app language. A string returned with RESULT_OK for request code 34 replaces the
 * account text. setResult puts a FrenchPayResult into the result intent and closes the activity.
 */
package io.solvotec.application.view.activity

import app.click2.ViewClickDispatcher
import app.wallet.flash.AmountFormatUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.SearchInputBinding2
import app.dialog3.ClickHandler
import app.dialog3.DispatchClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IConfirmFrenchPledgeView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.language.getAppLanguage
import app.listener.ClickDispatcher

@Route(path = "/main/activity/confirm/french/buy")
class ConfirmFrenchBuyActivity : BaseMvpActivity<IConfirmFrenchPledgeView, ConfirmFrenchPledgePresenter>(), IConfirmFrenchPledgeView {

    // Binds the layout's views, failing on the first missing one.
    override val binding: SearchInputBinding2 by lazy {
        val view = layoutInflater.inflate(2131558464, null, false)
        // id always holds the ID being looked up, so the exception below can name whichever view
        // was missing.
        var id = 2131361985
        // Any lookup that returns null jumps out of this labelled block, skips the return from
        // lazy and falls through to the throw.
        run missing@{
            val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131361988
            val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362049
            val firstRoundLayout = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@missing
            id = 2131362075
            val actionButton = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@missing
            id = 2131362092
            val secondRoundLayout = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@missing
            id = 2131362423
            val inputField = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@missing
            id = 2131363920
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363995
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363997
            val detailText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363998
            // The result is not kept; this lookup only makes binding fail if the view is absent.
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364017
            val footerText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364126
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364200
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here instead of the NullPointerException below.
            return@lazy SearchInputBinding2(
                view as LinearLayout, leftIcon, rightIcon, firstRoundLayout, actionButton,
                secondRoundLayout, inputField, titleText, subtitleText, detailText, footerText
            )
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun createPresenter(): ConfirmFrenchPledgePresenter {
        return ConfirmFrenchPledgePresenter()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                34 -> {
                    // If the extra is missing or the intent is null, the input field keeps its
                    // current text.
                    val to = data?.getStringExtra("data")
                    if (to != null) {
                        binding.inputField.setText(to)
                        // Puts the cursor after the last character; for "abc" the selection index
                        // is 3.
                        binding.inputField.setSelection(to.length)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so these steps run before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        val params = window.attributes
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        // The attributes are assigned back so the window applies the changed width and height.
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onData(resourceGroupBean: ResourceGroupBean, accountName: String) {
        val appLanguage = getAppLanguage(this).language
        // True for any language code that begins with "zh".
        val isZH = appLanguage.startsWith("zh")
        // Each listener gets this activity and an integer; the two round-layout listeners also get
        // the bean.
        binding.secondRoundLayout.setOnClickListener(ClickActionDispatcher(this, resourceGroupBean, 12))
        binding.firstRoundLayout.setOnClickListener(DispatchClickListener(this, resourceGroupBean, 8))
        binding.rightIcon.setOnClickListener(ViewClickDispatcher(this, 26))
        binding.leftIcon.setOnClickListener(ClickHandler(this, 28))
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 3))

        binding.inputField.setText(accountName)
        binding.inputField.setSelection(accountName.length)

        binding.subtitleText.text = resourceGroupBean.name

        // The price is formatted by AmountFormatUtil and prefixed with the yuan sign.
        binding.footerText.text = "¥ ${AmountFormatUtil.formatPrice(resourceGroupBean.price)}"
        binding.subtitleText.text = resourceGroupBean.name
        // A null item list leaves titleText unchanged; with several type-3 items, the last one's
        // amount is what remains shown.
        resourceGroupBean.items?.forEach {
            when (it.type) {
                3 -> {
                    binding.titleText.text = "${AmountFormatUtil.formatAmount(it.amount)} ${Token.EOS.symbol}"
                }
            }
        }
        // performClick runs the listener attached above, so the language decides which round
        // layout's handler fires as soon as the data arrives.
        if (isZH) {
            binding.secondRoundLayout.performClick()
        } else {
            binding.firstRoundLayout.performClick()
        }
    }

    /**
     * The FrenchPayResult goes into the intent under "frenchPayResult" and is returned with
     * RESULT_OK; finish then closes the window.
     */
    override fun setResult(frenchPayResult: FrenchPayResult) {
        val intent = Intent()
        intent.putExtra("frenchPayResult", frenchPayResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
