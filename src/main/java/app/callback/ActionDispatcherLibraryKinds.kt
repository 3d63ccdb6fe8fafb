package app.callback

// Parts of ActionDispatcher moved here unchanged (no app code constructs these kinds; COMMON 13:20):
// - a, invoke and g: ExoPlayer internals the shrinker merged into the app's callback (DefaultTrackSelector's
//   per-track info lists built with Guava's ImmutableList internals, ExoPlayerImpl / AnalyticsCollector listener
//   events). ExoPlayer is not a dependency of the app (only a small stand-in), so they cannot compile.
// - accept 25 and its last kind: the STOMP client library's own lambdas (its private b / n helpers).
// - Flowable subscribe's last kind (PlayTransferActivity's EOS transfer): names eos.EosTransferClient and
//   transfer.PlayTransferResultCallback, which no file declares.
// - Observable subscribe 11 (tron ConfirmTransferPresenter.broadcastTransaction: no such member) and 15
//   (presenter.WalletRestorePresenter: declared nowhere).
// This file is left out of the build (/work/notes/left-out.txt, README); ActionDispatcher does nothing for them.

import android.graphics.Point
import android.util.SparseArray
import backup.BackupAccount
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.dao.TokenDao
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.tron.presenter.ConfirmTransferPresenter
import com.soldedex.iso.sdk.PlayTransferActivity
import eos.EosTransaction
import eos.EosTransferClient
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import presenter.WalletRestorePresenter
import transfer.PlayTransferResultCallback
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import app.util.AppUtils

internal abstract class ActionDispatcherLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : t4.q_2.a_2<Any?>, t4.q_2.b_2<Any?>, p4.d.g_2.a_2<Nothing> {

    override fun a(
        blockIndexBase: Int,
        trackGroup: d4.n0_2,
        threadStartIndex: IntArray
    ): List<Nothing> {
        when (kind) {
            5 -> {
                val self = target as p4.d.c_2
                val cancelled = argument as String
                d8.e_2.s(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var size = 0
                for (i in 0 until trackGroup.a) {
                    // threadStartIndex needs at least trackGroup.a entries, or this throws
                    // ArrayIndexOutOfBoundsException.
                    val startIndex = threadStartIndex[i]
                    val info = p4.d.f_2(blockIndexBase, trackGroup, i, self, startIndex, cancelled)
                    // The array grows only when full, to the capacity that y4.s_2.b_2.b returns.
                    // Only the first size slots are then turned into the list.
                    if (elements.size < size + 1) {
                        elements = Arrays.copyOf(elements, y4.s_2.b_2.b(elements.size, size + 1))
                    }
                    elements[size] = info
                    size++
                }
                return y4.u_2.u(elements, size)
            }
            else -> {
                val self = target as p4.d.c_2
                val adaptiveThreshold = argument as IntArray
                // blockIndexBase must be a valid index into the IntArray passed as argument.
                val baseThreshold = adaptiveThreshold[blockIndexBase]
                var blendedThreshold = Int.MAX_VALUE
                // If either viewport value is Int.MAX_VALUE, no threshold is computed. It then
                // stays Int.MAX_VALUE and every track passes isWithinThreshold below.
                if (self.i != Int.MAX_VALUE && self.j_2 != Int.MAX_VALUE) {
                    for (i in 0 until trackGroup.a) {
                        val format = trackGroup.c[i]
                        val width = format.q
                        val height = format.r
                        // Formats with a zero or negative side are left out of the threshold
                        // search.
                        if (width > 0 && height > 0) {
                            // The viewport is turned to the video's orientation when allowed
                            val viewportWidth: Int
                            val viewportHeight: Int
                            // The swap happens only when self.k is set and exactly one of format
                            // and viewport is wider than tall.
                            if (self.k && (width > height) != (self.i > self.j_2)) {
                                viewportWidth = self.j_2
                                viewportHeight = self.i
                            } else {
                                viewportWidth = self.i
                                viewportHeight = self.j_2
                            }
                            // Fits the format's aspect ratio inside the viewport and rounds the
                            // other side up with (a + b - 1) / b. Example: a 1000x500 format in an
                            // 800x600 viewport gives 1000*600 >= 500*800, so the size is (800,
                            // (400000 + 999) / 1000) = (800, 400).
                            val maxVideoSize = if (width * viewportHeight >= height * viewportWidth) {
                                Point(viewportWidth, (height * viewportWidth + width - 1) / width)
                            } else {
                                Point((width * viewportHeight + height - 1) / height, viewportHeight)
                            }
                            val pixelCount = format.q * format.r
                            // A format qualifies when both sides reach 98% of the fitted size,
                            // truncated (800 * 0.98 = 784). Among qualifying formats,
                            // blendedThreshold keeps the smallest pixel count.
                            if (format.q >= (maxVideoSize.x * 0.98f).toInt()
                                && format.r >= (maxVideoSize.y * 0.98f).toInt()
                                && pixelCount < blendedThreshold
                            ) {
                                blendedThreshold = pixelCount
                            }
                        }
                    }
                }

                d8.e_2.s(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var size = 0
                for (i in 0 until trackGroup.a) {
                    val blockWeight = trackGroup.c[i].let {
                        // A side of -1 gives a weight of -1. Such a track passes only when no
                        // threshold was computed.
                        if (it.q != -1 && it.r != -1) it.q * it.r else -1
                    }
                    val isWithinThreshold =
                        blendedThreshold == Int.MAX_VALUE || (blockWeight != -1 && blockWeight <= blendedThreshold)
                    val info = p4.d.h_2(
                        blockIndexBase,
                        trackGroup,
                        i,
                        self,
                        threadStartIndex[i],
                        baseThreshold,
                        isWithinThreshold
                    )
                    if (elements.size < size + 1) {
                        elements = Arrays.copyOf(elements, y4.s_2.b_2.b(elements.size, size + 1))
                    }
                    elements[size] = info
                    size++
                }
                return y4.u_2.u(elements, size)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val self = target as c3.g1_2
                val reverse = argument as p4.i_2
                val listener = p1 as c3.i1_2.c_2
                listener.Q(self.h, reverse)
            }
            1 -> (p1 as d3.b_2).U()
            2 -> (p1 as d3.b_2).apply {
                T()
                K()
            }
            else -> (p1 as d3.b_2).D0()
        }
    }

    override fun g(p1: Any?, p2: t4.l_2) {
        val self = target as d3.e0_2
        val c = p1 as d3.b_2
        val array = self.e
        val newArray = SparseArray<d3.b_2.a_2>(p2.c())
        for (i in 0 until p2.c()) {
            val id = p2.b(i)
            val obj = array[id]
            // An id in p2 with no entry in self.e throws NullPointerException here, before
            // app.runner.M() is reached.
            Objects.requireNonNull(obj)
            newArray.append(id, obj)
        }
        app.runner.M()
    }

    fun acceptLibraryKind(p1: Any?) {
        when (kind) {
            25 -> {
                val self = target as StompClient
                val topics = argument as List<String?>
                val event = p1 as LifecycleEvent
                StompClient.b(self, topics, event)
            }
            else -> {
                val self = target as StompClient
                val topic = argument as String
                val e = p1 as Throwable
                StompClient.n(self, topic, e)
            }
        }
    }

    fun subscribeLibraryKind(p1: io.reactivex.FlowableEmitter<Any?>) {
        when (kind) {
            else -> {
                val self = target as PlayTransferActivity
                val pwd = argument as String
                val transferActionsBean = TransferAccountsReturnBean()
                // The RPC URL is null when no EOS RPC is configured.
                val eosRpcUrl = Network.EOS.queryRpcUrl()?.toUrl()
                val contract = HashMap<String, Any?>()
                val tokenDao: TokenDao = androidx.appcompat.view.b_2.c(DBHelper.Companion)
                // When no token matches, the precision falls back to Token.EOS below.
                val coinToken = tokenDao.getByNetworkIdAndAddressAndSymbol(
                    Network.EOS.id,
                    self.playTransBean!!.code,
                    self.tokenPair.second
                )
                val split = self.playTransBean?.quantity?.let { AppUtils.splitQuantity(it, "") }
                // A missing or unparsable amount becomes zero.
                val quantity =
                    split?.first?.toBigDecimalOrNull() ?: BigDecimal.ZERO

                // setScale without a rounding mode throws ArithmeticException if the amount has
                // more decimals than the precision. With precision 4, "1.2" becomes "1.2000".
                contract["quantity"] =
                    quantity.setScale(
                        (coinToken ?: Token.EOS).getPrecision()
                    ).toPlainString() + ' ' + split?.second
                contract["memo"] = self.playTransBean!!.memo
                contract["authorization"] = self.walletData!!.permission
                contract["contract"] = self.playTransBean!!.code

                // A wrong password fails here, before any transfer is built or pushed.
                val privateKey = CryptHelper.decrypt(self.walletData!!.data, pwd)
                val eos = EosTransferClient(eosRpcUrl, EosPrivateKey(privateKey))
                // The result must be an EosTransaction, or the cast throws.
                val actionResult =
                    (eos.transfer(self.wallet!!.accountName, self.playTransBean!!.to, contract) as EosTransaction).push()
                // The emitter p1 goes into the callback, so results reach the subscriber from
                // there.
                HandleResultUtils().handle(
                    actionResult,
                    Token.EOS.getSymbol(), "",
                    PlayTransferResultCallback(transferActionsBean, p1, self, actionResult)
                )
            }
        }
    }

    fun subscribeLibraryKind(q: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            11 -> {
                val self = target as ConfirmTransferPresenter
                val transfer = argument as Transaction
                ConfirmTransferPresenter.broadcastTransaction(self, transfer, q)
            }
            15 -> {
                val accountInfoList = target as List<*>
                val restorePresenter = argument as WalletRestorePresenter
                val usableAccounts = ArrayList<BackupAccount>()
                // Accounts whose chain type Network.canUse rejects are dropped. They appear in
                // neither the restored nor the failed list.
                for (item in accountInfoList) {
                    val account = item as BackupAccount
                    if (Network.canUse(account.chainType)) {
                        usableAccounts.add(account)
                    }
                }
                val restored = ArrayList<BackupAccount>()
                val failed = ArrayList<BackupAccount>()
                for (account in usableAccounts) {
                    try {
                        // Chains built on EOS are picked by base chain id, with Token.EOS as the
                        // lookup default. Others are matched by network id, and BTC and USDT both
                        // use importBtcAccount.
                        if (Token.getByChainName(account.chainType, Token.EOS).queryNetwork().baseChainId
                            == BaseChain.EOS.id
                        ) {
                            restorePresenter.importEosAccount(account)
                        } else {
                            val networkId = account.networkId()
                            if (networkId == Token.BTC.networkId) {
                                restorePresenter.importBtcAccount(account)
                            } else if (networkId == Token.USDT.networkId) {
                                restorePresenter.importBtcAccount(account)
                            } else if (networkId == Token.ETH.networkId
                                || networkId == Token.BSC.networkId
                                || networkId == Token.HECO.networkId
                                || networkId == Token.OKEX.networkId
                                || networkId == Token.POLYGON.networkId
                                || networkId == Token.OPTIMISM.id
                            ) {
                                restorePresenter.importEvmAccount(account)
                            } else if (networkId == Token.TRON.networkId) {
                                restorePresenter.importTronAccount(account)
                            } else if (networkId == Token.IOST.networkId) {
                                restorePresenter.importIostAccount(account)
                            }
                        }
                        // An account with an unmatched network id imports nothing but is still
                        // saved and counted as restored.
                        restorePresenter.saveAccount(account)
                        restored.add(account)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        failed.add(account)
                    }
                }
                val result = Pair(restored, failed)
                // Only the failed list is emitted. The restored list is built but not sent.
                q.onNext(result.second)
                q.onComplete()
            }
        }
    }
}
