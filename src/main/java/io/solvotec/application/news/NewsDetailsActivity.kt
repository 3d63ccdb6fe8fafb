/*
 * Shows the details of a single news item passed in through the launching intent, and lets the
 * user save or share a capture of its scrolling content. The view binding is built lazily by hand
 * and fails fast if any required child view is missing. initData fills the labels and the optional
 * image from the intent's NewsBean. init wires the header, footer and image views to the capture
 * and share methods, which delegate to ShareViewModel. onRequestPermissionsResult routes granted
 * permission requests back to the matching save or share method.
 */
package io.solvotec.application.news

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.NewsBean
import com.soldedex.iso.plugin.eos.presenter.ObserverRouter
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ScrollDetailBinding
import permissions.dispatcher.PermissionUtils
import app.permission.StoragePermissionClickListener
import app.permission.StoragePermissions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.Glide
import app.util.DialogUtils
import app.util.AppUtils.logVerbose
import app.viewmodel.ShareViewModel

/**
 * 快讯详情
 */
@Route(path = "/main/activity/news/details/activity")
class NewsDetailsActivity : BaseVmActivity<ShareViewModel>() {

    /**
     * Runs during construction, before onCreate, so the "SendWX" subscription exists before any UI
     * setup; because it observes with this activity as the lifecycle owner, delivery is bound to
     * the activity's lifecycle.
     */
    init {
        //监听回调
        LiveEventBus.get("SendWX", Boolean::class.java)
            .observe(this, ObserverRouter.shareResultObserver as androidx.lifecycle.Observer<Boolean>)
    }

    /**
     * Inflated on first access of binding, so nothing here runs until initData or init first reads
     * it.
     */
    override val binding: ScrollDetailBinding by lazy {
        // The layout is inflated with no parent and not attached; the root is cast to LinearLayout
        // below, so a layout with a different root type would throw ClassCastException there.
        val view = layoutInflater.inflate(2131558516, null, false)
        // id of the view that could not be found, reported in the exception below
        var missingId = 2131361981
        // Each lookup first records its id in missingId, so when a lookup returns null the
        // exception below names that exact view; for example, if the title text is found but the
        // header layout is not, missingId stays 2131362066.
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361981)
        if (titleText != null) {
            missingId = 2131362066
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362066)
            if (headerLayout != null) {
                missingId = 2131362067
                val backImage = ViewBindings.findChildViewById<ImageView>(view, 2131362067)
                if (backImage != null) {
                    missingId = 2131362068
                    val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362068)
                    if (topLayout != null) {
                        missingId = 2131362069
                        val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362069)
                        if (bottomLayout != null) {
                            missingId = 2131362754
                            val closeImage = ViewBindings.findChildViewById<ImageView>(view, 2131362754)
                            if (closeImage != null) {
                                missingId = 2131362778
                                // Several ids are only checked for presence and not kept, so the
                                // layout must still contain them even though the binding does not
                                // expose them.
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131362778) != null) {
                                    missingId = 2131363003
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363003) != null) {
                                        missingId = 2131363448
                                        val scrollview = ViewBindings.findChildViewById<ScrollView>(view, 2131363448)
                                        if (scrollview != null) {
                                            missingId = 2131363633
                                            if (ViewBindings.findChildViewById<ImageView>(view, 2131363633) != null) {
                                                missingId = 2131363726
                                                if (ViewBindings.findChildViewById<FontTextView>(view, 2131363726) != null) {
                                                    missingId = 2131363727
                                                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131363727) != null) {
                                                        missingId = 2131363803
                                                        val labelOne = ViewBindings.findChildViewById<FontTextView>(view, 2131363803)
                                                        if (labelOne != null) {
                                                            missingId = 2131363837
                                                            val labelTwo = ViewBindings.findChildViewById<FontTextView>(view, 2131363837)
                                                            if (labelTwo != null) {
                                                                missingId = 2131363838
                                                                val labelThree = ViewBindings.findChildViewById<FontTextView>(view, 2131363838)
                                                                if (labelThree != null) {
                                                                    missingId = 2131364087
                                                                    val labelFour = ViewBindings.findChildViewById<FontTextView>(view, 2131364087)
                                                                    if (labelFour != null) {
                                                                        missingId = 2131364113
                                                                        val labelFive = ViewBindings.findChildViewById<FontTextView>(view, 2131364113)
                                                                        if (labelFive != null) {
                                                                            missingId = 2131364120
                                                                            val labelSix = ViewBindings.findChildViewById<FontTextView>(view, 2131364120)
                                                                            if (labelSix != null) {
                                                                                // Reached only when every lookup above succeeded;
                                                                                // the constructor receives the found views in this
                                                                                // fixed order.
                                                                                return@lazy ScrollDetailBinding(
                                                                                    view as LinearLayout, titleText,
                                                                                    headerLayout, backImage, topLayout,
                                                                                    bottomLayout, closeImage, scrollview,
                                                                                    labelOne, labelTwo, labelThree,
                                                                                    labelFour, labelFive, labelSix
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
            }
        }
        // Every failed lookup falls through to here, and the id is turned into its resource name
        // so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 获取外部预设的数据
     */
    override fun initData() {

        // Null when the intent has no extras or no "data" entry; in that case every label keeps
        // its layout text and the image visibility is left as inflated.
        val newsBean = intent?.extras?.getParcelable<NewsBean>("data")
        newsBean?.let {
            //Log
            it.toString().logVerbose("NewsDetailsActivity")
            //变更UI
            binding.labelTwo.text = newsBean.getDate()
            // labelTwo and labelThree receive the date and the day as two separate values from the
            // bean.
            binding.labelThree.text = newsBean.getDay()
            // Week and time are joined with a single space; if getWeek returned "Mon" and
            // getDateTime "10:30", the label would read "Mon 10:30".
            binding.labelFive.text = "${newsBean.getWeek()} ${newsBean.getDateTime()}"
            binding.labelSix.text = newsBean.title
            binding.labelOne.text = newsBean.content
            // The source is inserted into a formatted string resource rather than shown as raw
            // text.
            binding.labelFour.text = getString(R.string.news_details_source_format, newsBean.source)
            //设置图片
            val imageTarget: ViewTarget<ImageView, Drawable>? = newsBean.imageUrl?.let { imageUrl ->
                binding.closeImage.visibility = View.VISIBLE
                // With a URL present, the view is made visible first and Glide loads
                // asynchronously; into() returns a non-null target, so the GONE branch below is
                // skipped.
                Glide.with(this).load(imageUrl).into(binding.closeImage)
            }
            // A null target happens only when imageUrl is null, and then the image view is hidden.
            if (imageTarget == null) {
                binding.closeImage.visibility = View.GONE
            }

        }


    }

    /**
     * 初始化控件
     */
    override fun init() {

        // The status bar is set before the click listeners are attached.
        setStatusBarColor(android.R.color.transparent)

        // The title text and the back image go through StoragePermissionClickListener with indices
        // 0 and 1, while the three layouts below call the capture and share methods directly.
        binding.titleText.setOnClickListener(StoragePermissionClickListener(this, 0))
        // The bottom layout shares, the header layout shares, and the top layout saves.
        binding.bottomLayout.setOnClickListener { shareScreenshotQ() }
        binding.headerLayout.setOnClickListener { shareScreenshot() }
        binding.topLayout.setOnClickListener { saveScreenshotQ() }
        binding.backImage.setOnClickListener(StoragePermissionClickListener(this, 1))
    }

    /**
     * 绑定布局
     */
    /**
     * 保存屏幕快照
     */
    fun saveScreenshot() {
        // Captures the whole ScrollView through the view model, not just the visible screen.
        viewModel.captureScrollView(binding.scrollview)
    }

    /**
     * RequiresApi is only a lint contract that callers check for API 29 or later; it does not
     * block calls at runtime, and the body is the same as saveScreenshot.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveScreenshotQ() {
        viewModel.captureScrollView(binding.scrollview)
    }

    /**
     * 分享保存的图片
     */
    fun shareScreenshot() {
        // The activity is passed along with the view, presumably so that the view model can start
        // sharing from this context.
        viewModel.shareScrollView(binding.scrollview, this)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun shareScreenshotQ() {
        viewModel.shareScrollView(binding.scrollview, this)
    }

    /**
     * 申请系统权限后的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The base class handles the result first; this activity then reacts only to request codes
        // 5 to 8 and ignores any other code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 5 pairs saveScreenshot with the legacy storage group, and the same three-way
            // pattern repeats for each code.
            5 -> {
                // Proceeds only if every entry in grantResults is granted; a single denial falls
                // through to the checks below.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    saveScreenshot()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *StoragePermissions.legacyStorage
                    )
                ) {
                    // The system would no longer show a rationale, as happens after a permanent
                    // denial, so a dialog is shown instead of closing; if a rationale could still
                    // be shown, the activity finishes.
                    DialogUtils.showPermissionDialog(this)
                } else finish()
            }
            // Code 6 pairs saveScreenshotQ with the scoped storage group.
            6 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    saveScreenshotQ()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *StoragePermissions.scopedStorage
                    )
                ) {
                    DialogUtils.showPermissionDialog(this)
                } else finish()
            }
            // Code 7 pairs shareScreenshot with the general storage group.
            7 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    shareScreenshot()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *StoragePermissions.storage
                    )
                ) {
                    DialogUtils.showPermissionDialog(this)
                } else finish()
            }
            // Code 8 pairs shareScreenshotQ with the media location storage group.
            8 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    shareScreenshotQ()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *StoragePermissions.mediaLocationStorage
                    )
                ) {
                    DialogUtils.showPermissionDialog(this)
                } else finish()
            }
        }


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
