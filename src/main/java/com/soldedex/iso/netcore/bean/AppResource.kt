/*
 * One app resource described by IDs, position type, sort order, type and URL, all defaulting to
 * zero or empty.
 */
package com.soldedex.iso.netcore.bean

class AppResource {
    var appId: Int = 0
    var id: Int = 0
    var positionType: Int = 0
    var sort: Int = 0
    var type: Int = 0
    var resourceUrl: String = ""
}
