/*
 * Gson type token that carries the generic type List<TickerBean>.
 */
package app.comparator

import com.soldedex.iso.dbcore.table.record.TickerBean

class TickerListType : com.google.gson.reflect.TypeToken<List<TickerBean>>() {}
