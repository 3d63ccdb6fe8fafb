/*
 * Receives a decoded bitmap from a Glide request and reuses it on the agent details screen. Glide
 * loads the same bitmap twice, center-cropped and circle-cropped with the default avatar as
 * placeholder and error image: once into the logo view and once into the header view. Then the
 * activity sets up its blur view.
 */
package app.listener

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.soldedex.iso.dbcore.R
import eightbitlab.com.blurview.BlurView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.solvotec.application.view.activity.AgentDetailsActivity

class AgentBlurImageTarget(val activity: AgentDetailsActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        Glide.with(activity)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .placeholder(R.mipmap.avatar_default)
                    .centerCrop()
                    .error(R.mipmap.avatar_default)
                    .transform(CircleCrop())
            )
            .load(bitmap)
            .into(activity.binding.logoImage)
        Glide.with(activity)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .placeholder(R.mipmap.avatar_default)
                    .centerCrop()
                    .error(R.mipmap.avatar_default)
                    .transform(CircleCrop())
            )
            .load(bitmap)
            .into(activity.binding.headerImage)
        // Blur setup runs only once a bitmap arrives, because onLoadFailed is not overridden; a
        // failed load leaves the blur view unconfigured.
        val blurView: BlurView = activity.binding.blurView
        activity.setupBlurView(blurView)
    }

    /**
     * Nothing is released here, because the bitmap has already been handed to the two separate
     * Glide requests.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
