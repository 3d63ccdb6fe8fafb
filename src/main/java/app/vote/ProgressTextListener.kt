package app.vote

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import io.solvotec.application.tron.activity.CreateAccountActivity

/**
 * Progress Text Listener
 * Resizes the title text according to the scroll fraction
 */
internal class ProgressTextListener(
    private val activity: CreateAccountActivity
) : SimpleMultiPurposeListener() {

    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, f: Float, i: Int, headerHeight: Int, maxDragHeight: Int) {
        // Size is 30 + 9f: f=0 gives 30 and f=1 gives 39. Any f above about 1.11 is capped at 40.
        val progress = (f * 0.3f + 1) * 30

        // There is only an upper cap, so a negative f shrinks the text below 30.
        val finalProgress = if (progress > 40.0f) {
            40.0f
        } else {
            progress
        }

        // Set title text size
        activity.binding.titleText.textSize = finalProgress
    }
}
