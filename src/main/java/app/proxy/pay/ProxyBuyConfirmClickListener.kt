/*
 * Handles a click in one of two modes picked by kind, casting the three untyped constructor values
 * by position. With kind 0 it hands the package id, address and the activity's quantity back to
 * whoever started ProxyResBuyConfirmActivity, then closes it. Any other kind removes the clicked
 * address row from an AddContactsActivity, keeps the entry in deleteList and tells the adapter.
 */
package app.proxy.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.holder.BindingViewHolder
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import io.solvotec.application.esoProxyPay.ProxyResBuyConfirmActivity
import io.solvotec.application.view.activity.AddContactsActivity

class ProxyBuyConfirmClickListener(val payload: Any?, val address: Any?, val context: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val packageBean = payload as ProxyPackageInfo?
                val addressText = address as String?
                with(context as ProxyResBuyConfirmActivity) {
                    Intent().run {
                        // A null package or id yields the text "null", because toString is called
                        // on a nullable value.
                        putExtra("packageId", packageBean?.id.toString())
                        putExtra("address", addressText)
                        putExtra("paymentType", quantity.toString())
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
            }
            else -> {
                val holder = payload as BindingViewHolder<*>
                val activity = address as AddContactsActivity
                val adapter = context as AddContactsActivity.AddressListAdapter
                with(holder) {
                    // the first adapter position is not an address item
                    val position = bindingAdapterPosition - 1
                    // getOrNull skips positions outside the list; for example, a click on adapter
                    // position 0 gives index -1 and nothing is removed.
                    activity.addressList.getOrNull(position)?.let { it ->
                        activity.deleteList.add(it)
                        activity.addressList.removeAt(position)
                        // One is added back to turn the list index into the adapter's row; for
                        // example, list index 2 is adapter row 3.
                        adapter.notifyItemRemoved(position + 1)
                    }
                }
            }
        }
    }
}
