/*
 * Shows a cloud-backup agreement dialog that does not close on its own. getView inflates the
 * layout and checks four children. It colours the agreement text from its first "《" to the end and
 * makes that part clickable. Cancel only dismisses. Confirm opens the wallet backup route with the
 * autoBackup flag, stores the agreed flag in PreferenceStore, and then dismisses.
 */
package app.dialog3

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.binding.RelativeRootBinding2
import app.prefs.PreferenceStore
import router.Router
import app.dialog2.BaseDialog
import ui.NoUnderlineClickSpan
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView
import config.AgreementConfig

class CloudAgreementDialog(context: Context, val autoBackup: Boolean) :
    BaseDialog(context, "CloudAgreementDialog") {
    /**
     * Given to NoUnderlineClickSpan, so a tap on the bracketed part of the text is handled by this
     * config object.
     */
    val agreementHandler = AgreementConfig.DEFAULT

    override fun getView(): View {
        val view = LayoutInflater.from(context).inflate(2131558642, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = 2131363743
        val cancelButton = ViewBindings.findChildViewById<FontTextView>(view, 2131363743)
        if (cancelButton != null) {
            missingId = 2131363803
            val contentTextView = ViewBindings.findChildViewById<FontTextView>(view, 2131363803)
            if (contentTextView != null) {
                missingId = 2131364098
                val confirmTextView = ViewBindings.findChildViewById<FontTextView>(view, 2131364098)
                if (confirmTextView != null) {
                    missingId = 2131364120
                    // The fourth view is only checked for presence; the binding is built from the
                    // root and the other three text views.
                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                        val binding = RelativeRootBinding2(
                            view as RelativeLayout, cancelButton, contentTextView, confirmTextView
                        )
                        // Without LinkMovementMethod the TextView does not pass taps to
                        // NoUnderlineClickSpan, so the text would be coloured but would not
                        // respond.
                        binding.contentTextView.movementMethod = LinkMovementMethod.getInstance()
                        val builder = SpannableStringBuilder()
                        val indexReminder = SpannableString(AppUtils.app.getString(R.string.cloud_agreement_content))
                        // The string must contain "《", because otherwise indexOf returns -1 and
                        // setSpan rejects a negative start. Example: for "Read 《Terms》" the range
                        // is 5 to 12, which covers "《Terms》" in the colour #00CBBE.
                        indexReminder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#00CBBE")),
                            indexReminder.toString().indexOf("《"),
                            indexReminder.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // It uses the same range as the colour span, so the clickable part and the
                        // coloured part always match.
                        indexReminder.setSpan(
                            NoUnderlineClickSpan(agreementHandler),
                            indexReminder.toString().indexOf("《"),
                            indexReminder.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        builder.append(indexReminder)
                        binding.contentTextView.text = builder
                        binding.cancelButton.setOnClickListener { dismiss() }
                        // Agreeing is remembered, then the cloud backup screen opens.
                        binding.confirmTextView.setOnClickListener {
                            Router.getInstance().build("/main/activity/cloud/backup/wallet").withBoolean("autoBackup", autoBackup).navigation()
                            PreferenceStore.putBoolean("is_agree_cloud_aggreement", true)
                            dismiss()
                        }
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelable(): Boolean {
        return false
    }

}
