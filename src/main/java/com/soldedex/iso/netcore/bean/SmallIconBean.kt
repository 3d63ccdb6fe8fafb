/*
 * Pairs a list of tool application records with an md5 string.
 */
package com.soldedex.iso.netcore.bean

import com.soldedex.iso.dbcore.table.record.ToolApplicationTable

data class SmallIconBean(
    var list: List<ToolApplicationTable>,
    var md5: String,
)
