/*
 * Comment record whose fields all have defaults, so a no-argument instance can be filled in later.
 */
package com.soldedex.iso.netcore.bean

class DappCommentBean {
    var id: Int = 0
    var account: String = ""
    var chainType: String = ""
    var status:Int = 0
    var score: Int = 0
    var commentText: String = ""
    var reply: String = ""
    var createTime: String = ""
    var avatar: String = ""
}
