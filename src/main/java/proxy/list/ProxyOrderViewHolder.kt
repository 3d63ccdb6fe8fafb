/*
 * Inflates a SixTextBinding row for ProxyOrderAdapter; the companion builds the binding from the
 * parent's context before the superclass constructor receives it.
 */
package proxy.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.holder.BindingViewHolder
import app.ui.binding.SixTextBinding

class ProxyOrderViewHolder(parent: ViewGroup) :
    BindingViewHolder<SixTextBinding>(createBinding(parent)) {

    companion object {
        private fun createBinding(parent: ViewGroup): SixTextBinding {
            return SixTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }


}
