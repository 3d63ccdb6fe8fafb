package app.wallet4

import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.tencent.mm.opensdk.modelpay.PayReq
import model.ContractRequest
import io.solvotec.application.view.utils.dapp.ScatterJsInterface

/**
 * Both modes share these fields. Types 0 and 1 send a PayReq; type 2 replays
 * ScatterJsInterface.processRequest with the stored arguments.
 */
class PayRunnable : Runnable {

    val obj: Any
    val params: String
    val prepayid: String
    val sign: Any

    val timestamp: Any
    val payload: Any
    val type: Int

    /**
     * i must be 0 (obj is CreateAccountPresenter2) or 1 (obj is WxPayPresenter), or run() throws
     * ClassCastException. obj2 is used as nonceStr, obj3 as timeStamp and str3 as sign.
     */
    constructor(obj: BasePresenter<*>, str: String, str2: String, obj2: String, obj3: String, str3: String, i:Int) {
        this.type=i
        this.obj = obj
        this.params = str
        this.prepayid = str2
        this.sign = obj2
        this.timestamp = obj3
        this.payload = str3
    }

    /**
     * Always type 2. run() passes the fields back in this order, with str2 last.
     */
    constructor(obj: Pair<*, *>, obj2: ScatterJsInterface, str: String, obj3: ContractRequest, obj4: WalletDataTable, str2:String,) {
        this.type=2
        this.obj = obj
        this.params = str
        this.prepayid = str2
        this.sign = obj2
        this.timestamp = obj3
        this.payload = obj4

    }

    override fun run() {
        when(type){
            0 ->{
                val api = (obj as CreateAccountPresenter2).wxApi
                val id = (obj as CreateAccountPresenter2).wxAppId
                val request = PayReq()
                request.appId = id
                request.partnerId = params
                request.prepayId = prepayid
                request.packageValue = "Sign=WXPay"
                request.nonceStr = sign as String
                request.timeStamp = timestamp as String
                request.sign = payload as String
                // No request is sent when the presenter has no api.
                api?.sendReq(request)
            }

            1->{
                val api = (obj as WxPayPresenter).wxApi
                val id = (obj as WxPayPresenter).appId
                val request = PayReq()
                request.appId = id
                request.partnerId = params
                request.prepayId = prepayid
                request.packageValue = "Sign=WXPay"
                request.nonceStr = sign as String
                request.timeStamp = timestamp as String
                request.sign = payload as String
                api?.sendReq(request)
            }
            else->{

            }
        }

    }
}
