/*
 * Handles clicks for two kinds of list row, chosen by type. Type 1 flips a choice-dialog row's
 * checkbox, copies the new state to its item and calls the adapter's change callback. Every type
 * other than 0 and 1 flips a wallet entry's selection, swaps its icon, adjusts the fragment's
 * selected count and reports that count. Holder, extra and owner are cast per type, so a
 * mismatched set throws ClassCastException.
 */
package app.clicks

import android.view.View
import android.widget.ImageView
import app.dialog.ChoiceDialogFragment
import wallet.WalletSelectFragment

/**
 * Click listener that runs the action chosen by [type] with [holder], [extra] and [owner].
 */
class ActionClickListener2(
    @JvmField val holder: Any,
    @JvmField val extra: Any,
    @JvmField val owner: Any,
    @JvmField val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // ExoPlayer's track-selection click (library internals; nothing builds this type): see
            // ActionClickListener2LibraryKinds.kt, left out of the build.
            0 -> Unit
            1 -> {
                val viewHolder = holder as ChoiceDialogFragment<*>.ItemAdapter.ItemViewHolder
                val item = extra as ChoiceDialogFragment<*>.SelectableItem
                val adapter = owner as ChoiceDialogFragment<*>.ItemAdapter
                // The new state comes from the checkbox, not from item.selected, and the item is
                // then set to match it.
                val checked = !viewHolder.binding.check.isChecked
                viewHolder.binding.check.isChecked = checked
                item.selected = checked
                val onCheckedChange = adapter.onItemsChanged
                onCheckedChange?.invoke()
            }
            else -> {
                val bean = holder as WalletSelectFragment.WalletBean
                val icon = extra as ImageView
                val fragment = owner as WalletSelectFragment
                if (bean.selected) {
                    bean.selected = false
                    icon.setImageResource(2131231424)
                    // Selecting two wallets and then deselecting one leaves the count at 1.
                    fragment.selectedCount--
                } else {
                    bean.selected = true
                    icon.setImageResource(2131231425)
                    fragment.selectedCount++
                }
                val listener = fragment.listener
                // The listener gets the count after this click's change, and is skipped when it is
                // null.
                listener?.onCountChanged(fragment.selectedCount)
            }
        }
    }
}
