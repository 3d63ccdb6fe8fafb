/*
 * Shows a full-width, bottom-anchored window that confirms pledging a resource group. It lazily
 * binds a form with an input field, several text views and three optional item rows. onData
 * attaches click listeners, puts the account name into the input field and writes the group's name
 * and price. It then reveals one row for each item of type 1, 2 or 3 and writes that item's
 * amount, the EOS symbol and a valid-days text into the row. A string returned with RESULT_OK for
 * request code 34 replaces the input text. setResult returns a FrenchPayResult and closes the
 * activity.
 */
package io.solvotec.application.view.activity

import app.wallet.flash.AmountFormatUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.TransferFormBinding
import app.dialog3.ClickHandler
import app.dialog3.DispatchClickListener
import app.dialog3.ClickDispatcher as ResourceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IConfirmFrenchPledgeView
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.listener.ActivityClickListener
import app.listener.ClickDispatcher

@Route(path = "/main/activity/confirm/french/pledge")
class ConfirmFrenchPledgeActivity : BaseMvpActivity<IConfirmFrenchPledgeView, ConfirmFrenchPledgePresenter>(), IConfirmFrenchPledgeView {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so the no-title request and
        // sizing come before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        val params = window.attributes
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        // Reassigning the attributes makes the window apply the full-width, wrap-height size; the
        // gravity keeps it pinned to the bottom.
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        super.onCreate(savedInstanceState)
    }

    // Binds the layout's views, failing on the first missing one.
    override val binding: TransferFormBinding by lazy {
        val view = layoutInflater.inflate(2131558465, null, false)
        // id is updated before every lookup so the final exception names the exact view that was
        // not found.
        var id = 2131361985
        // A null from any lookup returns to this label and skips the binding construction, so
        // execution reaches the throw.
        run missing@{
            val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131361988
            val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362049
            val roundLayoutTop = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@missing
            id = 2131362075
            val roundButton = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@missing
            id = 2131362092
            val roundLayoutBottom = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@missing
            id = 2131362423
            val searchInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@missing
            id = 2131363918
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363919
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363920
            val labelText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363995
            val valueText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363997
            val detailText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363998
            // Only checked for presence; the found view is not passed to the binding.
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364017
            val footerText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364126
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364200
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364315
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131364348
            val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131364367
            val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            // The root must be a LinearLayout or the cast fails; only the views named here are
            // reachable through binding.
            return@lazy TransferFormBinding(
                view as LinearLayout, leftIcon, rightIcon, roundLayoutTop, roundButton,
                roundLayoutBottom, searchInput, titleText, subtitleText, labelText, valueText,
                detailText, footerText, contentLayout, buttonLayout, bottomLayout
            )
        }
        // Runs only after a failed lookup; getResourceName converts the stored ID into a readable
        // resource name.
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
                    // A null intent or a missing "data" extra leaves the input untouched.
                    val to = data?.getStringExtra("data")
                    if (to != null) {
                        binding.searchInput.setText(to)
                        // Places the cursor at the end of the new text, for example index 5 for a
                        // five-character string.
                        binding.searchInput.setSelection(to.length)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onData(resourceGroupBean: ResourceGroupBean, accountName: String) {
        // Each listener gets this activity and an integer; the two round-layout listeners also get
        // the resource group.
        binding.roundLayoutBottom.setOnClickListener(DispatchClickListener(this, resourceGroupBean, 9))
        binding.roundLayoutTop.setOnClickListener(ResourceClickListener(this, resourceGroupBean, 13))
        binding.rightIcon.setOnClickListener(ClickHandler(this, 29))
        binding.leftIcon.setOnClickListener(ClickDispatcher(this, 4))
        binding.roundButton.setOnClickListener(ActivityClickListener(this, 3))

        // The account name is prefilled with the cursor at its end; a later result for request 34
        // overwrites it.
        binding.searchInput.setText(accountName)
        binding.searchInput.setSelection(accountName.length)

        binding.valueText.text = resourceGroupBean.name

        // Shows the formatted price after a yuan sign.
        binding.footerText.text = "¥ ${AmountFormatUtil.formatPrice(resourceGroupBean.price)}"
        binding.valueText.text = resourceGroupBean.name
        // A null item list reveals no rows; items with other type values are ignored.
        resourceGroupBean.items?.forEach {
            when (it.type) {
                // Each row is only ever made visible here, never hidden, so rows for absent types
                // keep whatever visibility the layout gives them.
                1 -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    // The text joins the formatted amount, the EOS symbol and the
                    // wallet_valid_x_day string filled with availableDays. If two items share a
                    // type, the later one's text replaces the earlier one's.
                    binding.titleText.text = "${AmountFormatUtil.formatAmount(it.amount)} ${Token.EOS.symbol} ${resources.getString(R.string.wallet_valid_x_day, it.availableDays.toString())}"
                }
                2 -> {
                    // Type 2 reveals buttonLayout and writes into subtitleText, using the same
                    // amount, symbol and days format as type 1.
                    binding.buttonLayout.visibility = View.VISIBLE
                    binding.subtitleText.text = "${AmountFormatUtil.formatAmount(it.amount)} ${Token.EOS.symbol} ${resources.getString(R.string.wallet_valid_x_day, it.availableDays.toString())}"
                }
                3 -> {
                    // Type 3 reveals bottomLayout and writes into labelText in the same format.
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.labelText.text = "${AmountFormatUtil.formatAmount(it.amount)} ${Token.EOS.symbol} ${resources.getString(R.string.wallet_valid_x_day, it.availableDays.toString())}"
                }
            }
        }
    }

    /**
     * The FrenchPayResult is returned to the caller under the "frenchPayResult" key with
     * RESULT_OK, and finish closes this window.
     */
    override fun setResult(frenchPayResult: FrenchPayResult) {
        val intent = Intent()
        intent.putExtra("frenchPayResult", frenchPayResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
