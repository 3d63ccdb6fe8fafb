/*
 * Room entity for one token row in tb_token, unique per network id, name, address and symbol
 * together, plus unstored fields. The query methods load the related network and wallet-token rows
 * through DBHelper's database and cache them on this object.
 */
package com.soldedex.iso.dbcore.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.soldedex.iso.dbcore.DBHelper

@Entity(tableName = "tb_token", indices = [Index("network_id", "name", "address", "symbol", unique = true)])
@Keep
data class TokenTable(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "network_id") var networkId: Int,
    @ColumnInfo var name: String,
    @ColumnInfo var address: String,
    @ColumnInfo var symbol: String,
    @ColumnInfo var icon: String,
    @ColumnInfo var sort: Int = 0,
    @ColumnInfo var riseRate: Double = 0.0,
    @ColumnInfo var price: String?,
    @ColumnInfo var priceCny: String?,
    @ColumnInfo var precision: Int = 4,
    @ColumnInfo var customChain: Boolean = false
) {


    /**
     * Reading this before queryNetwork has set it throws UninitializedPropertyAccessException.
     */
    @Ignore
    lateinit var network: NetworkTable

    @Ignore var balance: String = "0"

    @Ignore val walletTokens: MutableList<WalletTokenTable> = ArrayList()

    override fun toString(): String {
        return "TokenTable(id=$id, networkId=$networkId, name='$name', " +
            "address='$address', symbol='$symbol', icon='$icon', sort=$sort, " +
            "price=$price, pricecnY=$priceCny, precision=$precision, balance='$balance')"
    }

    fun queryNetwork(): NetworkTable {
        // Throws a NullPointerException if no network row matches networkId.
        return DBHelper.getInstance().db.networkDao().getById(networkId)!!.also { network = it }
    }

    fun queryWalletTokens(): List<WalletTokenTable> {
        // Clearing first makes repeated calls replace the cached rows instead of appending
        // duplicates.
        walletTokens.clear()
        walletTokens.addAll(DBHelper.getInstance().db.walletTokenDao().getByTokenId(id))
        for (walletToken in walletTokens) {
            walletToken.token = this
        }
        // Returns the same list held in the field.
        return walletTokens
    }

}
