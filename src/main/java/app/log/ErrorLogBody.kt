/*
 * Holds one error report as nineteen nullable strings and lets it travel through an Android
 * Parcel. Callers fill only the fields they know: the app name, platform, version and level get
 * defaults, and the secondary constructor maps a different set of argument names onto eight of the
 * fields. writeToParcel writes every field in declaration order, and ErrorLogBodyCreator reads
 * them back in that same order into the primary constructor, so the two lists must change
 * together. equals and hashCode both cover all nineteen fields, which keeps them consistent with
 * each other.
 */
package app.log

import android.os.Parcel
import android.os.Parcelable
import app.util.DeviceInfo

/**
 * The primary constructor takes every field by position or name. Kotlin evaluates the appVersion
 * default anew on each call that omits it, while a value passed in, including null read from a
 * parcel, replaces the default.
 */
class ErrorLogBody(
    val appName: String? = "wallet",
    val platform: String? = "ANDROID",
    val appVersion: String? = DeviceInfo.getAppVersion(),
    val logLevel: String? = "error",
    val executeFileName: String? = null,
    val executeMethodName: String? = null,
    val returnResult: String? = null,
    val trace: String? = null,
    val requestApiUrl: String? = null,
    val requestApiParams: String? = null,
    val requestApiMethod: String? = null,
    val requestApiHeader: String? = null,
    val loginToken: String? = null,
    val solvotecUserName: String? = null,
    val chainAccount: String? = null,
    val chainType: String? = null,
    val contract: String? = null,
    val symbol: String? = null,
    val errorMsg: String? = null
) : Parcelable {

    /** The same report under the argument names the OKEx confirm presenter passes. */
    constructor(
        className: String?, method: String?, data: String? = null, stackTrace: String? = null,
        accountName: String?, tokenName: String?, tokenAddress: String?, message: String? = null
    ) : this(
        executeFileName = className, executeMethodName = method, returnResult = data, trace = stackTrace,
        chainAccount = accountName, symbol = tokenName, contract = tokenAddress, errorMsg = message
    )

    /**
     * Builds a one-line text with each field as name=value in declaration order, printing null for
     * absent fields.
     */
    override fun toString(): String {
        return "ErrorLogBody(appName=${appName}, platform=${platform}, appVersion=${appVersion}, logLevel=${logLevel}, executeFileName=${executeFileName}, executeMethodName=${executeMethodName}, returnResult=${returnResult}, trace=${trace}, requestApiUrl=${requestApiUrl}, requestApiParams=${requestApiParams}, requestAPiMethod=${requestApiMethod}, requestAPiHeader=${requestApiHeader}, loginToken=${loginToken}, solvotecUserName=${solvotecUserName}, chainAccount=${chainAccount}, chainType=${chainType}, contract=${contract}, symbol=${symbol}, errorMsg=${errorMsg})"
    }

    /**
     * Zero means the parcel carries no file descriptors, because every field is a plain string.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two reports are equal only when all nineteen fields match, with two nulls counting as a
     * match. A change to any single field makes them differ.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true

        if (other !is ErrorLogBody) return false

        if (this.appName != other.appName) return false
        if (this.platform != other.platform) return false
        if (this.appVersion != other.appVersion) return false
        if (this.logLevel != other.logLevel) return false
        if (this.executeFileName != other.executeFileName) return false
        if (this.executeMethodName != other.executeMethodName) return false
        if (this.returnResult != other.returnResult) return false
        if (this.trace != other.trace) return false
        if (this.requestApiUrl != other.requestApiUrl) return false
        if (this.requestApiParams != other.requestApiParams) return false
        if (this.requestApiMethod != other.requestApiMethod) return false
        if (this.requestApiHeader != other.requestApiHeader) return false
        if (this.loginToken != other.loginToken) return false
        if (this.solvotecUserName != other.solvotecUserName) return false
        if (this.chainAccount != other.chainAccount) return false
        if (this.chainType != other.chainType) return false
        if (this.contract != other.contract) return false
        if (this.symbol != other.symbol) return false
        if (this.errorMsg != other.errorMsg) return false

        return true
    }

    /**
     * Folds each field into the running value by multiplying by 31 and adding the field's hash,
     * using 0 for null, so reports that equals accepts always hash alike. For a report whose only
     * non-null field is appName, the result is that string's hash times 31 to the eighteenth
     * power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = appName?.hashCode() ?: 0
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (logLevel?.hashCode() ?: 0)
        result = 31 * result + (executeFileName?.hashCode() ?: 0)
        result = 31 * result + (executeMethodName?.hashCode() ?: 0)
        result = 31 * result + (returnResult?.hashCode() ?: 0)
        result = 31 * result + (trace?.hashCode() ?: 0)
        result = 31 * result + (requestApiUrl?.hashCode() ?: 0)
        result = 31 * result + (requestApiParams?.hashCode() ?: 0)
        result = 31 * result + (requestApiMethod?.hashCode() ?: 0)
        result = 31 * result + (requestApiHeader?.hashCode() ?: 0)
        result = 31 * result + (loginToken?.hashCode() ?: 0)
        result = 31 * result + (solvotecUserName?.hashCode() ?: 0)
        result = 31 * result + (chainAccount?.hashCode() ?: 0)
        result = 31 * result + (chainType?.hashCode() ?: 0)
        result = 31 * result + (contract?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes the fields in declaration order. A null is written as a null string, which readString
     * returns as null, so absent fields survive the round trip. flags is not used.
     */
    override fun writeToParcel(
        parcelOutput: Parcel, flags: Int
    ) {
        parcelOutput.writeString(this.appName)
        parcelOutput.writeString(this.platform)
        parcelOutput.writeString(this.appVersion)
        parcelOutput.writeString(this.logLevel)
        parcelOutput.writeString(this.executeFileName)
        parcelOutput.writeString(this.executeMethodName)
        parcelOutput.writeString(this.returnResult)
        parcelOutput.writeString(this.trace)
        parcelOutput.writeString(this.requestApiUrl)
        parcelOutput.writeString(this.requestApiParams)
        parcelOutput.writeString(this.requestApiMethod)
        parcelOutput.writeString(this.requestApiHeader)
        parcelOutput.writeString(this.loginToken)
        parcelOutput.writeString(this.solvotecUserName)
        parcelOutput.writeString(this.chainAccount)
        parcelOutput.writeString(this.chainType)
        parcelOutput.writeString(this.contract)
        parcelOutput.writeString(this.symbol)
        parcelOutput.writeString(this.errorMsg)
    }

    /**
     * Rebuilds a report by reading nineteen strings positionally into the primary constructor. The
     * positions must mirror writeToParcel, because a reordering would silently put values into the
     * wrong fields.
     */
    class ErrorLogBodyCreator : Parcelable.Creator<ErrorLogBody> {
        override fun createFromParcel(
            parcelIn: Parcel
        ): ErrorLogBody = app.log.ErrorLogBody(parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString(),
            parcelIn.readString())

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(
            size: Int
        ): Array<ErrorLogBody?> = arrayOfNulls<ErrorLogBody>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorLogBody> = ErrorLogBody.ErrorLogBodyCreator()
    }
}
