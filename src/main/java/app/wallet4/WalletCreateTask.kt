/*
 * Creates a wallet from generated key material in two steps chosen by the mode each instance is
 * built with. accept in mode 2 stores the generated WalletKeyInfo on the presenter and opens the
 * screenshot-warning screen with the mnemonic; mode 0 and any other mode dismiss the dialog and
 * show a failure toast. subscribe in mode 1 needs that stored key: it writes the wallet row, a
 * data row holding the private key encrypted with the presenter's password, and a TRON token row,
 * then makes the new wallet current. Any other mode only emits how many wallets the chain already
 * has.
 */
package app.wallet4

import android.app.Activity
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.keypair.WalletKeyInfo
import app.dialog3.ToastHelper

class WalletCreateTask internal constructor(
    private val presenter: WalletCreatePresenter,
    private val mode: Int
) : io.reactivex.ObservableOnSubscribe<Any>,
    io.reactivex.functions.Consumer<Any> {
    // Mode 2 receives the generated keys and opens the backup warning; any other mode reports a failure.
    @Throws(Throwable::class)
    override fun accept(o: Any) {
        when (mode) {
            // Mode 0 and the else branch behave the same.
            0 -> {
                presenter.walletHelper?.dismiss()
                ToastHelper.getInstance().show(R.string.btc_account_create_fail)
            }
            2 -> {
                presenter.walletHelper?.dismiss()
                // o must be a WalletKeyInfo, or the cast throws.
                presenter.walletKey = o as WalletKeyInfo
                if (presenter.view != null && presenter.view?.getContext() != null) {
                    // Request code 200 sends the warning screen's result back to the calling
                    // activity; the mnemonic travels as "mdata" with is_word set to true.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/screenshot/warn")
                        .withString("mdata", presenter.walletKey!!.mnemonic)
                        .withBoolean("is_word", true)
                        .withInt("chain_id", presenter.chainId)
                        .navigation(
                            presenter.view?.getContext() as Activity,
                            200
                        )
                }
            }
            else -> {
                presenter.walletHelper?.dismiss()
                ToastHelper.getInstance().show(R.string.btc_account_create_fail)
            }
        }
    }

    // Mode 1 stores the new wallet with its encrypted key and TRON token; any other mode emits the wallet count of the chain.
    @Throws(Throwable::class)
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        when (mode) {
            1 -> {
                // Without a stored key nothing is written and the stream fails.
                if (presenter.walletKey == null) {
                    emitter.onError(Throwable())
                    return
                }
                // The row id returned by the insert is narrowed to Int and used as the foreign key
                // for the data and token rows.
                val walletId = DBHelper.getInstance().db.walletDao().insert(
                    WalletTable(
                        0,
                        presenter.walletName ?: "",
                        presenter.chainId,
                        presenter.walletKey!!.account
                    )
                ).toInt()
                DBHelper.getInstance().db.walletDataDao().insert(
                    WalletDataTable(
                        0,
                        walletId,
                        presenter.walletKey!!.account,
                        CryptHelper.encrypt(
                            presenter.walletKey!!.privateKey,
                            presenter.pwd
                        ),
                        "",
                        "",
                        ""
                    )
                )
                // The token row uses the TRON token of this chain and starts with a balance of
                // "0.0000".
                val token = Token.getByNetworkId(presenter.chainId, Token.TRON)
                DBHelper.getInstance().db.walletTokenDao().insert(
                    WalletTokenTable(
                        0,
                        token.id,
                        walletId,
                        "0.0000",
                        true
                    )
                )
                DBHelper.getInstance().setNowWalletId(walletId)
                // Mode 1 emits the new wallet id and does not call onComplete.
                emitter.onNext(walletId)
            }
            else -> {
                // A null list counts as zero wallets.
                emitter.onNext(DBHelper.getInstance().db.walletDao().getWalletList(presenter.chainId).orEmpty().size)
                emitter.onComplete()
            }
        }
    }

}
