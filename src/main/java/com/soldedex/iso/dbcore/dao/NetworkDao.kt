/*
 * Room DAO for tb_network with lookups by chain id, base chain id and custom flag, plus lists
 * ordered by sort and then by id.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.NetworkTable

@Dao
interface NetworkDao : BaseDao<NetworkTable> {

    /**
     * IGNORE keeps rows that already exist, and nothing is returned, so callers cannot tell which
     * rows were skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNormal(vararg networkTable: NetworkTable)

    /**
     * Single-row query; if chain ids repeat, the first row read is returned.
     */
    @Query("SELECT * FROM tb_network WHERE chain_id = :chainId")
    fun getByChainId(chainId: String): NetworkTable

    @Query("SELECT * FROM tb_network WHERE chain_id = :chainId")
    fun getLiveDataByChainId(chainId: String): LiveData<NetworkTable>

    @Query("SELECT * FROM tb_network WHERE base_chain_id = :baseChainId")
    fun getByBaseChainId(baseChainId: Int): List<NetworkTable>

    @Query("SELECT * FROM tb_network WHERE base_chain_id = :baseChainId")
    fun getLiveDataByBaseChainId(baseChainId: Int): LiveData<List<NetworkTable>>

    /**
     * Room stores the Boolean as 1 or 0, so true selects rows with custom = 1.
     */
    @Query("SELECT * FROM tb_network WHERE custom = :custom")
    fun getByCustom(custom: Boolean): List<NetworkTable>

    @Query("SELECT * FROM tb_network WHERE custom = :custom")
    fun getLiveDataByCustom(custom: Boolean): LiveData<List<NetworkTable>>

    /**
     * WHERE id keeps only rows whose id is non-zero and non-null, and with no ORDER BY the row
     * order is left to SQLite.
     */
    @Query("SELECT * FROM tb_network WHERE id")
    override fun getLiveDataAll(): LiveData<List<NetworkTable>>
    /**
     * Has no WHERE clause, so it returns every row, sorted by sort and then by id. For example,
     * sort 1 with id 9 comes before sort 2 with id 3.
     */
    @Query("SELECT * FROM tb_network order by sort,id asc")
    fun getAllIncludeCannotUse(): MutableList<NetworkTable>

    // 按照sort进行排序
    @Query("SELECT * FROM tb_network WHERE id order by sort,id asc")
   fun getLiveDataAllBySort(): LiveData<List<NetworkTable>>

    @Query("SELECT * FROM tb_network WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<NetworkTable>

    // 按照sort进行排序
    @Query("SELECT * FROM tb_network WHERE id order by sort,id asc")
    override fun getAll(): List<NetworkTable>

    @Query("SELECT * FROM tb_network WHERE id = :id")
    override fun getById(id: Int): NetworkTable

    @Transaction
    override fun upsert(t: NetworkTable) {
        super.upsert(t)
    }
}
