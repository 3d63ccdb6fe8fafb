package listener

import app.adapter.AdapterHolder

/**
 * Shared row callbacks of the data-binding lists (AdapterHolder).
 */
object ItemCallbacks {
    /** A long click that is taken (so it does not fall through to the row's click) and starts nothing. */
    @JvmField
    val DEFAULT = AdapterHolder.TabSelectCallback { _, _ -> }
}
