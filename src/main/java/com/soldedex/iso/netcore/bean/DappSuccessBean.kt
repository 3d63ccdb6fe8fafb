/*
 * Holds a shorter app record with listing fields, a score and platform flags; both flags default
 * to true here.
 */
package com.soldedex.iso.netcore.bean

class DappSuccessBean {
    var appName: String = ""
    var chainTypes: String = ""
    var description: String = ""
    var id: Int = 0
    var language: String = ""
    var languageId: Int = 0
    var logo: String = ""
    var path: String = ""
    var score: Float = 0f
    var supportAndroud: Boolean = true
    var supportIos: Boolean = true

}
