/*
 * Holds one transfer record as a data class of chain, address, gas and fee strings, plus block
 * number, status code and timestamp, with a secondary constructor for records that carry only
 * block, fee and status.
 */
package com.soldedex.iso.netcore.bean

data class TransferRecord(
    val blockNum: Long,
    val chainType: String,
    val contractAddress: String,
    val evmType: String,
    val fee: String,
    val fromAddress: String,
    val gas: String,
    val gasPrice: String,
    val input: String,
    val maxFeePerGas: String,
    val maxPriorityFeePerGas: String,
    val memo: String,
    val nonce: String,
    val rowKey: String,
    val status: Int,
    val timestamp: Long,
    val toAddress: String,
    val token: String,
    val transactionId: String,
    val type: String,
    val userAddress: String,
    val value: String
) {
    /**
     * Fills every other field positionally with an empty string, and the timestamp with 0.
     * Reordering the primary constructor's string parameters would silently shift these values.
     */
    constructor(
        blockNum: Long,
        fee: String,
        status: Int
    ) : this(
        blockNum,
        "",
        "",
        "",
        fee,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        status,
        0,
        "",
        "",
        "",
        "",
        "",
        ""
    )
}
