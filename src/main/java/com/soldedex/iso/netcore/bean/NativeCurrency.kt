/*
 * Holds a currency's name, symbol and decimal count as a Parcelable. writeToParcel writes the
 * three fields in order, and the nested Creator, exposed as CREATOR, reads them back in that same
 * order.
 */
package com.soldedex.iso.netcore.bean

import android.os.Parcel
import android.os.Parcelable

data class NativeCurrency(
    val name: String,
    val symbol: String,
    val decimals: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeInt(decimals)
    }

    class Creator : Parcelable.Creator<NativeCurrency> {
        /**
         * Reads must follow the order used by writeToParcel. A null string read from the parcel
         * throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): NativeCurrency {
            return NativeCurrency(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NativeCurrency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeCurrency> = Creator()
    }
}
