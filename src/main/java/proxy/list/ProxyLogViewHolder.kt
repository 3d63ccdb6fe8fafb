/*
 * Inflates a ThreeTextBinding row for ProxyLogAdapter; the companion builds the binding from the
 * parent's context before the superclass constructor receives it.
 */
package proxy.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.holder.BindingViewHolder
import app.ui.binding.ThreeTextBinding

class ProxyLogViewHolder(parent: ViewGroup) :
    BindingViewHolder<ThreeTextBinding>(createBinding(parent)) {

    companion object {
        private fun createBinding(parent: ViewGroup): ThreeTextBinding {
            return ThreeTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }


}
