package model

import app.chain.ChainConfig
import org.json.JSONObject

/**
 * A Scatter requestSignature payload: the network whose node serves the ABIs, and the
 * transaction (its actions) to sign.
 */
class ContractRequest(json: JSONObject) {
    val network: ChainConfig = ChainConfig(json.optJSONObject("network") ?: JSONObject())
    val transaction: JSONObject? = json.optJSONObject("transaction")
}
