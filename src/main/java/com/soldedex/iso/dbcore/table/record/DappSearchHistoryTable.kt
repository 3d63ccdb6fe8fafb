package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_dapp_search_histor", indices = arrayOf(Index(value = ["id"], unique = true)))
data class DappSearchHistoryTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    var walletId: Int,
    @ColumnInfo
    var content: String,
    @ColumnInfo
    var networkId: Int
)
