/*
 * Room DAO over tb_account: it inserts or replaces account rows, lists them in stored order or
 * newest first, finds the newest row for a name, and overwrites the state or data column of one
 * row by id.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.soldedex.iso.dbcore.table.record.AccountTable

@Dao
interface AccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(accountTable: AccountTable): Long

    @Query("SELECT * FROM tb_account")
    fun getAll(): List<AccountTable>

    @Query("SELECT * FROM tb_account order by id desc ")
    fun getDataList(): List<AccountTable>

    /**
     * The newest match wins: among rows with this account_name, the highest id is returned, and
     * null when none match.
     */
    @Query("SELECT * FROM tb_account where account_name= :name order by id desc limit 1")
    fun queryCurrent(name: String): AccountTable?

    /**
     * 更新账户的状态
     * @param id
     * @param state
     */
    @Query("UPDATE tb_account set  state=:state WHERE id= :id")
    fun updateAccount(id: Int, state: Int)

    /**
     * 更新私钥
     * @param id
     * @param data
     */
    @Query("UPDATE tb_account set  data=:data WHERE id= :id")
    fun updatePwd(id: Int, data: String)
}
