/*
 * Fetches the function config and saves the chains for which buying a registration code is
 * disabled as one comma-joined preference.
 */
package app.listener

import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineScope

class RegisterCodeLoader : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // execute() blocks, so this must run off the main thread. A failed or empty response
        // leaves the stored preference untouched.
        val response = ApiServiceHolder.apiService.getFunctionConfig().execute().dataOrNull()
        // store the chains for which buying a registration code is disabled
        response?.buyRegistrationCode?.let { disableChainList ->
            PreferenceStore.putString("register_code_disable", disableChainList.toSet().joinToString(","))
        }
    }
}
