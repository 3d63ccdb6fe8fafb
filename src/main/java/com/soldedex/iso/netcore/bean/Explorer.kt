/*
 * Makes a name, url and standard triple Parcelable. Android can then pass it between components.
 * writeToParcel and the Creator must handle the three strings in the same order.
 */
package com.soldedex.iso.netcore.bean

import android.os.Parcel
import android.os.Parcelable

data class Explorer(
    val name: String, val url: String, val standard: String
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(name)
        out.writeString(url)
        out.writeString(standard)

    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Explorer> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; !! throws if a null string
         * comes back.
         */
        override fun createFromParcel(parcel: Parcel): Explorer = Explorer(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Explorer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Explorer> = Creator()
    }

}
