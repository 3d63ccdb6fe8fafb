package insets

import android.view.View
import androidx.core.view.ViewCompat

/** Hands the top window inset (the status bar height) of [view] to a listener whenever insets are applied. */
object InsetsHelper {
    fun bindInsetsListener(view: View, listener: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            listener(insets.systemWindowInsetTop)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
