/*
 * Paged history request tagged with the device UUID and ANDROID source, defaulting to page 1 with
 * 20 items.
 */
package app.exchange

import app.util.AppUtils

data class VelleRaHistoryReq(
    val equipmentNo: String = AppUtils.getDeviceUuid(),
    val sourceType: String = "ANDROID",
    val pageNo: Int = 1,
    val pageSize: Int = 20
)
