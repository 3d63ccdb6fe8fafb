/*
 * Sets the activity's shouldRefresh flag from the radio choice, true only for the off-chain
 * option. When that option is checked, it also hides the holder's content layout, and shows it for
 * any other choice.
 */
package app.proxy.pay

import android.view.View
import android.widget.RadioGroup
import app.ui.binding.PaymentMethodBinding
import app.ui.holder.BindingViewHolder
import io.solvotec.application.R
import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity

class ProxyNetworkSwitchListener(val activity: ProxyPayHomeActivity, val holder: BindingViewHolder<PaymentMethodBinding>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        with(activity) {
            shouldRefresh = checkedId == R.id.input_off_chain
            (holder.binding as PaymentMethodBinding).contentLayout.visibility =
                if (shouldRefresh) View.GONE else View.VISIBLE
        }
    }
}
