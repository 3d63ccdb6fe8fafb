/*
 * Checks that a contract address is well-formed hex, then queries its symbol and decimals and
 * posts the outcome to symbolAndDecimalsResult, with isLoading set around the work. A malformed
 * address and a failed query both post ErrorSignal.Aborted.
 */
package app.wallet

import app.signal.ErrorSignal
import org.web3j.utils.Numeric

internal suspend fun CustomTokenViewModel.resolveTokenContractLambda(address: String) {
    isLoading.postValue(true)
    // A valid address is "0x" followed by 40 hex digits
    val isValidAddress = address.isNotEmpty() && address.startsWith("0x") && Numeric.cleanHexPrefix(address).let { hex ->
        try {
            // The parse only serves to reject non-hex characters through NumberFormatException;
            // for example, 40 characters that include a "g" fail here.
            java.math.BigInteger(hex, 16)
            hex.length == 40
        } catch (e: NumberFormatException) {
            false
        }
    }
    if (!isValidAddress) {
        isLoading.postValue(false)
        symbolAndDecimalsResult.postValue(Result.failure(ErrorSignal.Aborted))
        return
    }
    val symbolAndDecimals = queryTokenInfo(address)
    // isLoading is cleared before the result is posted, on both paths.
    isLoading.postValue(false)
    if (symbolAndDecimals == null) {
        symbolAndDecimalsResult.postValue(Result.failure(ErrorSignal.Aborted))
    } else {
        symbolAndDecimalsResult.postValue(Result.success(symbolAndDecimals))
    }
}
