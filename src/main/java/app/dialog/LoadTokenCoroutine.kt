package app.dialog

import androidx.appcompat.view.b_2
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token

internal suspend fun GasFeeFragment.loadTokenCoroutine(
    networkId: Int
) {
    token = Token.getByNetworkId(networkId, Token.getETH())
    // Prefer the stored row for this id, and keep the constant token when the lookup returns null.
    token = b_2.c(DBHelper.Companion).getById(token.id) ?: token
    onTokenLoaded()
}
