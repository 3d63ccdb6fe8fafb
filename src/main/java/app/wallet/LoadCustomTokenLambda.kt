/*
 * Loads a token by id and publishes it only when it is marked customChain.
 */
package app.wallet

import com.soldedex.iso.dbcore.DBHelper

internal suspend fun CustomTokenViewModel.loadCustomTokenLambda(id: Int) {
    val t = DBHelper.instance.tokenDao().getById(id)
    if (t != null && t.customChain) {
        tokenLiveData.postValue(t)
    }
}
