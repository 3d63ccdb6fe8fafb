/*
 * Shows a full-screen advertisement that was stored as JSON under the "app_advert" preference. It
 * loads the ad image and the background, offers a skip control only when the ad allows skipping,
 * and runs a countdown of the ad's duration in seconds that is handed to AdvertCountdownListener.
 */
package io.solvotec.application.view.activity

import app.dialog3.ClickDispatcher
import app.dialog3.ViewClickRouter
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.AdvertisementBean
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import app.activity.BaseActivity2
import app.ui.binding.CardFooterBinding
import app.comparator.ActivityRegistry
import app.prefs.PreferenceStore
import listeners.AdvertCountdownListener

@Route(path = "/main/activity/advertisement")
class AdvertisementActivity : BaseActivity2() {
    /**
     * Checks the required child views in a fixed order; missingId always holds the id being
     * checked, so the exception names the first absent view.
     */
    override val binding: CardFooterBinding by lazy {
        val view = layoutInflater.inflate(2131558434, null, false)
        // id of the child view that was checked last, reported when it is missing
        var missingId = 2131362033
        val skipLayout = ViewBindings.findChildViewById<RoundLinearLayout>(view, missingId)
        if (skipLayout != null) {
            missingId = 2131362709
            val advertImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (advertImage != null) {
                missingId = 2131362710
                val backgroundImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (backgroundImage != null) {
                    missingId = 2131364221
                    val skipText = ViewBindings.findChildViewById<FontTextView>(view, missingId)
                    if (skipText != null) {
                        missingId = 2131364118
                        val labelText = ViewBindings.findChildViewById<FontTextView>(view, missingId)
                        if (labelText != null) {
                            return@lazy CardFooterBinding(view as RelativeLayout, skipLayout, advertImage, backgroundImage, skipText, labelText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    var isClickSkip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // Registers this screen with ActivityRegistry.
        ActivityRegistry.add(this)
        val advertisementBean = app.util.GsonUtils.parse(PreferenceStore.getString("app_advert", null), AdvertisementBean::class.java)

        com.bumptech.glide.Glide.with(this).load(advertisementBean.resourcePath).into(binding.advertImage)
        com.bumptech.glide.Glide.with(this).load(advertisementBean.background).into(binding.backgroundImage)
        // When skipping is not allowed, the skip text is hidden and no click handler is set on the
        // skip layout.
        if (advertisementBean.isAllowSkip) {
            binding.skipText.visibility = View.VISIBLE
            binding.skipLayout.setOnClickListener(ViewClickRouter(this, 21))
        } else {
            binding.skipText.visibility = View.GONE
        }
        // The ad's duration sets how many one-second ticks are emitted before the stream
        // completes. For example, a duration of 5 gives ticks 0 to 4 at seconds 1 to 5. A duration
        // of 0 completes at once with no ticks, and a negative value makes take throw. The timer
        // runs on the io scheduler, results arrive on the main thread, and addDisposable keeps the
        // subscription.
        val cnt = advertisementBean.duration.toLong()
        addDisposable(io.reactivex.Observable.interval(1L, java.util.concurrent.TimeUnit.SECONDS).take(cnt).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(AdvertCountdownListener(cnt, this)))
        // Tapping the ad image passes the parsed advertisement to the click handler.
        binding.advertImage.setOnClickListener(ClickDispatcher(this, advertisementBean, 10))
    }
}
