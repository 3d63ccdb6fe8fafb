/*
 * Records generated key pairs in tb_key_pair_generator_record with insert-or-replace writes and
 * deletes by id or of every row. Reads return all rows or only status 1 rows, newest time first. A
 * separate update rewrites only the privateKey column of one row.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable

@Dao
interface KeyPairGeneratorRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg recordTables: KeyPairGeneratorRecordTable): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recordTable: KeyPairGeneratorRecordTable): Long

    /**
     * Update matches rows by primary key and returns the count of changed rows, where 0 means no
     * row had that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(recordTable: KeyPairGeneratorRecordTable): Int

    @Query("DELETE FROM tb_key_pair_generator_record WHERE id = :id")
    fun deleteWith(id: Int): Int

    @Query("SELECT * FROM tb_key_pair_generator_record order by time desc")
    fun getAllRecord(): MutableList<KeyPairGeneratorRecordTable>

    @Query("SELECT * FROM tb_key_pair_generator_record WHERE status = 1 order by time desc")
    fun getRecordList(): MutableList<KeyPairGeneratorRecordTable>


    /**
     * If several rows share the public key, only one is returned, and null when none match.
     */
    @Query("SELECT * FROM tb_key_pair_generator_record WHERE publicKey = :pubKey")
    fun getRecordByPubKey(pubKey: String): KeyPairGeneratorRecordTable?

    @Query("DELETE  FROM tb_key_pair_generator_record")
    fun deleteAll(): Int

    /**
     * 修改密码的时候更新生成密钥的记录中老密码加密后的密钥
     */
    @Query("UPDATE tb_key_pair_generator_record set privateKey=:privateKey WHERE id= :id")
    fun updateOnPwdChange(id: Int, privateKey: String)
}
