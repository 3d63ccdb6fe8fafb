/*
 * Acts as one click listener shared by many screens: it holds the object a click should act on and
 * a kind number. onClick casts that object to the type the kind selects, then calls the matching
 * private overload. Kinds 0 to 28 each map to one type, and any other value is taken as
 * ConfirmFrenchPledgeActivity, so a kind that does not match its target fails with
 * ClassCastException only when clicked. Many overloads just finish an activity or dismiss a
 * dialog; others open pickers or routes, or read state from the target's view and write back to
 * it.
 */
package app.dialog3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.biometric.BiometricPasswordHelper
import app.decor.NewsAdapter
import app.dialog.CountryCodeFragment
import app.dialog.FeedbackTypeFragment
import app.dialog2.ConfirmDialog
import app.listener.AddressDetailsClickListener
import app.listener.AgentVoteFragment
import app.util.TextFormatter
import app.wallet4.AddContactsPresenter
import app.wallet4.BindPhonePresenter
import app.wallet4.CallbackDispatcher
import app.wallet4.CloudBackupPresenter
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateWalletPasswordCallback
import app.wallet4.FeedbackPresenter
import app.wallet4.IostAccountCreatePresenter
import app.wallet4.LoginPresenter
import app.wallet4.TaskDispatcher
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletSearchPresenter
import app.wallet4.WxPayPresenter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AgreementConfig
import io.solvotec.application.news.NewsListActivity
import io.solvotec.application.tron.activity.BackupPrivateKeyActivity
import io.solvotec.application.tron.activity.CreateAccountActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.TransferDetailsActivity
import io.solvotec.application.tron.activity.UnFreezeOthersActivity
import io.solvotec.application.view.activity.AdWebViewActivity
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.ApplicationLockActivity
import io.solvotec.application.view.activity.BackupPrivateActivity
import io.solvotec.application.view.activity.BackupWordsActivity
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.CodeRegisterActivity
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity
import java.util.Random
import app.prefs.PreferenceStore
import router.Router

/**
 * The same instance can be set on several views; the click always acts on target, whatever view
 * was tapped.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The cast gives each branch the static type that selects its overload at compile time; the
     * clicked View itself is never used.
     */
    override fun onClick(view: View) { when (kind) {
        0 -> {
            onClick((target as AddressOptionsDialog))
        }
        1 -> {
            onClick((target as HintInputDialog))
        }
        2 -> {
            onClick((target as NewsListActivity))
        }
        3 -> {
            onClick((target as NewsAdapter.NewsViewHolder))
        }
        4 -> {
            onClick((target as AddContactsPresenter))
        }
        5 -> {
            onClick((target as CloudBackupPresenter))
        }
        6 -> {
            onClick((target as BindPhonePresenter))
        }
        7 -> {
            onClick((target as CodeRegisterPresenter))
        }
        8 -> {
            onClick((target as FeedbackPresenter))
        }
        9 -> {
            onClick((target as WxPayPresenter))
        }
        10 -> {
            onClick((target as IostAccountCreatePresenter))
        }
        11 -> {
            onClick((target as WalletSearchPresenter))
        }
        12 -> {
            onClick((target as LoginPresenter))
        }
        13 -> {
            onClick((target as WalletCloudBackupPresenter))
        }
        14 -> {
            onClick((target as BackupPrivateKeyActivity))
        }
        15 -> {
            onClick((target as CreateAccountActivity))
        }
        16 -> {
            onClick((target as ResourcesTronActivity))
        }
        17 -> {
            onClick((target as TransferDetailsActivity))
        }
        18 -> {
            onClick((target as UnFreezeOthersActivity))
        }
        19 -> {
            onClick((target as AdWebViewActivity))
        }
        20 -> {
            onClick((target as AddressDetailsActivity))
        }
        21 -> {
            onClick((target as AddressListActivity))
        }
        22 -> {
            onClick((target as AgentVoteFragment))
        }
        23 -> {
            onClick((target as ApplicationLockActivity))
        }
        24 -> {
            onClick((target as BackupPrivateActivity))
        }
        25 -> {
            onClick((target as BackupWordsActivity))
        }
        26 -> {
            onClick((target as BtcConfirmTransferActivity))
        }
        27 -> {
            onClick((target as CodeRegisterActivity))
        }
        28 -> {
            onClick((target as ConfirmFrenchBuyActivity))
        }
        else -> {
            // Every kind outside 0 to 28, negatives included, falls through to this branch.
            onClick((target as ConfirmFrenchPledgeActivity))
        }
    } }
    /**
     * Reports onTransferAccounts, not another callback, and dismisses even when no listener is
     * set.
     */
    private fun onClick(target: AddressOptionsDialog) {
        val mlistener: AddressOptionsDialog.Callback? = target.listener
        if (mlistener != null) mlistener.onTransferAccounts()
        target.dismiss()
    }
    /**
     * The callback's cancel runs before the keyboard is hidden and the dialog dismissed; a null
     * callback skips only that notification.
     */
    private fun onClick(target: HintInputDialog) {
        val activity: HintInputDialog? = target
        target.callback?.cancel()
        activity?.hideKeyboard()
        activity?.dismiss()
    }
    private fun onClick(target: NewsListActivity) {
        val activity: NewsListActivity? = target
        activity?.finish()
    }
    /**
     * Public, unlike the other overloads. It toggles by the ellipsis count of the last laid-out
     * line, so the TextView must already be laid out, because getLayout() is null before that.
     * Text that is still cut off, such as six lines shown in four with the last one ellipsized, is
     * expanded by a max height equal to the screen height. Since TextView keeps one maximum, in
     * lines or pixels, that replaces the four-line limit. Otherwise it goes back to four lines and
     * the show-all label.
     */
    fun onClick(target: NewsAdapter.NewsViewHolder) {
        val viewHolder: NewsAdapter.NewsViewHolder? = target
        viewHolder?.let { vh ->
            vh.binding.let {
                // Toggles between the collapsed and the fully expanded text
                val ellipsisCount = it.contentText.getLayout().getEllipsisCount(it.contentText.getLineCount() - 1)
                if (ellipsisCount > 0) {
                    it.contentText.setMaxHeight(vh.itemView.context.getResources().getDisplayMetrics().heightPixels)
                    it.expandText.setText(vh.itemView.context.getString(R.string.news_list_pack_up))
                } else {
                    it.contentText.setMaxLines(4)
                    it.expandText.setText(vh.itemView.context.getString(R.string.news_list_show_all))
                }
                it.expandText.setVisibility(View.VISIBLE)
            }
        }
    }
    /**
     * Only asks the view to run getInspect; nothing happens when the view is null.
     */
    private fun onClick(target: AddContactsPresenter) {
        val iAddContactsView = target.view
        iAddContactsView?.getInspect()
    }
    private fun onClick(target: CloudBackupPresenter) {
        val iWalletCloudBackupView = target.view
        iWalletCloudBackupView?.finish()
    }
    /**
     * The view must be an AppCompatActivity, because the cast throws otherwise, including on a
     * null view. The picker's result is handed to a subscriber built from this presenter with the
     * number 27.
     */
    private fun onClick(target: BindPhonePresenter) {
        val countryCodeFragment = CountryCodeFragment.newInstance()
        val iBaseView = target.view
        countryCodeFragment.showWithFlowable((iBaseView as AppCompatActivity).supportFragmentManager)
            .subscribe(androidx.camera.core.impl.e_2(target, 27))
    }
    /**
     * TextUtils.isEmpty treats null as empty, so a missing view or code stops here with the toast.
     * Only a non-empty code starts authentication through BiometricPasswordHelper, whose result
     * goes to CreateWalletPasswordCallback bound to this presenter.
     */
    private fun onClick(target: CodeRegisterPresenter) {
        val baseView = target.view?.codeContent
        if (TextUtils.isEmpty(baseView)) {
            ToastHelper.getInstance().showToast(R.string.please_input_code)
            return
        }
        val fragmentManager = target.view
        BiometricPasswordHelper.authenticateSafely(fragmentManager?.fragmentManagerMethod, CreateWalletPasswordCallback(target), true)
    }
    /**
     * The type picker starts with an empty Bundle of arguments, and CallbackDispatcher with kind 5
     * subscribes to its result.
     */
    private fun onClick(target: FeedbackPresenter) {
        val fragmentActivity = FeedbackTypeFragment().apply{ arguments = Bundle() }
        val baseView = target.view?.fragmentManagerMethod
        fragmentActivity.showForResult(baseView, "")
            .subscribe(CallbackDispatcher(target, 5))
    }
    /**
     * payWay picks the path: 1 submits "8" at once, 0 goes through the WeChat check and submits
     * "1", and null or any other value returns without submitting.
     */
    private fun onClick(target: WxPayPresenter) {
        val baseView = target.view?.payWay
        if (baseView == null || baseView != 0) {
            if (baseView != null && baseView == 1) {
                target.submitRegistration("8")
            }
            return
        }
        val fragmentManager = target.view
        val regToken = WXAPIFactory.createWXAPI(fragmentManager?.context, null)
        regToken.registerApp("YOUR_WECHAT_APP_ID")
        // Without the WeChat app installed, a toast is shown and nothing is submitted.
        if (regToken.isWXAppInstalled.not()) {
            ToastHelper.getInstance().showToast(R.string.no_install_wechat)
            return
        }
        target.submitRegistration("1")
    }
    /**
     * Works only when the network table is IOST; a missing table or another chain returns without
     * touching the field.
     */
    private fun onClick(target: IostAccountCreatePresenter) {
        val networkTable = target.networkTable
        if (networkTable == null || !TextUtils.equals(networkTable.chainName, Network.IOST.chainName)) {
            return
        }
        // Builds the account name from 11 randomly picked entries
        var randomText: String = ""
        // Each of the 11 rounds appends one entry from getrandomAccount(). With one-character
        // entries the name is 11 characters long. The view and list must be present, because !!
        // throws otherwise. The list needs at least one entry, because nextInt throws
        // IllegalArgumentException when its bound size is not positive.
        for (i in 0 until 11) {
            val random = Random()
            val size = target.view?.getrandomAccount()?.size
            val index = random.nextInt(size!!)
            val list = target.view?.getrandomAccount()
            randomText += list!!.get(index)
        }
        // Clearing and then inserting at 0 replaces the field's text with the new name rather than
        // adding to it.
        target.view?.accountET()?.text?.clear()
        target.view?.accountET()?.text?.insert(0, randomText)
    }
    private fun onClick(target: WalletSearchPresenter) {
        // The title bar is swapped for the search bar.
        target.view?.titleLayout()?.setVisibility(View.GONE)
        target.view?.searchLayout()?.setVisibility(View.VISIBLE)
        val context = target.view?.context
        val searchInput = target.view?.etSearch()
        // Focus is requested even without a context; only showing the soft keyboard and moving the
        // cursor to the end of the text need one.
        searchInput?.let {
            it.setFocusable(true)
            it.setFocusableInTouchMode(true)
            it.requestFocus()
            if (context == null) { return@let }
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(it, 0)
            it.setSelection(it.length())
        }
    }
    private fun onClick(target: LoginPresenter) {
        val countryCodeFragment = CountryCodeFragment.newInstance()
        val iBaseView = target.view
        countryCodeFragment.showWithFlowable((iBaseView as AppCompatActivity).supportFragmentManager)
            .subscribe(TaskDispatcher(target, 20))
    }
    /**
     * The flag is written before the view call, so it is stored even when the view is null.
     */
    private fun onClick(target: WalletCloudBackupPresenter) {
        PreferenceStore.put("cloud_sefe_update_tip", true)
        target.view?.onBackAccounts()
    }
    /**
     * The privateKeyText contents go through TextFormatter.format and onto the clipboard as plain
     * text with a null label, followed by a success toast.
     */
    private fun onClick(target: BackupPrivateKeyActivity) {
        val pk = target.binding.privateKeyText.text.toString()
        val clipboard = target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, TextFormatter.format(pk))
        clipboard.setPrimaryClip(clipData)
        ToastHelper.getInstance().showToast(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
    }
    private fun onClick(target: CreateAccountActivity) {
        val activity: CreateAccountActivity? = target
        activity?.finish()
    }
    /**
     * Opens the address list route for a result with request code 34, type 1 and walletType from
     * the view model. The wallet must be set, since !! throws on a null network id.
     */
    private fun onClick(target: ResourcesTronActivity) {
        val postcard = Router.getInstance().build("/main/activity/account/address/list")
            .withInt("type", 1)
        val networkId: Int? = target.viewModel.wallet?.networkId
        postcard.withInt("walletType", networkId!!)
            .navigation(target, 34)
    }
    private fun onClick(target: TransferDetailsActivity) {
        val activity: TransferDetailsActivity? = target
        activity?.finish()
    }
    private fun onClick(target: UnFreezeOthersActivity) {
        val activity: UnFreezeOthersActivity? = target
        activity?.finish()
    }
    /**
     * Starts the /main/activity route first, then finishes this screen.
     */
    private fun onClick(target: AdWebViewActivity) {
        val activity: AdWebViewActivity? = target
        Router.getInstance().build("/main/activity").navigation()
        activity?.finish()
    }
    /**
     * Shows a ConfirmDialog built from resource strings, AgreementConfig.INSTANCE and an
     * AddressDetailsClickListener with this activity and kind 1.
     */
    private fun onClick(target: AddressDetailsActivity) {
        ConfirmDialog(
            target,
            "select",
            target.resources.getString(R.string.dialog_txt_title_hint),
            target.resources.getString(R.string.address_delete_title),
            target.resources.getString(R.string.dialog_txt_cancel),
            target.resources.getString(R.string.dialog_txt_sure),
            AgreementConfig.INSTANCE,
            AddressDetailsClickListener(target, 1),
            false
        ).showDialog()
    }
    private fun onClick(target: AddressListActivity) {
        val activity: AddressListActivity? = target
        activity?.finish()
    }
    /**
     * Sets sortType to 1, then turns textEight sky blue with normal weight and textNine grey and
     * bold; clickState runs only after both are restyled.
     */
    private fun onClick(target: AgentVoteFragment) {
        target.sortType = 1
        target.binding.textEight.setTextColor(ContextCompat.getColor(target.requireContext(), R.color.text_skyblue))
        target.binding.textEight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        target.binding.textNine.setTextColor(ContextCompat.getColor(target.requireContext(), R.color.text_soildgrey))
        target.binding.textNine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        target.clickState()
    }
    private fun onClick(target: ApplicationLockActivity) {
        target.verifyFingerprint()
    }
    /**
     * A missing mdata extra copies an empty string instead of failing.
     */
    private fun onClick(target: BackupPrivateActivity) {
        val pk = target.intent.getStringExtra("mdata")
        target.copyToClipboard(pk ?: "")
    }
    private fun onClick(target: BackupWordsActivity) {
        val activity: BackupWordsActivity? = target
        activity?.finish()
    }
    private fun onClick(target: BtcConfirmTransferActivity) {
        val activity: BtcConfirmTransferActivity? = target
        activity?.finish()
    }
    private fun onClick(target: CodeRegisterActivity) {
        val activity: CodeRegisterActivity? = target
        activity?.finish()
    }
    /**
     * Uses the same address list route and request code 34 as for ResourcesTronActivity, but
     * walletType is fixed to the EOS network id.
     */
    private fun onClick(target: ConfirmFrenchBuyActivity) {
        Router.getInstance().build("/main/activity/account/address/list").withInt("type", 1)
            .withInt("walletType", Token.EOS.networkId)
            .navigation(target, 34)
    }
    private fun onClick(target: ConfirmFrenchPledgeActivity) {
        val activity: ConfirmFrenchPledgeActivity? = target
        activity?.finish()
    }
}
