/*
 * Carries the fields of a WeChat Pay request; for types 0 and 1, run builds a PayReq from them and
 * sends it through the presenter's WeChat API. The first constructor's type selects which
 * presenter class supplies the API object and the app id. The second constructor always sets type
 * 2 and stores other objects in the same fields, and for that type run sends nothing.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.tencent.mm.opensdk.modelpay.PayReq
import model.ContractRequest
import io.solvotec.application.view.utils.dapp.ScatterJsInterface

class PayRunnable : Runnable {

    val obj: Any
    val partnerId: String
    val prepayid: String
    /**
     * nonceStr, timestamp and paySign are typed Any because the second constructor puts non-string
     * objects in them; types 0 and 1 cast them back to String.
     */
    val nonceStr: Any

    val timestamp: Any
    val paySign: Any
    val type: Int

    /**
     * type must be 0 (obj is CreateAccountPresenter2) or 1 (obj is WxPayPresenter), or run() throws
     * ClassCastException.
     */
    constructor(obj: BasePresenter<*>, partnerId: String, prepayId: String, nonceStr: String, timeStamp: String, sign: String, type:Int) {
        this.type=type
        this.obj = obj
        this.partnerId = partnerId
        this.prepayid = prepayId
        this.nonceStr = nonceStr
        this.timestamp = timeStamp
        this.paySign = sign
    }

    constructor(obj: Pair<*, *>, obj2: ScatterJsInterface, str: String, obj3: ContractRequest, obj4: WalletDataTable, str2:String,) {
        // The Pair, the interface, the request and the wallet table go into obj, nonceStr,
        // timestamp and paySign respectively.
        this.type=2
        this.obj = obj
        this.partnerId = str
        this.prepayid = str2
        this.nonceStr = obj2
        this.timestamp = obj3
        this.paySign = obj4

    }

    override fun run() {
        when(type){
            0 ->{
                val api = (obj as CreateAccountPresenter2).wxApi
                val id = (obj as CreateAccountPresenter2).wxAppId
                val request = PayReq()
                request.appId = id
                request.partnerId = partnerId
                request.prepayId = prepayid
                // The package value is the fixed Sign=WXPay string, and the request is skipped
                // without error when the presenter's wxApi is null.
                request.packageValue = "Sign=WXPay"
                request.nonceStr = nonceStr as String
                request.timeStamp = timestamp as String
                request.sign = paySign as String
                api?.sendReq(request)
            }

            1->{
                val api = (obj as WxPayPresenter).wxApi
                val id = (obj as WxPayPresenter).appId
                val request = PayReq()
                request.appId = id
                request.partnerId = partnerId
                request.prepayId = prepayid
                request.packageValue = "Sign=WXPay"
                request.nonceStr = nonceStr as String
                request.timeStamp = timestamp as String
                request.sign = paySign as String
                api?.sendReq(request)
            }
            else->{

            }
        }

    }
}
