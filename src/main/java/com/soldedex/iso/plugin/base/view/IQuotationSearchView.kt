/*
 * Receives hot words, recent tickers and result tickers separately. Failures arrive as a String,
 * not a Throwable.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.TickerBean

interface IQuotationSearchView : IBaseView {

    fun getHotSearchWords(datas: List<String>)

    fun getRecentlyResultList(datas: List<TickerBean>)

    fun getResultList(datas: List<TickerBean>)

    fun onFail(msg: String)
}
