/*
 * Passes the domain map to the callback when it has entries, and logs a failure string resource
 * when it is empty.
 */
package app.listener

import app.image.LogUtil
import com.soldedex.iso.dbcore.R

class DomainResultHandler(
    private val domains: Map<String, String>,
    private val domainCallback: (Map<String, String>) -> Unit
) {
    fun handle() {
        if (domains.isEmpty()) {
            LogUtil.logStringResource(R.string.get_domain_faild)
        } else {
            domainCallback(domains)
        }
    }
}
