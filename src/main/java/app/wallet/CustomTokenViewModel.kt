/*
 * Keeps the state for adding or editing a custom token on the current wallet's network, and reads
 * a token contract's symbol and decimals through two read-only eth_call requests. Extension
 * functions in other files set nowWallet first, then call queryTokenInfo and post the outcome to
 * the LiveData fields below. queryTokenInfo blocks on the network because it uses web3j's
 * synchronous send(), so it must run off the main thread.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint8
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService

class CustomTokenViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This must be set by loadNowWalletLambda before queryTokenInfo reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nowWallet: WalletTable
    val isLoading = MutableLiveData<Boolean>()
    /**
     * The pair holds the symbol first and the decimals second, both as strings.
     */
    val symbolAndDecimalsResult: MutableLiveData<Result<Pair<String, String>>> = MutableLiveData()
    val tokenLiveData = MutableLiveData<TokenTable>()
    val saveResult = MutableLiveData<Result<Unit>>()
    /**
     * This is the sender of the read-only calls, so no transaction is submitted.
     */
    val zeroAddress = "0x0000000000000000000000000000000000000000"

    fun queryTokenInfo(address: String): Pair<String, String>? {
        val network = nowWallet.network
        // With no RPC URL on the network, it returns null without making any request.
        val rpcUrl = network.rpcUrl ?: return null

        var web3j = Web3j.build(HttpService(rpcUrl.toUrl()))
        val functionSymbol = Function("symbol", emptyList(), listOf(object : TypeReference<Utf8String>() {}))
        // Any failure in the request is printed and becomes a null response, so a failed call
        // yields null instead of throwing.
        var etherNetCall = try {
            web3j.ethCall(
                Transaction.createEthCallTransaction(
                    zeroAddress,
                    address,
                    FunctionEncoder.encode(functionSymbol)
                ), DefaultBlockParameterName.LATEST
            ).send()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        var symbol: String? = etherNetCall?.run {
            if (!this.hasError()) {
                val r = FunctionReturnDecoder.decode(
                    this.value, functionSymbol.outputParameters
                )
                // The decoded output is a single Utf8String, whose value becomes the symbol; an
                // empty decode leaves the symbol null.
                r?.firstOrNull()?.value?.toString()
            } else null
        }

        // The uint8 result decodes to a number whose toString gives decimal digits, for example
        // "18".
        val functionDecimals = Function("decimals", emptyList(), listOf(object : TypeReference<Uint8>() {}))
        etherNetCall = try {
            web3j.ethCall(
                Transaction.createEthCallTransaction(
                    zeroAddress,
                    address,
                    FunctionEncoder.encode(functionDecimals)
                ), DefaultBlockParameterName.LATEST
            ).send()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        var decimals: String? = etherNetCall?.run {
            if (!this.hasError()) {
                val r = FunctionReturnDecoder.decode(
                    this.value, functionDecimals.outputParameters
                )
                r?.firstOrNull()?.value?.toString()
            } else null
        }

        // Both calls must succeed. If either one fails, the whole result is null.
        return if (symbol != null && decimals != null) {
            Pair<String, String>(symbol, decimals)
        } else null
    }
}
