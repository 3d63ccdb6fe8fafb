/*
 * Loads the server's list of custom network chains and publishes only the chains whose chain id no
 * locally stored custom network already uses.
 */
package app.wallet

import app.api2.ApiServiceHolder
import com.soldedex.iso.dbcore.DBHelper

class FetchRemoteChainsCoroutine(private val viewModel: RemoteChainsViewModel) {

    suspend fun run() {
        viewModel.loading.postValue(true)

        val hasCustomNetworks = DBHelper.instance.db.networkDao().getAll().filter {
            it.custom
        }
        val hasChainIds = hasCustomNetworks.map {
            it.chainId
        }.toSet()

        val chains = ApiServiceHolder
            .getApiService()
            .getCustomNetworkChains().await().quickBody()

        // A null body leaves chains unchanged, but loading is still cleared.
        chains?.let {
            viewModel.chains.postValue(chains.filter { !hasChainIds.contains(it.chainId) })
        }

        viewModel.loading.postValue(false)
    }
}
