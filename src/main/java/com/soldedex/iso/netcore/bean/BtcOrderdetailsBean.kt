/*
 * Holds one transaction record with its input and output address entries, and works out the
 * counterparty address: from the outputs when the record is outgoing, from the inputs otherwise.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable
import java.math.BigDecimal

class BtcOrderdetailsBean : Serializable {
    var isOut = false
    var num = 0
    var orderId = ""
    var tradeMoney = "0"
    var minerFee = "0"
    var inputs = arrayListOf<AddressType>()
    var outputs = arrayListOf<AddressType>()
    var block = ""
    var time = ""
    /**
     * Branches on the isOut parameter, which shadows the field of the same name; each money string
     * must parse as a BigDecimal, otherwise the lookups throw NumberFormatException.
     */
    fun getOther(isOut: Boolean, account: String): String {
        return if (isOut) {
            //转出，先查没有真实账户并且金额不为0的output地址，如果没有则取自己的地址之外的第一个，如果还是没有则取第一个output地址
            var otherAddress =
                outputs.firstOrNull { BigDecimal(it.money).toDouble() > 0 && !it.address.second }?.address?.first
            if (otherAddress == null) {
                otherAddress =
                    outputs.firstOrNull { BigDecimal(it.money).toDouble() > 0 && it.address.first != account }?.address?.first
                if (otherAddress == null) {
                    // This return leaves getOther itself, so an empty outputs list yields an empty
                    // string.
                    otherAddress = outputs.firstOrNull()?.address?.first ?: return ""
                }
            }
            otherAddress
        } else {
            //第一个不为空的input
            val otherAddress = inputs.find { it.address.first.isNotEmpty() }?.address?.first
            otherAddress ?: return ""
        }
    }

    class AddressType : Serializable {
        var address = Pair("", true)
        var money = "0"
    }
}
