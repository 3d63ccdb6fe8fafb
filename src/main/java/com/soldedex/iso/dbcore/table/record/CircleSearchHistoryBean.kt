/*
 * A Room row keyed by search keyword, so each keyword is stored once, with a Long timelamp.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_circle_history_table")
data class CircleSearchHistoryBean(
    @PrimaryKey
    var keyword: String,
    @ColumnInfo
    var timelamp: Long,
)
