/*
 * Passes the map to block only when it has entries; an empty map instead logs the get_domain_faild
 * string resource.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.R
import app.image.LogUtil

class AccountWeightCallback(val map: Map<String?, String?>, val block: (Map<String?, String?>) -> Unit) {
    fun run() {
        if (map.isEmpty()) {
            LogUtil.logStringResource(R.string.get_domain_faild)
        } else {
            block(map)
        }
    }
}
