/*
 * Builds one coin row by inflating its layout and wiring its image and title child views into an
 * ImageTitleBinding; a tap, through a debounced listener, reports the coin last stored in data.
 */
package vellera.ui

import app.util.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageTitleBinding
import app.ui.holder.BindingViewHolder
import com.soldedex.iso.netcore.model.VelleRaCoin
import com.soldedex.iso.uicore.widget.FontTextView

/**
 * The root is cast to ConstraintLayout, and each of the two child views is required, so a missing
 * one throws a NullPointerException naming its resource.
 */
class CoinViewHolder(parent: ViewGroup, onSelect: (VelleRaCoin) -> Unit) :
    BindingViewHolder<ImageTitleBinding>(
        LayoutInflater.from(parent.context).inflate(2131559018, parent, false).let { view ->
            val imgCoin = ViewBindings.findChildViewById<ImageView>(view, 2131362629)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362629))
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131363780)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363780))
            ImageTitleBinding(
                view as ConstraintLayout,
                imgCoin,
                titleText
            )
        }
    ) {

    // Set by the adapter on each bind; a click before the first bind would throw because the
    // property is still uninitialized.
    lateinit var data: VelleRaCoin

    init {
        AppUtils.setOnDebouncedClickListener(itemView) {
            onSelect(data)
        }
    }
}
