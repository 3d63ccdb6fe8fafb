/*
 * Serializable profile of one user, with avatar, nickname, follow state, counts, score, register
 * days and labels.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

/**
 * Only avatar and nickname have defaults, so every other property must be passed to the
 * constructor.
 */
data class CircleCustomerBean(

    var customerAvatar: String = "",
    var customerNick: String = "",
    var followTimestamp: Long,
    var hasFollow: Boolean,

    var isMe: Boolean,
    var uid: String,

    var followNum: Int,
    var favoriteNum: Int,

    var signRecord: Boolean,
    var fanNum: Int,
    var score: Int,
    var registerDays: Int,
    var customerLabels: List<CircleLabelBean>
) : Serializable
