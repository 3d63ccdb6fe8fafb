package androidx.camera.core

import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import app.wallet4.SimpleWalletPresenter
import com.google.gson.Gson
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.SimpleWallet
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.StartFactory

/**
 * The simple-wallet contract signer (WalletPasswordCallback): the contract's actions, authorised by
 * the wallet account with the key that [password] opens, become one transaction that is pushed to
 * the wallet's node, or only signed when the contract says isPush = false. Emits the node's reply
 * or the signed transaction JSON (app.callback.ActionDispatcher kind 18 hands it to the callback).
 */
class SimpleWalletContractSigner(
    private val wallet: WalletTable,
    private val contract: SimpleWallet.Contract,
    private val presenter: SimpleWalletPresenter,
    private val password: String
) : FlowableOnSubscribe<Any?> {
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        wallet.queryNetwork().queryRpcUrl()
        // The first key entry that holds a private key signs; its permission authorises the actions.
        val keyData = wallet.queryWalletData().first { it.data.isNotBlank() }
        val key = EosPrivateKey(CryptHelper.decrypt(keyData.data, password))
        val actions = contract.actions.orEmpty().map {
            createAction(it.contract.orEmpty(), it.action.orEmpty(), "${wallet.accountName}@${keyData.permission}")
                .apply { data = Gson().toJson(it.data.orEmpty()) }
        }
        val url = wallet.network.rpcUrl?.toUrl()
        val builder = EosTransactionBuilder(actions, StartFactory.build(EosRpcService(url)), key, EosRpcService(url))
        emitter.onNext(if (contract.isPush == false) builder.buildSignedJson() else builder.pushWithProxy())
        emitter.onComplete()
    }
}
