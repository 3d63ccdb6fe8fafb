/*
 * Reports a flash-exchange order, then sends amount of the chosen coin from the wallet to address,
 * picking a send path by the coin's chainType. BTC (Omni USDT or plain BTC), ETH, the USDT
 * network, IOST and TRON each have a branch, and any other chain goes through the EOS-style token
 * transfer. Each branch maps a TransferResult with code 1 to Success carrying the transaction id,
 * and any other code to Error with its message. Exceptions become Error with the exception's
 * message. All network calls are synchronous, and the outcome reaches callers only through
 * postValue on result.
 */
package app.wallet.deposit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api2.VelleRaServices
import app.exchange.VelleRaResultReport
import app.router.Router
import app.util.AppUtils
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.model.VelleRaCoin
import kotlin.math.pow
import app.api2.ApiServices
import app.config.AppConstants
import app.config.OmniWalletLoader
import app.eos.EosActionBuilder
import app.eos.EosTransactionBuilder
import app.model.TronManager
import app.result.Either
import app.transfer.SendOmniUseCase
import app.transfer.SendOmniUserParams
import app.transfer.TransactionInfo
import app.wallet.keys.WalletAddressUtil
import com.google.gson.JsonParser
import com.soldedex.iso.chain.eos.model.ChainReturn
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.btc.BTCUtils
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.FormBody
import okhttp3.Request
import org.bitcoinj.core.Address
import org.bitcoinj.core.Coin
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.UTXO
import org.bitcoinj.script.Script
import org.bitcoinj.script.ScriptBuilder
import org.bouncycastle.util.encoders.Hex
import transfer.TransferResult

class FlashTransferTask(
    private val apiRequest: VelleRaResultReport,
    private val coin: VelleRaCoin,
    private val wallet: com.soldedex.iso.dbcore.table.WalletTable,
    private val address: String,
    private val amount: String,
    private val password: String,
    private val memo: String,
    private val result: MutableLiveData<DataResult<String>>
) {
    fun execute() {
        try {
            // The order report runs first and its response is only logged, so the transfer goes
            // ahead whatever it says. An exception from this call skips the transfer entirely and
            // posts Error.
            val res = VelleRaServices.velleRaApi.reportOrder(apiRequest).execute().quickBody()
            Log.e("VelleRa", "$res")
            when (coin.chainType) {
                com.soldedex.iso.dbcore.constant.Network.BTC.chainName -> {
                    // On BTC the symbol decides: USDT takes the Omni path, and anything else goes
                    // through BTCUtils with the memo. The USDT network branch below uses the same
                    // Omni path without checking the symbol.
                    val transferResult = if (coin.symbol == Token.USDT.name) {
                        transferUsdt(
                            wallet,
                            address,
                            amount,
                            password
                        )
                    } else {
                        com.soldedex.iso.plugin.btc.BTCUtils.transfer(
                            wallet, password, amount, address, memo
                        )
                    }
                    AppUtils.logUtils(transferResult)
                    // Every helper here reports success as code 1; any other code is posted as
                    // Error, with an empty message when the helper set none.
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.ETH.chainName -> {
                    val transferResult = com.soldedex.iso.chain.eth.trust.util.ETHUtils.transfer(
                        wallet, password, coin.contract, coin.symbol, amount, address, memo
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.USDT.chainName -> {
                    val transferResult = transferUsdt(
                        wallet, address, amount, password
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.IOST.chainName -> {
                    val transferResult = com.soldedex.iso.plugin.iost.IOSTUtil.transfer(
                        wallet, password, amount, address, coin.contract, coin.symbol
                    )
                    AppUtils.logUtils(transferResult)
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.TRON.chainName -> {
                    // Precision for TRX (contract "TRON", case-insensitive) is TRON's own. Other
                    // contracts use the stored token on the TRON network, falling back to TRON's
                    // precision when no row is found.
                    val precision = if (coin.contract.equals(
                            BaseChain.TRON.name, true
                        )
                    ) Token.TRON.precision else com.soldedex.iso.dbcore.DBHelper.instance.db.tokenDao()
                        .getByNetworkIdAndAddressAndSymbol(
                            com.soldedex.iso.dbcore.constant.Network.TRON.id,
                            coin.contract,
                            coin.symbol
                        )?.precision ?: Token.TRON.precision
                    // Converts to the smallest unit; for example, amount "1.5" with precision 6
                    // gives 1500000. toPlainString keeps it as "1500000" after stripTrailingZeros
                    // rather than printing "1.5E+6".
                    val trcAmount =
                        AmountFormatUtil.multiply(amount, 10.0.pow(precision.toDouble())).stripTrailingZeros().toPlainString()
                    val transferResult = transferTron(
                        wallet,
                        address,
                        trcAmount,
                        password,
                        coin.contract
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
                else -> {
                    // Every chainType not matched above is sent as an EOS-style token transfer.
                    // memo is not passed here; the memo comes from the part of address after '#'.
                    val transferResult = transferToken(
                        wallet,
                        amount,
                        coin.contract,
                        coin.symbol,
                        address,
                        password
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message ?: ""
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Covers failures from the report call, the helpers and their parsing alike; a null
            // exception message becomes an empty string.
            e.printStackTrace()
            result.postValue(
                DataResult(
                    null, DataResultState.Error, msg = e.message ?: ""
                )
            )
        }
    }

    /**
     * Omni USDT (the BTC chain's USDT and the USDT network) from the wallet's USDT address with the largest Omni
     * balance (at least money, else "insufficient"), built by SendOmniUseCase as the BTC transfer screen builds
     * it: 546 satoshis to the receiver, the Omni simple send of property 31 in an OP_RETURN, change back to the
     * sender; signed with the wallet's keys and posted to blockchain.info. Code 1 with the transaction id, else 2
     * with the reason.
     */
    private fun transferUsdt(wallet: WalletTable, to: String, money: String, password: String): TransferResult {
        // The preset failure is returned by every early return, so callers see the "insufficient"
        // text whether the balance, the key or the build step failed.
        val result = TransferResult().apply { code = 2; message = AppUtils.app.getString(R.string.account_txt_insufficient) }
        val params = AppConstants.NETWORK_PARAMETERS
        // loadKeys has to run before ecKeys is read below, where the key is looked up by the
        // chosen sender address.
        val loader = OmniWalletLoader().apply { loadKeys(wallet, password) }
        // Balances that do not parse count as zero. For example, with money "10" and balances "5",
        // "12" and "x", only the "12" address qualifies and is chosen.
        val from = loader.fetchOmniBalances(BTCUtils.getUsdtAddressList(WalletAddressUtil.sharedInstance.buildAddressSet(wallet)))
            ?.filter { (it.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO) >= BigDecimal(money) }
            ?.maxByOrNull { it.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO }?.address ?: return result
        val key = loader.ecKeys[from] ?: return result
        // Only outputs with at least 6 confirmations are requested, and BTC_API_HOST_PREFIX is put
        // in front of the host.
        val unspent = ApiServices.httpClient.newCall(Request.Builder().get()
            .url("https://${AppConstants.BTC_API_HOST_PREFIX}blockchain.info/unspent?active=$from&confirmations=6").build()).execute()
        // Each unspent output becomes a bitcoinj UTXO with height 0 and the coinbase flag false,
        // built from its big-endian hash, output index, satoshi value and hex script.
        val utxos = JsonParser.parseString(unspent.body?.string()).asJsonObject.getAsJsonArray("unspent_outputs").map { it.asJsonObject }.map {
            UTXO(Sha256Hash.wrap(it.get("tx_hash_big_endian").asString), it.get("tx_output_n").asLong,
                Coin.valueOf(it.get("value").asLong), 0, false, Script(Hex.decode(it.get("script").asString)))
        }
        // The fee rate comes from BTCUtils.getBtcMiner as a long. The use case picks inputs and
        // change, and any result other than Either.Right returns the preset failure.
        val omniParams = SendOmniUserParams(BigDecimal(money), Address.fromString(params, from), Address.fromString(params, to), BTCUtils.getBtcMiner().toLong())
        val info = (SendOmniUseCase(utxos).build(omniParams) as? Either.Right<TransactionInfo>)?.b ?: return result
        val tx = Transaction(params)
        tx.addOutput(Coin.valueOf(546L), Address.fromString(params, info.to))
        // The Omni amount is info.amount moved eight places right; for example, 10.5 becomes
        // 1050000000. longValueExact throws ArithmeticException if digits remain past the eighth
        // decimal, and execute catches it.
        tx.addOutput(Coin.ZERO, ScriptBuilder.createOpReturnScript(Hex.decode(String.format("6f6d6e6900000000%08x%016x", 31, info.amount.movePointRight(8).longValueExact()))))
        // parseCoin reads the change as a BTC decimal string, and this output is added only when
        // the use case returned change.
        info.change?.let { tx.addOutput(Coin.parseCoin(it.amount.toPlainString()), Address.fromString(params, it.address)) }
        // Inputs are signed only after every output is added, because SigHash.ALL commits to all
        // outputs. Each input is signed with the one key of the sender address.
        info.from.forEach { tx.addSignedInput(TransactionOutPoint(params, it.index, it.hash), it.script, it.value, key, Transaction.SigHash.ALL, true) }
        val pushed = ApiServices.httpClient.newCall(Request.Builder().url("https://blockchain.info/pushtx")
            .post(FormBody.Builder().add("tx", Hex.toHexString(tx.bitcoinSerialize())).build()).build()).execute().body?.string()
        // Success requires the response body to be exactly "Transaction Submitted"; any other
        // body, or null, becomes the message.
        return result.apply { if (pushed == "Transaction Submitted") { code = 1; txId = tx.txId.toString() } else message = pushed }
    }

    /**
     * TRON as the TRON confirm screen sends it (TronCreate.transfer2, key of the wallet's first key entry):
     * trcAmount in the smallest unit; contract "TRON" sends TRX, a number a TRC-10 asset, else a TRC-20 token.
     */
    private fun transferTron(wallet: WalletTable, to: String, trcAmount: String, password: String, contract: String): TransferResult {
        // queryWalletData loads walletData before its first entry is decrypted with the password
        // to build the TronCreate.
        wallet.queryWalletData()
        val tron = TronManager.instance.getTronCreateByKey(CryptHelper.decrypt(wallet.walletData[0].data, password))
        val params = tron.buildAmountParams(BigDecimal(trcAmount))
        // TRX sends add no extra key. A numeric contract such as "1002000" goes in as "assetId",
        // and any non-numeric string goes in as "contract".
        if (!contract.equals(BaseChain.TRON.name, true)) params[if (contract.toIntOrNull() == null) "contract" else "assetId"] = contract
        val transaction = tron.transfer2(wallet.accountName, to, params)
        // A null transaction gives code 2 with no message, which execute posts as Error with an
        // empty message.
        return TransferResult().apply { if (transaction != null) { code = 1; txId = transaction.txID } else code = 2 }
    }

    /**
     * An EOS-chain token transfer to "account" or "account#memo", signed as AmountFormatUtil.createTransferData
     * signs (the "active" key, else the first usable one) and pushed as the EOS confirm screen pushes it.
     */
    private fun transferToken(wallet: WalletTable, amount: String, contract: String, symbol: String, to: String, password: String): TransferResult {
        // The network, its RPC URL and the wallet's key data are loaded before they are read
        // below.
        wallet.queryNetwork().queryRpcUrl()
        wallet.queryWalletData()
        // Keys marked "unknown" or "invalid" are skipped. If none remain, first() throws and
        // execute posts Error.
        val keys = wallet.walletData.filter { it.permission != "unknown" && it.permission != "invalid" }
        val key = keys.firstOrNull { it.permission == "active" } ?: keys.first()
        // The amount is truncated (DOWN) to the stored token's precision, or EOS precision when no
        // token matches. For example, "1.23456" with precision 4 and symbol "ABC" gives "1.2345
        // ABC".
        val precision = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(wallet.networkId, contract, symbol)?.precision ?: Token.EOS.precision
        val params = hashMapOf("quantity" to "${BigDecimal(amount).setScale(precision, RoundingMode.DOWN).toPlainString()} $symbol",
            "memo" to to.substringAfter("#", ""), "authorization" to key.permission, "contract" to contract)
        val builder = EosActionBuilder(wallet.network.rpcUrl!!.toUrl(), EosPrivateKey(CryptHelper.decrypt(key.data, password)))
            .buildTransfer(wallet.accountName, to.substringBefore("#"), params) as EosTransactionBuilder
        // An empty or missing transaction_id means failure, reported with error.what or else the
        // top-level message.
        val pushed = AppUtils.gson.fromJson(builder.pushWithProxy(), ChainReturn::class.java)
        return TransferResult().apply {
            if (pushed?.transaction_id.isNullOrEmpty()) { code = 2; message = pushed?.error?.what ?: pushed?.message } else { code = 1; txId = pushed?.transaction_id }
        }
    }
}
