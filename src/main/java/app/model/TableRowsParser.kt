package app.model

import com.google.gson.JsonObject

/**
 * Reads the answer of an EOS `get_table_rows` call: `{"rows": [...], "more": ...}`.
 */
class TableRowsParser private constructor() {

    /** The first row of the answer, or null when the answer has no object row. */
    fun getFirstRow(response: JsonObject?): JsonObject? {
        val rows = response?.get("rows")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        return rows.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
    }

    companion object {
        @JvmStatic
        val instance = TableRowsParser()
    }
}
