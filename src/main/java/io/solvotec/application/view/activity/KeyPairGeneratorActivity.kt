/*
 * Shows a generated key pair and lets the user copy either key behind a warning dialog. The
 * presenter is built from the Intent extras chainId, which defaults to Network.EOS.id, and
 * password, which defaults to an empty string. It delivers the result through onKeyPair, which
 * stores the bean and fills the two key text views. The window is marked FLAG_SECURE while the
 * keys are on screen. Both copy actions read the displayed text and route it through
 * showCopyDialog.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.KeypairGeneratorView
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorPresenter
import config.AgreementConfig
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.ui.binding.ButtonRowBinding
import app.tron.BaseMvpActivity
import app.listener.KeyPairClickListener
import app.listener.KeyPairGeneratorClickListener
import app.listener.KeyPairClickListener2
import app.listener.KeyPairClickListener3
import app.dialog3.SpannedDialog
import app.dialog3.ActionClickListener
import app.keypair.KeyPairBean

/**
 * desc   : 密钥对生成页面
 */
@Route(path = "/main/activity/keypair/generator")
class KeyPairGeneratorActivity : BaseMvpActivity<KeypairGeneratorView, KeyPairGeneratorPresenter>(), KeypairGeneratorView {

    // Inflates the layout and resolves every required child view, failing on the first missing one
    override val binding: ButtonRowBinding by lazy {
        // Inflated detached from any parent; the binding wraps the returned root.
        val view = layoutInflater.inflate(2131558504, null, false)
        // id records each lookup before it runs so the error after the checks names the failing
        // view.
        var id = 2131361974
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361974)
        if (backButton != null) {
            id = 2131361976
            val confirmButton = ViewBindings.findChildViewById<RoundTextView>(view, 2131361976)
            if (confirmButton != null) {
                id = 2131362000
                val privateKeyTitle = ViewBindings.findChildViewById<FontTextView>(view, 2131362000)
                if (privateKeyTitle != null) {
                    id = 2131362002
                    val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362002)
                    if (leftIcon != null) {
                        id = 2131362003
                        val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362003)
                        if (rightIcon != null) {
                            id = 2131362029
                            val publicKeyTitle = ViewBindings.findChildViewById<FontTextView>(view, 2131362029)
                            if (publicKeyTitle != null) {
                                id = 2131363291
                                // The refresh layout, the Toolbar and the last text view are only
                                // checked for presence and are not stored in the binding.
                                if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291) != null) {
                                    id = 2131363627
                                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                        id = 2131364018
                                        val privateKeyText = ViewBindings.findChildViewById<FontTextView>(view, 2131364018)
                                        if (privateKeyText != null) {
                                            id = 2131364023
                                            val publicKeyText = ViewBindings.findChildViewById<FontTextView>(view, 2131364023)
                                            if (publicKeyText != null) {
                                                id = 2131364120
                                                if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                                                    // The root is cast to RelativeLayout, so a different
                                                    // root type fails with ClassCastException.
                                                    return@lazy ButtonRowBinding(
                                                        view as RelativeLayout, backButton, confirmButton,
                                                        privateKeyTitle, leftIcon, rightIcon, publicKeyTitle,
                                                        privateKeyText, publicKeyText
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
        // Only reached after a null lookup; getResourceName converts the recorded id for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stays null until the presenter calls onKeyPair.
     */
    var keyPair: KeyPairBean? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // FLAG_SECURE makes the window content secure, which blocks screenshots and display on
        // non-secure displays while the keys are shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Each listener class is used for two views, once with code 0 and once with code 1.
        // backButton and leftIcon share one class, confirmButton and rightIcon another, the
        // private-key text and title a third, and the public-key text and title a fourth.
        this.binding.backButton.setOnClickListener(KeyPairClickListener2(this, 0))
        this.binding.confirmButton.setOnClickListener(KeyPairGeneratorClickListener(this, 0))
        this.binding.privateKeyText.setOnClickListener(KeyPairClickListener(this, 0))
        this.binding.publicKeyText.setOnClickListener(KeyPairClickListener3(this, 0))
        this.binding.leftIcon.setOnClickListener(KeyPairClickListener2(this, 1))
        this.binding.rightIcon.setOnClickListener(KeyPairGeneratorClickListener(this, 1))
        this.binding.privateKeyTitle.setOnClickListener(KeyPairClickListener(this, 1))
        this.binding.publicKeyTitle.setOnClickListener(KeyPairClickListener3(this, 1))
    }

    /**
     * The bean is stored before the views are filled; the copy methods read the text views, not
     * this field.
     */
    public override fun onKeyPair(keyPairBean: KeyPairBean) {
        this.keyPair = keyPairBean
        this.binding.privateKeyText.text = keyPairBean.privateKey
        this.binding.publicKeyText.text = keyPairBean.publicKey
    }

    override fun createPresenter(): KeyPairGeneratorPresenter {
        // A missing password extra becomes an empty string when passed to the presenter.
        val password = intent.getStringExtra("password")
        return KeyPairGeneratorPresenter(
            intent.getIntExtra("chainId", Network.EOS.id), password ?: ""
        )
    }

    /**
     * Hands the support fragment manager to the view interface.
     */
    override fun getFragmentManagerMethod(): FragmentManager {
        return this.supportFragmentManager
    }

    /**
     * Both copy actions go through this dialog. The text is copied only by the confirm listener,
     * which receives it with code 16. Cancel uses the shared DISMISS_ACTION (no action; the dialog closes itself).
     */
    fun showCopyDialog(text: String) {
        val builder =
            SpannedDialog.builder(this)
        // Two title fields are set: dialogTitle gets the fixed string copyAlert, and titleText
        // gets the localized risk-warning string.
        builder.dialogTitle = "copyAlert"
        builder.setMessageHtml(getString(R.string.wallet_copy_privateKey_Alert_content))
        builder.titleText = getString(R.string.wallet_risk_warning)
        builder.rightText = getString(R.string.dialog_txt_sure)
        builder.leftText = getString(R.string.dialog_txt_cancel)
        // A new listener is created on each call and captures this call's text, so each dialog
        // copies the text it was opened for.
        builder.rightListener = ActionClickListener(
            this, text, 16
        )
        builder.leftListener = AgreementConfig.DISMISS_ACTION
        // The dialog is built and shown at once; nothing is copied until the right button is
        // pressed.
        builder.build().show()
    }

    fun copyPublicKey() {
        // Uses the trimmed text currently shown; before onKeyPair runs, this is whatever the
        // layout holds.
        this.showCopyDialog(this.binding.publicKeyText.text.toString().trim())
    }

    public fun copyPrivateKey() {
        // Same flow as copyPublicKey, reading the private-key text view instead.
        this.showCopyDialog(this.binding.privateKeyText.text.toString().trim())
    }
}
