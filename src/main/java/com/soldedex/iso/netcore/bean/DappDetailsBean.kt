/*
 * Holds one app's detail record: listing metadata, score, platform flags and nested lists of
 * recommendations, comments, resources and score counts. Every field has a default, so an instance
 * can be built with no arguments.
 */
package com.soldedex.iso.netcore.bean

import java.util.ArrayList

class DappDetailsBean {
    var appName: String = ""
    var categoryId: Int = 0
    var categoryName: String = ""
    var chainTypes: String = ""
    var commentSize: Int = 0
    var context: String = ""
    var description: String = ""
    var id: Int = 0
    var language: String = ""
    var languageId: Int = 0
    var languages: String = ""
    var logo: String = ""
    var path: String = ""
    var score: Float = 0f
    var supportAndroid: Boolean = false
    var supportIos: Boolean = false
    var updateTime: String = ""
    var userId: Int = 0
    var userName: String = ""
    /**
     * The list fields have non-null types and start empty, so code can iterate them before any
     * data is filled in.
     */
    var recommendAppList:ArrayList<RecommendApp> = arrayListOf()
    var appCommentList:ArrayList<DappCommentBean> = arrayListOf()
    var appResourceList:ArrayList<AppResource> = arrayListOf()
    var commented=true
    var commentScoreCount:ArrayList<CommentScoreCount> = arrayListOf()



}
