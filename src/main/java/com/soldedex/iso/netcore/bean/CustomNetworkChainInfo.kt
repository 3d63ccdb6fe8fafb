/*
 * Describes a custom network chain, mapped to JSON by Gson and flattened into an Android Parcel.
 * The annotations give baseChain and rpcURLList the JSON keys "chain" and "rpc". writeToParcel and
 * CREATOR.createFromParcel handle fields in exactly the same order and pass nativeCurrency and
 * each explorer to those types' own parcel code, so adding or reordering a field means changing
 * both sides.
 */
package com.soldedex.iso.netcore.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CustomNetworkChainInfo(
    val name: String,
    val chainId: String,
    @field:SerializedName("chain")
    val baseChain: String,
    val nativeCurrency: NativeCurrency,
    @field:SerializedName("rpc")
    val rpcURLList: List<String>,
    val explorers: List<Explorer>?,
) : Parcelable {
    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(chainId)
        parcel.writeString(baseChain)

        parcel.also { nativeCurrency.writeToParcel(it, flags) }

        parcel.writeStringList(rpcURLList)

        // A leading 0 marks a null list, while 1 is followed by the size and then each explorer,
        // so an empty list, written as 1 then 0, stays distinct from null.
        if (explorers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(explorers.size)
            for (explorer in explorers) {
                parcel.also { explorer.writeToParcel(it, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomNetworkChainInfo> {
        override fun createFromParcel(parcel: Parcel): CustomNetworkChainInfo {
            return CustomNetworkChainInfo(
                name = parcel.readString()!!,
                chainId = parcel.readString()!!,
                baseChain = parcel.readString()!!,
                nativeCurrency = NativeCurrency.CREATOR.createFromParcel(parcel),
                rpcURLList = parcel.createStringArrayList()!!,
                explorers = if (parcel.readInt() == 0) null else {
                    // Reads the size written after the presence flag, then that many explorers in
                    // write order.
                    val count = parcel.readInt()
                    ArrayList<Explorer>(count).apply {
                        for (i in 0 until count) {
                            add(Explorer.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CustomNetworkChainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
