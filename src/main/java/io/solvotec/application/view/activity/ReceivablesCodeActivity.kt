/*
 * Shows a form for entering an amount for a receive code, with a view binding built by hand.
 * onCreate shrinks the hint to 14dp, wires the click and input-finished listeners, and sets the
 * field's decimal precision from the launching intent. The view interface's properties hand the
 * presenter views from the binding under the interface's own names, which often differ from the
 * binding's names. Dismissing the warning dialog closes the screen.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.ShadowLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IReceivablesCodeView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.InputChangedEditText
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.tron.BaseMvpActivity
import app.wallet4.ReceivablesCodePresenter
import app.dialog.ConfirmDialogFragment
import app.ui.binding.InputFormBinding2
import app.wallet.flash.AmountFormatUtil
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2
import app.listener.ClickHandler
import app.listener.MultiClickListener
import app.listener.SwitchListener

/**
 * 收款码
 */
@Route(path = "/main/activity/receivables/code")
class ReceivablesCodeActivity : BaseMvpActivity<IReceivablesCodeView, ReceivablesCodePresenter>(), IReceivablesCodeView {

    // binds the views by hand and reports the first one missing from the layout
    override val binding: InputFormBinding2 by lazy {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        val view = layoutInflater.inflate(2131558536, null, false)
        // id always holds the id being looked up, so the exception names the first missing view.
        var id = 2131361934
        // The first null lookup leaves this block through return@run and reaches the throw below.
        run {
            val clearButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@run
            id = 2131361999
            // Views looked up without a name, here and below, are only checked for presence and
            // are not passed to the binding.
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131362079
            val labelText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131362322
            val leftIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362402
            val inputField = ViewBindings.findChildViewById<InputChangedEditText>(view, id) ?: return@run
            id = 2131362777
            val eyeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362806
            val scanIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362968
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362979
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363005
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363070
            val rightIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363261
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363262
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363360
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = 2131363661
            val tipText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131363805
            val errorText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364101
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364193
            val submitButton = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131364195
            val counterText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364375
            ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            // The binding keeps only the named views; the root must be a RelativeLayout for the
            // cast to succeed.
            return@lazy InputFormBinding2(
                view as RelativeLayout, clearButton, labelText, leftIcon, inputField, eyeIcon,
                scanIcon, rightIcon, tipText, errorText, titleText, submitButton, counterText
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.bg_home))

        // AbsoluteSizeSpan with true measures 14 in dp, so the hint has that size whatever the
        // field's text size is. The span covers the whole string, and SpannedString makes a fixed
        // copy of it.
        binding.inputField.hint = SpannedString(SpannableString(resources.run { getString(R.string.wallet_input_receive_mon) }).apply {
            setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        binding.clearButton.setOnClickListener(MultiClickListener(this, 27))
        binding.tipText.setOnClickListener(ClickHandler(this, 0))
        binding.submitButton.setOnClickListener(ActivityClickListener(this, 24))
        binding.rightIcon.setOnClickListener(ActivityClickListener2(this, 24))

        // Precision comes from the launching intent and is 4 when the extra is absent.
        val num = intent.getIntExtra("precision", 4)
        AmountFormatUtil.setPrecision(binding.inputField, num, 10)
        binding.inputField.setListener(true)

        binding.inputField.setOnInOnInputFinishListener(SwitchListener(this, 7))
    }

    override fun onResume() {
        super.onResume()
        // Resume is forwarded to activityListener, which is not declared in this class.
        activityListener.onResume()
    }

    /**
     * The dialog's dismiss callback finishes the activity, so closing the warning also leaves this
     * screen.
     */
    override fun showReceivablesWarningDialog() {
        ConfirmDialogFragment().apply {
            dismissCallback = {
                finish()
            }
        }.show(supportFragmentManager, "dialog")
    }


    override fun createPresenter(): ReceivablesCodePresenter {
        return ReceivablesCodePresenter()
    }

    /**
     * Each interface property returns a binding view with a different name: downIcon is leftIcon,
     * ivQr is eyeIcon, ivType is scanIcon.
     */
    override val downIcon: View
        get() = binding.leftIcon

    override val ivQr: ImageView
        get() = binding.eyeIcon

    override val ivType: ImageView
        get() = binding.scanIcon

    /**
     * The presenter's switchAddressButton is the view bound as labelText, which setTokenAndAddress
     * hides.
     */
    override val switchAddressButton: TextView
        get() = binding.labelText

    override val tvAccountName: TextView
        get() = binding.tipText

    override val tvContract: TextView
        get() = binding.errorText

    override val tvSymbol: TextView
        get() = binding.titleText

    /**
     * tvWalletName returns the RoundTextView bound as submitButton, used here as a plain TextView.
     */
    override val tvWalletName: TextView
        get() = binding.submitButton

    override val tvWatchFlag: TextView
        get() = binding.counterText

    /**
     * type is not used; every call hides the same view, the one exposed as switchAddressButton.
     */
    override fun setTokenAndAddress(type: Int) {
        binding.labelText.visibility = View.GONE
    }

}
