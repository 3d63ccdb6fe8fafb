/*
 * Builds the about screen on top of BaseActivity2. A lazily built binding inflates a layout, looks
 * up its child views by resource id one after another, and fails fast on the first one that is
 * absent. onCreate sets the status bar colour and starts an upgrade check in the lifecycle
 * coroutine scope. It then sets the upgrade row's visibility, attaches a click listener to each
 * row and button, and fills in the current version label. copyToClipboard and getVersionName are
 * helpers; the version text comes from DeviceInfo.
 */
package io.solvotec.application.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.UpgradeBean
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.application.R
import app.activity.BaseActivity2
import config.AgreementConfig
import kotlinx.coroutines.launch
import app.dialog3.ClickHandler2
import app.dialog3.ToastHelper
import app.listener.AboutUsClickListener
import app.listener.AboutUsClickListener2
import app.listener.UpgradeCheckCoroutine
import app.ui.binding.ToolbarLayoutBinding
import app.util.DeviceInfo
import app.util.updateAuditVisibility

/**
 * Registered with ARouter under this path, so other screens can open it by route string instead of
 * by class reference.
 */
@Route(path = "/main/activity/about/us")
class AboutUsActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // 绑定布局中的视图，缺少必需视图时抛出异常
    override val binding: ToolbarLayoutBinding by lazy {
        // Inflated with no parent and not attached. The binding later casts this root to
        // RelativeLayout, so the layout's root element must be one.
        val view = layoutInflater.inflate(2131558428, null, false)
        // id tracks the view being looked up at each step, so when a lookup fails the exception
        // below names the first missing view and not a later one.
        var id = 2131361934
        // Each lookup sits inside the previous one's null check. The first null skips every deeper
        // block and reaches the throw with id still holding that view's id.
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131361969
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361969)
            if (titleText != null) {
                id = 2131362109
                val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362109)
                if (contentLayout != null) {
                    id = 2131362246
                    val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362246)
                    if (subtitleText != null) {
                        id = 2131362496
                        val rightLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362496)
                        if (rightLayout != null) {
                            id = 2131362622
                            // The image, refresh layout and toolbar are only checked for presence.
                            // They are not passed into the binding.
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362622) != null) {
                                id = 2131363179
                                val middleLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363179)
                                if (middleLayout != null) {
                                    id = 2131363242
                                    val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363242)
                                    if (topLayout != null) {
                                        id = 2131363257
                                        val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363257)
                                        if (bottomLayout != null) {
                                            id = 2131363291
                                            if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291) != null) {
                                                id = 2131363477
                                                val centerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363477)
                                                if (centerLayout != null) {
                                                    id = 2131363485
                                                    val startLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363485)
                                                    if (startLayout != null) {
                                                        id = 2131363586
                                                        val endLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363586)
                                                        if (endLayout != null) {
                                                            id = 2131363627
                                                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                                                id = 2131364280
                                                                val upgradeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364280)
                                                                if (upgradeLayout != null) {
                                                                    id = 2131364281
                                                                    val upgradeView = ViewBindings.findChildViewById<View>(view, 2131364281)
                                                                    if (upgradeView != null) {
                                                                        // Reached only when every lookup succeeded. The
                                                                        // arguments are positional, so their order must
                                                                        // match ToolbarLayoutBinding's constructor, with the
                                                                        // root first.
                                                                        return@lazy ToolbarLayoutBinding(
                                                                            view as RelativeLayout, backButton,
                                                                            titleText, contentLayout, subtitleText,
                                                                            rightLayout, middleLayout, topLayout,
                                                                            bottomLayout, centerLayout, startLayout,
                                                                            endLayout, upgradeLayout, upgradeView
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
                }
            }
        }
        // Turns the id of the first missing view into its resource entry name so the error is
        // readable. This runs on first access of binding, so the activity cannot proceed with a
        // partial layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var upgradeBean: UpgradeBean? = null
    var retryCount = 0
    /**
     * Replaces the current primary clip with str as plain text under a null label, then shows a
     * success toast using the shared copy_success string.
     */
    fun copyToClipboard(str: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, str))
        ToastHelper.instance.show(
            com.soldedex.iso.dbcore.R.string.copy_success,
            type = ToastHelper.ToastType.SUCCESS
        )
    }



    /**
     * Returns the name reported by DeviceInfo.versionName(). A NameNotFoundException from the
     * package manager is caught and printed, not thrown, so the caller always gets a string.
     */
    fun getVersionName(): String {
        var version = DeviceInfo.versionName()
        var versionCode = 0
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colours the status bar with R.color.bg, resolved through ContextCompat so it works
        // across API levels.
        setStatusBarColor(ContextCompat.getColor(this, R.color.bg))


        // Launched in lifecycleScope, so the upgrade check is cancelled with the activity. The
        // listener wiring below does not wait for it.
        lifecycleScope.launch {
            UpgradeCheckCoroutine(activity = this@AboutUsActivity).invoke()
        }

        // The upgrade row's visibility is set by the updateAuditVisibility extension before its
        // click listener is attached further down.
        binding.upgradeLayout.updateAuditVisibility()

        // AboutUsClickListener takes this activity plus an int, and the same class serves several
        // views by that int: 0 for the back button here, 1 for the content row below.
        binding.backButton.setOnClickListener(AboutUsClickListener(this, 0))
        // These rows reuse shared listener instances from ClickHandler, ClickRouter,
        // NavigationClickListener and AgreementConfig, not objects built per activity.
        binding.rightLayout.setOnClickListener(ClickHandler.feedbackOpen)
        binding.endLayout.setOnClickListener(AgreementConfig.endLayoutClick)
        binding.middleLayout.setOnClickListener(ClickRouter.openOfficialSite)
        binding.centerLayout.setOnClickListener(NavigationClickListener.OPEN_QUOTATION_SEARCH_FROM_EDIT)
        binding.topLayout.setOnClickListener(ClickHandler.privacyPageOpen)
        binding.startLayout.setOnClickListener(AgreementConfig.startLayoutClick)
        // The label is the localized now_version string, a space, then getVersionName(). For
        // example, a resource text of "Current version" and a name of 2.3.1 give "Current version
        // 2.3.1".
        binding.subtitleText.text = "${getString(com.soldedex.iso.dbcore.R.string.now_version)} ${getVersionName()}"
        binding.contentLayout.setOnClickListener(AboutUsClickListener(this, 1))
        // AboutUsClickListener2 follows the same pattern: 1 for the bottom row here and 0 for the
        // title text on the last line.
        binding.bottomLayout.setOnClickListener(AboutUsClickListener2(this, 1))
        binding.upgradeLayout.setOnClickListener(ClickHandler2(this, 23))
        binding.titleText.setOnClickListener(AboutUsClickListener2(this, 0))
    }
}
