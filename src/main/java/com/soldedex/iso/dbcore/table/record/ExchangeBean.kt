/*
 * Holds one exchange's display data and carries it between Android components as a Parcel.
 * writeToParcel writes the six fields in constructor order, and Creator reads them back in that
 * same order, so adding or reordering a field means changing both together. CREATOR is the field
 * the platform looks up to rebuild instances.
 */
package com.soldedex.iso.dbcore.table.record

import android.os.Parcel
import android.os.Parcelable
import java.nio.charset.Charset

data class ExchangeBean(
    var exchangeIcon: String,
    var exchangeName: String,
    var lastPrice: Double,
    var pricePrecision: Int,
    var redirectUrl: String,
    var sort: Int
) : Parcelable {

    // Re-decodes names that arrived as ISO-8859-1 bytes of GB2312 text
    val convertExchangeName: String
        get() {
            // A true result means every character fits in one ISO-8859-1 byte, so those bytes are
            // decoded again as GB2312; a name with any wider character is returned as it is.
            return if (Charset.forName("iso-8859-1").newEncoder().canEncode(this.exchangeName)) {
                String(
                    this.exchangeName.toByteArray(charset("iso-8859-1")),
                    charset("gb2312")
                )
            } else {
                this.exchangeName
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exchangeIcon)
        parcel.writeString(exchangeName)
        parcel.writeDouble(lastPrice)
        parcel.writeInt(pricePrecision)
        parcel.writeString(redirectUrl)
        parcel.writeInt(sort)
    }

    class Creator : Parcelable.Creator<ExchangeBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeBean {
            // Each readString()!! throws if the parcel holds a null there; the non-null String
            // properties keep writeToParcel from writing one.
            return ExchangeBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExchangeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeBean> = Creator()
    }
}
