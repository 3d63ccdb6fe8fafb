/*
 * Writes a TickerBean to the quotation table in two ways. As a Maybe source it overwrites a stored
 * quotation with the bean, marked collected, with labels cleared and its exchange list stored as
 * JSON. As a Completable source it refreshes the time of a stored quotation or inserts the bean as
 * a new, uncollected one. Both only complete and never emit a value.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import app.util.GsonUtils

class TickerSaveHandler(@JvmField val tickerBean: TickerBean) : io.reactivex.MaybeOnSubscribe<Any>, io.reactivex.CompletableOnSubscribe {
    override fun subscribe(emitter: io.reactivex.MaybeEmitter<Any>) {
        val quotationDao = DBRecordHelper.getInstance().db.quotationDao()
        val quotation = quotationDao.getQuotation(tickerBean.code)
        // If the code is not stored, a writes nothing.
        if (quotation != null) {
            tickerBean.codeLabel = ""
            tickerBean.toChainType = ""
            tickerBean.fromChainType = ""
            tickerBean.isCollected = true
            val list = ArrayList<ExchangeBean>()
            // A null or empty list is serialized as an empty JSON array, [].
            if (!tickerBean.exchangeMarketList.isNullOrEmpty()) {
                list.addAll(tickerBean.exchangeMarketList!!)
            }
            tickerBean.exChangesStr = GsonUtils.toJson(list)
            DBRecordHelper.getInstance().db.quotationDao().update(tickerBean)

        }
        emitter.onComplete()
    }

    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        val quotation =
            DBRecordHelper.getInstance().db.quotationDao().getQuotation(tickerBean.code)
        if (quotation != null) {
            // For a stored code only its time changes, by inserting the fetched row back; the
            // bean's fields are not used.
            quotation.latelyTime = System.currentTimeMillis()
            DBRecordHelper.getInstance().db.quotationDao().insert(quotation)
        } else {
            tickerBean.codeLabel = ""
            tickerBean.toChainType = ""
            tickerBean.fromChainType = ""
            tickerBean.exChangesStr = ""
            tickerBean.isCollected = false
            tickerBean.optinalSort = 99
            tickerBean.latelyTime = System.currentTimeMillis()
            DBRecordHelper.getInstance().db.quotationDao().insert(tickerBean)
        }
        emitter.onComplete()
    }
}
