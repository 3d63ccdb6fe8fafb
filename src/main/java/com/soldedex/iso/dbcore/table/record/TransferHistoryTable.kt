/*
 * Room entity for tb_transfer_histor rows, each storing a transfer's account name, memo, time and
 * network against a wallet id; Room generates id when a row is inserted with id 0.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_transfer_histor", indices = [(Index(value = ["id"], unique = true))])
data class TransferHistoryTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    var walletId: Int,
    @ColumnInfo
    var accountName: String,
    @ColumnInfo
    var memo: String,
    @ColumnInfo
    var time: Long,
    @ColumnInfo
    var networkId: Int,
    @ColumnInfo
    var isHistory: Boolean,
)
