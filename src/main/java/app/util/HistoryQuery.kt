package app.util

import app.api2.sollazaApiService

/**
 * The SOLLAZA token-action history of an account, asked from the tracker service's GraphQL
 * endpoint (TrackerApi.postTrackerQuery). The answer is returned as its raw JSON text:
 * data.find_sollaza_tokens_action[].action.rawData (block_num, block_time, receipt, act.data).
 */
object HistoryQuery {

    /** The actions of [account] in [symbol], skipping [skip], at most [limit]; null when the request fails. */
    fun queryTokenActions(account: String, symbol: String, skip: Int, limit: Int = 20): String? {
        val query = "{find_sollaza_tokens_action(account:${GsonUtils.toJson(account)},symbol:${GsonUtils.toJson(symbol)}," +
            "skip:$skip,limit:$limit){action{rawData{trx_id block_num block_time receipt{global_sequence}" +
            " act{data{from to memo quantity}}}}}}"
        return try {
            sollazaApiService.postTrackerQuery(query).execute().body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
