/*
 * Stores two integer alert states, both starting at 0, for each wallet and network pair. The
 * unique index allows at most one row per pair, so a second insert for the same wallet and network
 * conflicts.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "tb_alert_account_active",
    indices = [Index(value = ["wallet_id", "network_id"], unique = true)]
)
data class AccountPermissionWaringTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "wallet_id")
    var walletId: Int,
    @ColumnInfo(name = "network_id")
    var networkId: Int,
    @ColumnInfo
    var activeAlertState: Int = 0,
    @ColumnInfo
    var invalidAlertState: Int = 0
) {
    override fun toString(): String {
        return "AccountPermissionWaringTable(id=$id, walletId=$walletId, networkId=$networkId, activeAlertState=$activeAlertState, invalidAlertState=$invalidAlertState)"
    }
}
