/*
 * Shared keyboard sizes and a show/hide callback for layout listeners.
 */
package ui

object KeyboardState {
    @JvmField
    var screenHeight = 0
    @JvmField
    var keyboardHeight = 0
    @JvmField
    var thresholdHeight = 0

    interface Listener {
        fun onShown()
        fun onHidden()
    }
}
