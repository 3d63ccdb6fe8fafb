/*
 * Turns a raw chain push result string into a callback. A non-empty transaction_id goes to onCall,
 * and anything else goes to onErrorCall with a code and message resolved through ErrorCode. When
 * the chain code is missing and a proxy is active, the same string is read again as a proxy
 * response to take its code and message. The public handle stores the callback and default message
 * in fields before the private pass reads them, so one instance serves one call at a time.
 */
package com.soldedex.iso.plugin.eos.presenter.error

import android.text.TextUtils
import android.util.Log
import app.util.AppUtils
import com.soldedex.iso.chain.eos.model.ChainReturn
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.netcore.base.BaseRes

class HandleResultUtils {

    private var onResultCall: OnResultCall? = null
    private var defaultMessage: String? = null

    fun handle(
        resultStr: String,
        chainType: String,
        defaultMessage: String?,
        onResultCall: OnResultCall
    ) {
        this.onResultCall = onResultCall
        this.defaultMessage = defaultMessage
        handle(resultStr, chainType)
    }

    private fun handle(resultStr: String, chainType: String) {
        Log.d("ggband", "handle--resultStr:${resultStr};chainType:${chainType}")
        try {
            val gson = AppUtils.gson
            val cr = gson.fromJson(resultStr, ChainReturn::class.java)
            if (TextUtils.isEmpty(cr.transaction_id)) {
                val code = cr.error?.code
                val details = cr.error?.details
                var pair: Pair<Int, String?>
                // With no default message, chainType is not passed on, so the lookup uses the EOS
                // default and the "net error" fallback.
                if (defaultMessage == null) {
                    pair = ErrorCode.instance.getMessageByCode(code)
                } else {
                    // For ERROR_MSG_VERTIFY_CODE the first detail message is both the lookup text
                    // and the fallback, so an unmapped assertion is shown as it is.
                    if (code == ErrorCode.ERROR_MSG_VERTIFY_CODE
                        && details?.firstOrNull() != null
                    ) {
                        pair = ErrorCode.instance.getMessageByCode(
                            code,
                            chainType,
                            details.first().message,
                            details.first().message
                        )
                    } else {
                        pair = ErrorCode.instance.getMessageByCode(
                            code,
                            chainType,
                            "",
                            defaultMessage!!
                        )
                    }
                }
                // A first value of -1 here only comes from a null chain code, because
                // getMessageByCode otherwise returns the code it was given.
                if (pair.first == -1 && (isProxyOpen() == true)) {
                    val res = gson.fromJson(resultStr, BaseRes::class.java)
                    val resMessage: String? = res.message
                    pair = Pair(res.code, if (resMessage.isNullOrEmpty()) defaultMessage ?: "net error" else resMessage)
                }
                onResultCall?.onErrorCall(pair.first, pair.second)
            } else {
                onResultCall?.onCall(cr.transaction_id)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            onResultCall?.onErrorCall(ErrorCode.ERROR_DEFAULT_CODE, ErrorCode.DEFAULT_MESSAGE)
        }
    }

}
