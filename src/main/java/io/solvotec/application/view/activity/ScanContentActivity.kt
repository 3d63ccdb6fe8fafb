/*
 * Shows the text from the "content" intent extra in a scrollable view and tries to recognise it as
 * an EOS account, an EOS public key, a BTC address or an ETH address using AccountProtolUtils. The
 * first check that matches stores a web address built from the text in the caption view's tag and
 * sets a footnote naming the chain. When no check matches, a generic footnote is shown and the
 * caption is hidden. Clicks on the close button, the primary text and the caption go to listener
 * objects built with this activity and a numeric code.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.util.AccountProtolUtils
import app.activity.BaseActivity2
import app.ui.binding.DualTextButtonBinding
import app.listener.ActivityClickListener2
import app.listener.ClickHandler
import app.listener.ViewClickHandler

@Route(path = "/main/activity/scan/content")
class ScanContentActivity : BaseActivity2() {
    companion object {
        /**
         * 默认值
         */
        const val NO_VALUE: Int = 0
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.foreground_color_secondary))

        // ScrollingMovementMethod lets long scanned text scroll inside the view instead of being
        // cut off.
        binding.secondaryRoundText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.closeButton.setOnClickListener(
            ActivityClickListener2(
                this,
                28
            )
        )
        // If the extra is missing, the whole block below is skipped, so the text and footnote stay
        // as laid out and the caption stays visible.
        val data = intent.getStringExtra("content")
        data?.let {
            binding.secondaryRoundText.text = it
            // The branches are tried top to bottom and only the first match applies, so text
            // accepted by both EOS checks is treated as an account, not a key.
            when {
                AccountProtolUtils.isEOSAccount(it) -> {
                    // The address is stored on the view's tag and is not displayed; nothing else
                    // in this method reads it back.
                    binding.captionText.tag = "https://www.eosx.io/account/$it"
                    binding.footnoteText.text = getString(R.string.scan_content_guess_what, "EOS")
                }
                AccountProtolUtils.isEOSPub(it) -> {
                    binding.captionText.tag = "https://www.eosx.io/key/$it"
                    binding.footnoteText.text =
                        getString(R.string.scan_content_guess_what_pk, "EOS")
                }
                AccountProtolUtils.isBTCAccount(it) -> {
                    binding.captionText.tag = "https://www.blockchain.com/btc/address/$it"
                    binding.footnoteText.text = getString(R.string.scan_content_guess_what, "BTC")
                }
                AccountProtolUtils.isETHAccount(it) -> {
                    binding.captionText.tag = "https://etherscan.io/address/$it"
                    binding.footnoteText.text = getString(R.string.scan_content_guess_what, "ETH")
                }
                else -> {
                    // Hiding the caption means the click listener attached to it at the end of
                    // onCreate cannot fire for unrecognised content.
                    binding.footnoteText.setText(R.string.scan_show_content)
                    //没有内容
                    binding.captionText.visibility = View.GONE

                }

            }
        }
        binding.primaryRoundText.setOnClickListener(
            ViewClickHandler(
                this,
                1
            )
        )

        binding.captionText.setOnClickListener(ClickHandler(this, 6))
    }

    /**
     * Inflated on first access through the lazy delegate, which here happens only after
     * super.onCreate has run.
     */
    override val binding: DualTextButtonBinding by lazy {
        DualTextButtonBinding.inflate(layoutInflater)
    }
}
