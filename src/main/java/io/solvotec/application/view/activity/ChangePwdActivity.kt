/*
 * Runs the change-password screen, which ARouter opens by its route path. The lazy binding
 * inflates the layout, looks up each required view and fails fast if one is absent. The getters
 * expose the button and the four text fields through IChangePwdView, so the presenter reads and
 * validates input without touching the binding. onCreate wires the back button and attaches a
 * watcher that turns each edit of the new-password field into a strength label plus up to three
 * visible bar frames inside a footer that starts hidden.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IChangePwdView
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import app.ui.binding.FormInputBinding
import app.keyexchange.KeyExchangeUtils
import app.listener.ClickDispatcher
import app.wallet4.ChangePwdPresenter

@Route(path = "/main/activity/setting/changepwd")
class ChangePwdActivity : BaseMvpActivity<IChangePwdView, ChangePwdPresenter>(), IChangePwdView {
    // Inflates the layout and binds its views; a missing required view fails with its resource name
    override val binding: FormInputBinding by lazy {
        val view = layoutInflater.inflate(2131558451, null, false)
        // id always holds the ID of the view being looked up, so if a lookup returns null the
        // exception below names exactly that view.
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
        if (backButton != null) {
            id = 2131362015
            val btnDone = ViewBindings.findChildViewById<FontButton>(view, id)
            if (btnDone != null) {
                id = 2131362411
                val etNewPwd = ViewBindings.findChildViewById<FontEditText>(view, id)
                if (etNewPwd != null) {
                    id = 2131362413
                    val etNowPwd = ViewBindings.findChildViewById<FontEditText>(view, id)
                    if (etNowPwd != null) {
                        id = 2131362422
                        val etPwdHint = ViewBindings.findChildViewById<FontEditText>(view, id)
                        if (etPwdHint != null) {
                            id = 2131362425
                            val etReplayPwd = ViewBindings.findChildViewById<FontEditText>(view, id)
                            if (etReplayPwd != null) {
                                id = 2131363627
                                if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                                    id = 2131364095
                                    val titleText = ViewBindings.findChildViewById<FontTextView>(view, id)
                                    if (titleText != null) {
                                        id = 2131364120
                                        if (ViewBindings.findChildViewById<FontTextView>(view, id) != null) {
                                            id = 2131364357
                                            val topFrame = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                            if (topFrame != null) {
                                                id = 2131364358
                                                val footerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (footerLayout != null) {
                                                    id = 2131364360
                                                    val leftFrame = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                    if (leftFrame != null) {
                                                        id = 2131364361
                                                        val rightFrame = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                        if (rightFrame != null) {
                                                            // Reached only after every lookup succeeds; the root
                                                            // is cast to LinearLayout, so a layout with another
                                                            // root type fails here with a ClassCastException.
                                                            return@lazy FormInputBinding(
                                                                view as LinearLayout, backButton, btnDone,
                                                                etNewPwd, etNowPwd, etPwdHint, etReplayPwd, titleText,
                                                                topFrame, footerLayout, leftFrame, rightFrame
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
                }
            }
        }
        // Any null lookup falls through to here, and getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * These getters pass views straight from the binding, so the first call to any of them
     * triggers inflation if onCreate has not used the binding yet.
     */
    override fun getBtnDone(): Button {
        return binding.btnDone
    }

    override fun getEtNewPwd(): EditText {
        return binding.etNewPwd
    }

    override fun getEtNowPwd(): EditText {
        return binding.etNowPwd
    }

    override fun getEtPwdHint(): EditText {
        return binding.etPwdHint
    }

    override fun getEtReplayPwd(): EditText {
        return binding.etReplayPwd
    }

    /**
     * Builds a fresh presenter each time the base class asks for one; no state is shared with
     * earlier instances.
     */
    override fun createPresenter(): ChangePwdPresenter {
        return ChangePwdPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.backButton.setOnClickListener(ClickDispatcher(this, 1))
        // The footer stays hidden until the watcher reports a nonzero strength.
        binding.footerLayout.visibility = View.GONE
        binding.etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            // Runs on every change to the new-password text, so the label and bars always reflect
            // the current content, not the previous one.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // The branches below assume a score from 0 to 100.
                val strength = KeyExchangeUtils.passwordStrength(charSequence.toString())
                // Only an exact 0 hides the footer; a 0 still enters the 0..25 branch, so the weak
                // label is set even while hidden.
                if (strength == 0) {
                    binding.footerLayout.visibility = View.GONE
                } else {
                    binding.footerLayout.visibility = View.VISIBLE
                }
                // Example: a score of 40 matches 26..50, showing the middle label with the right
                // and top frames visible and the left one invisible. A score outside 0..100
                // matches no branch and leaves the previous label and frames unchanged.
                when (strength) {
                    in 0..25 -> {
                        // Weak shows only the right frame, the first of the three bars.
                        binding.titleText.text = resources.getString(R.string.wallet_weak)
                        binding.rightFrame.visibility = View.VISIBLE
                        binding.topFrame.visibility = View.INVISIBLE
                        binding.leftFrame.visibility = View.INVISIBLE
                    }
                    in 26..50 -> {
                        binding.titleText.text = resources.getString(R.string.wallet_middle)
                        binding.rightFrame.visibility = View.VISIBLE
                        binding.topFrame.visibility = View.VISIBLE
                        binding.leftFrame.visibility = View.INVISIBLE
                    }
                    in 51..75 -> {
                        // Strong and safe show all three frames; they differ only in the label
                        // text.
                        binding.titleText.text = resources.getString(R.string.wallet_strong)
                        binding.rightFrame.visibility = View.VISIBLE
                        binding.topFrame.visibility = View.VISIBLE
                        binding.leftFrame.visibility = View.VISIBLE
                    }
                    in 76..100 -> {
                        binding.titleText.text = resources.getString(R.string.wallet_safe)
                        binding.rightFrame.visibility = View.VISIBLE
                        binding.topFrame.visibility = View.VISIBLE
                        binding.leftFrame.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }
}
