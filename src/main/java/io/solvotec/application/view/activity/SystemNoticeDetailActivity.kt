/*
 * Shows one system notice as HTML in a web view on a dialog-style screen whose content sits under
 * a blur view, optionally with a bar that promotes an app. onCreate points the blur at the
 * activity's content frame and wires the close icon, and the presenter, built with argument 0,
 * delivers the notice through onNoticeDetailChanged. That method fills the title and time, then
 * picks one of two paths: extended data of type 1 fills the bar from a CoinApp and re-points the
 * blur at the web view, while anything else hides the bar. Web view scroll callbacks then show or
 * hide the bar through setBlurVisible, which slides it in or out.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.plugin.base.view.IBaseView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import eightbitlab.com.blurview.BlockingBlurController
import eightbitlab.com.blurview.RenderScriptBlur
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ISystemNoticeDetailView
import com.soldedex.iso.uicore.ScrollWebView
import app.ui.binding.BlurDialogBinding
import app.util.ActivityStack
import app.tron.BaseMvpActivity
import app.wallet4.SystemNoticePresenter
import router.Router
import app.util.GsonUtils
import app.image.ImageLoader
import java.text.SimpleDateFormat

@Route(path = "/main/activity/system/notice/detail")
class SystemNoticeDetailActivity : BaseMvpActivity<IBaseView, SystemNoticePresenter>(), ISystemNoticeDetailView {

    override val binding: BlurDialogBinding by lazy { BlurDialogBinding.inflate(layoutInflater) }

    override fun createPresenter(): SystemNoticePresenter = SystemNoticePresenter(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blur the activity content behind the blur view, cleared with the window background
        val blurView = binding.blurView
        // The 5 dp radius is converted to pixels for this screen's density before it is handed to
        // the blur controller as a float.
        val radius = ActivityStack.dp2px(this, 5f)
        val decorView = window?.decorView
        // The blur source is the window's content frame, android.R.id.content, which holds the
        // whole inflated layout.
        val rootView = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView?.background
        val blurController = blurView.setupWith(rootView) as BlockingBlurController
        // The window background is painted before each blurred frame, so transparent areas of the
        // content blur against it.
        blurController.frameClearDrawable = windowBackground
        blurController.blurAlgorithm = RenderScriptBlur(this)
        blurController.blurRadius = radius.toFloat()
        // Tells the controller that the blur view does not move relative to its source, so it can
        // skip recomputing the transform on every frame.
        blurController.hasFixedTransformationMatrix = true
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.apply {
            iconEnd.setOnClickListener { finish() }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onNoticeDetailChanged(notice: SystemNoticeBean) {
        binding.apply {
            nameText.text = notice.title
            val pattern = "yyyy-MM-dd HH:mm"
            val simpleDateFormat = SimpleDateFormat(pattern)
            // createTime is parsed with the same pattern used for output, so it must begin in that
            // form or parse throws ParseException; any trailing text, such as seconds, is ignored
            // and dropped. The localized publish label follows after a space.
            descText.text = simpleDateFormat.format(simpleDateFormat.parse(notice.createTime)) +
                    " ${resources.getString(R.string.wallet_publish)}"
            // Only extended data with dataType 1 gets the app bar; missing extended data or any
            // other type takes the else branch.
            if (notice.hasExtendData && notice.extendData?.dataType == 1) {
                // A 79 px white block is appended to the page so its last lines can scroll clear
                // of the bar that overlays the web view.
                webView.loadDataWithBaseURL(null, notice.content +
                        "<div style=\"width:100%;height:79px; background-color:#ffffff\"></div>",
                    "text/html", "utf-8", null)
                // The runtime type of the extended data is not fixed here, so it is serialized to
                // JSON and parsed back as CoinApp, which turns a generic structure such as a map
                // into the typed bean.
                val app = GsonUtils.parse(GsonUtils.toJson(notice.extendData?.data),
                    CoinApp::class.java)
                app.id = app.id
                hintText.text = app.appName
                ImageLoader.load(app.logo, iconStart)
                // The whole CoinApp is passed to the app detail route as a Serializable extra.
                actionButton.setOnClickListener {
                    Router.getInstance().build("/dbcore/activity/app/detail")
                        .withSerializable("app", app)
                        .navigation()
                }
                // Blur the web content that scrolls under the app bar
                val decorView = window?.decorView
                val windowBackground = decorView?.background
                // Replaces the blur set up in onCreate: the bar now blurs the web page beneath it,
                // with a fixed 25 px radius instead of the 5 dp used for the content frame.
                val blurController = blurView.setupWith(webView) as BlockingBlurController
                blurController.frameClearDrawable = windowBackground
                blurController.blurAlgorithm = RenderScriptBlur(this@SystemNoticeDetailActivity)
                blurController.blurRadius = 25f
                blurController.hasFixedTransformationMatrix = true
                blurView.isVisible = true
                webView.setOnScrollChangeListener(object : ScrollWebView.ScrollListener {
                    override fun onScrollTop() {

                    }

                    override fun onScrollBottom() {

                    }

                    // Visibility is decided again on every scroll callback; setBlurVisible returns
                    // early when the state already matches, so repeated callbacks do not restart
                    // the animation.
                    override fun onScrolled(scrollX: Int, scrollY: Int) {
                        if (scrollX > scrollY) {
                            setBlurVisible(false)
                        } else {
                            setBlurVisible(true)
                        }
                    }

                })
            } else {
                // Without the app bar the blur view stays hidden and the content loads without the
                // extra bottom block.
                blurView.isVisible = false
                webView.loadDataWithBaseURL(null, notice.content,
                    "text/html", "utf-8", null)
            }
        }
    }

    /**
     * Returns at once if the bar is already in the requested state. Showing makes it visible
     * first, then slides it up from 10% of its own height below its place; hiding slides it down
     * by its full height, and its visibility is cleared in the same call, right after the
     * animation starts.
     */
    fun setBlurVisible(visible: Boolean) {
        if (visible) {
            if (binding.blurView.isVisible) {
                return
            } else {
                binding.blurView.isVisible = true
            }
        } else {
            if (!binding.blurView.isVisible) {
                return
            }
        }
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (visible) 0.1f else 0f,
            Animation.RELATIVE_TO_SELF, if (visible) 0f else 1f)
        animation.duration = 200L
        // fillAfter keeps the final translated position once the 200 ms animation ends.
        animation.fillAfter = true
        binding.blurView.startAnimation(animation)
        if (!visible) {
            binding.blurView.isVisible = false
        }
    }
}
