/*
 * When the keyboard hides and the search input is blank, shows the filter container again; the
 * keyboard appearing changes nothing.
 */
package app.listener

import android.view.View
import io.solvotec.application.view.activity.FindSearchActivity
import ui.KeyboardState

class SearchEmptyCallback(val activity: FindSearchActivity): KeyboardState.Listener{
    override fun onShown() {
    }

    override fun onHidden() {
        // If the text is null, the comparison with true fails and the container is left as it is.
        if (activity.binding.searchInput.text?.toString()?.isBlank() == true) {
            activity.binding.llFilterContainer.visibility = View.VISIBLE
        }
    }
}
