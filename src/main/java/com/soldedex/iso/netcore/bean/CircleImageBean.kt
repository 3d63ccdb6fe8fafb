/*
 * Mutable serializable media item record whose equality is by reference.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

class CircleImageBean(
    var duration: Int,
    var previewPath: String,
    var sort: Int,
    var type: Int,
    var uid: String
): Serializable {
}
