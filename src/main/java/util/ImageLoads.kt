package util

import android.widget.ImageView
import app.image.ImageLoader

/** Loads this image URL into view, with the list placeholder while loading and on error. */
fun String?.loadBgImage(view: ImageView) = ImageLoader.loadWithPlaceholder(this, view)
