/*
 * Checks locally saved quotation codes against the server and sets the check flag once that is
 * done. Every stored code is sent, each record takes the code the server maps it to, and records
 * with no mapping are dropped before the table is rewritten. An empty local list sets the flag at
 * once; a failed request leaves both the table and the flag unchanged.
 */
package app.feature

import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.prefs.PreferenceStore
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.netcore.bean.CodeCheckRequest

class MarketCodeChecker {
    suspend fun check() {
        val quoteList = DBRecordHelper.getInstance().db.quotationDao().getQuotationCollectList()
        if (quoteList.isEmpty()) {
            AppUtils.logVerbose("checkCode localList is empty", "MarketDataUtil")
            AppUtils.logVerbose("setChecked", "MarketDataUtil")
            PreferenceStore.put("com.soldedex.iso.test.market.code.check", true)
            return
        }
        val oldCodeList = mutableListOf<String>()
        for (i in quoteList.indices) {
            val code = quoteList[i].code
            oldCodeList.add(code)
        }
        val checkUrl = ApiServiceHolder.getApiService().checkCoinCode(CodeCheckRequest(oldCodeList))
        var codeMap: Map<String, String>? = null

        // Ask the server which stored codes are still valid, mapped to their current code
        try {
            // execute() is a blocking call, even though it runs inside a suspend function.
            val responseBean = checkUrl.execute().dataOrNull() as Map<String, String>?
            codeMap = responseBean
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        AppUtils.logVerbose("checkCode codeMap=$codeMap", "MarketDataUtil")
        if (codeMap != null) {
            for (i in quoteList.indices) {
                // For example, codes [A,B] with map {A: A2} give A2 and an empty code; the blank B
                // is then filtered out below.
                val newCode = codeMap[quoteList[i].code] ?: ""
                quoteList[i].code = newCode
            }
            val codeList = quoteList.filter { it.code.isNotBlank() }
            // The whole table is cleared and refilled only with the records that kept a code.
            DBRecordHelper.getInstance().db.quotationDao().deleteAllQuotationList()

            DBRecordHelper.getInstance().db.quotationDao().insertAll(*codeList.toTypedArray())
            AppUtils.logVerbose("setChecked", "MarketDataUtil")
            PreferenceStore.put("com.soldedex.iso.test.market.code.check", true)
        }
    }
}
