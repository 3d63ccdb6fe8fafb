/*
 * Flips the stored proxy-open flag, treating any value other than true as closed. It then marks
 * the holder's subtitle selected only when the flag now reads true.
 */
package io.solvotec.application.esoProxyPay

import app.ui.binding.DetailDataBinding
import app.ui.holder.BindingViewHolder
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.setProxyOpen

class ToggleProxyAction(
    private val holder: BindingViewHolder<DetailDataBinding>
) : () -> Unit {
    override fun invoke() {
        setProxyOpen(isProxyOpen() != true)
        holder.binding.subtitleText.isSelected = isProxyOpen() == true
    }
}
