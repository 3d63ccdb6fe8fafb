/*
 * Wraps one page of items; the out variance lets TickerPage<TickerBean> serve where
 * TickerPage<Any> is expected.
 */
package com.soldedex.iso.dbcore.table.record

data class TickerPage<out E>(
    val content: List<E>
)
