/*
 * Room entity for one wallet-data row. It links an address, data string and permission to a wallet
 * by walletId, and can load that wallet through the DBHelper wallet DAO.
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
@Entity(tableName = "tb_wallet_data",
    indices = [Index(value = ["wallet_id", "address", "data","permission"], unique = true)])
data class WalletDataTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo(name = "wallet_id")
    var walletId: Int,

    @ColumnInfo
    var address: String,

    @ColumnInfo
    var data: String,

    @ColumnInfo
    var permission: String,

    @ColumnInfo
    var mnemonic: String?,

    @ColumnInfo
    var weight: String,

    @ColumnInfo
    var permissionSelected: Boolean = false,

    @ColumnInfo(name = "extend_pub_key")
    var extendPubKey: String = ""
) {
    /**
     * Room does not store this field; reading it before a successful queryWallet throws
     * UninitializedPropertyAccessException.
     */
    @Ignore
    lateinit var wallet: WalletTable

    // Loads the owning wallet and caches it in [wallet] when found.
    fun queryWallet(): WalletTable? {
        val wallet = DBHelper.getInstance().db.walletDao().getById(walletId)
        // On a missing wallet the earlier cached value, if any, stays unchanged.
        if (wallet == null) {
            return null
        } else {
            this.wallet = wallet
            return wallet
        }
    }

    override fun toString(): String {
        return "WalletDataTable(id=$id, walletId=$walletId, address='$address', data='$data', permission='$permission', mnemonic=$mnemonic, weight='$weight', permissionSelected='$permissionSelected'')"
    }
}
