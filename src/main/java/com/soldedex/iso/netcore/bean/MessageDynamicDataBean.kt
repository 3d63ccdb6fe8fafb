/*
 * Holds a comment's uids, content, target, two integer scores and a remark.
 */
package com.soldedex.iso.netcore.bean

class MessageDynamicDataBean(
    var commentUid: String,
    var commentContent: String,
    var commentTarget: String,
    var parentCommendUid: String,
    var rewardScore: Int,
    var giveScore: Int,
    var remark: String
)
