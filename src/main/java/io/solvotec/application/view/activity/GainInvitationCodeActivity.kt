/*
 * Backs a screen for obtaining an invitation code. It binds the layout, attaches click listeners
 * to its rows and panels, and answers the GainInvitationCodeView getters with the payment way,
 * receive type, region code and entered contact. The fields payWay, receiveMethod and regionCode
 * hold the current choices, and the getters read them back; in this file they are only given their
 * initial values. setPrice fills two price labels, and activity results are forwarded to the
 * presenter after the base handling.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.WalletDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.GainInvitationCodeView
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import io.solvotec.application.R
import app.listener.GainInvitationClickListener
import app.listener.InvitationCodeClickListener
import app.listener.InvitationTabClickListener
import app.wallet4.WxPayPresenter

@Route(path = "/main/activity/gain/invitation/code")
class GainInvitationCodeActivity : BaseMvpActivity<GainInvitationCodeView, WxPayPresenter>(), GainInvitationCodeView{
    /**
     * Returned unchanged by getPayWay; starts at 1.
     */
    @JvmField
    var payWay = 1
    /**
     * getReceiveType returns 0 only when this equals "email" and 1 for any other value, while
     * getETReceive builds a joined two-part string only when it equals "phone".
     */
    @JvmField
    var receiveMethod = "phone"
    /**
     * Returned as-is by getRegionCode; starts as "CN".
     */
    @JvmField
    var regionCode = "CN"

    /** The code and its text of a "code,text" invitation result (EventRouter kind 16). */
    var invitationCode = ""
    var invitationText = ""

    // Binds the layout views, failing on the first one that is missing
    private val activityBinding: WalletDetailBinding by lazy {
        val view = layoutInflater.inflate(R.layout.wallet_detail, null, false)
        // As in the other binding, id tracks the current lookup so the exception can name the
        // missing view.
        var id = 2131361921
        run missing@{
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131361922
            val searchLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missing
            id = 2131361934
            val clearButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@missing
            id = 2131362195
            // Looked up only to require that it exists; it is not passed to the binding.
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131362369
            val inputField = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@missing
            id = 2131362580
            val cancelText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131362878
            val firstDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = 2131362879
            val secondDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = 2131363162
            val roundHint = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@missing
            id = 2131363203
            val pickerIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131363204
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131363205
            val pickerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missing
            id = 2131363206
            val labelText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363207
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363217
            val amountInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@missing
            id = 2131363218
            val amountRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131363560
            val row2 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131363563
            val row3 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@missing
            id = 2131363867
            val priceText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364003
            val infoText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364437
            val panelIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131364438
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131364439
            val panelLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missing
            id = 2131364440
            val panelText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364441
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            // The root is cast to LinearLayout here; any other root type throws
            // ClassCastException.
            return@lazy WalletDetailBinding(
                view as LinearLayout, titleText, searchLayout, clearButton, inputField, cancelText,
                firstDivider, secondDivider, roundHint, pickerIcon, pickerLayout, labelText,
                amountInput, amountRow, row2, row3, priceText, infoText, panelIcon, panelLayout,
                panelText
            )
        }
        // Reached only when some lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter gets the same arguments after the base class, including a null data
        // intent.
        getPresenter().onActivityResult(requestCode,resultCode,data)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.bg_main
            )
        )
        // Each listener class is used twice, with 0 and with 1 (row3 and clearButton, row2 and
        // panelLayout, searchLayout and pickerLayout); the listener interprets that number.
        activityBinding.row3.setOnClickListener(GainInvitationClickListener(this, 0))
        activityBinding.row2.setOnClickListener(InvitationTabClickListener(this, 0))
        activityBinding.searchLayout.setOnClickListener(InvitationCodeClickListener(this, 0))
        // Uses the shared ClickHandler.registrationHelpOpen (the registration help page) instead
        // of a listener bound to this activity.
        activityBinding.cancelText.setOnClickListener(ClickHandler.registrationHelpOpen)
        activityBinding.clearButton.setOnClickListener(GainInvitationClickListener(this, 1))
        activityBinding.panelLayout.setOnClickListener(InvitationTabClickListener(this, 1))
        activityBinding.pickerLayout.setOnClickListener(InvitationCodeClickListener(this, 1))
    }

    @SuppressLint("SetTextI18n")
    override fun setPrice(cnyUnitPrice: Double, usdUnitPrice: Double) {
        // With cnyUnitPrice 6.5 this shows "(¥6.5)", using Double's default text; priceText gets
        // the CNY value and labelText the USD value.
        activityBinding.priceText.setText("(\u00A5$cnyUnitPrice)")
        // In "$$usdUnitPrice" the first $ is literal and the second starts the template, so 1.0
        // gives "($1.0)".
        activityBinding.labelText.setText("($$usdUnitPrice)")
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getNext(): View {
        // roundHint is the view handed out as the screen's "next" view.
        return activityBinding.roundHint
    }

    override fun getPayWay(): Int {
        return payWay
    }

    override fun getReceiveType(): Int {
        // For example, "email" gives 0, while "phone" or any other value, including an empty one,
        // gives 1.
        return if (!TextUtils.equals(receiveMethod, "email")) 1 else 0
    }

    /**
     * In "phone" mode the result is titleText and amountInput joined by "-", both trimmed, so "A "
     * and " 12" give "A-12"; otherwise it is the trimmed inputField text, which may be empty.
     */
    override fun getETReceive(): String {
        val receiveNo: String
        if (TextUtils.equals(this.receiveMethod, "phone")) {
            // The emptiness check uses the untrimmed text, so spaces-only input passes and yields
            // a result ending in "-".
            if (TextUtils.isEmpty(this.activityBinding.amountInput.getText().toString())) {
                return ""
            }
            receiveNo = "${
                activityBinding.titleText.getText().toString().trim()
            }-${
                activityBinding.amountInput.getText().toString().trim()
            }"
        } else {
            receiveNo = activityBinding.inputField.getText().toString().trim()
        }
        return receiveNo
    }

    override fun getRegionCode(): String {
        return regionCode
    }

    override fun createPresenter(): WxPayPresenter {
        // Returns a new presenter on every call.
        return WxPayPresenter()
    }

    /**
     * Reading this property inflates and binds the layout on first use.
     */
    override val binding: WalletDetailBinding get() = activityBinding

}
