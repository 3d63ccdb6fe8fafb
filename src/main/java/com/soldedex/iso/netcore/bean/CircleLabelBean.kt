package com.soldedex.iso.netcore.bean

/**
 * Not Serializable, so it cannot become a field of the Serializable beans. Equality is by
 * reference.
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
){

}
