/*
 * Defines the Room entity for one RPC endpoint of a network, stored in tb_rpc_url, where the
 * unique index stops the same protocol, host and port from being stored twice for one network.
 * toUrl joins the endpoint parts into a URL string, and queryNetwork loads the owning
 * NetworkTable; NetworkTable's query methods also set network when they load RPC URLs.
 */
package com.soldedex.iso.dbcore.table

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.soldedex.iso.dbcore.DBHelper

/**
 * RPC 链接地址
 *
 * @param port String? 可空类型
 * @param custom 是否自定义类型
 * @param nodeType 节点类型
 */
@Keep
@Entity(
    tableName = "tb_rpc_url",
    indices = [Index(
        unique = true,
        value = ["network_id", "protocol", "host", "port"]
    )]
)
data class RpcUrlTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "network_id") var networkId: Int,
    @ColumnInfo var protocol: String,
    @ColumnInfo var host: String,
    @ColumnInfo var port: String?,
    @ColumnInfo var custom: Boolean = false,
    @ColumnInfo var nodeType: Int = 1,
    @ColumnInfo var ping: Long = 0,
    @ColumnInfo var sortIndex: Int = 0,
    @ColumnInfo var customChain: Boolean = false   //是否是自定义链的rpcurl
) {

    /**
     * Stays unset until queryNetwork runs or a NetworkTable query loads this row; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Ignore
    lateinit var network: NetworkTable


    /**
     * 查找网络赋值给本类属性network
     */
    fun queryNetwork(): NetworkTable {
        // Throws NullPointerException when no network row has this networkId.
        network = DBHelper.getInstance().db.networkDao().getById(networkId)!!
        return network
    }

    override fun toString(): String {
        return "RpcUrlTable(id=$id, networkId=$networkId, protocol=$protocol, host=$host, port=$port, custom=$custom, nodeType=$nodeType, " +
                "ping=$ping, sortIndex=$sortIndex, customChain=$customChain)"
    }

    fun toUrl(): String {
        var target = "$protocol://$host"
        target += if (TextUtils.isEmpty(port)) {
            ""
        } else {
            ":$port"
        }
        return target
    }

    /**
     * Hashes every column field, matching equals, and leaves out network; since ping and sortIndex
     * are mutable vars, changing them alters the hash of a row already held in a hash-based set or
     * map.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + networkId.hashCode()
        result = 31 * result + protocol.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + (port?.hashCode() ?: 0)
        result = 31 * result + (if (custom) 1 else 0)
        result = 31 * result + nodeType.hashCode()
        result = 31 * result + ping.hashCode()
        result = 31 * result + sortIndex.hashCode()
        result = 31 * result + (if (customChain) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpcUrlTable) return false

        return id == other.id
                && networkId == other.networkId
                && protocol == other.protocol
                && host == other.host
                && port == other.port
                && custom == other.custom
                && nodeType == other.nodeType
                && ping == other.ping
                && sortIndex == other.sortIndex
                && customChain == other.customChain
    }


}
