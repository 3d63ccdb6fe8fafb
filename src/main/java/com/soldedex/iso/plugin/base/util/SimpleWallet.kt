/*
 * Defines the request payloads of the SimpleWallet protocol. Login and Transfer can be sent
 * through an Android Parcel, while Contract, ContractAction and SignAccount are plain data
 * holders. Each Parcelable class writes its fields in a fixed order and reads them back in that
 * same order in its Parcel constructor, so the two lists must change together. Login, Transfer and
 * Contract default protocol to SIMPLE_WALLET.
 */
package com.soldedex.iso.plugin.base.util

import android.os.Parcel
import android.os.Parcelable

class SimpleWallet {
    companion object {
        /**
         * Serves as the default protocol value and as the fallback when a parcel yields a null
         * protocol string.
         */
        const val SIMPLE_WALLET = "SimpleWallet"
    }

    data class Login(
        val protocol: String = SIMPLE_WALLET,
        val version: String?,
        val dappName: String?,
        val dappIcon: String?,
        val action: String?,
        val uuID: String,
        val loginUrl: String,
        val expired: Long,
        val loginMemo: String
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them. A null protocol becomes
         * SIMPLE_WALLET, and null uuID, loginUrl and loginMemo become empty strings, so the
         * non-null properties always hold a value.
         */
        constructor(source: Parcel) : this(
            source.readString() ?: SIMPLE_WALLET,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readLong(),
            source.readString() ?: ""
        )


        /**
         * Keep this order identical to the Parcel constructor. expired is non-null, so it is
         * written as a primitive long.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(protocol)
            writeString(version)
            writeString(dappName)
            writeString(dappIcon)
            writeString(action)
            writeString(uuID)
            writeString(loginUrl)
            writeLong(expired)
            writeString(loginMemo)
        }

        /**
         * Returns 0 because the parcel contents hold no file descriptors.
         */
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
                override fun createFromParcel(source: Parcel): Login = Login(source)
                override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)
            }
        }
    }

    data class Transfer(
        val protocol: String = SIMPLE_WALLET,
        val from: String?,
        val to: String?,
        val amount: String?,
        val contract: String?,
        val symbol: String?,
        val precision: String?,
        val dappData: String?,
        val desc: String?,
        val callback: String?,
        val version: String?,
        val dappName: String?,
        val dappIcon: String?,
        val action: String?,
        val expired: Long?
    ) : Parcelable {
        /**
         * Reads expired with readValue to match writeValue, so a null expired comes back as null
         * instead of 0.
         */
        constructor(source: Parcel) : this(
            source.readString() ?: SIMPLE_WALLET,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(protocol)
            dest.writeString(from)
            dest.writeString(to)
            dest.writeString(amount)
            dest.writeString(contract)
            dest.writeString(symbol)
            dest.writeString(precision)
            dest.writeString(dappData)
            dest.writeString(desc)
            dest.writeString(callback)
            dest.writeString(version)
            dest.writeString(dappName)
            dest.writeString(dappIcon)
            dest.writeString(action)
            // writeValue stores a type marker before the value, which lets a null Long survive the
            // round trip.
            dest.writeValue(expired)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Transfer> = object : Parcelable.Creator<Transfer> {
                override fun createFromParcel(source: Parcel): Transfer = Transfer(source)
                override fun newArray(size: Int): Array<Transfer?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Is not Parcelable. It groups the contract actions to run with the accounts that sign them.
     */
    data class Contract(
        val protocol: String = SIMPLE_WALLET,
        val action: String?,
        val from: String?,
        val actions: List<ContractAction>?,
        val desc: String?,
        val fromAddress: String?,
        val actors: List<SignAccount>?,
        val callback: String?,
        val version: String?,
        val dappName: String?,
        val dappIcon: String?,
        val expired: Long?,
        val isPush: Boolean?
    )

    data class ContractAction(
        val contract: String?,
        val action: String?,
        val data: Map<String, Any>?
    )

    /**
     * Uses var properties, so actor and permission can be reassigned after construction.
     */
    data class SignAccount(
        var actor: String?,
        var permission: String?
    )
}
