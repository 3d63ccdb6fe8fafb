/*
 * Acts as both the source and the consumer of wallet-creation streams, with kind choosing the
 * behaviour. As a source, kind 0 stores the presenter's existing key as a new wallet with an ETH
 * token row, makes it current and emits its id. Any other kind generates a TronAccount and emits
 * its key info. As a consumer, kind 1 selects an emitted wallet id and opens the main screen, and
 * kind 2 shows a failure toast. Any other kind stores the emitted key on the presenter and opens
 * the screenshot warning with the mnemonic.
 */
package app.wallet4

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.model.TronAccount
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.keypair.WalletKeyInfo
import io.reactivex.functions.Consumer
import app.dialog3.ToastHelper

class WalletCreateAction(val presenter: WalletCreatePresenter, val kind: Int) : ObservableOnSubscribe<Any>, Consumer<Any> {

    @Throws(PasswordException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                // Without both a key chain and a wallet key, an empty Throwable is emitted and
                // nothing is written.
                if (presenter.keyChain == null || presenter.walletKey == null) {
                    val throwable = Throwable()
                    emitter.onError(throwable)
                    return
                }

                val companion = DBHelper.Companion
                // The id that insert returns is narrowed to Int and used as the owner of the data
                // row and the token row below.
                val id = DBHelper.instance.walletDao().insert(WalletTable(0,
                        presenter.walletName ?: "", presenter.chainId, presenter.walletKey!!.account)).toInt()
                // The private key and the mnemonic are both encrypted with presenter.pwd before
                // they are stored.
                DBHelper.instance.walletDataDao().insert(WalletDataTable(0, id,
                        presenter.walletKey!!.account,
                        CryptHelper.encrypt(presenter.walletKey!!.privateKey, presenter.pwd),
                        "",
                        CryptHelper.encrypt(presenter.walletKey!!.mnemonic, presenter.pwd),
                        ""))
                val eth = Token.getByNetworkId(presenter.chainId, Token.ETH)
                // The network's ETH token is attached to the new wallet with a starting balance
                // text of "0.0000".
                DBHelper.instance.walletTokenDao().insert(WalletTokenTable(0, eth.id, id, "0.0000", true))

                // The wallet is made current before its id is emitted.
                DBHelper.instance.setNowWalletId(id)
                emitter.onNext(id)
            }
            else -> {
                val tronWallet = TronAccount(true)
                tronWallet.walletName = presenter.walletName
                // Only the account, private key and mnemonic are filled, and the second field is
                // null.
                val walletKey = WalletKeyInfo(tronWallet.account, null, tronWallet.privateKeyStr, tronWallet.mnemonic)
                emitter.onNext(walletKey)
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                // The cast needs an Int wallet id, such as the one the kind 0 source emits.
                DBHelper.instance.setNowWalletId(t as Int) // the new BTC wallet is the one in use, as a BTC import makes it
                presenter.walletHelper?.dismiss()
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity").navigation()
            }
            2 -> {
                presenter.walletHelper?.dismiss()
                ToastHelper.instance.showToast(R.string.btc_account_create_fail)
            }
            else -> {
                // The cast needs a WalletKeyInfo, such as the one the non-zero source kinds emit.
                val walletKey = t as WalletKeyInfo
                presenter.walletHelper?.dismiss()
                presenter.walletKey = walletKey
                // The screen opens only while a view context exists. The context must be an
                // Activity, because request code 200 brings the result back to it.
                if (presenter.view?.getContext() != null) {
                    val postcard = ARouter.getInstance().build("/main/activity/screenshot/warn")
                            .withString("mdata", walletKey.mnemonic)
                            .withBoolean("is_word", true)
                            .withInt("chain_id", presenter.chainId)
                    postcard.navigation(presenter.view?.getContext() as Activity, 200)
                }
            }
        }
    }
}
