/*
 * Launches a WeChat payment: invoking it creates an SDK API object on the application context,
 * registers the app id from the server result, copies that result's fields into a PayReq and sends
 * it.
 */
package proxy

import app.util.AppUtils
import com.soldedex.iso.netcore.bean.WxResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPayLauncher(private val wxResult: WxResult) : () -> Unit {
    override fun invoke() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(AppUtils.getApplication(), null)
        api.registerApp(wxResult.appId)
        val request = PayReq()
        request.appId = wxResult.appId
        request.partnerId = wxResult.partnerId
        request.prepayId = wxResult.prepayId
        request.packageValue = "Sign=WXPay"
        request.nonceStr = wxResult.nonceStr
        request.timeStamp = wxResult.timeStamp
        request.sign = wxResult.sign
        api.sendReq(request)
    }
}
