package ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardLayoutListener(
    // Through the rootView, we can get the visible display frame.
    val rootView: View,

    val listener: KeyboardState.Listener?

) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so each instance measures once and must be added again for a later
        // layout.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Retrieve the visible area size of the current window.
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = KeyboardState.screenHeight
        val keyboardHeight = screenHeight - rect.bottom

        // keyboardHeight is stored only on the shown branch; otherwise it keeps its last value.
        if (keyboardHeight >= KeyboardState.thresholdHeight) {
            KeyboardState.keyboardHeight = keyboardHeight
            listener?.onShown()
        } else {
            listener?.onHidden()
        }
    }
}
