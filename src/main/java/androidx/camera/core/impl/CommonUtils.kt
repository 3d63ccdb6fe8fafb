/*
 * Provides standalone helpers that share no state. They cover block-count and linear arithmetic,
 * string lookups through the application context, ASN.1 vector and OID builders for SpongyCastle
 * and BouncyCastle, provider algorithm registration, a toast wrapper and a mapping from stage
 * numbers to names.
 */
package androidx.camera.core.impl

import android.text.Editable
import app.dialog3.ToastHelper
import app.util.AppUtils
import java.math.BigInteger
import kotlin.jvm.internal.Intrinsics
import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.ASN1EncodableVector
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.jcajce.provider.config.ConfigurableProvider

fun bitsToBlocks(message: BigInteger, k: Int, blockSize: Int): Int {
    // Integer division truncates. For example, 1000 bits with k = 24 and blockSize = 256 gives
    // 1024 / 256 = 4, but with k = 0 it gives 1000 / 256 = 3.
    return (message.bitLength() + k) / blockSize
}
/**
 * toUInt reinterprets the bits, so -1 reaches function as 4294967295. An index outside the array
 * throws ArrayIndexOutOfBoundsException.
 */
fun invokeWithUnsigned(values: IntArray, i: Int, function: (UInt) -> Any?): Any? = function(values[i].toUInt())
fun getStringResource(resId: Int, message: String): String {
    val string = AppUtils.getApplication().getString(resId)
    // If getString returned null, this throws NullPointerException with message in its text.
    Intrinsics.checkNotNullExpressionValue(string, message)
    return string
}

/**
 * A null editable becomes the four-character string "null" rather than an empty string.
 */
fun trimmedText(editable: Editable?): String = editable.toString().trim()

fun addAndConcat(
        provider: ConfigurableProvider,
        stdName: String,
        oid: String,
        prefix: String,
        suffix: String
): String {
    provider.addAlgorithm(stdName, oid)
    // The returned string depends only on prefix and suffix, not on the registration above.
    return prefix + suffix
}
fun pairVector(first: ASN1Encodable, second: ASN1Encodable): ASN1EncodableVector {
    val v = ASN1EncodableVector()
    v.add(first)
    v.add(second)
    return v
}

fun oidFromString(encodedOid: String): ASN1ObjectIdentifier =
        ASN1ObjectIdentifier(encodedOid).intern()

fun newVectorWith(size: Int, body: org.bouncycastle.asn1.ASN1Encodable): org.bouncycastle.asn1.ASN1EncodableVector {
    // size sets only the initial capacity, and the returned vector holds the single element body.
    val v = org.bouncycastle.asn1.ASN1EncodableVector(size)
    v.add(body)
    return v
}



fun delegateWithResource(resId: Int, helper: ToastHelper, type: ToastHelper.ToastType, duration: Int, gravity: Int) {
    helper.show(AppUtils.getApplication().getString(resId), type, duration)
}


fun registerAlgorithm(
        pkcs: String,
        prefix: String,
        provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider,
        op: String,
        oid: org.bouncycastle.asn1.ASN1ObjectIdentifier) {
    // The algorithm op is registered under oid with the class name formed by concatenating pkcs
    // and prefix.
    provider.addAlgorithm(op, oid, pkcs + prefix)
}

/**
 * For example, t = 3, speed = 10, base = 100 and jitter = 5 gives 135. Long overflow wraps without
 * error.
 */
fun linearCombine(t: Long, speed: Long, base: Long, jitter: Long) = t * speed + base + jitter
fun getStageName(stage: Int): String {
    // Stages 1 to 6 map to names. Any other value, including 0, returns the literal text "null",
    // not a null reference.
    return if (stage == 1) {
        "INITIALIZE"
    } else if (stage == 2) {
        "RESOURCE_CACHE"
    } else if (stage == 3) {
        "DATA_CACHE"
    } else if (stage == 4) {
        "SOURCE"
    } else if (stage == 5) {
        "ENCODE"
    } else if (stage == 6) {
        "FINISHED"
    } else {
        "null"
    }
}
