/*
 * Builds, signs and submits a Bitcoin transaction for the current wallet, either a plain BTC
 * payment or a USDT Omni payment carried in a data output. broadcast loads the wallet and its
 * network, loads the signing keys with the pin and adds all outputs. It then adds and signs one
 * input per entry in transactionInfo.from, serializes the transaction and posts its hex over HTTP.
 * busyLiveData brackets the work, and showError or showSuccess reports the outcome. On success a
 * TransferHistoryTable row is inserted before the token id is posted to walletIdLiveData.
 */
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

import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.core.UTXO
import org.bitcoinj.core.SegwitAddress
import number.CurrencyId
import number.ValueEncoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.bitcoinj.core.Address
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.bitcoinj.script.ScriptError
import org.bitcoinj.script.ScriptException
import org.bitcoinj.script.ScriptPattern

import org.bitcoinj.core.Coin
import org.bitcoinj.core.Transaction
import org.bitcoinj.crypto.TransactionSignature
import org.bouncycastle.util.encoders.Hex

/**
 * Built for a single transfer. pin is passed to the wallet loaders to unlock the signing keys.
 */
class TransferBroadcaster(
    private val viewModel: BtcTransferViewModel,
    private val transactionInfo: TransactionInfo,
    private val pin: String
) {

    /**
     * 转账广播（执行）
     */
    suspend fun broadcast(){
        val sigHash = Transaction.SigHash.ALL
        val companion = DBHelper.Companion
        // The current wallet comes from nowWalletId. The three query calls fill its data, network
        // and RPC URL before it is used, and with no wallet nothing is posted at all.
        val wallet: WalletTable? = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        wallet?.queryWalletData()
        wallet?.queryNetwork()
        wallet?.network?.queryRpcUrl()
        wallet?.apply {
            // Set before any work and cleared at the end on both success and failure.
            viewModel.busyLiveData.postValue(true)
            // Yields the string from getTxId() on success. It yields null on a missing Omni change item,
            // an input with no key, a rejected post or any exception.
            val transactionHex: String? = try { run {
                val params = AppConstants.NETWORK_PARAMETERS
                val txBuilder: Transaction
                // Looks up the signing key for an unspent output
                val findKey: (UTXO) -> ECKey?

                if (transactionInfo.token != Token.USDT) {
                    val walletLoader = WalletBalanceFetcher()
                    // loadKeys fills walletLoader.ecKeys, which findKey reads for each input.
                    walletLoader.loadKeys(this, pin)
                    logVerbose(toJsonString(transactionInfo), "BitCoin")

                    // All outputs are added before any input is signed, because SigHash.ALL
                    // signatures commit to the outputs. An output added afterwards would not match
                    // them.
                    txBuilder = Transaction(params)
                    // Coin.ofBtc reads the amount as whole BTC, so 0.001 becomes 100000 satoshis.
                    txBuilder.addOutput(
                        Coin.ofBtc(transactionInfo.amount),
                        Address.fromString(params, transactionInfo.to)
                    )
                    val changeItem = transactionInfo.change
                    // Change is optional here; with no change item the transaction has a single
                    // output.
                    changeItem?.apply {
                        txBuilder.addOutput(
                            Coin.ofBtc(changeItem.amount),
                            Address.fromString(params, changeItem.address)
                        )
                    }
                    // Keys are looked up by address text: toBech32() for SegwitAddress, toBase58() for any other
                    // type.
                    findKey = { unspent ->
                        val pka = unspent.script.getToAddress(params, false)
                        val address = if (pka is SegwitAddress) {
                            pka.toBech32()
                        } else {
                            (pka as LegacyAddress).toBase58()
                        }
                        walletLoader.ecKeys[address]
                    }
                } else {
                    val walletLoader = OmniWalletLoader()
                    walletLoader.loadKeys(this, pin)
                    logVerbose(toJsonString(transactionInfo), "OmniCoin")

                    txBuilder = Transaction(params)
                    // The recipient gets a fixed Coin.valueOf(546L) output, and the token amount
                    // travels only in the data output.
                    txBuilder.addOutput(
                        Coin.valueOf(546L),
                        Address.fromString(params, transactionInfo.to)
                    )
                    val omniValue = ValueEncoder.fromAmount(transactionInfo.amount, true)
                    // Gives 32 hex digits: 8 zeros, CurrencyId.DEFAULT.id in 8, omniValue.value in 16. For
                    // example, an omniValue.value of 100000000 gives "0000000005f5e100". A value wider
                    // than its field is not cut, so the payload grows.
                    val data = String.format(
                        "00000000%08x%016x",
                        CurrencyId.DEFAULT.id,
                        omniValue.value
                    )
                    // Hex.decode needs an even digit count; 12 prefix digits plus 32 data digits give
                    // 22 bytes.
                    val omni = "6a146f6d6e69" + data
                    val opreturnScript = Script(Hex.decode(omni))
                    // The data output carries zero coins and uses the raw program bytes of the
                    // built script.
                    txBuilder.addOutput(
                        TransactionOutput(
                            params,
                            txBuilder, Coin.ZERO, opreturnScript.program
                        )
                    )

                    // Add change if we got change
                    val changeItem = transactionInfo.change ?: return@run null
                    // Reached only when change exists. Without it, run has already ended with
                    // null, and the failure message is shown.
                    txBuilder.addOutput(
                        Coin.ofBtc(changeItem.amount),
                        Address.fromString(params, changeItem.address)
                    )
                    // This map is keyed by the toString of the script's getToAddress(...) result, not by the
                    // toBech32()/toBase58() text used in the other path.
                    findKey = { unspent ->
                        walletLoader.ecKeys[unspent.script.getToAddress(params, false).toString()]
                    }
                }

                // Each unspent output becomes one input, in list order. A missing key ends run
                // with null, and nothing is broadcast.
                for (unspent in transactionInfo.from) {
                    val prevOutScript = unspent.script
                    val key = findKey(unspent) ?: return@run null

                    //截取组合数据签名
                    val previousOut = TransactionOutPoint(params, unspent.index, unspent.hash)
                    val value = unspent.value

                    var signature: TransactionSignature
                    // The input starts with an empty script and is added before signing, so
                    // inputIndex, the last index, refers to it.
                    val input = TransactionInput(
                        params,
                        txBuilder,
                        ByteArray(0),
                        previousOut
                    )
                    txBuilder.addInput(input)
                    val inputIndex = txBuilder.inputs.size - 1
                    // The first two kinds put the signature into the script and clear the witness. The last
                    // two sign with value and put the signature into the witness instead.
                    if (ScriptPattern.isP2PK(prevOutScript)) {
                        signature =
                            txBuilder.calculateSignature(inputIndex, key, prevOutScript, sigHash, true)
                        val sigScript = ScriptBuilder.createInputScript(signature)
                        input.setScriptSig(sigScript)
                        input.witness = null
                    } else if (ScriptPattern.isP2PKH(prevOutScript)) {
                        signature =
                            txBuilder.calculateSignature(inputIndex, key, prevOutScript, sigHash, true)
                        val sigScript = ScriptBuilder.createInputScript(signature, key)
                        input.setScriptSig(sigScript)
                        input.witness = null
                    } else if (ScriptPattern.isP2SH(prevOutScript)) {
                        // P2SH is handled as a wrapped P2WPKH of this key. The scriptSig pushes
                        // the key's P2WPKH output script, and the witness holds the signature and
                        // the key.
                        val key1 = ScriptBuilder.createP2WPKHOutputScript(key)
                        signature = txBuilder.calculateWitnessSignature(
                            inputIndex, key,
                            ScriptBuilder.createP2PKHOutputScript(key), value, sigHash, true
                        )
                        val scriptSig = ScriptBuilder().apply {
                            data(key1.program)
                        }.build()
                        input.setScriptSig(scriptSig)
                        input.witness = TransactionWitness.redeemP2WPKH(signature, key)
                    } else if (ScriptPattern.isP2WPKH(prevOutScript)) {
                        // Witness signatures hash the key's P2PKH script together with the spent
                        // value, so unspent.value must equal the amount of the output being spent.
                        signature = txBuilder.calculateWitnessSignature(
                            inputIndex,
                            key,
                            ScriptBuilder.createP2PKHOutputScript(key),
                            value,
                            sigHash,
                            true
                        )
                        input.setScriptSig(ScriptBuilder.createEmpty())
                        input.witness = TransactionWitness.redeemP2WPKH(signature, key)
                    } else {
                        // The try around run catches this, so run yields null.
                        throw ScriptException(ScriptError.SCRIPT_ERR_UNKNOWN_ERROR,
                            "Don't know how to sign for this kind of scriptPubKey: $prevOutScript"
                        )
                    }
                }

                val hex = txBuilder.bitcoinSerialize()
                // The whole serialized transaction is hex-encoded and sent as the form field tx.
                val signedHex = Hex.toHexString(hex, 0, hex.size)
                val mediaType = "application/x-www-form-urlencoded".toMediaType()
                val body = "tx=$signedHex".toRequestBody(mediaType)
                val request = Request.Builder()
                    .url("https://blockchain.info/pushtx?cors=true")
                    .post(body)
                    .build()
                try {
                    // Success needs both an HTTP success code and a body exactly equal to
                    // "Transaction Submitted". Any other body falls through to null, and use
                    // closes the response on every path.
                    ApiServices.httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful && TextUtils.equals(
                            "Transaction Submitted",
                            response.body?.string()
                        )
                    ) {
                        // Returns the transaction id string, not the hex that was sent.
                        return@run txBuilder.txId.toString()
                    }
                    }
                } catch (e: Exception) {
                    // A network or read failure is logged here and also leads to null.
                    e.printStackTrace()
                }
                null
            } } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A null or an empty string both count as failure.
            if (transactionHex.isNullOrEmpty()) {
                viewModel.showError(R.string.account_txt_fail)
            } else {
                // The row gets 0, the wallet's id and networkId from the apply receiver, the
                // recipient, an empty string, the current time and true.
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
                ActivityStack.delay(1500)
                // Posts transactionInfo.token.id to walletIdLiveData only after the delay.
                viewModel.walletIdLiveData.postValue(transactionInfo.token.id)
            }
            viewModel.busyLiveData.postValue(false)
        }
    }

}
