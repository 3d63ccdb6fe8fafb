/*
 * Holds a user's token, profile and audit statuses; visitType and registerType start at 2, and
 * tokenExpireTime starts at 0.
 */
package com.soldedex.iso.netcore.bean

class UserTokenBean {
    var token: String = ""
    var visitType: Int = 2
    var registerType: Int = 2
    var userNick: String = "" // 用户昵称
    /**
     * This is the only string field here that may be null.
     */
    var userAvatar: String? = ""
    var userName: String = ""// 用户名
    var userMobile: String = "" // 手机号
    var userEmail: String = ""// 邮箱
    var idCardNumber: String = ""// 身份证号
    var realName: String = ""// 真实姓名
    var kycAuditStatus: Int = 0// 高级认证审核状态
    var juniorAuditStatus: Int = 0// 初级审核状态
    var tokenExpireTime: Long = 0L
}
