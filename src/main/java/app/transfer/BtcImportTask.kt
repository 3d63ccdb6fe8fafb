/*
 * Decrypts a wallet's stored mnemonic with the user's password, derives the BTC key set from it,
 * and writes one encrypted wallet-data row per derived address under an existing wallet id.
 * Derivation runs first and the inserts run inside a single database transaction. Success yields
 * Right(true), and any throwable inside the try yields Left(WalletDatabaseError).
 */
package app.transfer

import app.error.AppError
import app.result.Either
import app.task.TaskBase
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import walletimport.MnemonicMaker

class BtcImportTask : TaskBase<Any, Any, BtcImportTask.Params>() {

    data class Params(
        val password: String,
        val walletId: Int,

        /**
         * 加密后的助记词
         */
        val mnemonicEncrypted: String
    )

    /**
     * 解析助记词产生地址和私钥，并写入数据库
     */
    override fun execute(params: Params): Either<Any, Any> {
        val mn = CryptHelper.decrypt(params.mnemonicEncrypted, params.password)
        /**
         * A null decrypt result is passed on as an empty string rather than stopping here.
         */
        val mnemonicHandler = MnemonicMaker.MnemonicHandler(mn ?: "")
        val btcKeySet = WalletAddressUtil.sharedInstance.importFromSource(mnemonicHandler)!!

        return try {
            // All rows for the wallet commit together; a throw inside rolls them back and surfaces
            // in the catch below.
            DBHelper.instance.db.runInTransaction(Runnable {
                //将派生出的地址写入该钱包
                val walletDataList = btcKeySet.collectAddresses().map { info ->
                    WalletDataTable(
                        id = 0,
                        walletId = params.walletId,
                        address = info.address,
                        data = CryptHelper.encrypt(info.privateKey, params.password),
                        permission = info.path,
                        mnemonic = params.mnemonicEncrypted,
                        weight = info.name,
                        extendPubKey = info.extendPubKey
                    )
                }
                DBHelper.instance.db.walletDataDao().insertList(walletDataList)
            })
            Either.Right(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            Either.Left(AppError.WalletDatabaseError)
        }
    }
}
