package app.wallet

import android.text.TextUtils

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable

import app.api2.ApiServices
import app.config.AppConstants
import app.config.OmniWalletLoader
import app.config.WalletBalanceFetcher
import app.transfer.TransactionInfo
import app.util.ActivityStack
import app.util.logVerbose
import app.util.toJsonString

import mf.d1_2
import mf.e1_2
import mf.f1_2
import mf.g1_2
import mf.x0_2

import org.bitcoinj.core.Coin
import org.bitcoinj.core.Transaction
import org.bitcoinj.crypto.TransactionSignature
import org.bouncycastle.util.encoders.Hex

/**
 * Builds, signs and posts one transfer for transactionInfo, using keys unlocked with pin. The
 * outcome is reported through viewModel.
 */
class TransferBroadcaster(
    private val viewModel: WalletViewModel3,
    private val transactionInfo: TransactionInfo,
    private val pin: String
) {

    /**
     * 转账广播（执行）
     */
    suspend fun broadcast(){
        // Every input below is signed with this one mode. Under ALL each signature covers every
        // output, so no output may be added to txBuilder once signing starts.
        val sigHash = Transaction.c_2.ALL
        val companion = DBHelper.Companion
        val wallet: WalletTable? = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        // These loads run before the key loaders read the wallet. If no wallet is found, the whole
        // block is skipped and nothing is reported.
        wallet?.queryWalletData()
        wallet?.queryNetwork()
        wallet?.network?.queryRpcUrl()
        wallet?.apply {
            viewModel.busyLiveData.postValue(true)
            // Yields the string from B() on success. It yields null on a missing Omni change item,
            // an input with no key, a rejected post or an exception during the post.
            val transactionHex: String? = run {
                val params = AppConstants.NETWORK_PARAMS
                val txBuilder: Transaction
                // Looks up the signing key for an unspent output
                val findKey: (g1_2) -> org.bitcoinj.core.d?

                if (transactionInfo.token != Token.USDT) {
                    val walletLoader = WalletBalanceFetcher()
                    walletLoader.loadKeys(this, pin)
                    logVerbose(toJsonString(transactionInfo), "BitCoin")

                    txBuilder = Transaction(params)
                    txBuilder.t(
                        Coin.f(transactionInfo.amount),
                        mf.b_2.e(params, transactionInfo.to)
                    )
                    val changeItem = transactionInfo.change
                    changeItem?.apply {
                        txBuilder.t(
                            Coin.f(changeItem.amount),
                            mf.b_2.e(params, changeItem.address)
                        )
                    }
                    // Keys are looked up by address text: A() for x0_2, toBase58() for any other
                    // type.
                    findKey = { unspent ->
                        val pka = unspent.b.g(params, false)
                        val address = if (pka is x0_2) {
                            pka.A()
                        } else {
                            (pka as mf.x_2).toBase58()
                        }
                        walletLoader.ecKeys[address]
                    }
                } else {
                    val walletLoader = OmniWalletLoader()
                    walletLoader.loadKeys(this, pin)
                    logVerbose(toJsonString(transactionInfo), "OmniCoin")

                    txBuilder = Transaction(params)
                    // This amount is fixed and ignores transactionInfo.amount, which travels in
                    // the data below instead.
                    txBuilder.t(
                        Coin(546L),
                        mf.b_2.e(params, transactionInfo.to)
                    )
                    val omniValue = na.f_2.g(transactionInfo.amount, true)
                    // Gives 32 hex digits: 8 zeros, na.c_2.b.a in 8, omniValue.a in 16. For
                    // example, an omniValue.a of 100000000 gives "0000000005f5e100". A value wider
                    // than its field is not cut, so the payload grows.
                    val data = String.format(
                        "00000000%08x%016x",
                        na.c_2.b.a,
                        omniValue.a
                    )
                    // Hex.a needs an even digit count; 12 prefix digits plus 32 data digits give
                    // 22 bytes.
                    val omni = "6a146f6d6e69" + data
                    val opreturnScript = rf.a_2(Hex.a(omni))
                    txBuilder.u(
                        org.bitcoinj.core.q_2(
                            txBuilder.f,
                            txBuilder, Coin.b, opreturnScript.d()
                        )
                    )

                    // Add change if we got change
                    val changeItem = transactionInfo.change ?: return@run null
                    // Unlike the other path, a missing change item returns null from run on the
                    // line above, so this transfer fails.
                    txBuilder.t(
                        Coin.f(changeItem.amount),
                        mf.b_2.e(params, changeItem.address)
                    )
                    // This map is keyed by the toString of the script's g(...) result, not by the
                    // A()/toBase58() text used in the other path.
                    findKey = { unspent ->
                        walletLoader.omniBalances[unspent.b.g(params, false).toString()]
                    }
                }

                // Inputs are added and signed in the order of transactionInfo.from, after all
                // outputs are in place.
                for (unspent in transactionInfo.from) {
                    val prevOutScript = unspent.b
                    // One unspent without a key abandons the whole transaction, including inputs
                    // already signed.
                    val key = findKey(unspent) ?: return@run null

                    //截取组合数据签名
                    val previousOut = e1_2(params, unspent.d, unspent.c)
                    val value = unspent.a

                    var signature: TransactionSignature
                    val input = d1_2(
                        txBuilder.f,
                        txBuilder,
                        ByteArray(0),
                        previousOut
                    )
                    txBuilder.s(input)
                    // The signature refers to this index, so each input must be added just before
                    // it is signed.
                    val inputIndex = txBuilder.z().size - 1
                    // The first two kinds put the signature into the script and clear n. The last
                    // two sign with value and put the signature into n instead.
                    if (rf.g_2.e(prevOutScript)) {
                        signature =
                            txBuilder.w(inputIndex, key, prevOutScript, sigHash, true)
                        val sigScript = rf.b_2.d(signature)
                        input.D(sigScript)
                        input.n = null
                    } else if (rf.g_2.f(prevOutScript)) {
                        signature =
                            txBuilder.w(inputIndex, key, prevOutScript, sigHash, true)
                        val sigScript = rf.b_2.e(signature, key)
                        input.D(sigScript)
                        input.n = null
                    } else if (rf.g_2.g(prevOutScript)) {
                        val key1 = rf.b_2.i(key)
                        signature = txBuilder.x(
                            inputIndex, key,
                            rf.b_2.f(key), value, sigHash, true
                        )
                        val scriptSig = rf.b_2().apply {
                            j(key1.d())
                        }.b()
                        input.D(scriptSig)
                        input.n = f1_2.a(signature, key)
                    } else if (rf.g_2.j(prevOutScript)) {
                        signature = txBuilder.x(
                            inputIndex,
                            key,
                            rf.b_2.f(key),
                            value,
                            sigHash,
                            true
                        )
                        input.D(rf.b_2.c())
                        input.n = f1_2.a(signature, key)
                    } else {
                        // This is thrown outside the try below, so it leaves broadcast instead of
                        // yielding null.
                        throw rf.e_2(
                            "Don't know how to sign for this kind of scriptPubKey: $prevOutScript"
                        )
                    }
                }

                val hex = txBuilder.c()
                val signedHex = Hex.g(hex, 0, hex.size)
                // The hex holds only 0-9 and a-f, so the form field needs no escaping.
                val mediaType = se.u_2.g.b("application/x-www-form-urlencoded")
                val body = se.z_2.Companion.b("tx=$signedHex", mediaType)
                val request = se.y_2.a_2()
                    .j("https://blockchain.info/pushtx?cors=true")
                    .g(body)
                    .b()
                try {
                    val response = ApiServices.httpClient.a(request).execute()
                    // Only this exact body text counts as success; any other reply yields null.
                    if (response.e() && TextUtils.equals(
                            "Transaction Submitted",
                            response.g?.g()
                        )
                    ) {
                        return@run txBuilder.B().toString()
                    }
                } catch (e: Exception) {
                    // Failures of the post are only printed; run then yields null.
                    e.printStackTrace()
                }
                null
            }

            if (transactionHex.isNullOrEmpty()) {
                viewModel.showError(R.string.account_txt_fail)
            } else {
                // The history row is written only after a successful post, stamped with local time
                // in milliseconds.
                val history = TransferHistoryTable(
                    0,
                    id,
                    transactionInfo.to,
                    "",
                    System.currentTimeMillis(),
                    networkId,
                    true
                )
                DBRecordHelper.instance.db.transferHistoryTable().insert(history)

                viewModel.showSuccess(R.string.account_txt_success)
                // Waits 1500 ms after the success message before posting the token id.
                ActivityStack.delay(1500)
                viewModel.walletIdLiveData.postValue(transactionInfo.token.id)
            }
            // Cleared on both the success and failure branches.
            viewModel.busyLiveData.postValue(false)
        }
    }

}
