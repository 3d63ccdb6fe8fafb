/*
 * Acts both as an Rx step that builds account keys and as the error handler for a failed
 * registration. apply picks the network row by the view's chain id, creates a new mnemonic seed
 * and stores it encrypted with the wallet password. It then derives a key along the constructor's
 * path and writes the resulting EOS key pair into the shared presenter. accept keeps its retry
 * count in presenter.walletType.
 */
package app.wallet4

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.view.CreateWayView
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import org.bitcoinj.core.ECKey
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.wallet.DeterministicSeed
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AccountCreateFunction(
    private val presenter: CreateAccountPresenter2,
    private val path: String,
) : Consumer<Any>, Function<Any, org.reactivestreams.Publisher<*>> {

    override fun accept(data: Any) {
        // Any value that is not a Throwable fails this cast with a ClassCastException.
        data as Throwable
        val owner = presenter
        // Retry the registration until five attempts were made
        if (owner.walletType < 5) {
            owner.walletType = owner.walletType + 1
            owner.registerAccount(path, 0)
        } else {
            DialogManager.getInstance().dismissByTag("create")
            // Resetting the counter to 1 restarts the count for the next creation attempt.
            owner.walletType = 1
            ToastHelper.getInstance().show(R.string.account_create_fail)
        }
        data.printStackTrace()
    }

    override fun apply(data: Any): org.reactivestreams.Publisher<*> {
        data as String
        val owner = presenter
        val dao = DBHelper.getInstance().db.networkDao()
        // Without a CreateWayView or a bundle this is null and the !! below throws; a bundle
        // lacking chain_id falls back to the EOS id.
        val networkId = (owner.getView() as? CreateWayView)?.getBundle()?.getInt("chain_id", Network.EOS.id)
        owner.networkTable = dao.getById(networkId!!)

        // 128 bits of entropy yield a 12-word BIP39 mnemonic.
        val seed = DeterministicSeed(owner.random, 128, "")
        val words = seed.mnemonicCode
        owner.encodedWords = CryptHelper.encrypt(words!!.joinToString(" "), owner.walletPassword)

        var ethPrivKey: ECKey? = null
        if (path.startsWith("m") || path.startsWith("M")) {
            // For example "m/44'/0'/0" splits into m, 44', 0', 0, while "m/" leaves only m, so no
            // key is derived from it.
            val pathArray = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (pathArray.size > 1) {
                val parent = seed.seedBytes
                var invoker = HDKeyDerivation.createMasterPrivateKey(parent)
                for (i in 1 until pathArray.size) {
                    val childNumber: ChildNumber?
                    if (pathArray[i].endsWith("'")) {
                        val number = pathArray[i].substring(0, pathArray[i].length - 1)
                        val childNum = number.toInt()
                        childNumber = ChildNumber(childNum, true)
                    } else {
                        val childNum = pathArray[i].toInt()
                        childNumber = ChildNumber(childNum, false)
                    }
                    // Each step derives from the previous key, so the order of the segments
                    // matters.
                    invoker = HDKeyDerivation.deriveChildKey(invoker, childNumber)
                }
                ethPrivKey = invoker
            }
        }

        // A path that doesn't start with m or M, or has no segment after it, ends up in this
        // failure branch.
        return if (ethPrivKey == null) {
            Flowable.just(Pair(false, AppUtils.getApplication().getString(R.string.create_eth_fail)))
        } else {
            val key = EosPrivateKey(ethPrivKey.getPrivKeyBytes())
            owner.privateKey = key.toString()
            val string = key.getPublicKey().toString()
            val networkTable = owner.networkTable
            // Only SOLLAZA gets the "FO" form. A null networkTable keeps the key text unchanged.
            owner.publicKey = if (networkTable != null && networkTable.id == Network.SOLLAZA.id) {
                string.replace("EOS", "FO")
            } else {
                string
            }
            Flowable.just(Pair(false, ""))
        }
    }
}
