/*
 * Converts between ScanProtocol and its JSON form. convertToScanProtocol reads every field from a
 * JSONObject, and scanProtocolToString writes one back as a string, leaving out absent fields.
 * generateScanProtocol builds an instance with protocol left at its default.
 */
package com.soldedex.iso.plugin.base.util

import android.text.TextUtils

import org.json.JSONException
import org.json.JSONObject

object ScanProtocolUtil {
    /**
     * For missing keys, optString gives empty strings and optInt gives 0. As a result, the
     * nullable fields never end up null, and precision and decimal get 0 instead of their defaults
     * of 4 and 18.
     */
    fun convertToScanProtocol(json: JSONObject): ScanProtocol {
        return ScanProtocol(
            protocol = json.optString("protocol"),
            action = json.optString("action"),
            address = json.optString("address"),
            contract = json.optString("contract"),
            symbol = json.optString("symbol"),
            precision = json.optInt("precision"),
            blockchain = json.optString("blockchain"),
            amount = json.optString("amount"),
            memo = json.optString("memo"),
            chainid = json.optString("chainid"),
            decimal = json.optInt("decimal")
        )
    }

    @Throws(JSONException::class)
    fun scanProtocolToString(scanProtocol: ScanProtocol): String {
        return JSONObject().apply {
            put("protocol", scanProtocol.protocol)
            put("action", scanProtocol.action)
            put("address", scanProtocol.address)
            // Null fields are left out but empty strings are written, so an object from
            // convertToScanProtocol writes empty contract, symbol, memo and chainid keys.
            scanProtocol.contract?.also {
                put("contract", it)
            }
            scanProtocol.symbol?.also {
                put("symbol", it)
            }
            put("blockchain", scanProtocol.blockchain)
            // Unlike the other optional fields, amount is left out when it is empty as well as
            // when it is null.
            if (!scanProtocol.amount.isNullOrEmpty()) {
                put("amount", scanProtocol.amount)
            }
            scanProtocol.memo?.also {
                put("memo", it)
            }
            scanProtocol.chainid?.also {
                put("chainid", it)
            }

            // precision is written only when blockchain is exactly "EOS" and the contract is
            // non-empty, and decimal only for "ETH" with a non-empty contract. TextUtils.equals is
            // case-sensitive, so "eos" writes neither.
            if (TextUtils.equals(scanProtocol.blockchain, "EOS") && !TextUtils.isEmpty(scanProtocol.contract)) {
                put("precision", scanProtocol.precision)
            }

            if (TextUtils.equals(scanProtocol.blockchain, "ETH") && !TextUtils.isEmpty(scanProtocol.contract)) {
                put("decimal", scanProtocol.decimal)
            }

        }.toString()
    }

    fun generateScanProtocol(
        action: String,
        address: String,
        contract: String?,
        symbol: String?,
        blockchain: String,
        amount: String?,
        memo: String?,
        chainid: String?,
        precision:Int=4,
        decimal:Int = 18
    ): ScanProtocol {
        return ScanProtocol(
            action = action,
            address = address,
            contract = contract,
            symbol = symbol,
            precision = precision,
            blockchain = blockchain,
            amount = amount,
            memo = memo,
            chainid = chainid,
            decimal = decimal
        )
    }
}
