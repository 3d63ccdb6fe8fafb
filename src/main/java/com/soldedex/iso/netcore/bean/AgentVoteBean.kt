/*
 * Profile of a vote agent with logo, names, slogans, intro texts, social links and chain type,
 * plus the proxy vote it holds. Every field starts with a non-null default, empty strings or zero.
 */
package com.soldedex.iso.netcore.bean

import java.util.ArrayList

class AgentVoteBean {
    var id: Int = 0
    var logo = ""                       //logo
    var name = ""                       //名称
    var account = ""                    //账号
    var slogan = ""                     //简介
    var sloganEn = ""
    var website = ""                    //官网
    var intro = ""                      //理念
    var introEn = ""
    var telegram = ""
    var twitter = ""
    var wechat = ""
    var chainType = ""
    var proxyVoteInfo = ProxyVoteInfo()

    /**
     * Account, producer names and staked total of a proxy vote; stakeTotal is kept as text
     * starting at "0".
     */
    class ProxyVoteInfo {
        var account: String = ""
        var producers: ArrayList<String> = ArrayList()
        var stakeTotal: String = "0"
    }
}
