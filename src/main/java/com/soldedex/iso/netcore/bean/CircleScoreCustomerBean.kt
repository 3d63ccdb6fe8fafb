/*
 * Mutable serializable record of one customer's score entry, compared by reference.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

class CircleScoreCustomerBean(
    var customerAvatar: String,
    var customerNick: String,
    var giveScore: Int,
    var remark: String,
    var timestamp: Long,
    var uid: String
): Serializable {
}
