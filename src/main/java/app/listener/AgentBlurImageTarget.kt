package app.listener

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.soldedex.iso.dbcore.R
import eightbitlab.com.blurview.BlurView
import g1.i_2
import io.solvotec.application.view.activity.AgentDetailsActivity
import q1.c_2

/**
 * Loads one bitmap into both the avatar and the background, then applies the blur.
 */
class AgentBlurImageTarget(val activity: AgentDetailsActivity) : c_2<Bitmap>() {
    override fun a(bitmap: Bitmap) {
        s0.e_2.j(activity)
            .k(
                p1.e_2()
                    .w(R.mipmap.avatar_default)
                    .h()
                    .j(R.mipmap.avatar_default)
                    .K(i_2())
            )
            .r(bitmap)
            .S(activity.binding.ivAvatar)
        // Same options as the avatar load. Only the target view differs.
        s0.e_2.j(activity)
            .k(
                p1.e_2()
                    .w(R.mipmap.avatar_default)
                    .h()
                    .j(R.mipmap.avatar_default)
                    .K(i_2())
            )
            .r(bitmap)
            .S(activity.binding.ivBackground)
        val blurView: BlurView = activity.binding.blurView
        // The blur is applied only after both loads have been started.
        activity.applyBlur(blurView)
    }

    /**
     * Does nothing, so the views keep their current content.
     */
    override fun e(placeholder: Drawable?) {}
}
