package app.wallet5

import app.exchange.LockTransactionInfo

/**
 * Builds a [LockTransactionInfo] from four strings and adds it to [items].
 */
class ItemAdder : (String, String, String, String) -> Boolean {

    /**
     * Arguments pass to LockTransactionInfo in the same order. ArrayList.add always returns true.
     */
    override operator fun invoke(s: String, s1: String, s2: String, s3: String): Boolean =
        items.add(LockTransactionInfo(s, s1, s2, s3))

 private final val items: ArrayList<LockTransactionInfo>
    constructor(items: ArrayList<LockTransactionInfo>) { this.items = items }
}
