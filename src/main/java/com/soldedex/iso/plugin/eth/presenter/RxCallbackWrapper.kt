package com.soldedex.iso.plugin.eth.presenter

import backup.BackupAccount
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.solvotec.application.view.utils.dapp.DAppSolvoTecPresenter
import io.solvotec.application.view.utils.dapp.ETHScatterJsInterface
import io.solvotec.dappsdk.Request
import io.solvotec.jeos.net.response.AccountResponse

/**
 * An Observable source; value chooses the branch: 1 re-encrypts backup keystores and anything else
 * signs a message. Its Consumer and Function kinds (account info, wallet data, import) stand as the
 * lambdas of DAppSolvoTecPresenter.getAccountInfo, ScatterJsInterface and ImportAccountPresenter,
 * and nothing hands this class as either.
 */
class RxCallbackWrapper : ObservableOnSubscribe<Any?> {
    val value: Int
    val receivedArray: Any?
    val output: Any?
    val extra: Any?
    val className: String

    constructor(receivedArray: Any?, output: Any?, className: String, extra: String, value: Int) {
        this.value = value
        this.receivedArray = receivedArray
        this.output = output
        this.className = className
        this.extra = extra
    }

    /**
     * These are the same fields as the constructor above, with the arguments in a different order.
     */
    constructor(receivedArray: Any?, className: String, extra: String, output: Any?, value: Int) {
        this.value = value
        this.receivedArray = receivedArray
        this.className = className
        this.extra = extra
        this.output = output
    }

    /** value is always 2 here (the account-info kind). */
    constructor(receivedArray: DAppSolvoTecPresenter, output: Request, extra: WalletTable, className: String) {
        this.value = 2
        this.receivedArray = receivedArray
        this.output = output
        this.extra = extra
        this.className = className
    }

    @Throws(PasswordException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (value) {
            1 -> {
                val accounts = output as List<BackupAccount>
                // In this branch className carries the current password and extra the new one.
                val decryptPassword = className
                val encryptPassword = extra as String

                // Re-encrypt every keystore with the new password; a keystore that fails ends with an error
                for (account in accounts) {
                    for (detail in account.details) {
                        val keystore = detail.keystore
                        // A failing keystore stops the loop. The error is sent and the list is
                        // not emitted.
                        detail.keystore = try {
                            CryptHelper.encryptNotMatchPassword(
                                CryptHelper.decryptNotMatchPassword(keystore, decryptPassword),
                                encryptPassword
                            )
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            emitter.onError(throwable)
                            return
                        }
                    }
                }
                // The accounts are changed in place, and that same list is emitted.
                emitter.onNext(accounts)
                emitter.onComplete()
            }
            else -> {
                // The emitter is handed over, so signMessageWithPassword decides when values and
                // completion are sent.
                ETHScatterJsInterface.signMessageWithPassword(
                    receivedArray as WalletTable,
                    className,
                    extra as String,
                    output as ETHScatterJsInterface,
                    emitter as ObservableEmitter<String>
                )
            }
        }
    }

}
