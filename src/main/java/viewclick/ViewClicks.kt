package viewclick

import android.view.View

/** Runs [block] when this view is clicked. */
fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}

/** Runs [block] when any of these views is clicked. */
fun List<View>.onAnyClick(block: () -> Unit) {
    for (view in this) {
        view.onClick(block)
    }
}
