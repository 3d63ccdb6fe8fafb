/*
 * Runs a password-setting screen with three text fields that feed the password, passwordAgain and
 * passwordHint properties. Every change to the first field recomputes a strength score, which
 * drives a label and three indicator bars. The properties and the next view are exposed through
 * the SettingPasswordView interface, whose success and error callbacks close the flow or report a
 * problem. On success the activity may forward to another route, carrying the confirmed password.
 * It then always returns RESULT_OK and finishes.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.plugin.base.view.IBaseView
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.SettingPasswordView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.LoginEdit
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.tron.BaseMvpActivity
import app.wallet4.SettingPagePresenter
import app.ui.binding.RegisterBinding
import app.listener.ClickHandler
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import router.Router

@Route(path = "/main/activity/setting/password")
class SettingPasswordActivity : BaseMvpActivity<IBaseView, SettingPagePresenter>(), SettingPasswordView {
    override fun success() {
        // Reads chain_id from the bundle. A null bundle or an absent key both yield 0, which
        // blocks forwarding below.
        val junp_id = getBundle()?.getInt("chain_id") ?: 0
        val jump_path = getBundle()?.getString("u_path")
        // Forwarding needs both a positive id and a non-blank path. Example: chain_id 3 with
        // u_path set forwards, carrying 3 and the confirm-field text as u_pass. chain_id 0 or a
        // blank path skips straight to the result.
        if (junp_id > 0 && !jump_path.isNullOrBlank()) {
            Router.instance().build(jump_path).withInt("chain_id", junp_id)
                .withString("u_pass", passwordAgain).navigation(this)
        }
        // Runs whether or not forwarding happened, so the caller always gets RESULT_OK and this
        // screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun error(msg: String) {
        ToastHelper.instance.show(msg)
    }

    // Inflates the layout and binds its views; throws when a required view is missing
    override val binding: RegisterBinding by lazy {
        // Detached inflation. The root is cast to LinearLayout when building RegisterBinding,
        // which throws ClassCastException for any other root type.
        val view = layoutInflater.inflate(2131558550, null, false)
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that was not found. The lookups run in this fixed order.
        var missingId = 2131361934
        run {
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131362138
            // The four CheckBoxes, several FontTextViews and one LinearLayout are looked up only
            // to require their presence; none of them is passed into RegisterBinding.
            ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362139
            ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362140
            ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362141
            ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362665
            val phoneEdit = ViewBindings.findChildViewById<LoginEdit>(view, missingId) ?: return@run
            missingId = 2131362666
            val passwordEdit = ViewBindings.findChildViewById<LoginEdit>(view, missingId) ?: return@run
            missingId = 2131362667
            val codeEdit = ViewBindings.findChildViewById<LoginEdit>(view, missingId) ?: return@run
            missingId = 2131363162
            val submitButton = ViewBindings.findChildViewById<RoundTextView>(view, missingId) ?: return@run
            missingId = 2131363199
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = 2131364095
            val agreementText = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364109
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364110
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364111
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364112
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            missingId = 2131364357
            val row1 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131364358
            val row2 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131364359
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131364360
            val column1 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131364361
            val column2 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            return@lazy RegisterBinding(
                view as LinearLayout, backButton,
                phoneEdit, passwordEdit, codeEdit, submitButton, agreementText,
                row1, row2, column1, column2
            )
        }
        // Reached only when some lookup returned null and left run early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // Injected after super.onCreate and before any listeners are attached.
        Router.instance().inject(this)
        binding.backButton.setOnClickListener(ClickHandler(this, 7))
        // Hidden from the start, so the strength row stays out of the layout until the watcher
        // sees a non-zero score.
        binding.row2.visibility = View.GONE
        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Called on every edit, deletions included, with the field's full current text rather
            // than just the change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onPasswordStrengthTextChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun createPresenter(): SettingPagePresenter {
        return SettingPagePresenter(1)
    }

    /**
     * Read from phoneEdit without trimming, so leading or trailing spaces count toward the
     * password. passwordHint below is trimmed.
     */
    override val password: String
        get() = binding.phoneEdit.text.toString()


    /**
     * This confirm text is what success forwards as u_pass.
     */
    override val passwordAgain: String
        get() = binding.passwordEdit.text.toString()

    override val passwordHint: String
        get() = binding.codeEdit.text.toString().trim()

    override val next: View
        get() = binding.submitButton

    // Shows the strength label and fills the indicator bars for the entered password
    private fun onPasswordStrengthTextChanged(content: String) {
        // The branches below expect a 0..100 scale. Any other value matches none of the range
        // checks and leaves the label and bars as they were, though row2 is still shown.
        val strength = KeyExchangeUtils.passwordStrength(content)
        // Only a score of exactly 0 hides the row. Any other score, including out-of-range ones,
        // shows it.
        when (strength) {
            0 -> {
                binding.row2.visibility = View.GONE
            }

            else -> {
                binding.row2.visibility = View.VISIBLE
            }
        }
        // The ranges overlap at 25, 50 and 75, and the first matching branch wins, so each
        // boundary falls to the lower band: 25 is weak, 50 middle, 75 strong. A score of 0 also
        // lands here, setting the weak label while row2 stays hidden.
        if (strength in 0..25) {
            binding.agreementText.text = resources.getString(R.string.wallet_weak)
            binding.column2.visibility = View.VISIBLE
            // INVISIBLE keeps each bar's space, so the bars stay in place as they fill. Weak shows
            // only column2, middle adds row1, and strong and safe show all three.
            binding.row1.visibility = View.INVISIBLE
            binding.column1.visibility = View.INVISIBLE
        } else if (strength in 25..50) {
            binding.agreementText.text = resources.getString(R.string.wallet_middle)
            binding.column2.visibility = View.VISIBLE
            binding.row1.visibility = View.VISIBLE
            binding.column1.visibility = View.INVISIBLE
        } else if (strength in 50..75) {
            binding.agreementText.text = resources.getString(R.string.wallet_strong)
            binding.column2.visibility = View.VISIBLE
            binding.row1.visibility = View.VISIBLE
            binding.column1.visibility = View.VISIBLE
        } else if (strength in 75..100) {
            binding.agreementText.text = resources.getString(R.string.wallet_safe)
            binding.column2.visibility = View.VISIBLE
            binding.row1.visibility = View.VISIBLE
            binding.column1.visibility = View.VISIBLE
        }
    }

    companion object {
        const val intNumber = 0
    }
}
