package app.listener

// Kinds 21 and 22 of DispatchClickListener, moved here unchanged: select-all toggles of two selection dialogs.
// No app code creates a DispatchClickListener of these kinds, and neither dialog (app.dialog.AccountSelectDialog,
// app.dialog3.TokenSelectDialog) has the selection state they read (isAllSelected, items with `selected`,
// refreshSelectState), so this file is left out of the build (README); DispatchClickListener does nothing for them.

import app.dialog.AccountSelectDialog
import app.dialog3.TokenSelectDialog

internal fun runLibraryKind(target: Any, action: Int) {
        when (action) {
            21 -> {
                (target as AccountSelectDialog).apply {
                    // This toggles all items. If every item is selected, all are cleared; with a
                    // partial selection, all are selected.
                    val selected = !isAllSelected()
                    for (item in items) {
                        item.selected = selected
                    }
                    refreshSelectState()
                }
            }
            22 -> {
                (target as TokenSelectDialog).apply {
                    val selected = !isAllSelected()
                    for (item in items) {
                        item.selected = selected
                    }
                    refreshSelectState()
                }
            }
        }
}
