package model

import org.json.JSONObject

/**
 * The token details a DApp passes with a Scatter requestTransfer: the token contract and the memo
 * to send with the transfer.
 */
class ScatterTransferOptions(json: JSONObject) {
    val contract: String = json.optString("contract")
    val memo: String = json.optString("memo")
}
