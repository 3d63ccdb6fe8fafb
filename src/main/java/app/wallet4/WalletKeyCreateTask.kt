/*
 * Creates new wallet key material and handles the results of that work. In subscribe, a fresh
 * random seed is stored on the presenter. Then an address, a private key and a mnemonic are
 * derived from it and emitted as one WalletKeyInfo. In accept, the constructor's kind picks the
 * reaction: open the main screen, report a failure, or save the key and open the
 * screenshot-warning screen. Every branch of accept except kind 0 with its success path dismisses
 * the presenter's walletHelper first; kind 0 also dismisses it.
 */
package app.wallet4

import numeric.WalletUtils
import router.Router
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletCreateView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import app.dialog3.ToastHelper
import org.web3j.utils.Numeric
import app.keypair.WalletKeyInfo
import java.security.SecureRandom
import android.app.Activity

class WalletKeyCreateTask(private val presenter: WalletCreatePresenter, private val kind: Int) :
    Consumer<Any?>, ObservableOnSubscribe<WalletKeyInfo> {
    override fun subscribe(emitter: ObservableEmitter<WalletKeyInfo>) {
        // The seed uses 128 bits of entropy, which gives a 12-word mnemonic, and an empty
        // passphrase.
        val keyChain = org.bitcoinj.wallet.DeterministicSeed(SecureRandom(), 128, "")
        presenter.keyChain = keyChain
        val credentials = WalletUtils.deriveWallet(keyChain)
        val ecKeyPair = credentials.ecKeyPair
        val address = Numeric.prependHexPrefix(credentials.address)
        // The private key is padded to exactly 32 bytes, so a key with leading zero bytes keeps
        // its full length. It is then written as hex with a 0x prefix.
        val privateKeyBytes = Numeric.toBytesPadded(ecKeyPair.privateKey, 32)
        val privateKey = Numeric.toHexString(privateKeyBytes, 0, privateKeyBytes.size, true)
        // The mnemonic is read back from presenter.keyChain, which was set above. Its words are
        // joined with single spaces, and an empty string is used if there is no mnemonic code.
        val mnemonic = presenter.keyChain?.mnemonicCode?.joinToString (" ") ?: ""

        val keys = WalletKeyInfo(address, null, privateKey, mnemonic)

        emitter.onNext(keys)
    }

    override fun accept(t: Any?) {
        when (kind){
            0->{
                presenter.walletHelper?.dismiss()
                presenter.openMain()
            }
            1 -> {
                (t as Throwable).printStackTrace()
                presenter.walletHelper?.dismiss()

                presenter.openMain()
                ToastHelper.getInstance()
                    .show(R.string.btc_account_create_fail)
            }
            3 -> {
                presenter.walletHelper?.dismiss()
                 (t as WalletKeyInfo)?.let {
                     // The key is kept on the presenter before navigation, so it stays available
                     // when the result comes back.
                     presenter.walletKey= it
                    if (presenter.view != null && ( presenter.view as IWalletCreateView)?.getContext() != null) {
                        // The screen is opened for a result with request code 200, and it receives
                        // the mnemonic and the presenter's chain id. Navigation happens only when
                        // the view has a context, and that context must be an Activity.
                        Router.getInstance().build("/main/activity/screenshot/warn")
                            .withString("mdata", t.mnemonic)
                            .withInt("chain_id", presenter.chainId)
                            .navigation( ((presenter.view as IWalletCreateView)?.getContext() as Activity), 200)
                    }
                }
            }
            else ->{
                presenter.walletHelper?.dismiss()
                ToastHelper.getInstance().show(R.string.btc_account_create_fail)
            }

        }
    }
}
