/*
 * Defines the Room entity for one network row. Besides its columns, it holds in-memory links to
 * its base chain, current RPC URL, RPC URLs, wallets, tokens and contact addresses, which stay
 * unset or empty until the matching query method fills them. Each query method reads through the
 * DAO that DBHelper exposes for that table, keyed by this row's id or foreign key. It stores the
 * result in the ignored field and points each loaded child's network back at this instance.
 * Callers use chainId, which hides the storage suffix that chainId_ keeps for custom networks.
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

/**
 * 网络表
 * 自定义网络的chain_id存储时带":"后缀, 通过chainId读写不带后缀的值
 * */
@Keep
@Entity(tableName = "tb_network", indices = [Index("chain_id", unique = true)])
data class NetworkTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "base_chain_id") var baseChainId: Int,
    @ColumnInfo(name = "chain_name") var chainName: String,
    @ColumnInfo(name = "chain_id") var chainId_: String,
    @ColumnInfo(name = "symbol") var symbol: String,
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "rpc_url_id") var rpcUrlId: Int?,
    @ColumnInfo(name = "icon") var icon: String,
    @ColumnInfo(name = "custom") var custom: Boolean = false,
    @ColumnInfo(name = "sort") var sort: Int = 9999,
    @ColumnInfo(name = "auto") var auto: Boolean = true,
    @ColumnInfo(name = "explorer") var explorer: String = "",
) {
    /**
     * Stays unset until queryBaseChain runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Ignore
    lateinit var baseChain: BaseChainTable

    @Ignore
    val contactAddresses = mutableListOf<ContactAddressTable>()

    /**
     * Translates between the stored chain_id column and the visible id. With custom true, reading
     * strips every ':' and writing appends one, so setting "66" stores "66:" and reading gives
     * back "66"; with custom false, both directions pass the value through. The suffix lets a
     * custom network and a built-in one share a visible id without breaking the unique index on
     * chain_id. Set custom before chainId, because changing custom later leaves the stored suffix
     * as it was.
     */
    var chainId: String
        get() {
            return if (custom) {
                chainId_.replace(":", "")
            } else
                chainId_
        }
        set(value) {
            chainId_ = if (custom) {
                "$value:"
            } else {
                value
            }
        }

    val chainNameWrap: String
        get() {
            // Only the name that matches Network.OKEX's chainName gets another label; every other
            // name is returned unchanged.
            return if (chainName == Network.OKEX.chainName)
                "OEC"
            else
                chainName
        }

    @Ignore
    var rpcUrl: RpcUrlTable? = null

    @Ignore
    val rpcUrls = mutableListOf<RpcUrlTable>()

    @Ignore
    val wallets = mutableListOf<WalletTable>()

    @Ignore
    val tokens = mutableListOf<TokenTable>()

    /**
     * Compares only id, baseChainId, chainName, chainId_, symbol, address, rpcUrlId and icon, so
     * rows that differ just in custom, sort, auto, explorer or the loaded lists count as equal;
     * hashCode below uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NetworkTable

        return id == other.id
            && baseChainId == other.baseChainId
            && chainName == other.chainName
            && chainId_ == other.chainId_
            && symbol == other.symbol
            && address == other.address
            && rpcUrlId == other.rpcUrlId
            && icon == other.icon
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + baseChainId
        result = 31 * result + chainName.hashCode()
        result = 31 * result + chainId_.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + address.hashCode()
        // A null rpcUrlId adds 0 to the hash.
        result = 31 * result + (rpcUrlId ?: 0)
        result = 31 * result + icon.hashCode()
        return result
    }

    /**
     * 查询baseChain并赋值到属性baseChain
     */
    fun queryBaseChain(): BaseChainTable {
        var dao = DBHelper.getInstance().db.baseChainDao()
        // Throws NullPointerException when no base chain row has this baseChainId.
        baseChain = dao.getById(baseChainId)!!
        return baseChain
    }

    /**
     * 查询本链表的所有rpcUrls, 查询完毕后自动赋值到属性rpcUrls中
     */
    fun queryRpcUrls(): List<RpcUrlTable> {
        // Clearing first keeps repeated calls from stacking duplicates; the list returned is this
        // same field, so a later call also empties what an earlier caller holds.
        rpcUrls.clear()
        var dao = DBHelper.getInstance().db.rpcUrlDao()
        rpcUrls.addAll(dao.getByNetworkId(id).orEmpty())
        for (rpcUrl in rpcUrls) {
            rpcUrl.network = this
        }
        return rpcUrls
    }

    /**
     * 获取本链表当前的RpcUrl, 查询完毕返回并赋值到属性rpcUrl中
     */
    fun queryRpcUrl(): RpcUrlTable? {
        val ruId: Int? = rpcUrlId
        // With no rpcUrlId the field is reset to null without a query, and a missing row also
        // leaves it null.
        rpcUrl = ruId?.let {
            DBHelper.getInstance().db.rpcUrlDao().getById(it)
        }
        rpcUrl?.network = this
        return rpcUrl
    }


    /**
     * 获取本网络所有钱包, 查询完毕返回并赋值到属性wallets中
     */
    fun queryWallets(): List<WalletTable> {
        wallets.clear()
        var dao = DBHelper.getInstance().db.walletDao()
        wallets.addAll(dao.getByNetworkId(id).orEmpty())
        for (wallet in wallets) {
            wallet.network = this
        }
        return wallets
    }

    /**
     * 获取本链表下的所有Token, 查询完毕返回并赋值到属性tokens中
     */
    fun queryTokens(): List<TokenTable> {
        tokens.clear()
        var dao = DBHelper.getInstance().db.tokenDao()
        tokens.addAll(dao.getByNetworkId(id).orEmpty())
        for (token in tokens) {
            token.network = this
        }
        return tokens
    }

    /**
     * 联系人地址, 查询完毕返回并赋值到属性contactAddresses中
     */
    fun queryContactAddresses(): List<ContactAddressTable> {
        contactAddresses.clear()
        var dao = DBHelper.getInstance().db.contactAddressDao()
        // Unlike the other list loaders, this adds the DAO result directly, without orEmpty.
        contactAddresses.addAll(dao.getByNetworkId(id))
        for (token in contactAddresses) {
            token.network = this
        }
        return contactAddresses
    }

    override fun toString(): String {
        return "NetworkTable(id=$id, baseChainId=$baseChainId, chainName=$chainName, chainId_=$chainId_, symbol=$symbol, address=$address, rpcUrlId=$rpcUrlId, icon=$icon, custom=$custom, sort=$sort, auto=$auto, explorer=$explorer)"
    }


}
