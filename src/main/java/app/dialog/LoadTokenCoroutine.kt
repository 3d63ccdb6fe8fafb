/*
 * Resolves the ETH token for a network and prefers its stored database row when one exists for
 * that id. It then fetches gas info for that token.
 */
package app.dialog

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token

internal suspend fun GasSettingDialog.loadTokenCoroutine(
    networkId: Int
) {
    token = Token.getByNetworkId(networkId, Token.ETH)
    token = DBHelper.instance.tokenDao().getById(token.id) ?: token
    fetchGasInfo()
}
