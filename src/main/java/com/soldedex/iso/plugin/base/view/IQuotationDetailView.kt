/*
 * Declares callbacks that push detail data into a screen: a ticker, coin detail, a trade list, and
 * chart data tagged with a quotation type string. Exchange lists arrive through two callbacks with
 * the same parameter type, onInitExchangeList and onGetExchangeList, so the callback name alone
 * tells them apart.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.CoinDetail
import com.soldedex.iso.netcore.bean.QuotationCharts
import com.soldedex.iso.netcore.bean.QuotationTrans

interface IQuotationDetailView : IBaseView {

    fun onGetTickerChanged(ticker: TickerBean)

    fun onGetCoinDetail(coinDetail: CoinDetail)

    fun onGetExchangeList(exchanges: List<ExchangeBean>)

    fun onInitExchangeList(exchanges: List<ExchangeBean>)

    fun onGetChartsData(quotationCharts: QuotationCharts, quotationType: String)

    fun onGetTransList(datas: List<QuotationTrans>)
}
