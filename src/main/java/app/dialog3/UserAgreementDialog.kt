/*
 * Shows agreement text in which the first and last 《…》 titles are colored and clickable, each
 * opening a target from AgreementConfig. Agreeing stores a preference flag and closes the dialog;
 * the other button only closes it.
 */
package app.dialog3

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import app.activity.BaseDialog
import config.AgreementConfig
import app.binding.ButtonPairBinding
import app.prefs.PreferenceStore
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import ui.NoUnderlineClickSpan

class UserAgreementDialog(context: Context) : BaseDialog(context) {

    /**
     * Both targets are read once, when the dialog is constructed.
     */
    val agreementTarget: AgreementConfig = AgreementConfig.agreementInfo
    val treatyTarget: AgreementConfig = AgreementConfig.endLayoutClick

    override fun createView(): View {
        val binding = ButtonPairBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        // Without LinkMovementMethod the click spans below would get no taps.
        binding.submarineTextView.movementMethod = LinkMovementMethod.getInstance()
        val spansTwo = SpannableStringBuilder()
        val lpS2 = SpannableString(AppUtils.app.getString(R.string.user_agreement_and_treaty_content_one))
        // There are two color span objects because setting one span object again moves it to the
        // new range instead of copying it.
        val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#00CBBE"))
        val foregroundColorSpan3 = ForegroundColorSpan(Color.parseColor("#00CBBE"))
        // first 《…》 links to the agreement, the last one to the treaty
        lpS2.setSpan(
            foregroundColorSpan2,
            lpS2.toString().indexOf("《"),
            lpS2.toString().indexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        lpS2.setSpan(
            foregroundColorSpan3,
            lpS2.toString().lastIndexOf("《"),
            lpS2.toString().lastIndexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        lpS2.setSpan(
            NoUnderlineClickSpan(agreementTarget),
            lpS2.toString().indexOf("《"),
            lpS2.toString().indexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        lpS2.setSpan(
            NoUnderlineClickSpan(treatyTarget),
            lpS2.toString().lastIndexOf("《"),
            lpS2.toString().lastIndexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The builder wraps the single spanned string before it is set on the view.
        spansTwo.append(lpS2)
        binding.submarineTextView.text = spansTwo
        binding.otherButton.setOnClickListener { dismiss() }
        // Agreeing is remembered before the dialog closes.
        binding.actionButton.setOnClickListener {
            // Stored under "is_agree_privacy_treaty"; cancelling writes nothing.
            PreferenceStore.putBoolean("is_agree_privacy_treaty", true)
            dismiss()
        }
        return binding.root
    }

    override fun initView() {

    }

    override fun useWindowAnimation(): Boolean {
        return false
    }
}
