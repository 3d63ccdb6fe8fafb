/*
 * Creates a placeholder row by inflating its layout and wrapping the root in a FrameBinding.
 */
package vellera.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.FrameBinding
import app.ui.holder.BindingViewHolder
import java.util.Objects

/**
 * A null root fails with the message rootView, and a root that is not a FrameLayout fails the
 * cast.
 */
class EmptyViewHolder(parent: ViewGroup) : BindingViewHolder<FrameBinding>(
    FrameBinding(
        Objects.requireNonNull(
            LayoutInflater.from(parent.context).inflate(
                2131559016,
                parent,
                false
            ),
            "rootView"
        ) as FrameLayout
    )
)
