/*
 * Declares a DApp category list screen. It receives the top three CoinApps, change notices and
 * state switches for empty, data and failure, plus load-more and refresh completion. It returns
 * its non-null FindCategory.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindCategory

interface IDappCategoryView : IBaseView {

    fun onTopThreeRanking(dapps: List<CoinApp>)
    fun onDappsChanged()

    /**
     * Empty, data and fail are separate state callbacks with no payload.
     */
    fun onEmptyView()
    fun onDataView()
    fun onLoadMoreFinish()
    fun onLoadMoreFinishWithNoMoreData()
    fun onRefreshFinish()
    fun onFailView()

    fun getCategory() : FindCategory
}
