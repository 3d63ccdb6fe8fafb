/*
 * Shows an agent application form as an MVP view: a presenter reads the form fields through the
 * IApplyAgentView getters below. The binding is inflated lazily and checks each required child
 * before it is built. initData sets up the status bar and attaches the scroll, click and refresh
 * listeners, each of which gets this activity. A picture picked on another screen comes back
 * through onActivityResult. Its path is stored as the logo URL and an event is posted on the
 * "urlUload" channel, from which getLogoUrls can then be read. urlPairs and wallet are plain state
 * that the view interface exposes.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProfileBinding
import app.click2.ViewClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.view.IApplyAgentView
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.dialog3.ClickHandler2
import app.dialog3.ViewClickRouter
import eightbitlab.com.blurview.BlurView
import app.listener.ApplyAgentPageListener
import app.tron.BaseDynamicMvpActivity
import com.wildma.pictureselector.PictureBean as PictureResult
import app.wallet4.CallbackDispatcher

@Route(path = "/main/activity/apply/agent")
class ApplyAgentActivity : BaseDynamicMvpActivity(), IApplyAgentView {

    //加载布局并检查必需的子视图
    private val bindingLazy: Lazy<ProfileBinding> = lazy {
        val view = layoutInflater.inflate(2131558436, null, false)
        var id = 2131361943
        run {
            val blurView = ViewBindings.findChildViewById<BlurView>(view, id) ?: return@run
            id = 2131361971
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131362344
            val emailEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362345
            val passwordEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362346
            val phoneEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362347
            val codeEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362348
            val nicknameEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362349
            val addressEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362350
            val remarkEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362351
            val searchEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = 2131362613
            val iconClear = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: return@run
            id = 2131363412
            val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            // The scroll view's ID comes from the androidx.biometric R class rather than from a
            // numeric literal like the other IDs.
            id = androidx.biometric.R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = 2131363702
            val avatar = ViewBindings.findChildViewById<RoundedImageView>(view, id) ?: return@run
            id = 2131363763
            val nameText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363848
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@run
            id = 2131363852
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363933
            val footerText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364378
            val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            return@lazy ProfileBinding(
                view as FrameLayout,
                blurView,
                titleText,
                emailEdit,
                passwordEdit,
                phoneEdit,
                codeEdit,
                nicknameEdit,
                addressEdit,
                remarkEdit,
                searchEdit,
                iconClear,
                refreshLayout,
                contentLayout,
                scrollView,
                avatar,
                nameText,
                closeButton,
                subtitleText,
                footerText,
                bottomLayout
            )
        }
        // This is reached only after an early return@run, so getResourceName names the first
        // missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * urlPairs is only read and written through geturlPairs and seturlPairs. Nothing in this
     * activity sets it, and it stays null until a caller does.
     */
    private var urlPairs: Pair<String, String>? = null

    override var wallet: WalletTable? = null

    /**
     * logoUrl starts empty and changes only when a picture result with a non-null path arrives.
     */
    private var logoUrl = ""

    override val binding get() = bindingLazy.value
    /**
     * The body is empty, so this activity does no setup for the blurView in the binding.
     */
    override fun blurViewSetting() {
    }

    /**
     * transparencyBar and setStatusBarMode(false) run before the listeners are attached. Every
     * listener gets this activity plus a number that is passed through unchanged.
     */
    override fun initData() {
        transparencyBar(this)
        setStatusBarMode(false)
        binding.scrollView.setOnScrollChangeListener(
            CallbackDispatcher(this, 28)
        )

        binding.avatar.setOnClickListener(ClickHandler2(this, 27))
        binding.nameText.setOnClickListener(ViewClickRouter(this, 23))
        // The resource text is wrapped with the fixed size exactly as written: a value X becomes
        // "(X：70px * 70px）)".
        val text = resources.getString(com.soldedex.iso.dbcore.R.string.image_size).let {
            "($it：70px * 70px）)"
        }
        binding.footerText.text = text
        binding.closeButton.setOnClickListener(ViewClickDispatcher(this, 18))
        binding.refreshLayout.setOnMultiPurposeListener(ApplyAgentPageListener(this))
    }

    /**
     * Only RESULT_OK with request code 21 and non-null data is handled. A null path stores "". If
     * the picture_result extra is missing, logoUrl keeps its old value, but the event with 0 is
     * still posted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21 && data != null) {
                val photoResult = data.getParcelableExtra<PictureResult>("picture_result")
                photoResult?.run {
                    logoUrl = path ?: ""
                }
                LiveEventBus.get("urlUload", Int::class.java).post(0)
            }
        }
    }



    /**
     * These getter and setter methods only pass urlPairs through. Null is allowed both ways.
     */
    override fun geturlPairs(): Pair<String, String>? {
        return urlPairs
    }

    override fun seturlPairs(data: Pair<String, String>?) {
        urlPairs = data
    }

    override fun getLayoutId(): Int {
        return 1
    }

    /**
     * This returns the presenter's plain class name, without a package, for BaseDynamicMvpActivity
     * to use.
     */
    override fun getPresenterPackage(): String {
        return "ApplyAgentPresenter"
    }

    /**
     * Each getter gives the presenter one bound field. The mapping is: telegraph to addressEdit,
     * introduce to phoneEdit, slogan to nicknameEdit, twitter to remarkEdit, WeChat to searchEdit,
     * name to codeEdit, address to passwordEdit and account to emailEdit. If the binding changes,
     * these getters must change with it.
     */
    override fun getEditApplyTelegraph(): EditText {
        return binding.addressEdit
    }

    override fun getEditApplyIntroduce(): EditText {
        return binding.phoneEdit
    }

    override fun getEditApplySlogan(): EditText {
        return binding.nicknameEdit
    }

    override fun getEditApplyTwitter(): EditText {
        return binding.remarkEdit
    }

    override fun geteditApplyWeChat(): EditText {
        return binding.searchEdit
    }

    override fun geTeditApplyName(): EditText {
        return binding.codeEdit
    }

    override fun getEditApplyAddress(): EditText {
        return binding.passwordEdit
    }

    /**
     * This returns whatever onActivityResult last stored, or "" if no picture has come back yet.
     */
    override fun getLogoUrls(): String {
        return logoUrl
    }

    override fun geEditApplyAccount(): EditText {
        return binding.emailEdit
    }

    /**
     * iconClear serves as the logo image and avatar as the logo picker. titleText is returned as
     * the submit control.
     */
    override fun getImageLogo(): ImageView {
        return binding.iconClear
    }

    override fun getTVApplyLogo(): ImageView {
        return binding.avatar
    }

    override fun getBbtnApplySubmisson(): TextView {
        return binding.titleText
    }


    /**
     * This lets the presenter close the screen, for example after the form has been submitted.
     */
    override fun finishPage() {
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
