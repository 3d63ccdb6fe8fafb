/*
 * Groups ticker entries under a chain type; both fields may be null.
 */
package com.soldedex.iso.netcore.bean

import com.soldedex.iso.dbcore.table.record.TickerBean

class QuotationChainBean {

    var chainType: String? = null

    var tickerList: List<TickerBean>? = null

}
