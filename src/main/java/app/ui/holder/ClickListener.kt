package app.ui.holder

import android.view.View

/** Base of the tab bar's click listener: subclasses override onClick and call super first. */
open class ClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
