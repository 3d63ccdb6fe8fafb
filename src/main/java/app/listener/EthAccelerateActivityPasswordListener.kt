/*
 * Sends a replacement transaction for a stored Ethereum-style transfer record once the user has
 * entered a password. Runs on the IO dispatcher in the activity's lifecycle scope. The work builds
 * credentials, checks the nonce, sends with the record's own nonce, reports the trade to the API,
 * and saves a new record. Every failure before the send succeeds posts a message to
 * viewModel.title and stops. A finished run posts the token id to viewModel.fee, and a missing
 * wallet or token row posts an empty title.
 */
package app.listener

import androidx.lifecycle.lifecycleScope
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import com.soldedex.iso.chain.eth.ETHCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric

class EthAccelerateActivityPasswordListener(private val activity: EthTransactionAccelerateActivity) :
    BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        activity.submittingDialog.show2()
        // Decryption, RPC calls and database access all run off the main thread, so results go
        // back through postValue rather than setValue.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val viewModel = activity.viewModel

            //取当前钱包
            val walletTable: WalletTable? =
                CurrentWalletUtil.curWalletTableLiveData.value
            // The token row is looked up by the record's own wallet and token ids, not by the
            // current wallet's.
            val walletTokenTable: WalletTokenTable? = DBHelper.getInstance().db.walletTokenDao()
                .getByWalletIdAndTokenId(viewModel.record.walletId, viewModel.record.tokenId)

            if (walletTable != null && walletTokenTable != null) {
                // The first walletData entry is decrypted with the password into a hex private
                // key, which is stripped of any 0x prefix and parsed as a number. A wrong password
                // or a missing entry throws, and the exception message becomes the title.
                val cs: Credentials = try {
                    Credentials.create(
                    ECKeyPair.create(
                        Numeric.toBigInt(
                            Numeric.cleanHexPrefix(
                                CryptHelper.decrypt(
                                    walletTable.walletData.firstOrNull()?.data ?: "",
                                    password
                                )
                            )
                        )
                    )
                )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    viewModel.title.postValue(e.message ?: "")
                    return@launch
                }
                val web3j: Web3j =
                    Web3j.build(HttpService(walletTable.network.queryRpcUrl()?.toUrl()))

                val coin = ETHCoin(cs, web3j)
                // Missing gas params fall back to zero rather than stopping the send.
                val gasLimit = viewModel.gasParams?.gasLimit ?: BigInteger.ZERO
                // A nonce string that cannot be parsed becomes zero.
                val nonce = viewModel.record.nonce.toBigIntegerOrNull() ?: BigInteger.ZERO
                // The quantity is expected as "<number> <unit>": "1.5 ETH" gives 1.5, and an
                // unparsable first part gives zero.
                val amount =
                    viewModel.record.quantity.split(" ").getOrNull(0)?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO
                val lastNonce = try {
                    coin.latestNonce ?: BigInteger.ZERO
                } catch (e: Throwable) {
                    e.printStackTrace()
                    viewModel.title.postValue(e.message ?: "")
                    return@launch
                }
                // A record nonce below the chain's latest nonce cannot be reused, so it is
                // rejected. For example, 5 against 7 stops here, while 7 against 7 goes on.
                // Sending again with the same nonce lets the new transaction take the pending
                // one's place under Ethereum's nonce rules.
                if (nonce < lastNonce) {
                    viewModel.title.postValue(
                        AppUtils.getApplication()
                            .getString(R.string.transfer_nonce_too_low)
                    )
                    return@launch
                }
                val gasPrice = viewModel.gasParams?.gasPrice ?: BigInteger.ZERO

                var maxFee = viewModel.gasParams?.maxFee ?: BigInteger.ZERO
                var maxPriorityFee = viewModel.gasParams?.priorityFee ?: BigInteger.ZERO

                val parameters: HashMap<String, Any?>
                // EIP-1559 records carry max fee and priority fee with an explicit transaction
                // type, while legacy records carry a single gas price. The reported map and the
                // saved record branch the same way later on.
                if (viewModel.record.isEIP1559()) {
                    parameters = hashMapOf(
                        "maxFee" to maxFee,
                        "maxPriorityFee" to maxPriorityFee,
                        "gasLimit" to gasLimit,
                        "amount" to amount,
                        "transactionType" to TransactionType.EIP1559,
                        "nonce" to nonce,
                    )
                } else {
                    parameters = hashMapOf(
                        "gasPrice" to gasPrice,
                        "gasLimit" to gasLimit,
                        "amount" to amount,
                        "nonce" to nonce,
                    )
                }
                val contractAddress = viewModel.record.contract
                // 主链币为 1, 其他代币为 0
                val coinStatus = when (contractAddress) {
                    Token.ETH.symbol -> 1
                    Token.HECO.symbol -> 1
                    Token.BSC.symbol -> 1
                    Token.OKEX.name -> 1
                    Token.POLYGON.address -> 1
                    Token.OPTIMISM.address -> 1
                    else -> 0
                }
                // Only a non-blank, non-native contract is sent as a token transfer. A blank
                // contract falls to the else branch with the memo as custom data, just like a
                // native coin.
                if (contractAddress.isNotBlank() && coinStatus == 0) {
                    parameters["token"] = true
                    parameters["tokenAddress"] = contractAddress
                } else {
                    parameters["customData"] = viewModel.record.memo
                }
                // Outgoing records keep self as the sender, and incoming records swap self and
                // other.
                val from =
                    if (viewModel.record.out) viewModel.record.self else viewModel.record.other
                val to =
                    if (viewModel.record.out) viewModel.record.other else viewModel.record.self
                var txRt: EthSendTransaction? =
                    try {
                        AppUtils.logDebug(
                            "fromAddress=${from}",
                            "doAccelerateTransaction"
                        )
                        AppUtils.logDebug(
                            "toAddress=${to}",
                            "doAccelerateTransaction"
                        )
                        AppUtils.logDebug(
                            "pair=${AppUtils.toJsonString(parameters)}",
                            "doAccelerateTransaction"
                        )
                        // Any exception from the send becomes a null result, so the check below
                        // handles thrown errors and RPC-reported errors the same way.
                        coin.sendTransaction(to, parameters)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }

                // 拒绝并显示报错信息
                if (txRt == null || txRt.hasError()) {
                    viewModel.title.postValue(txRt?.error?.message ?: "")
                    return@launch
                }
                // An unknown network id falls back to Network.EOS for the chain name.
                val chainName = Network.getByNetWorkId(
                    viewModel.record.networkId,
                    Network.EOS
                ).chainName
                // The reported net code is the chain name for a native coin and the contract
                // address for a token.
                val netCode = if (coinStatus != 0) {
                    chainName
                } else {
                    contractAddress
                }


                //上报数据
                val map: MutableMap<String, String> = hashMapOf(
                    "nonce" to nonce.toString(),
                    "gas" to gasLimit.toString(),
                    "type" to viewModel.record.evmType
                )

                if (viewModel.record.isEIP1559()) {
                    map["maxFeePerGas"] = maxFee.toString()
                    map["maxPriorityFeePerGas"] = maxPriorityFee.toString()
                } else {
                    map["gasPrice"] = gasPrice.toString()
                }
                // A failed upload is only printed, so the local record is still saved and fee is
                // still posted.
                try {
                    ApiServiceHolder.getApiService()
                        .uploadTradeRecord(
                            txRt.transactionHash,
                            chainName,
                            from,
                            to,
                            netCode,
                            amount.stripTrailingZeros().toPlainString(),
                            viewModel.record.memo,
                            map
                        ).execute()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                try {
                    // The copy gets the current time, the new transaction hash and the fee fields
                    // that were actually sent. It is then passed to the DAO insert, and a failure
                    // there is only printed.
                    var transferRecordTable: TransferRecordTable = viewModel.record.copy()
                    transferRecordTable.time = System.currentTimeMillis()
                    transferRecordTable.trxId = txRt?.transactionHash ?: ""
                    if (transferRecordTable.isEIP1559()) {
                        transferRecordTable.gas = gasLimit.toString()
                        transferRecordTable.maxFeePerGas = maxFee.toString()
                        transferRecordTable.maxPriorityFeePerGas = maxPriorityFee.toString()
                    } else {
                        transferRecordTable.gas = gasLimit.toString()
                        transferRecordTable.gasPrice = gasPrice.toString()
                    }
                    DBHelper.getInstance().db.transferRecordDao()
                        .insert(transferRecordTable)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // Posting the token id is the only success signal this listener gives.
                viewModel.fee.postValue(walletTokenTable.tokenId)
            } else {
                viewModel.title.postValue("")
            }
        }
    }

    override fun cancel() {}
}
