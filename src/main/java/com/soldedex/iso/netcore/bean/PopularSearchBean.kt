/*
 * Holds a search phrase in two languages with its sort position.
 */
package com.soldedex.iso.netcore.bean

class PopularSearchBean {
    var id: Int = 0
    var sort: Int = 0
    var words: String = ""
    var wordsEn: String = ""
}
