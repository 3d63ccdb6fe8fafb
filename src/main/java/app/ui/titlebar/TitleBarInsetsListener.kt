package app.ui.titlebar

import android.view.View

/** Puts the top inset into the title bar's top padding; the other sides keep their padding. */
class TitleBarInsetsListener(private val view: View) : (Int) -> Unit {
    override fun invoke(paddingTop: Int) {
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
    }
}
