/*
 * Builds one token row by binding an icon and a text view from the item layout, and reports the
 * row's token to onSelect when it is tapped. The adapter assigns token on every bind, and the
 * click reads it at tap time, so a recycled row reports its latest token.
 */
package app.dialog

import app.util.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconTextBinding
import app.ui.holder.BindingViewHolder
import app.util2.CoreUtils
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.uicore.widget.FontTextView

class TokenViewHolder(
    parent: ViewGroup,
    onSelect: (TokenTable) -> Unit
) : BindingViewHolder<IconTextBinding>(
    // Inflates the item layout and binds its required views
    run {
        /**
         * Inflating against the parent without attaching gives the row the parent's layout
         * parameters and leaves attaching to RecyclerView.
         */
        val view = LayoutInflater.from(parent.context).inflate(2131559021, parent, false)
        var id = 2131362629
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = 2131363780
            val text = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (text != null) {
                return@run IconTextBinding(view as ConstraintLayout, icon, text)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
) {

    // Has to be assigned before the row can be tapped, because reading an unassigned lateinit
    // property throws.
    lateinit var token: TokenTable

    init {
        // Attached once when the holder is created, and it reads token only when the tap happens.
        AppUtils.setOnDebouncedClickListener(itemView) {
            onSelect(token)
        }
    }
}
