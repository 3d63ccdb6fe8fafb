package transfer

/**
 * A transfer that could not be built or sent.
 */
class TransferException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
