/*
 * Creates a BTC wallet from the presenter's wallet key, and kind picks the role accept plays.
 * subscribe needs a mnemonic handler, an import result from it and non-blank privateKey text. It
 * then runs AddWalletUseCase with the wallet name, the BTC network id and presenter.pwd, and emits
 * the use case's result. In accept, kind 1 closes the helper and opens the main screen, and kind 2
 * closes it and shows a failure toast. Any other kind sets a default wallet name and the dialog
 * title.
 */
package app.wallet4

import walletimport.AddWalletCommand
import walletimport.AddWalletUseCase
import walletimport.MnemonicMaker
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.result.thenReturn
import app.result.thenThrowing
import app.util.AppUtils
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class WalletNameObserver(
    private val owner: WalletCreatePresenter,
    private val kind: Int,
) : ObservableOnSubscribe<Any>, Consumer<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val presenter = owner
        val wk = presenter.walletKey
        val password = wk?.privateKey.orEmpty()
        val handler = wk?.mnemonicHandler
        val keySet = handler?.let { WalletAddressUtil.sharedInstance.importFromSource(it) }

        if (handler == null || keySet == null || password.isBlank()) {
            // If any of these is missing, the stream fails with a Throwable that carries no
            // message.
            emitter.onError(Throwable())
        } else {
            val walletName = presenter.walletName.orEmpty()
            val walletInfo = AddWalletCommand(
                walletName,
                Network.BTC.id,
                presenter.pwd,
                handler
            )

            // On failure the failure is printed and the stream is failed.
            val walletData = AddWalletUseCase().run(walletInfo)
            walletData.thenThrowing {
                System.err.println(it)
                emitter.onError(Throwable(it.toString()))
            }
            walletData.thenReturn { data ->
                val walletId = data
                emitter.onNext(walletId)
            }
        }
    }

    override fun accept(data: Any) {
        // kind is fixed at construction, so each instance handles only success values, only
        // errors, or only the number used for the default name.
        when (kind) {
            1 -> {
                data as Int
                val presenter = owner
                presenter.walletHelper?.dismiss()
                presenter.openMain()
            }

            2 -> {
                data as Throwable
                val presenter = owner
                presenter.walletHelper?.dismiss()
                ToastHelper.getInstance().show(R.string.btc_account_create_fail)
            }

            else -> {
                data as Int
                val presenter = owner
                // Default name is "<chain name>-<next number>"
                val suffix = (data + 1).toString()
                presenter.walletName = KeyExchangeUtils.getWalletDefaultName(presenter.chainId) + "-" + suffix
                presenter.getView()?.walletName()?.setText(presenter.walletName)
                // Places the cursor at the end of the name; the !! throws if the view or its name
                // field is null.
                presenter.getView()?.walletName()?.setSelection(presenter.getView()?.walletName()?.text?.toString()?.length!!)
                val network = Network.getByNetWorkId(presenter.chainId, Network.BTC)
                presenter.getView()?.title()?.setText(AppUtils.getApplication().getString(R.string.dialog_create_wallet, network.chainNameWrap))
            }
        }
    }
}
