/*
 * Room entity for the tb_base_chain table, where name is unique. Its queryNetworks method loads
 * this chain's networks by id through DBHelper's networkDao and links each network back to this
 * object.
 */
package com.soldedex.iso.dbcore.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.soldedex.iso.dbcore.DBHelper

@Keep
@Entity(
    tableName = "tb_base_chain",
    indices = [
        Index(value = ["name"], unique = true),
    ]
)
data class BaseChainTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo
    var name: String,

    @ColumnInfo
    var icon: String,

    @ColumnInfo(name = "account_regex")
    var accountRegex: String,
) {
    /**
     * Not stored as a column. Its contents come only from the latest queryNetworks call.
     */
    @Ignore
    val networks = mutableListOf<NetworkTable>()

    fun queryNetworks(): List<NetworkTable> {
        // Cleared first so that repeated calls replace the list rather than append to it.
        networks.clear()
        networks.addAll(DBHelper.getInstance()
            .db.networkDao().getByBaseChainId(id))
        networks.forEach {
            it.baseChain = this
        }
        return networks
    }
}
