package com.soldedex.iso.netcore.bean

/** A banner of the Find screen; the banner shows [bannerImage], a tap runs its action (FindViewModel.handleAction). */
data class FindBannerBean(
    var bannerImage: String? = null,
) : ActionTypeBean()
