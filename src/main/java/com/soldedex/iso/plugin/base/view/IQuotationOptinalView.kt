/*
 * Receives a ticker list through one callback and a Throwable through onFail.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.TickerBean

interface IQuotationOptinalView : IBaseView {
    fun getResultList(datas: List<TickerBean>)

    fun onFail(throwable: Throwable)
}
