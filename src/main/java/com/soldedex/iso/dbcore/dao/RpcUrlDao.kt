/*
 * Declares Room queries over the tb_rpc_url table of RPC endpoints, keyed by row id and grouped by
 * network_id. Room generates the implementation. Plain methods run once on the calling thread,
 * while the LiveData variants re-query and emit whenever the table changes. Rows are written
 * through the transactional upsert, or through insertNormal, which skips any row that breaks a key
 * constraint instead of throwing.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.RpcUrlTable

@Dao
interface RpcUrlDao : BaseDao<RpcUrlTable> {

    /**
     * The network lookups sort differently: getByNetworkId sorts by ping ascending, while
     * getByNetworkIdAndPing and the type and custom lookups sort by sortIndex.
     * getLiveDataByNetworkId has no ORDER BY, so SQLite decides its row order.
     */
    @Query("SELECT * FROM tb_rpc_url")
    override fun getAll(): List<RpcUrlTable>?

    @Query("SELECT * FROM tb_rpc_url")
    override fun getLiveDataAll(): LiveData<List<RpcUrlTable>>?

    @Query("SELECT * FROM tb_rpc_url WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<RpcUrlTable?>?

    @Query("SELECT * FROM tb_rpc_url WHERE id = :id")
    override fun getById(id: Int): RpcUrlTable?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId ORDER BY ping ASC")
    fun getByNetworkId(networkId: Int): List<RpcUrlTable>?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId")
    fun getLiveDataByNetworkId(networkId: Int): LiveData<List<RpcUrlTable>>?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId ORDER BY sortIndex ASC")
    fun getByNetworkIdAndPing(networkId: Int): List<RpcUrlTable>?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId AND nodeType = :nodeType ORDER BY sortIndex ASC")
    fun getByNetworkIdAndType(networkId: Int, nodeType: Int): List<RpcUrlTable>?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId AND custom = :custom ORDER BY sortIndex ASC")
    fun getLiveDataByNetworkIdAndCustom(networkId: Int, custom: Boolean): LiveData<List<RpcUrlTable>>

    /**
     * LIMIT 0,1 skips nothing and keeps one row. With no ORDER BY, which matching row comes back
     * is not fixed, and null means none matched. The custom default of true applies only to Kotlin
     * callers that omit it.
     */
    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId AND custom = :custom LIMIT 0,1")
    fun getFirstCustom(networkId: Int, custom: Boolean = true): RpcUrlTable?

    @Query("SELECT * FROM tb_rpc_url WHERE network_id = :networkId AND protocol = :protocol AND host = :host AND port = :port")
    fun getByIndex(networkId: Int, protocol: String, host: String, port: String): RpcUrlTable?

    @Query("SELECT * FROM tb_rpc_url WHERE customChain = :custom")
    fun getLiveDataByCustom(custom: Boolean): LiveData<List<RpcUrlTable>>?

    /**
     * 插入数据 使用原始 insert方法
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNormal(vararg data: RpcUrlTable)

    /**
     * 插入单条数据
     */
    @Transaction
    override fun upsert(t: RpcUrlTable) {
        // @Transaction makes every statement issued by the inherited upsert commit or roll back
        // together.
        super.upsert(t)
    }

}
