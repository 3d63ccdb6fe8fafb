package util

/**
 * Counts quick taps on the transfer-record lists (five taps, each within 200 ms of the last,
 * open the hidden action). Shared by all rows and lists.
 */
object ClickCounter {
    var count = 0
    var lastClickTime = 0L
}
