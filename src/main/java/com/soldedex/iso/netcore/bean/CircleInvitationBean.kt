/*
 * Serializable record for one circle entry, bundling its author, counts, flags, timestamp, media
 * list and scorer list.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

/**
 * As a data class, equality compares the lists element by element, but CircleImageBean items
 * compare by reference; copy() shares the same lists.
 */
data class CircleInvitationBean(
    var uid:String,
    var commentNum:Int,
    var content:String,
    var customerInfo: CircleCustomerBean,
    var hasHotComment:Boolean,
    var hotComment:CircleHotCommentBean,
    var isComplaint:Boolean,
    var isFavorite:Boolean,
    var isLike:Boolean,
    var isMe:Boolean,
    var isTop:Boolean,
    var likesNum:Int,
    var shareNum:Int,
    var timestamp:Long,
    var resourceList: ArrayList<CircleImageBean>,
    var giveScore:Int,
    var giveScoreCustomerNum:Int,
    var giveScoreCustomerList: ArrayList<CircleScoreCustomerBean>
): Serializable
