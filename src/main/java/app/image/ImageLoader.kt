package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

object ImageLoader {

    /**
     * A weak reference lets the bitmap be collected. get() may return null, so callers must reload
     * in that case.
     */
    var cachedBitmap: WeakReference<Bitmap>? = null
    var cachedFallbackBitmap: WeakReference<Bitmap>? = null

    /**
     * Each options object uses one drawable id for all three chained setters.
     */
    val placeholderOptions: RequestOptions =
        RequestOptions().j(2131231735).m(2131231735).c() as RequestOptions
    val errorOptions: RequestOptions =
        RequestOptions()
            .w(2131232005)
            .j(2131232005)
            .m(2131232005).c() as RequestOptions
    val fallbackOptions: RequestOptions =
        RequestOptions().w(2131231497).j(2131231497).m(2131231497).c() as RequestOptions

    init {
        // Built during initialisation but not kept in a field
        val bannerOptions =
            RequestOptions().w(2131231447).j(2131231447).m(2131231447).c() as RequestOptions
    }

    val thumbnailOptions: RequestOptions =
        RequestOptions().w(2131231980).j(2131231980).m(2131231980).c() as RequestOptions
    val unusedOptions: RequestOptions =
        RequestOptions().w(2131231018).j(2131231018).m(2131231018).c() as RequestOptions

    fun loadWithFallback(url: String?, view: ImageView) {
        // The request is bound to the view's lifecycle and loads into that same view.
        Glide.h(view).v(url).a(fallbackOptions).S(view)
    }

    fun loadWithPlaceholder(url: String?, view: ImageView) {
        Glide.h(view).v(url).a(placeholderOptions).S(view)
    }
}
