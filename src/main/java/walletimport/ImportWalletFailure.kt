package walletimport

import io.solvotec.core.expansion.Failure

/** Why an import added no wallet. */
sealed class ImportWalletFailure : Failure() {
    /** One of the derived addresses is already a wallet of this network. */
    object AccountExists : ImportWalletFailure()

    /** The key source gave no address (an unreadable key or extended key). */
    object NoAddress : ImportWalletFailure()
}
