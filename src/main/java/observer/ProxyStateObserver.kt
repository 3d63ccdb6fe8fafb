package observer

import androidx.lifecycle.Observer
import app.dialog3.ToastHelper
import com.soldedex.iso.netcore.bean.DataResult

/**
 * The proxy pay home's WeChat pay outcome: PayResultReceiver posts the success or failure text to
 * ProxyPayViewModel.rechargeStatus as the result's data, and this shows it.
 */
object ProxyStateObserver : Observer<DataResult<String>?> {
    override fun onChanged(value: DataResult<String>?) {
        value?.data?.let { ToastHelper.instance.show(it) }
    }
}
