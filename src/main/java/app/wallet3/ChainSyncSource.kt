/*
 * Wraps chain and database work for Rx pipelines, keyed by an id and a kind fixed at construction.
 * As a subscribe source, kind 0 looks up the network for the id and emits one latest block height
 * from the BTC, ETH, EOS, IOST or TRON backend, without completing. Any other kind clears a DApp's
 * open time, emits true and completes. As a mapping function, it sets the current wallet from the
 * incoming Int and returns a Flowable of true, using the shared DBHelper singleton.
 */
package app.wallet3

import app.api2.ApiServices
import app.api2.TronServiceFactory
import app.model.TronManager
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.chain.iost.model.info.ChainInfo
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import org.web3j.protocol.Web3j
import java.math.BigInteger
import java.util.Objects

/**
 * Kind 0 emits the latest block height of the network [targetId];
 * any other kind resets the open time of the DApp [targetId].
 */
class ChainSyncSource(private val targetId: Int, private val kind: Int) : ObservableOnSubscribe<Any>, Function<Any, Any> {

    override fun apply(o: Any): Any {
        // Throws ClassCastException if the upstream item is not an Int, which Rx reports as an
        // error.
        val walletId = o as Int
        DBHelper.getInstance().nowWalletId = walletId
        // The row is looked up by targetId, not by the incoming walletId, and written back
        // unchanged when present.
        val wallet = DBHelper.getInstance().db.walletDao().getById(targetId)
        if (wallet != null) DBHelper.getInstance().db.walletDao().update(wallet)
        return Flowable.just(true)
    }

    override fun subscribe(emmit: ObservableEmitter<Any>) {
        // In kind 0 every failure path returns without onNext or onComplete, so the observer sees
        // at most one height and never a completion; exceptions thrown here, such as network
        // errors, reach it through onError.
        when (kind) {
            0 -> {
                val network = Network.getByNetWorkId(targetId, Network.EOS)
                when (network.id) {
                    Network.BTC.id -> {
                        val btcBlockBean = ApiServices.tapiService.getBtcLatestBlock().execute()
                            .quickBody() ?: return
                        emmit.onNext(btcBlockBean.height)
                    }
                    else -> {
                        // Networks other than BTC are dispatched by their base chain; a base chain
                        // not listed below emits nothing.
                        val chain = network.baseChainId
                        when (chain) {
                            BaseChain.ETH.id -> {
                                val rpcUrl = RpcUrl.getByNetworkId(targetId).toUrl()
                                val ethBlockNumber = Web3j.build(org.web3j.protocol.http.HttpService(rpcUrl)).ethBlockNumber().send()
                                // An RPC error reply returns silently instead of emitting.
                                if (ethBlockNumber.hasError()) return
                                emmit.onNext(ethBlockNumber.blockNumber.toLong())
                            }
                            BaseChain.EOS.id -> {
                                val node = RpcUrl.getByNetworkId(targetId).toUrl()
                                val eosNodeInfo =
                                    ApiServices.tapiService.getEosNodeInfo(node).execute().quickBody() ?: return
                                emmit.onNext(eosNodeInfo.headBlockNum)
                            }
                            BaseChain.IOST.id -> {
                                val node = RpcUrl.getByNetworkId(targetId).toUrl()
                                var chainInfo: ChainInfo? = null
                                try {
                                    // Any throwable from building the client or fetching info is
                                    // printed and treated as no info, so IOST failures never reach
                                    // onError.
                                    chainInfo = IostFactory.build(node).chainInfo
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                }

                                if (chainInfo == null) {
                                    return
                                } else {
                                    // A missing head block emits nothing.
                                    val headBlock = chainInfo.head_block ?: return
                                    emmit.onNext(headBlock)
                                }
                            }
                            BaseChain.TRON.id -> {
                                // Fails with NullPointerException, delivered as onError, when
                                // getTronCreate returns null.
                                Objects.requireNonNull(TronManager.getInstance().getTronCreate())
                                val nowBlock = TronServiceFactory.getCurrentService().getNowBlock().execute()
                                        .quickBody() ?: return
                                // Each missing level of the block header ends the call without
                                // emitting.
                                val head = nowBlock.blockHead ?: return
                                val rawData = head.rawData ?: return
                                val num = rawData.number ?: return
                                // The number goes through BigInteger before toLong, which keeps
                                // only the low 64 bits when the value does not fit in a Long.
                                emmit.onNext(BigInteger(num).toLong())
                            }
                        }
                    }
                }
            }
            else -> {
                val dappDetail = DBRecordHelper.getInstance().db.dappDetailDao().getByDappId(targetId)
                if (dappDetail != null) {
                    dappDetail.openTime = 0L
                    DBRecordHelper.getInstance().db.dappDetailDao().updateAll(dappDetail)
                }
                // True is emitted and the stream completes whether or not a detail row exists for
                // targetId.
                emmit.onNext(true)
                emmit.onComplete()
            }
        }
    }
}
