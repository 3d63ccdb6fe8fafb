/*
 * When invoked, it starts two Glide bitmap preloads with the application context, one for
 * resourcePath and one for background, so later loads of those addresses can come from Glide's
 * cache.
 */
package app.feature

import app.util.AppUtils
import com.bumptech.glide.Glide
import com.soldedex.iso.netcore.bean.AdvertisementBean

/**
 * Preloads the advertisement's resource and background images.
 */
class PreloadAdvertisementAction (val advertisement: AdvertisementBean) : Function0<Unit> {

    override fun invoke() {
        Glide.with(AppUtils.getApplication())
            .asBitmap()
            .load(advertisement.resourcePath)
            .preload()
        Glide.with(AppUtils.getApplication())
            .asBitmap()
            .load(advertisement.background)
            .preload()
    }
}
