package app.listener

import app.api2.ApiServiceHolder
import app.net.ResponseUtils
import app.prefs.PreferenceStore

class RegisterCodeLoader : suspend (ke.e0_2) -> Unit {
    override suspend fun invoke(scope: ke.e0_2) {
        // A null response or list leaves the stored value as it was. Otherwise duplicates are
        // dropped and the chains are joined with commas.
        val response = ResponseUtils.getData(ApiServiceHolder.apiService.getFunctionConfig().d())
        // store the chains for which buying a registration code is disabled
        response?.buyRegistrationCode?.let { disableChainList ->
            PreferenceStore.putString("register_code_disable", disableChainList.toSet().joinToString(","))
        }
    }
}
