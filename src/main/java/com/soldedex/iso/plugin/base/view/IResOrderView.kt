/*
 * Notifies a list screen of a status code, order changes, and refresh or load-more completion.
 */
package com.soldedex.iso.plugin.base.view

interface IResOrderView : IBaseView{

    fun onDataStatus(status:Int)
    fun onLoadMoreFinish()

    fun onLoadMoreFinishWithNoMoreData()

    fun onOrdersChanged()

    fun onRefreshFinish()
}
