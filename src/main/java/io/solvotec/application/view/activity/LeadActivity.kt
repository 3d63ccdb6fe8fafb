/*
 * Splash screen that blocks all touch input and then moves on exactly once. It goes to the
 * advertisement screen if a stored advert has not expired, and to the main screen otherwise.
 * Navigation starts at whichever comes first: the end of the loading animation or a 3500 ms timer.
 * The navigated flag makes the second trigger do nothing.
 */
package io.solvotec.application.view.activity

import android.animation.Animator
import android.os.Bundle
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.AdvertisementBean
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import java.util.concurrent.TimeUnit
import app.activity.BaseActivity2
import app.ui.binding.LoadingViewBinding
import app.listener.LeadNavigationCallback
import app.prefs.PreferenceStore
import app.util.GsonUtils

@Route(path = "/main/activity/lead")
class LeadActivity : BaseActivity2() {

    private val viewBinding by lazy {
        LoadingViewBinding.inflate(layoutInflater)
    }

    override val binding: LoadingViewBinding get() = viewBinding

    /**
     * Set on the first call to dealNav, so the later of the animation end and the timer does not
     * navigate again.
     */
    private var navigated = false

    /**
     * Returning true consumes every touch event, so nothing on this screen reacts to input.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                dealNav()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        CurrentWalletUtil.curWalletTableLiveData.observe(this) {

        }
        // Runs on the main thread and guarantees navigation even if the animation never ends. The
        // disposable is registered through addDisposable.
        val delayToNavigate = io.reactivex.Observable.timer(3500, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { dealNav() }

        addDisposable(delayToNavigate)
    }

    fun dealNav() {
        if (navigated) return
        navigated = true
        // A null or empty "app_advert" entry skips parsing and goes to "/main/activity".
        val json = PreferenceStore.getString("app_advert", null)
        val isTip =
            if (json.isNullOrEmpty()) false else GsonUtils.parse(
                json,
                AdvertisementBean::class.java
            ).isExpire().not()
        // Passing 0 for both animations removes the transition animation.
        overridePendingTransition(0, 0)
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build(
                if (isTip) "/main/activity/advertisement" else "/main/activity"
            )
            .navigation(this@LeadActivity, LeadNavigationCallback(this))
    }

}
