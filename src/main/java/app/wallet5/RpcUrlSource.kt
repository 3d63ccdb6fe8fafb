package app.wallet5

import com.soldedex.iso.dbcore.constant.RpcUrl
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 *获取区块链节点地址
 */
class RpcUrlSource(private val viewModel: LockUpViewModel) : ObservableOnSubscribe<Any>, Consumer<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val walletTable = checkNotNull(viewModel.getWallet())
        // The node getWallet() looked up for the wallet's network (a re-queried network has none, and would replace the
        // one the lock-up load reads); falls back to the SOLLAZA default when the network has no RPC URL.
        val rpcUrl = walletTable.network.rpcUrl?.toUrl() ?: RpcUrl.SOLLAZA.toUrl()
        emitter.onNext(rpcUrl)
        emitter.onComplete()
    }

    @Throws(Throwable::class)
    override fun accept(value: Any) {
        val e = value as Throwable
        e.printStackTrace()
        // A failure marks the page as not loaded.
        viewModel.pageLoaded.postValue(false)
    }
}
