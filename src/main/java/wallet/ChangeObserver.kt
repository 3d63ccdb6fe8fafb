/*
 * Observes values for PersonalFragment and picks its reaction by type: 0 reloads the user token
 * and, only when a token then exists, requests an assignment; any other type writes the count from
 * an API response into countText.
 */
package wallet

import androidx.lifecycle.Observer
import app.keyexchange.KeyExchangeUtils
import app.util.dataOrNull
import com.soldedex.iso.netcore.base.BaseRes
import app.wallet4.BalanceViewModel
import com.soldedex.iso.netcore.api3.ApiResponse

internal class ChangeObserver(val host: PersonalFragment,
                              val type: Int)
    : Observer<Any?>
{
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                t as String?
                (host.viewModel as BalanceViewModel).apply {
                    loadUserToken(true)
                    // The token check comes after loadUserToken(true), so without a token no
                    // assignment is requested.
                    if (KeyExchangeUtils.hasUserToken())
                        requestAssignment(false)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val response = t as ApiResponse<BaseRes<Int>>
                // A failed answer or a null result leaves countText unchanged.
                response.dataOrNull()?.let {
                    host.binding.countText.text = it.toString()
                }
            }
        }
    }
}
