/*
 * Handles the password entered to cancel a pending EVM transfer. On an IO coroutine it decrypts
 * the wallet's private key with the password, builds web3j credentials and a client for the
 * wallet's network, and checks the record's nonce against the account's latest nonce. It then
 * sends a zero-amount transaction that reuses that nonce. Failures are posted to the view model's
 * labelLiveData. On success the transfer is uploaded to the API and a copy of the record is
 * inserted locally; failures in these two steps are only printed. Finally the token id is posted
 * to statusLiveData2.
 */
package app.listener

import androidx.lifecycle.lifecycleScope
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.util.AppUtils
import app.wallet.EthTransferCancelViewModel
import com.soldedex.iso.chain.eth.ETHCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ETH摧毁交易密码监听
 *
 * @param activity 取消交易的Activity
 */
class EthCancelPasswordListener(private val activity: EthTransactionCancelActivity) : PasswordListener {
    override fun password(password: String) {
        activity.submitDialog.show()
        // The work runs on Dispatchers.IO inside the activity's lifecycleScope, so it is cancelled
        // with the activity. For that reason every result is sent with postValue rather than
        // setValue.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // This is an unchecked cast: a view model of another type throws ClassCastException
            // here.
            val viewModel = activity.viewModel as EthTransferCancelViewModel
            val wallet = CurrentWalletUtil.curWalletTableLiveData.value
            // The token row is looked up by the record's wallet and token ids. Its tokenId is the
            // value reported on success.
            val walletToken = DBHelper.instance.walletTokenDao()
                .getByWalletIdAndTokenId(viewModel.record.walletId, viewModel.record.tokenId)
            val emptyText = ""
            // If either the current wallet or the token row is missing, the else branch below
            // posts an empty label.
            if (wallet != null && walletToken != null) {
                // Only the first walletData entry is read, and a null payload is decrypted as an
                // empty string.
                val data = wallet.walletData.firstOrNull()?.data
                // The decrypted text is read as a hex private key, with a 0x prefix added if
                // missing. A wrong password or malformed data throws here; the message is posted
                // and the coroutine ends.
                val credentials = try {
                    org.web3j.crypto.Credentials.create(
                        org.web3j.crypto.ECKeyPair.create(org.web3j.utils.Numeric.toBigInt(org.web3j.utils.Numeric.prependHexPrefix(CryptHelper.decrypt(data ?: "", password))))
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    viewModel.labelLiveData.postValue(e.message ?: emptyText)
                    return@launch
                }
                val web3j = org.web3j.protocol.Web3j.build(org.web3j.protocol.http.HttpService(wallet.network.queryRpcUrl()?.toUrl()))
                val ethCoin = ETHCoin(credentials, web3j)
                // When no gas params are set, the gas limit becomes zero.
                val gasLimit = viewModel.gasParams?.gasLimit ?: BigInteger.ZERO
                // The record stores its nonce as text, and a non-numeric value becomes zero.
                val nonce = viewModel.record.nonce.toBigIntegerOrNull() ?: BigInteger.ZERO
                // The replacement transaction carries no value.
                val amount = BigDecimal.ZERO
                // A null from the node counts as nonce zero. A network failure ends the work the
                // same way a decryption failure does.
                val latestNonce = try {
                    ethCoin.getLatestNonce() ?: BigInteger.ZERO
                } catch (e: Throwable) {
                    e.printStackTrace()
                    viewModel.labelLiveData.postValue(e.message ?: emptyText)
                    return@launch
                }
                // A record nonce below the latest nonce can no longer be replaced. For example,
                // with nonce 5 and latest 7, only the nonce-too-low message is posted and nothing
                // is sent. Nonce 7 against latest 7 goes ahead.
                if (nonce < latestNonce) {
                    viewModel.labelLiveData.postValue(AppUtils.getApp().getString(R.string.transfer_nonce_too_low))
                } else {
                    val gasParams = viewModel.gasParams
                    val gasPrice = gasParams?.gasPrice ?: BigInteger.ZERO
                    val maxFee = gasParams?.maxFee ?: BigInteger.ZERO
                    val maxPriorityFee = gasParams?.priorityFee ?: BigInteger.ZERO
                    // EIP-1559 records send maxFee, maxPriorityFee and the transaction type, while
                    // legacy records send gasPrice. Both carry the original nonce.
                    val params: HashMap<String, Any> = if (viewModel.record.isEIP1559()) {
                        hashMapOf(
                            "maxFee" to maxFee, "maxPriorityFee" to maxPriorityFee,
                            "gasLimit" to gasLimit, "amount" to amount,
                            "transactionType" to org.web3j.crypto.transaction.type.TransactionType.EIP1559, "nonce" to nonce
                        )
                    } else {
                        hashMapOf(
                            "gasPrice" to gasPrice, "gasLimit" to gasLimit,
                            "amount" to amount, "nonce" to nonce
                        )
                    }
                    // The main-coin test compares against different Token properties: symbol for
                    // ETH, HECO and BSC, name for OKEX and OPTIMISM, and address for POLYGON.
                    val contract = viewModel.record.contract
                    // the chain's main coin is sent without a token address
                    val isMainCoin = contract == Token.ETH.symbol
                            || contract == Token.HECO.symbol
                            || contract == Token.BSC.symbol
                            || contract == Token.OKEX.name
                            || contract == Token.POLYGON.address
                            || contract == Token.OPTIMISM.name
                    // A blank contract is handled like a main coin and gets the customData entry.
                    if (!contract.isBlank() && !isMainCoin) {
                        params["token"] = true
                        params["tokenAddress"] = contract
                    } else {
                        params["customData"] = ""
                    }
                    // For outgoing records the sender is self, and for incoming records it is
                    // other.
                    val fromAddress = if (viewModel.record.out) {
                        viewModel.record.self
                    } else {
                        viewModel.record.other
                    }
                    // Any exception from sending becomes a null order. The failure branch then
                    // posts an empty message.
                    val order = try {
                        AppUtils.log("fromAddress=$fromAddress", "doCancelTransaction")
                        AppUtils.log("toAddress=$fromAddress", "doAccelerateTransaction")
                        AppUtils.log("pair=" + AppUtils.toJson(params), "doCancelTransaction")
                        ethCoin.sendTransaction(fromAddress, params)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    if (order != null && !order.hasError()) {
                        // An unknown networkId falls back to Network.EOS when looking up the chain
                        // name.
                        val chainName = Network.getByNetWorkId(viewModel.record.networkId, Network.EOS).chainName
                        // Main-coin transfers are uploaded with the chain name as their symbol.
                        val symbol = if (isMainCoin) chainName else contract
                        // The fee fields sent in extra follow the record type, just as the
                        // transaction params do.
                        val extra = hashMapOf(
                            "nonce" to nonce.toString(),
                            "gas" to gasLimit.toString(),
                            "type" to viewModel.record.evmType
                        )
                        if (viewModel.record.isEIP1559()) {
                            extra["maxFeePerGas"] = maxFee.toString()
                            extra["maxPriorityFeePerGas"] = maxPriorityFee.toString()
                        } else {
                            extra["gasPrice"] = gasPrice.toString()
                        }
                        // The upload runs synchronously on this IO thread. A failure is only
                        // printed and does not stop the local insert.
                        try {
                            ApiServiceHolder.apiService.uploadTradeRecord(
                                order.transactionHash, chainName, fromAddress, fromAddress, symbol,
                                amount.stripTrailingZeros().toPlainString(), "", extra
                            ).execute()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        try {
                            // The new row is a copy of the record, addressed to self, stamped with
                            // the current time, and keyed by the new hash. A null hash is stored
                            // as emptyText.
                            val newRecord = viewModel.record.copy()
                            newRecord.other = newRecord.self
                            newRecord.time = System.currentTimeMillis()
                            newRecord.trxId = order.transactionHash ?: emptyText
                            if (newRecord.isEIP1559()) {
                                newRecord.gas = gasLimit.toString()
                                newRecord.maxFeePerGas = maxFee.toString()
                                newRecord.maxPriorityFeePerGas = maxPriorityFee.toString()
                            } else {
                                newRecord.gas = gasLimit.toString()
                                newRecord.gasPrice = gasPrice.toString()
                            }
                            DBHelper.getInstance().db.transferRecordDao().insert(newRecord)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // The token id is the success signal for observers.
                        viewModel.statusLiveData2.postValue(walletToken.tokenId)
                    } else {
                        viewModel.labelLiveData.postValue(order?.error?.message ?: emptyText)
                    }
                }
            } else {
                viewModel.labelLiveData.postValue("")
            }
        }
    }

    /**
     * Dismissing the password prompt triggers no action.
     */
    override fun cancel() {
        //empty
    }
}
