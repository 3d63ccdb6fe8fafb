/*
 * Shows a web page in a scroll-aware web view, with an image that closes the screen and a rounded
 * bottom panel that slides in or out as the page scrolls. The view binding is built lazily from
 * the inflated layout the first time a view is touched. Each scroll event goes through the
 * companion's animateHelpPanel. It reads the panel's current visibility first, so repeated events
 * in the same direction start no new animation.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.ui.binding.ScrollWebBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.ScrollWebView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout

@Route(path = "/main/activity/create/account/help/detail")
class CreateAccountHelpActivity : BaseActivity2() {

    override val binding: ScrollWebBinding by lazy {
        val view = layoutInflater.inflate(2131558461, null, false)
        // id always holds the ID being looked up, so when a lookup fails the exception below names
        // the exact missing view.
        var id = 2131361974
        // Looks up each required child view and fails on the first one missing
        run bind@{
            val logoImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131361997
            val roundContainer = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@bind
            id = 2131363729
            // This text view is only checked for presence; the binding does not keep it.
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364436
            val webView = ViewBindings.findChildViewById<ScrollWebView>(view, id) ?: return@bind
            // return@lazy hands the finished binding out of the lazy block, so the throw below
            // runs only when some lookup returned null.
            return@lazy ScrollWebBinding(view as LinearLayout, logoImage, roundContainer, webView)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.apply {
            logoImage.setOnClickListener {
                finish()
            }
        }
        binding.webView.loadUrl("http://accounts.example/#/index?refs=commissionex")
        binding.webView.setOnScrollChangeListener( object : ScrollWebView.ScrollListener {
            override fun onScrollTop() {}

            override fun onScrollBottom() {}

            override fun onScrolled(dx: Int, dy: Int) {
                // A scroll whose dx exceeds dy hides the panel and any other shows it: dx 0, dy 12
                // shows it, while dx 0, dy -12 gives 0 > -12 and hides it.
                if(dx > dy) {
                    animateHelpPanel(this@CreateAccountHelpActivity, false)
                } else {
                    animateHelpPanel(this@CreateAccountHelpActivity, true)
                }
            }
        })
    }


    companion object {

        // Slides the bottom panel in or out, skipping when it is already in the wanted state
        @JvmStatic
        fun animateHelpPanel(activity: CreateAccountHelpActivity, isShow: Boolean) {
            // Showing sets VISIBLE before the animation starts, so the panel is drawn while it
            // slides.
            if (isShow) {
                if (activity.binding.roundContainer.visibility == View.VISIBLE) {
                    return
                }
                activity.binding.roundContainer.visibility = View.VISIBLE
            } else {
                if (activity.binding.roundContainer.visibility != View.VISIBLE) {
                    return
                }
            }
            // Y offsets are fractions of the panel's own height: showing moves from 0.1 up to 0,
            // hiding moves from 0 to 1, a full panel height downward; X stays at 0 both ways.
            val animationTemp = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF,  if (isShow) { 0.1f} else {0f}
                ,
                Animation.RELATIVE_TO_SELF, if(isShow) { 0f} else {1f}
            )
            animationTemp.duration = 200
            // fillAfter keeps the end offset applied once the 200 ms run ends.
            animationTemp.fillAfter = true
            activity.binding.roundContainer.startAnimation(animationTemp)
            if (!isShow) {
                activity.binding.roundContainer.visibility = View.GONE
            }
        }
    }
}
