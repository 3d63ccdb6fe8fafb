/*
 * Builds one order row by inflating its layout and looking up its two icons and six text views for
 * an IconTextListBinding, which the adapter fills on bind. The holder also keeps the coin list
 * handed to it by its adapter.
 */
package vellera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconTextListBinding
import app.ui.holder.BindingViewHolder
import com.soldedex.iso.netcore.model.VelleRaCoin
import com.soldedex.iso.uicore.widget.FontTextView

/**
 * coins is kept as passed, without copying; VelleRaAdapter gives every holder the same list, which
 * it loads once.
 */
class OrderViewHolder(parent: ViewGroup, val coins: List<VelleRaCoin>) :
    BindingViewHolder<IconTextListBinding>(
        LayoutInflater.from(parent.context).inflate(
            2131559017,
            parent,
            false
        ).let { view ->
            // Each child view is required; a missing one fails with its resource name
            val imgFromIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362640)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362640))
            val imgToIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362646)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362646))
            val titleView = ViewBindings.findChildViewById<FontTextView>(view, 2131363911)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363911))
            val subtitleView = ViewBindings.findChildViewById<FontTextView>(view, 2131363990)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363990))
            val priceView = ViewBindings.findChildViewById<FontTextView>(view, 2131363991)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363991))
            val countView = ViewBindings.findChildViewById<FontTextView>(view, 2131364038)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364038))
            val statusView = ViewBindings.findChildViewById<FontTextView>(view, 2131364113)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364113))
            val footerView = ViewBindings.findChildViewById<FontTextView>(view, 2131364131)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364131))
            /**
             * Arguments are positional: the root, the two icons, then the six text views in the
             * order looked up above. Swapping two views of the same type would still compile but
             * bind the wrong view. The root cast throws if the layout's root is not a
             * LinearLayoutCompat.
             */
            IconTextListBinding(
                view as LinearLayoutCompat,
                imgFromIcon,
                imgToIcon,
                titleView,
                subtitleView,
                priceView,
                countView,
                statusView,
                footerView
            )
        }) {
        // A companion constant of 0 for this holder's view type.
        companion object {
            const val defaultViewType = 0
        }
    }
