package transfer

/**
 * The outcome of a chain transfer (ETHUtils.transfer, BTCUtils.transfer): code 1 when the node
 * accepted it, with its transaction id; 2 when it was rejected, with the node's message.
 */
class TransferResult {
    var code: Int = 0
    var txId: String? = null
    var message: String? = null
}
