package wallet.gas

/** The recipient of a GasTransaction; EMPTY (no recipient) deploys a contract. */
class ToAddress(private val address: String) {
    override fun toString() = address

    companion object {
        @JvmField
        val EMPTY = ToAddress("")
    }
}
