package walletimport

import app.error.AppError
import app.result.Either
import app.transfer.BtcImportWalletToDBImpl
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.core.expansion.Failure

/**
 * Imports a BTC wallet: derives its addresses from the key source, refuses one already on the
 * network, then writes the wallet in one transaction. Right holds the new wallet's id.
 */
class AddWalletUseCase {

    fun run(command: AddWalletCommand): Either<Failure, Int> {
        val addressInfo = WalletAddressUtil.sharedInstance.importFromSource(command.mnemonicMaker)
            ?: return Either.Left(ImportWalletFailure.NoAddress)
        val walletInfo = WalletInfo(command.name, command.networkId, command.password, command.mnemonicMaker)
        val toDb = BtcImportWalletToDBImpl(walletInfo, addressInfo)
        if (toDb.hasWalletOnNetwork()) return Either.Left(ImportWalletFailure.AccountExists)
        return try {
            Either.Right(DBHelper.instance.db.runInTransaction<Int> { toDb.insertWallet() })
        } catch (e: Exception) {
            e.printStackTrace()
            Either.Left(AppError.WalletDatabaseError)
        }
    }
}
