/*
 * Notifies a notice list screen of data changes and refresh or load-more completion.
 */
package com.soldedex.iso.plugin.base.view

interface ISystemNoticeView : IBaseView {
    fun onNoticeChanged()

    fun onRefreshFinish()

    fun onLoadMoreFinish()

    fun onLoadMoreFinishWithNoMoreData()
}
