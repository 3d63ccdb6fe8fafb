/*
 * Parses the "rows" array of a JSON object as PrimaryBalance entries and keeps their non-null
 * Balance values. findQuantity returns the first quantity string whose second space-separated
 * token matches the symbol, or a zero amount for that symbol. getFirstObject returns the first row
 * only when that row is a JSON object.
 */
package app.exchange

import app.base.BaseApi
import app.compare.SortComparator
import app.sort2.ItemComparator
import app.util.GsonUtils
import com.google.gson.JsonObject
import com.soldedex.iso.netcore.bean.Balance
import com.soldedex.iso.netcore.bean.PrimaryBalance

object BalanceHelper : BaseApi() {

    val deviceLazy by lazy {
        SortComparator.ORDER_4
    }

    val balanceSourceLazy by lazy {
        ItemComparator.BY_ACTOR
    }

    /**
     * 把 JSON 数组解析成 [Balance] 列表，跳过没有 balance 的项。
     */
    fun parseBalances(raw: JsonObject?): List<Balance> {
        // A null object or a missing rows key becomes "[]", so the result is an empty list.
        val json = raw?.getAsJsonArray("rows")?.toString() ?: "[]"
        val typePrimary = GsonUtils.parseList(json, PrimaryBalance::class.java)
        return typePrimary.mapNotNull { it.balance }
    }

    /** 安全地从给定 balances 里找到指定 symbol 的数量；找不到返回 "0.0000 SYMBOL" */
    fun findQuantity(raw: JsonObject?, symbol: String): String {
        return parseBalances(raw).firstNotNullOfOrNull { bal ->
            bal.quantity?.takeIf { q ->
                val parts = q.split(" ")
                // For "1.5000 ABC" the parts are ["1.5000", "ABC"]. A quantity with no space gives
                // null here and is skipped.
                parts.getOrNull(1) == symbol
            }
        } ?: ("0.0000 $symbol")
    }

    /**
     * 取数组的第一个元素，如果它是 JsonObject；否则返回 null。
     */
    fun getFirstObject(raw: JsonObject?): JsonObject? {
        val arr = raw?.getAsJsonArray("rows")
        if ((arr?.size() ?: 0) > 0) {
            val el = arr?.get(0)
            if (el != null && el is JsonObject) return el.asJsonObject
        }
        return null
    }
}
