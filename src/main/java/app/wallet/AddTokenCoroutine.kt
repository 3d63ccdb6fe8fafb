/*
 * Checks a user-entered token against data queried through the view model, rejects a token already
 * stored for the current network, and otherwise inserts a new token row. Progress and outcome are
 * reported only through the view model's isLoading and saveResult LiveData using postValue, so run
 * can execute off the main thread. Every exit path clears isLoading before it posts a result.
 */
package app.wallet

import app.signal.ErrorSignal
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.TokenTable

class AddTokenCoroutine(
    private val viewModel: CustomTokenViewModel,
    private val address: String,
    private val name: String,
    private val decimals: String
) {
    suspend fun run() {
        viewModel.isLoading.postValue(true)
        // The queried pair's first value must equal the entered name and its second the decimals
        // string; a null result means the lookup failed and is reported as Aborted.
        val tokenInfo = viewModel.queryTokenInfo(address)

        if (tokenInfo == null) {
            viewModel.isLoading.postValue(false)
            viewModel.saveResult.postValue(Result.failure(ErrorSignal.Aborted))
            return
        } else if (tokenInfo.first != name || tokenInfo.second != decimals) {
            viewModel.isLoading.postValue(false)
            viewModel.saveResult.postValue(Result.failure(ErrorSignal.Rejected))
            return
        }

        val existTokens = DBHelper.instance.db.tokenDao().getAll().orEmpty()
        val nowNetworkId = viewModel.nowWallet.networkId

        // A duplicate must match the network id, the name, the address ignoring case, and a symbol
        // equal to the name, because new tokens store the name as their symbol too.
        val existToken = existTokens.filter {
            it.networkId == nowNetworkId &&
                    it.name == name && it.address.equals(
                address,
                true
            ) && it.symbol == name
        }

        if (existToken.isNotEmpty()) {
            viewModel.isLoading.postValue(false)
            viewModel.saveResult.postValue(Result.failure(ErrorSignal.Expired))
            return
        }

        val baseChainId = viewModel.nowWallet.network.baseChainId

        // The logo resource name depends on the base chain, and any chain other than ETH or EOS
        // gets the unknown icon.
        val coinLogo = when (baseChainId) {
            BaseChain.ETH.id -> {
                "coin_icon_base_evm_sel"
            }
            BaseChain.EOS.id -> {
                "coin_icon_eos_sel"
            }
            else -> {
                "coin_icon_unknown_sel"
            }
        }

        // The name fills both the name and symbol columns, and decimals is parsed with toInt,
        // which throws if the string is not an integer.
        val token = TokenTable(
            0,
            nowNetworkId,
            name,
            address,
            name,
            coinLogo,
            0,
            0.0,
            "0",
            "0",
            decimals.toInt(),
            true
        )
        DBHelper.instance.db.tokenDao().insert(token)
        viewModel.isLoading.postValue(false)
        viewModel.saveResult.postValue(Result.success(Unit))
    }
}
