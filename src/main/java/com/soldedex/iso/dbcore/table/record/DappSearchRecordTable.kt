/*
 * Room entity for table tb_dapp_search_record: one visited url per row, with its title, time and
 * chain types.
 */
package com.soldedex.iso.dbcore.table.record

import app.util.TextFormatter

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_dapp_search_record", indices = arrayOf(Index(value = ["url"], unique = true)))
/**
 * The unique index on url makes a second insert of the same url conflict. The logo default applies
 * only when a caller omits logo.
 */
data class DappSearchRecordTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo
    var chainTypes: String,

    @ColumnInfo
    var title: String,

    @ColumnInfo
    var time: Long,

    @ColumnInfo
    var url: String,

    // Falls back to the site's favicon derived from the url
    @ColumnInfo
    var logo: String = TextFormatter.baseUrl(url) + "/favicon.ico",
)
