/*
 * Reads native-coin and token balances from a wallet's network node, and signs and sends
 * transfers. Each function builds its own web3j client from the wallet's RPC URL, and no state is
 * kept between calls. Native balances come from eth_getBalance. Token balances come from an
 * eth_call to the contract's balanceOf with the wallet address. queryBalance returns the raw
 * smallest-unit amount, queryFormattedBalance scales it by the token's precision, and transfer
 * decrypts the key with the password before ETHCoin sends.
 */
@file:JvmName("ETHUtils")

package com.soldedex.iso.chain.eth.trust.util

import org.web3j.abi.datatypes.Function as AbiFunction
import android.text.TextUtils
import com.soldedex.iso.chain.eth.ETHCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import app.util.AppUtils
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.crypto.transaction.type.TransactionType
import transfer.TransferException
import transfer.TransferResult
import org.web3j.utils.Convert
import org.web3j.utils.Numeric
import org.web3j.protocol.Web3j

object ETHUtils {

fun queryBalance(
    chainType: String,
    contract: String,
    symbol: String,
    wallet: WalletTable,
): String {
    // With no RPC URL configured, the network is skipped and "0.0" is returned.
    val rpcUrl = wallet.queryNetwork().queryRpcUrl()?.toUrl()
    return rpcUrl?.let {
        val web3 = Web3j.build(HttpService(it))
        try {
            // The native branch runs only when the ETH address and the ETH chain name are both
            // given. Every other pair is queried as a token contract.
            if (contract == Token.ETH.address && chainType == Token.ETH.name) {
                val ethGetBalance =
                    web3.ethGetBalance(wallet.accountName, DefaultBlockParameterName.LATEST)
                        .send()
                // The balance stays unscaled, in the smallest unit.
                BigDecimal(ethGetBalance.balance).toPlainString()
            } else {
                val message = AbiFunction(
                    "balanceOf",
                    listOf(Address(wallet.accountName)),
                    listOf(object : TypeReference<Address>() {})
                )
                val outdata = FunctionEncoder.encode(message)
                val createTransaction =
                    Transaction.createEthCallTransaction(wallet.accountName, contract, outdata)
                val value = web3.ethCall(createTransaction, DefaultBlockParameterName.LATEST)
                    .send()
                val result = value.result
                // A usable reply is 0x followed by at least one hex digit. An empty or malformed
                // reply gives "0.0".
                if (result != null && result.length >= 3 && result.startsWith("0x")) {
                    // The hex word is read as an unsigned integer, so 0x3e8 gives "1000".
                    BigDecimal(Numeric.toBigInt(result)).toPlainString()
                } else {
                    "0.0"
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException is caught here, so other runtime errors reach the caller.
            return@let "0.0"
        }
    } ?: "0.0"
}


/**
 * Returns a readable balance. It returns an empty string when either argument is null or any step
 * fails.
 */
fun queryFormattedBalance(
    token: TokenTable?,
    wallet: WalletTable?,
) = if (token == null || wallet == null) {
    ""
} else {
    runCatching {
        val rpcTable = wallet.network.rpcUrl
        // When the wallet has no RPC URL, the default URL for its network id is used.
        val url = rpcTable?.toUrl()
            ?: RpcUrl.getByNetworkId(wallet.networkId).toUrl()
        val web3j = Web3j.build(HttpService(url))
        val value = if (Token.isMainToken(token)) {
            val ethGetBalance =
                web3j.ethGetBalance(wallet.accountName, DefaultBlockParameterName.LATEST)
                    .send()
            ethGetBalance.balance?.toString()
        } else {
            val owner: String = wallet.accountName
            val contract: String = token.address
            val queryBlancefunction = AbiFunction("balanceOf", listOf(Address(owner)),
                listOf(object : TypeReference<Uint256?>() {}))
            val ethCallTransaction = Transaction.createEthCallTransaction(
                owner,
                contract,
                FunctionEncoder.encode(queryBlancefunction)
            )

            val callResult = web3j.ethCall(ethCallTransaction, DefaultBlockParameterName.LATEST).send()
            // An RPC error yields null, which ends as an empty string, not zero.
            if (callResult.hasError().not()) {
                val decode = FunctionReturnDecoder.decode(callResult.value, queryBlancefunction.outputParameters)
                // An empty decoded list is treated as a zero balance.
                decode?.firstOrNull()?.value?.toString() ?: "0"
            } else {
                null
            }
        }
        // Divides by 10^precision and rounds down at that scale, then strips zeros. For example,
        // "1500000" with precision 6 gives 1.500000, shown as "1.5". Text that is not a number
        // gives "".
        value?.toBigDecimalOrNull()
            ?.divide(BigDecimal.TEN.pow(token.precision), token.precision, RoundingMode.FLOOR)
            ?.stripTrailingZeros()
            ?.toPlainString()
            ?: ""
    }
        .onFailure {
            // Any exception from the network or from decoding is logged and becomes the
            // empty-string default.
            it.printStackTrace()
        }
        .getOrDefault("")
}


/**
 * @param wallet   錢包
 * @param password 密碼
 * @param contract 代幣地址
 * @param symbol   代幣符號
 * @param money    數量
 * @param to       轉賬目標地址
 * @param miner    礦工費用
 * @return 返回結果
 */
@Throws(PasswordException::class, TransferException::class)
fun transfer(
    wallet: WalletTable,
    password: String,
    contract: String,
    symbol: String,
    money: String,
    to: String,
    miner: String
): TransferResult {
    // These calls run before wallet.network and wallet.walletData are read below.
    wallet.queryNetwork().queryRpcUrl()
    wallet.queryWalletData()

    // Decrypts the first wallet-data entry with the password into a hex private key, adds a 0x
    // prefix and builds the key pair.
    val credentials = Credentials.create(
        ECKeyPair.create(
            Numeric.toBigInt(
                Numeric.prependHexPrefix(
                    CryptHelper.decrypt(
                        wallet.walletData.get(0).data,
                        password
                    )
                )
            )
        )
    )
    val web3 = Web3j.build(HttpService(wallet.network.rpcUrl?.toUrl()))

    val ethCoin = ETHCoin(credentials, web3)
    // An empty miner value means the gas price is asked from the node. Otherwise miner is read as
    // gwei.
    val gasPrice = if (TextUtils.isEmpty(miner)) {
        //通過服務器獲gasPrice
        val url = wallet.network.rpcUrl?.toUrl() ?: RpcUrl.ETH.toUrl()
        try {
            val ethWeb3 = Web3j.build(HttpService(url))
            val send = ethWeb3.ethGasPrice().send()
            send.gasPrice
        } catch (e: Exception) {
            e.printStackTrace()
            // If the gas-price request fails, a fixed fallback price in wei lets the transfer go
            // on.
            BigInteger.valueOf(15000000000L)
        }
    } else {
        // Converts gwei to wei, so "2.5" gives 2.5 × 10^9 = 2500000000.
        BigDecimal(miner)
            .multiply(Convert.toWei(BigDecimal.ONE, Convert.Unit.GWEI))
            .toBigInteger()
    }

    val gasLimit = BigInteger.valueOf(100_000L)
    val zero: BigInteger = BigInteger.ZERO
    val transactionType = TransactionType.LEGACY
    val extraData: HashMap<String, Any> = hashMapOf()
    extraData.apply {
        put("gasPrice", gasPrice)
        put("gasLimit", gasLimit)
        // A money string that is not a number throws NumberFormatException here, before anything
        // is sent.
        put("amount", BigDecimal(money))
        // a plain transfer carries empty call data; web3j cannot sign a null data field
        put("customData", "")
    }

    // Token mode is set only when a contract address is given and the symbol is not ETH's.
    if (!TextUtils.isEmpty(contract) && symbol != Token.ETH.symbol) {
        extraData.put("token", true)
        extraData.put("tokenAddress", contract)
    }

    val address = credentials?.address
    val result = ethCoin.sendTransaction(to, extraData)
    AppUtils.logUtils(result)
    val transferResult = TransferResult()
    // Code 2 carries the node's error message. Code 1 carries the transaction hash.
    if (result.hasError()) {
        val errorCode = result.error.code
        transferResult.code = 2
        transferResult.message = result.error.message
    } else {
        transferResult.code = 1
        transferResult.txId = result.transactionHash
    }

    return transferResult
}
}
