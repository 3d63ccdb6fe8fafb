package app.clicks

import android.view.View
import android.widget.ImageView
import collections.FixedList
import com.google.android.exoplayer2.ui.d.j
import com.google.android.exoplayer2.ui.d.k_2
import app.dialog.ChoiceDialogFragment
import source.MediaGroup
import tracks.TrackOverrides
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
    /**
     * Types 0 and 1 match exactly. Any other value runs the wallet toggle, so holder, extra and
     * owner must fit that branch's casts.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = holder as k_2
                val group = extra as MediaGroup
                val info = owner as j
                val player = adapter.`this$0`.c4
                if (player != null) {
                    val parameters = player.currentParameters()
                    val current = parameters.overrides.byGroup
                    // Edit a copy so the map held by the current parameters is left unchanged.
                    val map = HashMap(current)
                    val override = TrackOverrides.GroupOverride(group, FixedList.of(Integer.valueOf(info.b)))
                    val trackType = override.trackType()
                    // Drop overrides of the same track type before adding the new one
                    val iterator = map.values.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().trackType() == trackType) {
                            iterator.remove()
                        }
                    }
                    // Keyed by group, so a later pick in the same group replaces the earlier
                    // entry.
                    map[override.group] = override
                    val overrides = TrackOverrides(map)
                    val disabled = HashSet(parameters.disabledTypes)
                    // Removes the track type of info.a from the disabled set in case it was
                    // switched off.
                    disabled.remove(info.a.trackType)
                    val currentPlayer = adapter.`this$0`.c4!!
                    currentPlayer.applyParameters(parameters.buildUpon().setOverrides(overrides).setDisabledTypes(disabled).build())
                    adapter.d(info.c)
                    adapter.`this$0`.x4.dismiss()
                }
            }
            1 -> {
                val viewHolder = holder as ChoiceDialogFragment.ItemAdapter.ItemViewHolder
                val item = extra as ChoiceDialogFragment.SelectableItem
                val adapter = owner as ChoiceDialogFragment.ItemAdapter
                // The new state is the inverse of what the box shows. The item is set to match
                // before the callback runs.
                val checked = !viewHolder.binding.checkBox.isChecked
                viewHolder.binding.checkBox.isChecked = checked
                item.checked = checked
                val onCheckedChange = adapter.onCheckedChange
                onCheckedChange?.invoke()
            }
            else -> {
                val bean = holder as WalletSelectFragment.WalletBean
                val icon = extra as ImageView
                val fragment = owner as WalletSelectFragment
                // Each flip moves selectedCount by exactly one, and the listener then gets the
                // updated count.
                if (bean.selected) {
                    bean.selected = false
                    icon.setImageResource(2131231424)
                    fragment.selectedCount--
                } else {
                    bean.selected = true
                    icon.setImageResource(2131231425)
                    fragment.selectedCount++
                }
                val listener = fragment.selectionListener
                listener?.onSelectionChanged(fragment.selectedCount)
            }
        }
    }
}
