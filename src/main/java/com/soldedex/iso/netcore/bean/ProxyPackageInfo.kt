/*
 * Describes a selectable package with English and non-English names and descriptions, prices,
 * payment and address fields and a mutable selection flag, and lets it pass through Android
 * Parcels. writeToParcel writes the fields in constructor order and CREATOR reads them back in
 * that same order, so the two must change together. Booleans travel as ints.
 */
package com.soldedex.iso.netcore.bean

import android.os.Parcelable
import android.os.Parcel

/**
 * name: 包名
 * nameEn: 英文包名
 * contractAddress: 合约地址
 * description: 描述
 * descriptionEn: 英文描述
 * price: 价格
 * priceUSD: 美元价格
 * paymentType: 支付类型
 * paymentName: 支付名称
 */
data class ProxyPackageInfo(
    val amount: Double,
    val contractAddress: String,
    val createTime: String,
    val description: String,
    val descriptionEn: String,
    val enabled: Boolean,
    val id: Int,
    val name: String,
    val nameEn: String,
    val paymentName: String,
    val paymentType: Int,
    val price: String,
    val priceUSD: String,
    val sort: Int,
    val toAddress: String,
    val tokenId: Int,
    val version: Int,
    var isSelect: Boolean = false
) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(contractAddress)
        dest.writeString(createTime)
        dest.writeString(description)
        dest.writeString(descriptionEn)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(nameEn)
        dest.writeString(paymentName)
        dest.writeInt(paymentType)
        dest.writeString(price)
        dest.writeString(priceUSD)
        dest.writeInt(sort)
        dest.writeString(toAddress)
        dest.writeInt(tokenId)
        dest.writeInt(version)
        // The selection flag is parcelled too, so it survives the round trip.
        dest.writeInt(if (isSelect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProxyPackageInfo> {
            // Positional reads follow the write sequence exactly, and each !! throws if a string
            // read returns null.
            override fun createFromParcel(source: Parcel) = ProxyPackageInfo(
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
            )

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<ProxyPackageInfo>(size)
        }
    }
}
