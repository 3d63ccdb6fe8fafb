/*
 * Shows an account-name entry screen that a presenter drives. The activity binds its views lazily
 * and hands them to the presenter through the view-interface getters. It reflects each name-check
 * state by switching a spinner, two result rows and the next button. On creation it reads a chain
 * id from the launch bundle and resolves a token for it, passing Token.EOS along. It then shows
 * that token's icon and name, clears both name fields and asks the presenter to load the network.
 * It registers itself with ActivityRegistry in onCreate and unregisters in onDestroy.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.ShadowLayout
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.base.view.InputAccountNameView
import com.soldedex.iso.uicore.widget.ChrysanthemumView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.code.CodeEditText
import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText
import com.soldedex.iso.uicore.widget.round.RoundTextView

import app.tron.BaseMvpActivity
import app.wallet4.InputAccountPresenter as AccountNamePresenter
import app.ui.binding.KeyboardFormBinding
import app.ui.binding.KeyboardBinding
import app.listener.ClickDispatcher
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.comparator.ActivityRegistry
import app.keyexchange.KeyExchangeUtils

@Route(path = "/main/activity/input/account", extras = 3)
class InputAccountNameActivity : BaseMvpActivity<InputAccountNameView, AccountNamePresenter>(), InputAccountNameView {

    // Binds the layout views; fails with the id of the first missing view
    override val binding: KeyboardFormBinding by lazy {
        val root = layoutInflater.inflate(2131558497, null, false)
        var id = 2131361861
        // Each lookup stores its id before searching, and return@run leaves the block at the first
        // null. The binding is then never built, and control falls through to the throw with id
        // still naming that view.
        run {
            val accountMeetoneLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131361862
            val accountName = ViewBindings.findChildViewById<KeyBoardCodeEditText>(root, id) ?: return@run
            id = 2131361863
            val accountNameMeetone = ViewBindings.findChildViewById<KeyBoardCodeEditText>(root, id) ?: return@run
            id = 2131361864
            val accountNameMeetoneFooter = ViewBindings.findChildViewById<CodeEditText>(root, id) ?: return@run
            id = 2131361934
            val ivClose = ViewBindings.findChildViewById<AppCompatImageButton>(root, id) ?: return@run
            id = 2131362114
            val loadingProgress = ViewBindings.findChildViewById<ChrysanthemumView>(root, id) ?: return@run
            id = 2131362205
            val tvTitle = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131362660
            // The keyboard is found as a plain View and then cast. A view of another type throws
            // ClassCastException rather than the missing-view exception below.
            val keyboard = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            val numberKeyboard = keyboard as KeyboardView
            // The same KeyboardView is passed as both constructor arguments.
            val includedBar = KeyboardBinding(numberKeyboard, numberKeyboard)
            id = 2131362790
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = 2131362850
            val llEdit = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131362937
            val llRight = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131363162
            val next = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131363480
            // These results are discarded, but the lookups still make inflation fail when the
            // views are absent from the layout.
            ViewBindings.findChildViewById<ShadowLayout>(root, id) ?: return@run
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, id) ?: return@run
            id = 2131363737
            val btnBuyRandom = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131363757
            val btnAction = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131364076
            val tvRight = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131364100
            val tvSwitch = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            id = 2131364299
            val llButtom = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131364300
            val llNotButtom = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131364301
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            // The root is cast to RelativeLayout, so a layout whose root is another type throws
            // ClassCastException here.
            return@lazy KeyboardFormBinding(
                root as RelativeLayout, accountMeetoneLayout,
                accountName, accountNameMeetone, accountNameMeetoneFooter, ivClose, loadingProgress,
                tvTitle, includedBar, ivIcon, llEdit, llRight,
                next, btnBuyRandom, btnAction, tvRight, tvSwitch,
                llButtom, llNotButtom
            )
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun createPresenter(): AccountNamePresenter = AccountNamePresenter()

    override fun acccountSwitch(): TextView = binding.tvSwitch

    override fun accountET(): KeyBoardCodeEditText = binding.accountName

    override fun accountMeetoneET(): KeyBoardCodeEditText = binding.accountNameMeetone

    override fun accountMeetoneFooterET(): EditText = binding.accountNameMeetoneFooter

    override fun accountMeetoneLayout(): LinearLayout = binding.accountMeetoneLayout

    /**
     * Reads only the accountName field, trimmed at both ends. For example, "  abc " becomes "abc".
     */
    override fun getAccountNameTxt(): String {
        return binding.accountName.text.toString().trim()
    }

    override fun getBtnNext(): View = binding.next

    override fun gettvBuyRandom(): TextView = binding.btnBuyRandom

    /**
     * Builds a new list on each call with the digits 0 to 9, an underscore and a to z, 37 entries
     * in all.
     */
    override fun getrandomAccount(): ArrayList<String?> =
        arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "_", "a", "b", "c", "d",
            "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z"
        )

    /**
     * Builds a new list on each call with 1 to 5 and a to z, 31 entries in all. It has no 0, no 6
     * to 9 and no underscore.
     */
    override fun getrandomEoss(): ArrayList<String?> =
        arrayListOf("1", "2", "3", "4", "5", "a", "b", "c", "d", "e", "f", "g", "h",
            "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z"
        )

    /**
     * Both branches attach the same KeyboardView inside llEdit. true attaches it to
     * accountNameMeetone, and false attaches it to accountName.
     */
    override fun setAccountType(state: Boolean) {

        if (state) {
            binding.accountNameMeetone.attachKeyboard(binding.llEdit, binding.includedBar.numberKeyboard)
        } else {
            binding.accountName.attachKeyboard(binding.llEdit, binding.includedBar.numberKeyboard)
        }
    }

    /**
     * Shows the token's large wallet icon and its name, then empties both name fields so no text
     * typed under the earlier token stays.
     */
    fun updateToken(token: TokenTable) {
        val iconRes = KeyExchangeUtils.getWalletIconResLarge(token.networkId)
        binding.ivIcon.setImageResource(iconRes)
        binding.tvRight.text = token.name
        accountET().editableText.clear()
        accountMeetoneET().editableText.clear()
    }

    /**
     * Sets presenter.mode to None 0, Loading 1, CannotUse 2 and CanUse 3. The spinner is shown and
     * running only in Loading. llButtom shows only for CanUse and llNotButtom only for CannotUse.
     * Only CanUse enables next. Any other status leaves the views and the mode as they were.
     */
    override fun onAccountNameStatus(status: CreateAccountView.AccountNameStatus) {
        when (status) {
            CreateAccountView.AccountNameStatus.None -> {
                presenter.mode = 0
                binding.loadingProgress.visibility = View.GONE
                binding.loadingProgress.stop()
                binding.llButtom.visibility = View.GONE
                binding.llNotButtom.visibility = View.GONE
                binding.next.isEnabled = false
            }
            CreateAccountView.AccountNameStatus.Loading -> {
                presenter.mode = 1
                binding.loadingProgress.visibility = View.VISIBLE
                binding.loadingProgress.start()
                binding.llButtom.visibility = View.GONE
                binding.llNotButtom.visibility = View.GONE
                binding.next.isEnabled = false
            }
            CreateAccountView.AccountNameStatus.CanUse -> {
                presenter.mode = 3
                binding.loadingProgress.visibility = View.GONE
                binding.loadingProgress.stop()
                binding.llButtom.visibility = View.VISIBLE
                binding.llNotButtom.visibility = View.GONE
                binding.next.isEnabled = true
            }
            CreateAccountView.AccountNameStatus.CannotUse -> {
                presenter.mode = 2
                binding.loadingProgress.visibility = View.GONE
                binding.loadingProgress.stop()
                binding.llButtom.visibility = View.GONE
                binding.llNotButtom.visibility = View.VISIBLE
                binding.next.isEnabled = false
            }
            else -> {
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold. The screen then closes and passes RESULT_OK on to its own
        // caller, while other results leave it open.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099777))
        ActivityRegistry.register(this)

        binding.ivClose.setOnClickListener(ClickDispatcher(this, 18))
        binding.btnAction.setOnClickListener(ActivityClickListener(this, 12))
        // chainId is 0 when there is no bundle. Bundle.getInt also returns 0 when the key is
        // absent.
        val chainId = getBundle()?.getInt("chain_id") ?: 0
        val iTokenStatic = Token
        val token = iTokenStatic.getByNetworkId(chainId, iTokenStatic.EOS)
        // The icon, name and cleared fields are set before the presenter starts loading for the
        // token.
        updateToken(token)
        presenter.loadNetwork(token)

        binding.llRight.setOnClickListener(ActivityClickListener2(this, 12))

        binding.tvTitle.setOnClickListener(MultiClickListener(this, 18))
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
