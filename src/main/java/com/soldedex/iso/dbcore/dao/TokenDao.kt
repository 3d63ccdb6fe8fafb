/*
 * Room queries over tb_token, the token rows kept per network_id, with lookups by id, network,
 * address, symbol and customChain in both one-shot and LiveData forms. LiveData results re-emit
 * when the table changes, and one-shot calls block the calling thread. Rows are written through
 * the transactional upsert or insertNormal, and removed either per network or all at once.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.TokenTable

@Dao
interface TokenDao : BaseDao<TokenTable> {


    /**
     * In the address lookups, COLLATE NOCASE binds only to the address comparison, so a stored
     * 0xAbC matches a passed 0xabc, but symbol must match exactly. The address-only lookups return
     * lists because nothing in their query limits the result to one row.
     */
    @Query("SELECT * FROM tb_token")
    override fun getAll(): List<TokenTable>?

    @Query("SELECT * FROM tb_token")
    override fun getLiveDataAll(): LiveData<List<TokenTable>>?

    @Query("SELECT * FROM tb_token WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<TokenTable?>?

    @Query("SELECT * FROM tb_token WHERE id = :id")
    override fun getById(id: Int): TokenTable?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId")
    fun getLiveDataByNetworkId(networkId: Int): LiveData<List<TokenTable>>?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId AND address = :address COLLATE NOCASE AND symbol = :name")
    fun getLiveDataByNetworkIdAndAddressAndName(
        networkId: Int,
        address: String,
        name: String
    ): LiveData<TokenTable?>?

    @Query("SELECT * FROM tb_token WHERE customChain = :custom AND network_id = :networkId")
    fun getLiveDataByCustom(
        custom: Boolean,
        networkId: Int,
    ): LiveData<List<TokenTable>>?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId")
    fun getByNetworkId(networkId: Int): List<TokenTable>?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId AND address = :address COLLATE NOCASE AND symbol = :name")
    fun getByNetworkIdAndAddressAndSymbol(
        networkId: Int,
        address: String,
        name: String
    ): TokenTable?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId AND address = :address COLLATE NOCASE")
    fun getByNetworkIdAndAddress(networkId: Int, address: String): List<TokenTable>?

    @Query("SELECT * FROM tb_token WHERE customChain = :custom")
    fun getLiveDataByCustom(custom: Boolean): LiveData<List<TokenTable>>?

    @Query("SELECT * FROM tb_token WHERE network_id = :networkId AND address = :address COLLATE NOCASE")
    fun getLiveDataByNetworkIdAndAddress(networkId: Int, address: String): LiveData<List<TokenTable>?>

    /**
     * Returns how many rows were removed, or 0 when the network had none. deleteAll below removes
     * every token regardless of network. insertNormal uses IGNORE, so it silently skips
     * conflicting rows, and a call with no arguments inserts nothing.
     */
    @Query("DELETE FROM tb_token WHERE network_id = :networkId")
    fun deleteByNetworkId(networkId: Int):Int

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM tb_token")
    fun deleteAll()


    /**
     * 插入数据 使用原始 insert方法
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNormal(vararg data: TokenTable)

    /**
     * 插入单条数据
     */
    @Transaction
    override fun upsert(t: TokenTable) {
        // Runs the inherited upsert inside one Room transaction.
        super.upsert(t)
    }

}
