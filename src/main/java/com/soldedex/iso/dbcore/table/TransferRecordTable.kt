/*
 * Defines the Room entity for the tb_transfer_record table, where each row is one transfer in a
 * wallet's history, and makes it Parcelable so a row can be passed between Android components.
 * Room maps the constructor parameters and the two body properties to columns. writeToParcel and
 * CREATOR must keep the same field order and types, because the parcel holds only values by
 * position. Parcelling covers only the constructor fields.
 */
package com.soldedex.iso.dbcore.table

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import android.os.Parcel

/**
 * Because seq defaults to 0, two records that never get a sequence number collide on the unique
 * index whenever wallet, transaction id and token also match.
 */
@Entity(
    tableName = "tb_transfer_record",
    indices = [
        Index(
            unique = true,
            value = ["wallet_id",
                "trx_id",
                "token_id",
                "seq"]
        ),
    ]
)
//唯一索引是 (钱包,交易id，交易资产类型，交易序号)
@Keep
data class TransferRecordTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "wallet_id")
    var walletId: Int,
    @ColumnInfo(name = "network_id")
    var networkId: Int,
    @ColumnInfo(name = "token_id")
    var tokenId: Int,
    @ColumnInfo
    var self: String,
    @ColumnInfo
    var other: String,
    @ColumnInfo
    var out: Boolean,
    @ColumnInfo
    var time: Long,//交易时间
    @ColumnInfo
    var quantity: String,//交易数额
    @ColumnInfo(name = "trx_id")
    var trxId: String,//交易id，唯一标识 hash
    @ColumnInfo(name = "memo")
    var memo: String,


    @ColumnInfo(name = "status")
    var status: Int = 0,//交易状态


    @ColumnInfo(name = "progress")
    var progress: Int = 0,//交易进度

    @ColumnInfo(name = "seq")
    var seq: Long = 0,//区块中的序号

    @ColumnInfo(name = "confirmation")
    var confirmation: Long = 0,//交易确认高度

    @ColumnInfo(name = "contract")
    var contract: String = "",//交易合约地址

    @ColumnInfo(name = "evmType")
    var evmType: String = "",//evm类型

    @ColumnInfo(name = "fee")
    var fee: String = "",//交易手续费

    @ColumnInfo(name = "gas")
    var gas: String = "",//transaction gas

    @ColumnInfo(name = "gasPrice")
    var gasPrice: String = "",//gasPrice

    @ColumnInfo(name = "input")
    var input: String = "",

    @ColumnInfo(name = "maxFeePerGas")
    var maxFeePerGas: String = "",//交易最高费用

    @ColumnInfo(name = "maxPriorityFeePerGas")
    var maxPriorityFeePerGas: String = "",//最大优先费

    @ColumnInfo(name = "nonce")
    var nonce: String = "",
) : Parcelable {

    // 不参与 Parcel 序列化
    @ColumnInfo(name = "trx_content")
    var trxstr: String = ""


    // Declared outside the constructor, so writeToParcel skips it and an unparceled copy takes the
    // current time; data class equals, hashCode and copy ignore it too.
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()

    // Only an evmType that parses as the decimal integer 2 counts: "2" gives true, while "", "0x2"
    // or "02x" parse to null and give false.
    fun isEIP1559(): Boolean {
        val type = evmType.toIntOrNull()
        return type != null && type == 2
    }

    // Overwrites the construction-time value of updateTime with the current epoch milliseconds;
    // the row in the database changes only when this object is saved again.
    @SuppressLint("DefaultLocale")
    fun refreshUpdateTime() {
        updateTime = System.currentTimeMillis()
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int = 0

    // Writes the 24 constructor fields in declaration order. createFromParcel reads them back by
    // position, so any added, removed or reordered field must change both methods the same way.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(walletId)
        dest.writeInt(networkId)
        dest.writeInt(tokenId)
        dest.writeString(self)
        dest.writeString(other)
        // Parcel has no boolean write here, so out travels as 1 or 0 and is read back as true for
        // any nonzero int.
        dest.writeInt(if (out) 1 else 0)
        dest.writeLong(time)
        dest.writeString(quantity)
        dest.writeString(trxId)
        dest.writeString(memo)
        dest.writeInt(status)
        dest.writeInt(progress)
        dest.writeLong(seq)
        dest.writeLong(confirmation)
        dest.writeString(contract)
        dest.writeString(evmType)
        dest.writeString(fee)
        dest.writeString(gas)
        dest.writeString(gasPrice)
        dest.writeString(input)
        dest.writeString(maxFeePerGas)
        dest.writeString(maxPriorityFeePerGas)
        dest.writeString(nonce)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferRecordTable> {
            // The arguments map positionally onto the constructor in write order. trxstr comes
            // back as its empty default, and updateTime takes the time of unparcelling.
            override fun createFromParcel(source: Parcel) = TransferRecordTable(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            // Returns an array of nulls sized as requested, for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<TransferRecordTable>(size)
        }
    }
}
