package app.wallet5

import com.soldedex.iso.dbcore.constant.RpcUrl
import sa.q_2
import sa.r_2
import xa.c_2

/**
 *获取区块链节点地址
 */
class RpcUrlSource(private val viewModel: LockUpViewModel) : r_2<Any>, c_2<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: q_2<Any>) {
        val walletTable = checkNotNull(viewModel.getWallet())
        // Falls back to the SOLLAZA default when the wallet's network has no RPC URL.
        val rpcUrl = walletTable.queryNetwork().rpcUrl?.toUrl() ?: RpcUrl.SOLLAZA.toUrl()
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
