/*
 * Reads the token contract again on chain and saves the edited token only if the entered name and
 * decimals match what the contract reports. Each outcome is posted to saveResult.
 */
package app.wallet

import app.signal.ErrorSignal
import com.soldedex.iso.dbcore.DBHelper

internal suspend fun CustomTokenViewModel.updateTokenLambda(address: String, name: String, decimals: String, id: Int) {
    isLoading.postValue(true)
    val symbolAndDecimals = queryTokenInfo(address)
    if (symbolAndDecimals == null) {
        isLoading.postValue(false)
        saveResult.postValue(Result.failure(ErrorSignal.Aborted))
        return
    }
    // A mismatch posts Rejected, which is distinct from Aborted for an unreadable contract; for
    // example, entering "6" for a contract that returns "18" is rejected.
    if (symbolAndDecimals.first != name || symbolAndDecimals.second != decimals) {
        isLoading.postValue(false)
        saveResult.postValue(Result.failure(ErrorSignal.Rejected))
        return
    }
    // checkNotNull throws IllegalStateException if no token has this id.
    var dbToken = checkNotNull(DBHelper.instance.tokenDao().getById(id))
    dbToken.name = name
    dbToken.symbol = name
    dbToken.address = address
    // decimals equals the on-chain digit string, so toInt parses it.
    dbToken.precision = decimals.toInt()
    DBHelper.getInstance().db.tokenDao().update(dbToken)
    isLoading.postValue(false)
    saveResult.postValue(Result.success(Unit))
}
