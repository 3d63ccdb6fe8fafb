/*
 * Generates a new wallet key and completes account registration for CodeRegisterPresenter. apply
 * loads the network for the bundle's chain_id, makes a mnemonic seed and derives a key along the
 * HD path held in accountName. It then stores the EOS-format key pair on the presenter and emits a
 * Pair of success flag and message. accept takes an AccountResponse: on error it rechecks after a
 * delay until retries run out. Otherwise it shows a loading dialog and runs WalletTaskHandler with
 * a network-specific default name, reading the networkTable that apply sets.
 */
package app.wallet4

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.dispatch.WalletTaskHandler
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.response.AccountResponse
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.wallet.DeterministicSeed
import com.soldedex.iso.dbcore.CryptHelper
import io.reactivex.Flowable as RxFlowable
import io.reactivex.internal.functions.Functions as RxFunctions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax as UnboundedRequest

class WalletCreator(private val presenter: CodeRegisterPresenter, private val accountName: String) : io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<*>>, io.reactivex.functions.Consumer<Any?> {


    @SuppressLint("CheckResult")
    @Throws(Throwable::class)
    override fun apply(words: Any): org.reactivestreams.Publisher<*> {

        val dao = DBHelper.instance.db.networkDao()
        // The network comes from the bundle's chain_id and defaults to the EOS id; a missing view
        // or bundle throws here.
        presenter.networkTable = dao.getById(presenter.view?.getBundle()?.getInt("chain_id", Network.EOS.id)!!)
        // 128 bits of entropy from the presenter's random source give a 12-word mnemonic.
        val wallet = DeterministicSeed(presenter.random, 128, "")
        val actualWords = wallet.mnemonicCode
        // The mnemonic is kept only in encrypted form, joined by single spaces and keyed with the
        // presenter's password.
        presenter.encodedWords = CryptHelper.encrypt(actualWords!!.joinToString(" "), presenter.password)

        var key: DeterministicKey? = null
        if (accountName.startsWith("m") || accountName.startsWith("M")) {
            // Derive along the slash-separated path; a trailing ' marks a hardened index
            val paths = accountName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (paths.size > 1) {
                var masterPrivateKey = HDKeyDerivation.createMasterPrivateKey(wallet.seedBytes)
                for (i in 1 until paths.size) {
                    masterPrivateKey = if (paths[i].endsWith("'")) {
                        val num = paths[i].substring(0, paths[i].length - 1).toInt()
                        HDKeyDerivation.deriveChildKey(masterPrivateKey, ChildNumber(num, true))
                    } else {
                        HDKeyDerivation.deriveChildKey(masterPrivateKey, ChildNumber(paths[i].toInt(), false))
                    }
                }
                key = masterPrivateKey
            }
        }

        // Without a derived key, because accountName does not start with m or has nothing after
        // it, the result reports failure with a message.
        val privateKeyToWif = if (key == null) {
            RxFlowable.just(Pair(false, AppUtils.getApp().getString(R.string.create_eth_fail)))
        } else {
            val eosPrivateKey = EosPrivateKey(key.privKeyBytes)
            presenter.privateKey = eosPrivateKey.toString()
            presenter.publicKey = eosPrivateKey.publicKey.toString()

            if (presenter.networkTable?.id == Network.SOLLAZA.id) {
                // For SOLLAZA, every EOS in the public key text is replaced with FO.
                presenter.publicKey = presenter.publicKey.replace("EOS", "FO")
            }

            RxFlowable.just(Pair(true, ""))

        }
        return privateKeyToWif
    }


    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    override fun accept(data: Any?) {
        // Anything other than an AccountResponse fails this cast with a ClassCastException.
        val accountResponse = data as AccountResponse
        if (accountResponse.isError) {
            // Retries while the count is below 10. After a reset to 0 that allows ten more checks
            // before giving up.
            if (presenter.retryCount < 10) {
                presenter.retryCount++
                presenter.checkAccountAfterDelay(accountName, 3)
            } else {
                // Dismisses any dialog tagged code_register, the same tag the success branch gives
                // its loading dialog.
                DialogManager.getInstance().dismissByTag("code_register")
                // The count is reset to 0 so a later attempt gets a fresh set of retries.
                presenter.retryCount = 0
                ToastHelper.getInstance().show(R.string.account_create_fail)
            }
        } else {
            val loadingDialog = LoadingDialog(presenter.view?.getContext(), "code_register",
                    androidx.camera.core.impl.getStringResource(R.string.importing, "app.getString(R.string.importing)"))
            loadingDialog.show()


            // Networks not listed fall back to the EOS default wallet name.
            val name = when (presenter.networkTable?.id) {
                Network.EOS.id -> AppUtils.getApp().getString(R.string.eos_wallet_default_name)
                Network.BOS.id -> AppUtils.getApp().getString(R.string.bos_wallet_default_name)
                Network.WAX.id -> AppUtils.getApp().getString(R.string.wax_wallet_default_name)
                Network.SOLLAZA.id -> AppUtils.getApp().getString(R.string.sollaza_wallet_default_name)
                Network.IOST.id -> AppUtils.getApp().getString(R.string.iost_wallet_default_name)
                else -> AppUtils.getApp().getString(R.string.eos_wallet_default_name)
            }
            // The task handler runs on the computation scheduler, and results reach
            // ChainAccountList on the main thread. The subscription requests items without limit.
            presenter.addDisposable(
                    RxFlowable.just(accountName)
                            .flatMap(WalletTaskHandler(presenter, name, accountName, 3) as io.reactivex.functions.Function<String, org.reactivestreams.Publisher<Any?>>)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ChainAccountList(presenter, 14), ErrorHandlers.registerErrorHandler,
                                    RxFunctions.EMPTY_ACTION, UnboundedRequest.INSTANCE))
        }
    }

}
