/*
 * Runs the account-creation screen for one chain. The presenter decides what to show and calls
 * back the view methods here, which write prices, names, keys and name-availability state into the
 * layout. onChainId sets the screen up for a chain id: it fills the title and labels, attaches
 * watchers and click listeners that point back to this activity, clears the form, and shows either
 * the plain name field or the name-plus-suffix layout. Key pairs returned from other screens
 * arrive in onActivityResult and are stored on the presenter before their public key is shown. All
 * view access goes through the lazily built binding.
 */
package io.solvotec.application.view.activity

import config.AgreementConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.LoginFormBinding
import app.clicks.IndexedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.evm.presenter.PresenterFocusDispatcher
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ConfirmCreateAccountForm
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.uicore.widget.ChrysanthemumView
import com.soldedex.iso.uicore.widget.ClearEditTextView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.code.CodeEditText
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.dialog3.ClickListener
import app.dialog3.ToastHelper
import app.dialog.ConfirmAccountDialogFragment
import app.click2.ViewClickDispatcher
import app.keypair.KeyPairBean
import app.listener.AccountCodeInputListener
import app.listener.CreateAccountClickListener
import app.listener.CreateAccountCodeListener
import app.listener.CreateAccountCpuWatcher
import app.listener.CreateAccountRamWatcher
import app.listener.CreateAccountTextWatcher
import app.listener.OwnerPublicKeyTextWatcher
import app.listener.PublicKeyTextWatcher
import app.listener.ActivePublicKeyTextWatcher
import app.wallet.flash.AmountFormatUtil
import app.util.updateAuditVisibility
import app.wallet4.SwitchCheckedListener

/**
 * Registers the activity under this route path so the router can open it by path.
 */
@Route(path = "/main/activity/account/create")
class CreateAccountActivity : BaseMvpActivity<CreateAccountView, CreateAccountPresenter>(), CreateAccountView {

    /**
     * Kept so the dialog's confirm callback can dismiss the dialog it belongs to. Each call to
     * onShowConfirmDialog replaces it.
     */
    private var confirmDialog: ConfirmAccountDialogFragment? = null

    /**
     * Only a RESULT_OK result with a non-null keyPairBean extra is used; any other result, or a
     * request code other than 33, 34 or 35, is ignored. On a match the whole pair is stored on the
     * presenter, and only its public key goes to the matching on*Key method with default false,
     * which shows the new-key toast and alert.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val keyPairBean =
                data?.getParcelableExtra<KeyPairBean>("keyPairBean")

            if (keyPairBean != null) {
                // 33: key, 34: owner key, 35: active key
                when (requestCode) {
                    33 -> {
                        getPresenter().keyPairBean = keyPairBean
                        onKey(false, keyPairBean.publicKey)
                    }
                    34 -> {
                        getPresenter().ownerKeyPairBean = keyPairBean
                        onOwnerKey(false, keyPairBean.publicKey)
                    }
                    35 -> {
                        getPresenter().activeKeyPairBean = keyPairBean
                        onActiveKey(false, keyPairBean.publicKey)
                    }
                }
            }
        }
    }

    /**
     * Reads bindingLazy, so the first access to binding inflates the layout and later accesses
     * reuse that same binding.
     */
    override val binding: LoginFormBinding get() = bindingLazy.value

    /**
     * Gives the presenter this activity's support fragment manager.
     */
    override fun getFragmentManagerMethod(): FragmentManager {
        return supportFragmentManager
    }

    override fun onCpuPrice(priceStr: String) {
        binding.cpuPriceText.text = priceStr
    }

    override fun onNetPrice(priceStr: String) {
        binding.netPriceText.text = priceStr
    }

    override fun onRamPrice(priceStr: String) {
        binding.ramPriceText.text = priceStr
    }

    override fun onCreateName(name: String) {
        binding.createNameText.text = name
    }

    /**
     * Writes each value with toString, so ram 8 shows as "8" and cpu 0.1 as "0.1". If onChainId
     * has already attached the resource watchers, these writes pass through them too.
     */
    override fun initResData(ram: Int, cpu: Double, net: Double) {
        binding.ramInput.setText(ram.toString())
        binding.cpuInput.setText(cpu.toString())
        binding.netInput.setText(net.toString())
    }

    /**
     * Returns false whenever the resource switch is off. With the switch on, an empty field or a
     * value below presenter.minRam is replaced by minRam's text, and a toast names that minimum in
     * kb; the result is again false. For example, with minRam 3, typing "2" puts the minimum back
     * in the field and returns false. Only a value at or above minRam returns true.
     */
    fun isRamValid(): Boolean {
        if (!binding.resourceSwitch.isChecked) return false
        val ram = binding.ramInput.text.toString()
        if (ram.isEmpty() || ram.toDouble() < getPresenter().minRam) {
            binding.ramInput.setText(getPresenter().minRam.toString())
            // Takes the selection length from the same string that was just set, so the cursor
            // lands after its last character.
            binding.ramInput.setSelection(getPresenter().minRam.toString().length)
            ToastHelper.getInstance()
                .showToast(
                    resources.getString(
                        R.string.wallet_create_accont_should_min_x_ram,
                        getPresenter().minRam.toString() + "kb"
                    )
                )
            return false
        }
        return true
    }

    /**
     * Each listed state leaves at most one of the spinner, the available row and the unavailable
     * row visible; None hides all three. The spinner is started only for Loading and is stopped in
     * every other listed state. Any other value changes nothing.
     */
    override fun onAccountNameStatus(status: CreateAccountView.AccountNameStatus) {
        when (status) {
            CreateAccountView.AccountNameStatus.None -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stop()
                binding.nameAvailableLayout.visibility = View.GONE
                binding.nameUnavailableLayout.visibility = View.GONE
            }
            CreateAccountView.AccountNameStatus.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.start()
                binding.nameAvailableLayout.visibility = View.GONE
                binding.nameUnavailableLayout.visibility = View.GONE
            }
            CreateAccountView.AccountNameStatus.CanUse -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stop()
                binding.nameAvailableLayout.visibility = View.VISIBLE
                binding.nameUnavailableLayout.visibility = View.GONE
            }
            CreateAccountView.AccountNameStatus.CannotUse -> {
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stop()
                binding.nameAvailableLayout.visibility = View.GONE
                binding.nameUnavailableLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Writes the key text first in both branches, so PublicKeyTextWatcher sees it once onChainId
     * has attached it. With default true, the normal alert is shown with presenter.usePermission
     * filled in. With default false, used for a key returned in onActivityResult, a toast appears
     * and the alert switches to the new-key text.
     */
    override fun onKey(default: Boolean, key: String) {
        binding.keyInput.setText(key)
        if (default) {
            binding.keyAlert.text = resources
                .getString(
                    R.string.wallet_regeister_account_public_key_alert_nomal,
                    getPresenter().usePermission
                )
        } else {
            ToastHelper.getInstance().showToast(R.string.wallet_filled_new_public_key)
            binding.keyAlert.text = resources
                .getString(R.string.wallet_use_new_key_alert_copy)
        }
    }

    /**
     * Follows the same pattern as onKey, for the owner key field, alert and toast.
     */
    override fun onOwnerKey(default: Boolean, key: String) {
        binding.ownerKeyInput.setText(key)
        if (default) {
            binding.ownerKeyAlert.text = resources
                .getString(
                    R.string.wallet_regeister_account_public_key_alert_nomal,
                    getPresenter().usePermission
                )
        } else {
            ToastHelper.getInstance().showToast(R.string.wallet_filled_new_onwer_public_key)
            binding.ownerKeyAlert.text = resources
                .getString(R.string.wallet_use_new_key_alert_copy)
        }
    }

    /**
     * Follows the same pattern as onKey, for the active key field, alert and toast.
     */
    override fun onActiveKey(default: Boolean, key: String) {
        binding.activeKeyInput.setText(key)
        if (default) {
            binding.activeKeyAlert.text = resources
                .getString(
                    R.string.wallet_regeister_account_public_key_alert_nomal,
                    getPresenter().usePermission
                )
        } else {
            ToastHelper.getInstance().showToast(R.string.wallet_filled_new_active_public_key)
            binding.activeKeyAlert.text = resources
                .getString(R.string.wallet_use_new_key_alert_copy)
        }
    }

    /**
     * Empties both name fields and all three key fields, and resets every key alert to the normal
     * text with presenter.usePermission. Resource inputs and price texts are left as they are.
     */
    override fun onClearPage() {
        binding.meetOneNameInput.setText("")
        binding.accountNameInput.setText("")
        binding.keyInput.setText("")
        binding.activeKeyInput.setText("")
        binding.ownerKeyInput.setText("")
        binding.keyAlert.text = resources
            .getString(
                R.string.wallet_regeister_account_public_key_alert_nomal,
                getPresenter().usePermission
            )
        binding.activeKeyAlert.text =
            resources.getString(
                R.string.wallet_regeister_account_public_key_alert_nomal,
                getPresenter().usePermission
            )
        binding.ownerKeyAlert.text =
            resources.getString(
                R.string.wallet_regeister_account_public_key_alert_nomal,
                getPresenter().usePermission
            )
    }

    /**
     * Clears both name inputs, whichever of them onChainId made visible.
     */
    override fun onClearAccountName() {
        binding.accountNameInput.setText("")
        binding.meetOneNameInput.setText("")
    }

    override fun onChainId(chain: Int) {
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // getByNetWorkId is given the chain id and Network.EOS. Its chainName fills the title here
        // and the CPU and NET labels below.
        val byNetWorkId = Network.getByNetWorkId(chain, Network.EOS)
        binding.titleText.text = getString(R.string.input_title_create_account, byNetWorkId.chainName)
        // CPU and NET are staked in the chain's token, named as the title and the RAM estimate name it.
        binding.root.findViewById<TextView>(R.id.cpu_label).text = getString(R.string.create_account_cpu_label, byNetWorkId.chainName)
        binding.root.findViewById<TextView>(R.id.net_label).text = getString(R.string.create_account_net_label, byNetWorkId.chainName)
        binding.ramInput.onFocusChangeListener = PresenterFocusDispatcher(this, 6)
        binding.ramInput.addTextChangedListener(CreateAccountRamWatcher(this))
        binding.cpuInput.addTextChangedListener(CreateAccountCpuWatcher(this))
        binding.netInput.addTextChangedListener(CreateAccountTextWatcher(this))
        binding.keyInput.addTextChangedListener(PublicKeyTextWatcher(this))
        binding.activeKeyInput.addTextChangedListener(ActivePublicKeyTextWatcher(this))
        binding.ownerKeyInput.addTextChangedListener(OwnerPublicKeyTextWatcher(this))
        AmountFormatUtil.setPrecision(binding.netInput, 4, 10)
        AmountFormatUtil.setPrecision(binding.ramInput, 1, 10)
        AmountFormatUtil.setPrecision(binding.cpuInput, 4, 10)
        // Runs after the key watchers are attached, so the cleared key text passes through them.
        onClearPage()
        // secondIcon and roundButton both get a CreateAccountClickListener, but with the arguments
        // in the order (chain, this) versus (this, chain). These are two different constructors,
        // so swapping the order changes which listener is built.
        binding.secondIcon.setOnClickListener(CreateAccountClickListener(chain, this))
        binding.thirdIcon.setOnClickListener(ClickListener(chain, this))
        binding.firstIcon.setOnClickListener(IndexedClickListener(chain, this))
        binding.imageButton.setOnClickListener(
            ViewClickDispatcher(
                this,
                29,
            ),
        )

        binding.roundButton.setOnClickListener(CreateAccountClickListener(this, chain))

        binding.resourceSwitch.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this,
                1,
            ),
        )

        // Sets up the auction button only for Network.EOS. On any other chain its visibility and
        // click handling stay as the layout defines them.
        if (chain == Network.EOS.id) {
            updateAuditVisibility(binding.btnAuction)
            binding.btnAuction.setOnClickListener(AgreementConfig.auctionClickListener)
        }

        // For Network.MEETONE the name goes into meetOneNameInput with ".m" placed in suffixInput,
        // and AccountCodeInputListener watches it. Every other chain uses accountNameInput with
        // CreateAccountCodeListener. The field not in use is hidden but still cleared by
        // onClearPage and onClearAccountName.
        if (chain == Network.MEETONE.id) {
            binding.accountNameInput.visibility = View.GONE
            binding.meetOneNameLayout.visibility = View.VISIBLE
            binding.suffixInput.setText(".m")
            binding.meetOneNameInput.setOnTextChangedListener(AccountCodeInputListener(this))
        } else {
            binding.accountNameInput.visibility = View.VISIBLE
            binding.meetOneNameLayout.visibility = View.GONE
            binding.accountNameInput.setOnTextChangedListener(CreateAccountCodeListener(this))
        }
        binding.publicKeyAlertText.text = resources.getString(R.string.wallet_regeister_account_public_key_alert)
    }

    /**
     * Builds a new dialog on every call and passes the form as the "bean" parcelable argument.
     * Confirm dismisses the dialog through confirmDialog, which is assigned before show, and then
     * calls presenter.submit. Cancel runs no code here.
     */
    override fun onShowConfirmDialog(confirmCreateAccountForm: ConfirmCreateAccountForm) {
        val listener = object : ConfirmAccountDialogFragment.ConfirmDialogListener {
            override fun onConfirm() {
                confirmDialog?.dismiss()
                getPresenter().submit()
            }

            override fun onCancel() {}
        }

        val dialog = ConfirmAccountDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("bean", confirmCreateAccountForm)
        dialog.arguments = bundle
        dialog.listener = listener
        confirmDialog = dialog
        dialog.show(supportFragmentManager, "confirmCreateAccountDialog")
    }

    /**
     * Returns RESULT_OK to the screen that started this one, then closes this page.
     */
    override fun finishWithResultOKPage() {
        setResult(RESULT_OK)
        finish()
    }


    /**
     * The layout is inflated on the first binding call, and later calls return that same
     * binding.
     */
    private val bindingLazy: Lazy<LoginFormBinding> = lazy {
        // Inflates with no parent and attachToRoot false. The root is cast to RelativeLayout only
        // when the binding is built.
        val root = layoutInflater.inflate(2131558460, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = 2131361973
        // Each lookup sets id before searching, so when findChildViewById returns null and the
        // block exits early, id still names the view that failed. For example, if the fourth
        // lookup fails, id holds 2131362005 and the exception below reports that resource's name.
        run missing@{
            val btnAuction = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131361974
            val imageButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, id) ?: return@missing
            id = 2131362004
            val roundButton = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@missing
            id = 2131362005
            val firstIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@missing
            id = 2131362006
            val secondIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@missing
            id = 2131362007
            val thirdIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@missing
            id = 2131362114
            val loadingView = ViewBindings.findChildViewById<ChrysanthemumView>(root, id) ?: return@missing
            id = 2131362380
            val activeKeyInput = ViewBindings.findChildViewById<ClearEditTextView>(root, id) ?: return@missing
            id = 2131362384
            val netInput = ViewBindings.findChildViewById<FontEditText>(root, id) ?: return@missing
            id = 2131362386
            val accountNameInput = ViewBindings.findChildViewById<CodeEditText>(root, id) ?: return@missing
            id = 2131362400
            val meetOneNameInput = ViewBindings.findChildViewById<CodeEditText>(root, id) ?: return@missing
            id = 2131362401
            val suffixInput = ViewBindings.findChildViewById<CodeEditText>(root, id) ?: return@missing
            id = 2131362404
            val cpuInput = ViewBindings.findChildViewById<FontEditText>(root, id) ?: return@missing
            id = 2131362412
            val keyInput = ViewBindings.findChildViewById<ClearEditTextView>(root, id) ?: return@missing
            id = 2131362417
            val ownerKeyInput = ViewBindings.findChildViewById<ClearEditTextView>(root, id) ?: return@missing
            id = 2131362424
            val ramInput = ViewBindings.findChildViewById<FontEditText>(root, id) ?: return@missing
            id = 2131363291
            // Requires this view to exist but does not keep it, like the other lookups here whose
            // result is not stored; a missing one still throws.
            ViewBindings.findChildViewById<SmartRefreshLayout>(root, id) ?: return@missing
            id = 2131363539
            val resourceSwitch = ViewBindings.findChildViewById<SwitchButton>(root, id) ?: return@missing
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, id) ?: return@missing
            id = 2131363679
            val activeKeyAlert = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131363680
            val ownerKeyAlert = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131363811
            val netPriceText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131363815
            val ramPriceText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131363977
            val titleText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364046
            val publicKeyAlertText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364120
            val keyAlert = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364125
            val cpuPriceText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364164
            val createNameText = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364259
            ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@missing
            id = 2131364298
            val meetOneNameLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131364299
            val nameAvailableLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131364300
            val nameUnavailableLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131364301
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131364303
            val fourthLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = 2131364350
            val fifthLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            // Reached only when every lookup succeeded. Arguments are passed by position, so their
            // order must match LoginFormBinding's constructor; moving one would silently bind the
            // wrong view wherever two parameters share a type.
            return@lazy LoginFormBinding(
                root as RelativeLayout, btnAuction,
                imageButton, roundButton, firstIcon, secondIcon, thirdIcon,
                loadingView, activeKeyInput, netInput, accountNameInput, meetOneNameInput, suffixInput,
                cpuInput, keyInput, ownerKeyInput, ramInput, resourceSwitch,
                activeKeyAlert, ownerKeyAlert, netPriceText, ramPriceText, titleText,
                publicKeyAlertText, keyAlert, cpuPriceText, createNameText, meetOneNameLayout,
                nameAvailableLayout, nameUnavailableLayout, fourthLayout, fifthLayout
            )
        }
        // Reached only after a lookup returned null and ended the run block early. getResourceName
        // turns the last id tried into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Returns a new presenter instance on each call.
     */
    override fun createPresenter(): CreateAccountPresenter {
        return CreateAccountPresenter()
    }

    companion object {
        /** The page's presenter (the account-name, key and resource watchers call it so). */
        fun presenterOf(activity: CreateAccountActivity): CreateAccountPresenter =
            activity.getPresenter()
    }
}
