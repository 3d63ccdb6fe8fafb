/*
 * Holds a view binding and uses its root as the item view; click listeners go on that root.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {

    fun setOnClickListener2(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }
}
