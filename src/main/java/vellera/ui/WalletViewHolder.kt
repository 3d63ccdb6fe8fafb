/*
 * Builds a wallet row view holder from a three-text layout and sends taps on the whole row to
 * onSelect with the bound wallet. The adapter must set data before a tap can happen, or the
 * lateinit read fails.
 */
package vellera.ui

import app.util.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.TripleTextBinding
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.model.VelleRaCoin
import com.soldedex.iso.uicore.widget.FontTextView
import app.ui.holder.BindingViewHolder

/**
 * @param onSelect 点击回调
 */
internal class WalletViewHolder(
    parent: ViewGroup,
    val coin: VelleRaCoin,
    onSelect: (WalletTable) -> Unit
) : BindingViewHolder<TripleTextBinding>(inflateBinding(parent)) {
    lateinit var data: WalletTable

    init {
        // Taps go through the debounced listener, so quick repeated taps on the row may not each
        // reach onSelect.
        AppUtils.setOnDebouncedClickListener(itemView) {
            onSelect(data)
        }
    }

    private companion object {
        /**
         * 加载条目布局并绑定其中的三个文本控件
         */
        fun inflateBinding(parent: ViewGroup): TripleTextBinding {
            // The inflated view is not attached to parent, and the RecyclerView adds it. Its root
            // must be a RelativeLayout for the cast to succeed.
            val view = LayoutInflater.from(parent.context).inflate(2131559019, parent, false)
            // id always holds the last ID looked up. So when a lookup fails, the exception names
            // the first missing view, checked in the order title, content, action.
            var id = 2131363714
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (titleText != null) {
                id = 2131364188
                val contentText = ViewBindings.findChildViewById<FontTextView>(view, id)
                if (contentText != null) {
                    id = 2131364192
                    val actionText = ViewBindings.findChildViewById<FontTextView>(view, id)
                    if (actionText != null) {
                        return TripleTextBinding(view as RelativeLayout, titleText, contentText, actionText)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
