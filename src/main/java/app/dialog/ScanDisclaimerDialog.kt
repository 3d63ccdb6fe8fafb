/*
 * Builds a disclaimer dialog at construction and HTML-escapes the URL before putting it into the
 * formatted string, so Html.fromHtml cannot read it as markup. Cancel only closes the dialog. Sure
 * navigates through ARouter with the URL as the "url" extra and then closes it. Both buttons use
 * the throttled listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.TextUtils

import com.soldedex.iso.dbcore.R

import app.ui.binding.ScanDisclaimerDialogBinding
import app.util.AppUtils

import com.alibaba.android.arouter.launcher.ARouter

class ScanDisclaimerDialog(context: Context, url: String) : Dialog(context, R.style.custom_dialog_style) {
    init {
        val binding = ScanDisclaimerDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            content.text = Html.fromHtml(context.getString(R.string.scan_with_url_disclaimer_content, TextUtils.htmlEncode(url)), Html.FROM_HTML_MODE_COMPACT)
            AppUtils.setThrottledClickListener(btnCancel) { dismiss() }
            AppUtils.setThrottledClickListener(btnSure) { ARouter.getInstance().build("/main/activity/dapp/api").withString("url", url).navigation(); dismiss() }
        }
    }
}
