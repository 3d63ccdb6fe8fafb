package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    indices = [Index(value = ["id"], unique = true)],
    tableName = "tb_account"
)
data class AccountTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    var account_name: String,
    @ColumnInfo
    var data: String,
    @ColumnInfo
    var date: String,
    @ColumnInfo
    var networkId: Int = 0,
    @ColumnInfo
    var type: Int = 0,
    @ColumnInfo
    var state: Int = 0,
    @ColumnInfo
    var public_key: String = ""
) {
    /**
     * Prints every column, including data and public_key.
     */
    override fun toString(): String {
        return "AccountTable(id=$id, account_name=$account_name, data=$data, date=$date, networkId=$networkId, type=$type, state=$state, public_key=$public_key)"
    }
}
