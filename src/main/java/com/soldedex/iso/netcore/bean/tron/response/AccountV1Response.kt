package com.soldedex.iso.netcore.bean.tron.response

/**
 * The reply of TronGrid's v1/accounts/{address}: one entry for an account that exists, none for one that
 * does not.
 */
class AccountV1Response(val data: List<AccountV1>? = null) {

    /** [balance] in sun; TRC-10 balances come as key/value pairs, TRC-20 ones as one-entry maps. */
    class AccountV1(
        val balance: String? = null,
        val assetV2: List<Asset>? = null,
        val trc20: List<Map<String, String>>? = null,
    ) {
        /** TRC-10 token id -> balance. */
        val trc10Map: Map<String, String>?
            get() = assetV2?.associate { it.key to it.value }

        /** TRC-20 contract address -> balance. */
        val trc20Map: Map<String, String>?
            get() = trc20?.fold(mutableMapOf()) { all, one -> all.apply { putAll(one) } }
    }

    class Asset(val key: String, val value: String)
}
