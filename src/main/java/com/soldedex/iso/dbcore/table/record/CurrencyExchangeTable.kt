package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 币币交易
 */

@Keep
@Entity(tableName = "tb_currency_exchange_table")
data class CurrencyExchangeTable(
    @PrimaryKey
    var currency: String,//币种名
    @ColumnInfo
    var exchangename: String,//交易所名称
    @ColumnInfo
    var description: String,//币种描述
    @ColumnInfo
    var rtprice: String,//实时价格
)
