package com.soldedex.iso.netcore.bean

/** A quotation tab: its title and the tag path the ticker list is asked for ("RECOMMEND" is left out). */
data class TickerTagBean(
    var tagName: String = "",
    var path: String = "",
)
