/*
 * Declares the callbacks through which a score record screen receives a page of records, the score
 * type list and a score value, plus its optional refresh layout.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.ScoreRecordBean
import com.soldedex.iso.netcore.bean.ScoreTypeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 积分记录
 */
interface IIntegralRecordView : IBaseView {

    val refreshLayout: SmartRefreshLayout?
    /**
     * 返回积分记录列表
     */
    fun getResultIntegral(data: PageBean<ScoreRecordBean>)

    /**
     * 查询积分类型
     */
    fun getResultTypes(datas: List<ScoreTypeBean>)

    /**
     * 获取积分
     */
    fun getScore(score: Int)
}
