/*
 * Maps a row of the tb_wallet Room table, where each account name and network id pair is unique,
 * and holds caches of related rows that are not stored in the table. The query methods fill these
 * caches from the DAOs of DBHelper and point each child row's wallet field back at this instance.
 * getSelectedWalletData, isWatcherWallet and isPureWatcherWallet read only the walletData cache,
 * so queryWalletData or queryWalletDataForce should run before them.
 */
package com.soldedex.iso.dbcore.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network

@Keep
@Entity(
    tableName = "tb_wallet",
    indices = [
        Index(
            value = ["account_name", "network_id"],
            unique = true
        )
    ]
)
data class WalletTable(

    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo(name = "wallet_name")
    var walletName: String,

    @ColumnInfo(name = "network_id")
    var networkId: Int,

    @ColumnInfo(name = "account_name")
    var accountName: String,

    @ColumnInfo
    var pos: Int = 9999,

    @ColumnInfo
    var show_usdt_account: Boolean = false,

    @ColumnInfo(name = "usdt_address")
    var usdtAddress: String = "",

    @ColumnInfo(name = "had_self_backup")
    var hadSelfBackup: Boolean = false,

    @ColumnInfo(name = "privacy_policy")
    var privacyPolicy: Boolean = false,

    ) {
    /**
     * This is lateinit and ignored by Room. Reading it before queryNetwork or another assignment
     * throws, and deepCopy reads it.
     */
    @Ignore
    lateinit var network: NetworkTable

    /**
     * An empty list is taken to mean the data has not been loaded yet. A wallet with no data rows
     * therefore queries the database on every queryWalletData call.
     */
    @Ignore
    val walletData: MutableList<WalletDataTable> = mutableListOf()

    @Ignore
    val walletTokens: MutableList<WalletTokenTable> = mutableListOf()

    /**
     * Only the identifying columns and pos are printed. The flags, the usdt address and the caches
     * are left out.
     */
    override fun toString(): String {
        return "WalletTable(id=$id, walletName='$walletName', networkId=$networkId, accountName='$accountName', pos=$pos)"
    }

    /**
     *判断是不是主账户 true为主账户
     * */
    fun isMainAccount() = accountName != usdtAddress

    /**
     * 查询拓展Pub 公钥是否存在(LegacyAddress,NestedSegWitAddress,NativeSegWitAddress,UsdtAddress)
     * */
    fun hasExtendPubKey(walletDataList: List<WalletDataTable> = queryWalletData()): Boolean {

        // Each of the four weights needs at least one row with a non-blank extendPubKey, and the
        // check stops at the first weight that has none. The default argument loads data through
        // queryWalletData.
        if (walletDataList.firstOrNull { it.weight == "LegacyAddress" && it.extendPubKey.isNotBlank() } == null) {
            return false
        }
        if (walletDataList.firstOrNull { it.weight == "NestedSegWitAddress" && it.extendPubKey.isNotBlank() } == null) {
            return false
        }
        if (walletDataList.firstOrNull { it.weight == "NativeSegWitAddress" && it.extendPubKey.isNotBlank() } == null) {
            return false
        }

        if (walletDataList.firstOrNull { it.weight == "UsdtAddress" && it.extendPubKey.isNotBlank() } == null) {
            return false
        }
        return true
    }

    /**
     * 当前账户导入后是否支持SegWit
     * */
    fun isSupportBtcSegWit(): Boolean {

        if (networkId != Network.BTC.id) {
            return false;
        }

        val walletDataList = queryWalletData()

        // Four rows or fewer count as supported without checking keys. With more rows, all four
        // extended keys must be present, so six rows with no UsdtAddress key give false.
        if (walletDataList.size <= 4) {
            return true
        }
        return hasExtendPubKey(walletDataList)
    }


    fun queryWalletData(): MutableList<WalletDataTable> {
        if (walletData.isEmpty()) {
            walletData.addAll(
                DBHelper.getInstance().db.walletDataDao().getByWalletId(id).orEmpty()
            )
            walletData.forEach { it.wallet = this }
        }
        return walletData
    }

    fun queryWalletDataForce(): MutableList<WalletDataTable> {
        // The list is cleared before loading, so a reload replaces the cached rows instead of
        // adding to them.
        walletData.clear()
        walletData.addAll(
            DBHelper.getInstance().db.walletDataDao().getByWalletId(id).orEmpty()
        )
        walletData.forEach { it.wallet = this }
        return walletData

    }

    fun queryNetwork(): NetworkTable {
        // When the DAO returns null, the value comes from Network.getByNetWorkId with Network.EOS
        // as its second argument. Either way, the result is stored in the lateinit network field.
        network = DBHelper.getInstance().db.networkDao().getById(networkId) ?: Network.getByNetWorkId(networkId, Network.EOS)
        return network
    }

    fun queryWalletTokens(): MutableList<WalletTokenTable> {
        // As with walletData, an empty list means it has not been loaded yet. Unlike
        // queryWalletData, the DAO result is not passed through orEmpty.
        if (walletTokens.isEmpty()) {
            walletTokens.addAll(
                DBHelper.getInstance().db.walletTokenDao().getByWalletId(id)
            )
            walletTokens.forEach { it.wallet = this }
        }
        return walletTokens
    }

    fun queryWalletTokensSelected(): MutableList<WalletTokenTable> {
        // This reads the selected rows from the database each time and leaves the walletTokens
        // cache of queryWalletTokens untouched.
        val selectedTokens = DBHelper.getInstance().db.walletTokenDao().getByWalletIdWithSelect(id, true).toMutableList()
        selectedTokens.forEach { it.wallet = this }
        return selectedTokens
    }

    fun getSelectedWalletData(): WalletDataTable? {
        // The order of preference is the selected row, then an active row, then an owner row, then
        // any row. The result is null only when the cache is empty, and this method does not load
        // it.
        return walletData.firstOrNull { it.permissionSelected }
            ?: walletData.firstOrNull { it.permission == "active" }
            ?: walletData.firstOrNull { it.permission == "owner" }
            ?: walletData.firstOrNull()
    }

    fun isWatcherWallet(): Boolean {
        // An unloaded or empty cache counts as a watcher wallet.
        if (walletData.isEmpty()) {
            return true
        }
        walletData.find {
            it.permissionSelected
        }?.let {
            // The selected row decides on its own using isEmpty, while the fallback below uses
            // isBlank. Whitespace-only data in the selected row is therefore not treated as a
            // watcher wallet.
            return it.data.isEmpty()
        }
        //如果没有选择账户查询account下所有data

        return walletData.all { it.data.isBlank() }
    }

    /**
     * 是不是账户下所有私钥都是空的
     * */
    fun isPureWatcherWallet(): Boolean {
        // This also returns true when walletData is empty.
        return walletData.all { it.data.isBlank() }
    }
    fun deepCopy():WalletTable{
        // copy() copies only the constructor columns, and the body fields of the new instance
        // start out fresh. They are then filled with copies of each element, and network.copy()
        // throws if network was never set.
        val copy = copy()
        copy.network = network.copy()
        copy.walletData.clear()
        copy.walletData.addAll(walletData.map { it.copy() })
        copy.walletTokens.clear()
        copy.walletTokens.addAll(walletTokens.map { it.copy() })
        return copy
    }

    /**
     * Only the persisted columns are compared, so two instances with different loaded caches or
     * networks are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletTable) return false
        if (id != other.id) return false
        if (walletName != other.walletName) return false
        if (networkId != other.networkId) return false
        if (accountName != other.accountName) return false
        if (pos != other.pos) return false
        if (show_usdt_account != other.show_usdt_account) return false
        if (usdtAddress != other.usdtAddress) return false
        if (hadSelfBackup != other.hadSelfBackup) return false
        if (privacyPolicy != other.privacyPolicy) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same columns as equals, multiplying by 31 at each step and counting
        // each boolean as 1 or 0.
        var result = id
        result = 31 * result + walletName.hashCode()
        result = 31 * result + networkId
        result = 31 * result + accountName.hashCode()
        result = 31 * result + pos
        result = 31 * result + (if (show_usdt_account) 1 else 0)
        result = 31 * result + usdtAddress.hashCode()
        result = 31 * result + (if (hadSelfBackup) 1 else 0)
        result = 31 * result + (if (privacyPolicy) 1 else 0)

        return result
    }
}
