package com.soldedex.iso.netcore.bean

/** The help link of the Find screen: the text shown and the address it opens. */
data class HelpLinkBean(
    var name: String = "",
    var path: String = "",
)
