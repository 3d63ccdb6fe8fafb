/*
 * Delivers a ticker list, or a Throwable through onFail, and exposes a nullable type string.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.TickerBean

interface IQuotationChainView : IBaseView{

    val type:String?

    fun getResultList(datas: List<TickerBean>)

    fun onFail(throwable: Throwable)
}
