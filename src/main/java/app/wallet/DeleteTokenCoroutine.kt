/*
 * Deletes a token after first deleting every wallet-token row that refers to its id, then reports
 * through the view model's isLoading and saveResult.
 */
package app.wallet

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.TokenTable

class DeleteTokenCoroutine(private val viewModel: CustomTokenViewModel, private val token: TokenTable) {
    suspend fun run() {
        viewModel.isLoading.postValue(true)
        // The link rows go first, so that no wallet-token row is left pointing at a token id that
        // no longer exists.
        val tables = DBHelper.instance.db.walletTokenDao().getByTokenId(token.id)
        if (tables.isNotEmpty()) {
            DBHelper.instance.db.walletTokenDao().deleteAll(*tables.toTypedArray())
        }
        DBHelper.instance.db.tokenDao().deleteAll(token)
        viewModel.isLoading.postValue(false)
        viewModel.saveResult.postValue(Result.success(Unit))
    }
}
