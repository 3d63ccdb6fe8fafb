/*
 * Copies a clicked tag into the search field and moves the cursor to its end. A null tag is
 * ignored, and cross or long clicks do nothing.
 */
package app.listener

import com.soldedex.iso.uicore.widget.tagview.TagGroup
import io.solvotec.application.view.activity.FindSearchActivity

class FindSearchTagListener(private val activity: FindSearchActivity) :
    TagGroup.OnTagClickListener {

    override fun onTagClick(tag: String?) {
        tag?.let {
            activity.binding.searchInput.setText(it)
            activity.binding.searchInput.setSelection(it.length)
        }
    }

    override fun onTagCrossClick() {

    }

    override fun onTagLongClick() {

    }
}
