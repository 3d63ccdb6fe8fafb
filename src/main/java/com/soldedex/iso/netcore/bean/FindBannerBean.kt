package com.soldedex.iso.netcore.bean

/** A banner of the Find screen; the banner shows [bannerImage]. */
data class FindBannerBean(
    var bannerImage: String? = null,
)
