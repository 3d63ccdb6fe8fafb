/*
 * Room entity with one row per generated key pair; leaving id at 0 lets Room assign it on insert,
 * and status defaults to 0.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_key_pair_generator_record")
data class KeyPairGeneratorRecordTable(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo var time: Long,
    @ColumnInfo var privateKey: String,
    @ColumnInfo var publicKey: String,
    @ColumnInfo var chainId: Int,
    @ColumnInfo var status: Int = 0
)
