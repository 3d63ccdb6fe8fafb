/*
 * Coroutine body that logs the domain-fetch failure string when the domain map is empty, and
 * otherwise passes the map to the callback.
 */
package app.listener

import com.soldedex.iso.dbcore.R

import app.image.LogUtil

import kotlinx.coroutines.CoroutineScope

class DomainMapCallbackLambda(
    private val domains: Map<String, String>,
    private val callback: (Map<String, String>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (domains.isEmpty()) {
            LogUtil.logStringResource(R.string.get_domain_faild)
        } else {
            callback(domains)
        }
    }
}
