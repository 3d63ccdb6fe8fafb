/*
 * Declares a DApp search screen. It receives hot tags, recent records, result-change notices, load
 * and refresh completion, and the showing or dismissing of an empty-result message.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import java.util.ArrayList

/**
 * @意图：DApp搜索页面
 */
interface IFindSearchView : IBaseView {

    /**
     * Both tags and records may be null.
     */
    fun onHotTag(tags: ArrayList<String>?)
    fun onRecentRecords(records: MutableList<DappSearchRecordTable>?)
    fun onDappSearchChanged()
    /**
     * The Boolean tells the screen whether to hide the footer once no more data exists.
     */
    fun onLoadMoreFinishWithNoMoreData(hideFooter: Boolean)
    fun onLoadMoreFinish()
    fun onRefreshFinish()
    fun onShowEmptySearchResult(desc: String)
    fun onDismissEmptySearchResult()
}
