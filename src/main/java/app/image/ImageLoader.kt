package app.image

import android.content.Context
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
        RequestOptions().placeholder(2131231735).error(2131231735).fallback(2131231735).centerCrop()
    val errorOptions: RequestOptions =
        RequestOptions()
            .placeholder(2131232005)
            .error(2131232005)
            .fallback(2131232005).centerCrop()
    val fallbackOptions: RequestOptions =
        RequestOptions().placeholder(2131231497).error(2131231497).fallback(2131231497).centerCrop()

    init {
        // Built during initialisation but not kept in a field
        val bannerOptions =
            RequestOptions().placeholder(2131231447).error(2131231447).fallback(2131231447).centerCrop()
    }

    val thumbnailOptions: RequestOptions =
        RequestOptions().placeholder(2131231980).error(2131231980).fallback(2131231980).centerCrop()
    val unusedOptions: RequestOptions =
        RequestOptions().placeholder(2131231018).error(2131231018).fallback(2131231018).centerCrop()

    @JvmStatic
    fun load(url: String?, view: ImageView?) {
        // Callers pass a view that may be gone; then nothing loads. The request is bound to the
        // view's lifecycle and loads into that same view.
        view ?: return
        Glide.with(view).load(url).apply(fallbackOptions).into(view)
    }

    /** Loads [url] into [view] cropped to a circle. */
    fun loadRoundedImage(url: String?, view: ImageView, context: Context) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    fun loadWithPlaceholder(url: String?, view: ImageView) {
        Glide.with(view).load(url).apply(placeholderOptions).into(view)
    }
}
