/*
 * Mutable holder for a recommended app's listing. Every field has a default, so it can be built
 * empty and filled in later.
 */
package com.soldedex.iso.netcore.bean

import java.util.ArrayList

class RecommendApp {

    var appName: String = ""
    var logo: String = ""
    var cateIndex: String = ""
    var categoryId: Int = 0
    var chainTypes: ArrayList<String> = arrayListOf()
    var description: String = ""
    var id: Int = 0
    var language: String = ""
    var languageId: Int = 0
    var score: Int = 0
    var supportAndroid: Boolean = false
    var supportIos: Boolean = false

}
