/*
 * Looks up one wallet's token balance and posts it as a formatted string to a LiveData. It first
 * reads the token row and the wallet-token row from the local database and posts that stored
 * balance, or "0.00" when a row is missing. It then asks a chain-specific helper, chosen by
 * chainType, for a fresh value and posts that too, so observers can see two updates. Any exception
 * posts "0.00", and postValue lets the task run off the main thread.
 */
package app.wallet.flash

import androidx.lifecycle.MutableLiveData
import app.image.NumberFormatUtil
import app.model.TronCreate
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.btc.BTCUtils
import com.soldedex.iso.plugin.iost.IOSTUtil
import java.math.BigDecimal

/**
 * A function of no arguments that posts one token's balance for one wallet to balanceLiveData. It
 * may post twice: first the stored value, then a freshly queried one.
 */
class BalanceUpdateTask constructor(
    private val wallet: WalletTable,
    private val tokenAddress: String,
    private val tokenSymbol: String,
    private val balanceLiveData: MutableLiveData<String>,
    private val chainType: String
) : () -> Unit {
    override fun invoke() {
        try {
            // The result is not kept; if either call throws, the catch posts "0.00" before any
            // other post.
            wallet.queryNetwork().queryRpcUrl()
            val token =
                DBHelper.instance.db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                    wallet.networkId, tokenAddress, tokenSymbol
                )
            var balance = "0.00"
            if (token != null) {
                val walletToken =
                    DBHelper.instance.db.walletTokenDao().getByWalletIdAndTokenId(wallet.id, token.id)
                walletToken?.let {
                    it.queryToken()
                    // it.token is read right after queryToken() has been called on the same row.
                    balance = PagerTokenAccuracyFormatUtil.assetPageTokenNumList(it.balance,it.token)
                }
            }
            // First post is the stored value, so observers get a number before the chain query
            // below runs.
            balanceLiveData.postValue(balance)
            //刷新余额
            if (chainType == Network.BTC.chainName) {
                if (tokenSymbol == Token.USDT.name) {
                    // Sums the pair's two parts, so "1.5" and "2" give "3.5"; a null pair gives
                    // "0".
                    val available = BTCUtils.queryUsdtBalances(wallet)?.let { BigDecimal(it.first).add(BigDecimal(it.second)).toPlainString() } ?: "0"
                    balanceLiveData.postValue(
                        NumberFormatUtil.formatDecimal(
                            BigDecimal(available),
                            Token.USDT.precision
                        )
                    )
                } else {
                    // Every non-USDT symbol on BTC uses getBalance and is formatted with BTC
                    // precision, whatever tokenSymbol is.
                    val balance = BTCUtils.getBalance(wallet)
                    balanceLiveData.postValue(
                        NumberFormatUtil.formatDecimal(
                            BigDecimal(balance), Token.BTC.precision
                        )
                    )
                }
            } else if (chainType == Network.ETH.chainName) {
                // The raw amount is scaled down by 10^precision: with "1500000000000000000" and
                // precision 18 this gives 1.5, then it is formatted to 8 decimals. Dividing by a
                // power of ten always terminates, so divide needs no rounding mode.
                val available = ETHUtils.queryBalance(chainType, tokenAddress, tokenSymbol, wallet)
                // Falls back to 18 when no token row was found.
                val precision: Int = token?.precision ?: 18
                balanceLiveData.postValue(
                    NumberFormatUtil.formatDecimal(
                        BigDecimal(available).divide(BigDecimal.TEN.pow(precision)),
                        8
                    )
                )
            } else if (chainType == Network.TRON.chainName) {
                // Looked up by account name; a null answer becomes "0" and is scaled like ETH,
                // with the token's precision or TRON's default.
                val available = TronCreate().getTokenBalance(wallet.accountName, tokenAddress) ?: "0"
                val precision: Int = token?.precision ?: Token.TRON.precision
                balanceLiveData.postValue(
                    NumberFormatUtil.formatDecimal(
                        BigDecimal(available).divide(BigDecimal.TEN.pow(precision)),
                        8
                    )
                )
            } else if (chainType == Network.IOST.chainName) {
                // The IOST value is used as-is, with no power-of-ten scaling, and only formatted
                // to the precision.
                val balance = IOSTUtil.getTokenBanlance(wallet, tokenSymbol)
                val precision: Int = token?.precision ?: Token.IOST.precision
                balanceLiveData.postValue(
                    NumberFormatUtil.formatDecimal(BigDecimal(balance), precision)
                )
            } else {
                // Any chain not matched above is handled through BalanceQuery and formatted with EOS
                // precision.
                val available = app.wallet.BalanceQuery.getTokenBalance(token, wallet)
                balanceLiveData.postValue(
                    NumberFormatUtil.formatDecimal(
                        BigDecimal(available), Token.EOS.precision
                    )
                )
            }
        } catch (e: Exception) {
            // Also catches a bad number string passed to BigDecimal; this can follow an earlier
            // post of the stored value.
            balanceLiveData.postValue("0.00")
        }
    }
}
