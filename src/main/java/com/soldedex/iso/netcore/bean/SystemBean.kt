/*
 * Groups an optional network record and token record with a selection flag and a balance.
 */
package com.soldedex.iso.netcore.bean

import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable

class SystemBean {
    var networkTable: NetworkTable? = null
    var tokenTable: TokenTable? = null
    var isSelect = false
    /**
     * Balance is kept as text and starts as "0".
     */
    var balance = "0"
}
