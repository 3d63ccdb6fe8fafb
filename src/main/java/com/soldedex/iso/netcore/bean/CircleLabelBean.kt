package com.soldedex.iso.netcore.bean

import java.io.Serializable

/**
 * Serializable, as the customer bean that holds it is. Equality is by reference.
 */
class CircleLabelBean(
    var backgroundColor: String,
    var icon: String,
    var id: Long,
    var lineColor: String,
    var name: String,
    var sort: Int,
    var textColor: String,
    var type: Int,
) : Serializable {

}
