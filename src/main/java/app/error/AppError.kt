package app.error

import io.solvotec.core.expansion.Failure

/** Failures shared by the wallet tasks. */
sealed class AppError : Failure() {
    /** Writing the wallet's rows failed; nothing was kept. */
    object WalletDatabaseError : AppError()
}
