/*
 * Holds one news item and turns its releaseTime, taken as epoch milliseconds by Date, into display
 * strings in the default locale and time zone. Each formatting method builds its own
 * SimpleDateFormat, so calls share no formatter. Some of these values are also exposed in property
 * or call form under separate JVM names. The Parcelable code writes the seven fields in
 * constructor order and reads them back in that order.
 */
package com.soldedex.iso.netcore.bean

import android.os.Parcel
import android.os.Parcelable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class NewsBean(
    var title: String = "",
    var source: String = "",
    var content: String = "",
    var releaseTime: Long = 0L,
    var imageUrl: String? = "",
    var category: String = "",
    var categoryTheme: String = ""
) : Parcelable {

    /**
     * Gives the month and day followed by the full weekday name, so items released on the same
     * local day format to the same string.
     */
    fun getGroupName(): String {
        val sdf = SimpleDateFormat("MM-dd EEEE", Locale.getDefault())
        return sdf.format(Date(releaseTime))
    }

    fun getDate(): String {
        val sdf = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        return sdf.format(Date(releaseTime))
    }

    fun getDay(): String {
        val sdf = SimpleDateFormat("dd", Locale.getDefault())
        return sdf.format(Date(releaseTime))
    }

    fun getWeek(): String {
        val sdf = SimpleDateFormat("EEEE", Locale.getDefault())
        return sdf.format(Date(releaseTime))
    }

    fun getDateTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date(releaseTime))
    }

    /** The readers' property forms of [getGroupName], [getDateTime] and the call form of [imageUrl]. */
    @get:JvmName("groupNameValue")
    val groupName: String get() = getGroupName()

    /**
     * Renaming the getter on the JVM avoids a clash with getDateTime(), which already has that JVM
     * signature.
     */
    @get:JvmName("dateTimeValue")
    val dateTime: String get() = getDateTime()

    /**
     * The separate JVM name avoids a clash with the getter Kotlin generates for the imageUrl
     * property.
     */
    @JvmName("imageUrlValue")
    fun getImageUrl(): String? = imageUrl

    override fun toString(): String {
        return "NewsBean(title='$title', source='$source', content='$content', releaseTime=$releaseTime, imageUrl=$imageUrl, category='$category', categoryTheme='$categoryTheme')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(source)
        parcel.writeString(content)
        parcel.writeLong(releaseTime)
        parcel.writeString(imageUrl)
        parcel.writeString(category)
        parcel.writeString(categoryTheme)
    }

    class Creator : Parcelable.Creator<NewsBean> {
        override fun createFromParcel(parcel: Parcel): NewsBean {
            // Reads must follow the order used by writeToParcel. Only imageUrl is read without !!,
            // so a null in any other string slot throws.
            return NewsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsBean> = Creator()
    }
}
