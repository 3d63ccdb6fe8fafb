/*
 * Shows the final verification result selected by the "status" intent extra. The value 3 means
 * verified, 2 means uploaded and awaiting review, and any other value means failure. The lazy
 * binding checks ten child views before building StatusBinding. onCreate reads the extras, sets
 * the status and button text, and makes exactly one of three result layouts visible. The "isLocal"
 * extra only changes the review-time estimate shown for status 2.
 */
package io.solvotec.auth.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.auth.ActivityClickListener
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import databinding.StatusBinding
import wallet.ClickDispatcher

/**
 * 实名认证最终状态
 * 2：上传成功，等待审核
 * 3：已经认证
 * 其他：认证失败，重新提交
 */
@Route(path = "/auth/activity/authentication/status", extras = 1)
class AuthStatusActivity : BaseActivity2() {

    /**
     * Each ID is stored in id just before its lookup, so the thrown message names the first view
     * that is missing. Three of the checked views are only tested for presence and are not passed
     * to StatusBinding.
     */
    private val bindingLazy = lazy<StatusBinding> {
        val view: View = layoutInflater.inflate(2131558441, null, false)
        var id = 2131361974
        val backView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361974)
        if (backView != null) {
            id = 2131361993
            val actionButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131361993)
            if (actionButton != null) {
                id = 2131363343
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363343) != null) {
                    id = 2131363709
                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131363709) != null) {
                        id = 2131363711
                        val timeDescText = ViewBindings.findChildViewById<FontTextView>(view, 2131363711)
                        if (timeDescText != null) {
                            id = 2131364120
                            val statusText = ViewBindings.findChildViewById<FontTextView>(view, 2131364120)
                            if (statusText != null) {
                                id = 2131364321
                                val failLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364321)
                                if (failLayout != null) {
                                    id = 2131364322
                                    val successLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364322)
                                    if (successLayout != null) {
                                        id = 2131364373
                                        if (ViewBindings.findChildViewById<FrameLayout>(view, 2131364373) != null) {
                                            id = 2131364383
                                            val uploadLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364383)
                                            if (uploadLayout != null) {
                                                return@lazy StatusBinding(
                                                    view as RelativeLayout, backView, actionButton, timeDescText,
                                                    statusText, failLayout, successLayout, uploadLayout
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * This defaults to 2 when the intent carries no "status" extra, so a bare launch shows the
     * awaiting-review state.
     */
    var authStatus: Int = 2
    /**
     * This defaults to true when "isLocal" is absent, which selects the shorter review estimate.
     */
    private var localAuth = true

    override val binding: StatusBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backView.setOnClickListener(ActivityClickListener.FINISH_ACTIVITIES)
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 7))
        // Both extras must be read before the when below, because it branches on them.
        authStatus = intent.getIntExtra("status", authStatus)
        localAuth = intent.getBooleanExtra("isLocal", localAuth)
        // Any value other than 3 or 2, such as 0 or 5, falls into the failure branch with the
        // re-certification button.
        when (authStatus) {
            3 -> {
                binding.statusText.setText(R.string.auth_auth_success)
                binding.actionButton.setText(R.string.auth_complete)
                binding.successLayout.visibility = View.VISIBLE
            }
            2 -> {
                binding.statusText.setText(R.string.auth_upload_success)
                binding.actionButton.setText(R.string.auth_complete)
                binding.uploadLayout.visibility = View.VISIBLE
                // The review-time string is filled with "60 min" when localAuth is true and "24
                // hour" otherwise.
                binding.timeDescText.text = getString(R.string.auth_examine_time_desc, if (localAuth) "60 min" else "24 hour")
            }
            else -> {
                binding.statusText.setText(R.string.auth_auth_fail)
                binding.actionButton.setText(R.string.auth_re_certification)
                binding.failLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * A status of 0 would select the failure branch of onCreate.
         */
        const val DEFAULT_STATUS = 0
    }

}
