/*
 * Observes recharge and package updates for ProxyPayHomeActivity, chosen by kind. With kind 0, a
 * recharge DataResult always closes alertDialog first. On success it runs a WxPayLauncher through
 * AppUtils.execute when wxResult is present, and otherwise it opens the /pay/pal route with the
 * returned URL, expecting a result under paypalRequestCode. Errors show the result message as a
 * toast. Other kinds redraw packageAdapter on success and end the refresh on success or error.
 */
package app.proxy.pay

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyPayRechargeResult
import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity
import proxy.WxPayLauncher
import app.util.AppUtils
import app.dialog3.ToastHelper

class ProxyPayRechargeObserver(val activity: ProxyPayHomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                with(activity) {
                    val result = it as DataResult<ProxyPayRechargeResult>?
                    alertDialog.dismiss()
                    when (result?.state) {
                        DataResultState.Success -> {
                            // WeChat pay takes precedence; otherwise open the PayPal page
                            result?.data?.wxResult?.let { wxresult ->
                                viewModel.payReceiver
                                AppUtils.execute(
                                    WxPayLauncher(
                                        wxresult
                                    )
                                )
                            } ?: result?.data?.paypalResult?.let { url ->
                                if (url.isNotBlank()) {
                                    ARouter.getInstance().build("/pay/pal").withString("url", url)
                                        .navigation(this, paypalRequestCode)
                                }
                            }
                        }
                        DataResultState.Error -> ToastHelper.getInstance().show(result?.msg)
                        else -> {}
                    }
                }
            }
            else -> {
                with(activity) {
                    val result = it as DataResult<*>?
                    when (result?.state) {
                        DataResultState.Success -> {
                            packageAdapter.notifyDataSetChanged()
                            binding.refreshLayout.finishRefresh()
                        }
                        DataResultState.Error -> binding.refreshLayout.finishRefresh()
                        else -> {}
                    }
                }
            }
        }
    }
}
