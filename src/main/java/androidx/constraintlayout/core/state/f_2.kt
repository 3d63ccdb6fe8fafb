/*
 * Top-level helpers, visible from Java as class f_2, that each wrap one short call sequence. They
 * fetch the wallet DAO, build and register algorithm strings, null-check parameters, fill an XMSS
 * OID map, read a boolean flag, offset a digest call and name an operation code. None keeps state,
 * and none calls another.
 */
@file:JvmName("f_2")

package androidx.constraintlayout.core.state

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.dao.WalletDao
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.spongycastle.pqc.crypto.xmss.DefaultXMSSMTOid

/**
 * Goes through getInstance().getDb() on every call; nothing is cached here.
 */
fun getWalletDao(companion: DBHelper.Companion): WalletDao {
    return companion.getInstance().getDb().walletDao()
}

fun newStringBuilder(capacity: Int, text: String): StringBuilder {
    return StringBuilder(capacity).append(text)
}

/** Appends [text], registers the result for [oid] and returns a fresh builder. */
fun appendAndPut(
        stringBuilder: StringBuilder,
        text: String,
        configurableProvider: ConfigurableProvider,
        mecCurveName: String,
        oid: ASN1ObjectIdentifier
): StringBuilder {
    // The provider receives the builder's whole content, including text appended earlier, and the
    // caller's builder keeps that text after return.
    stringBuilder.append(text).also {
        configurableProvider.addAlgorithm(mecCurveName, oid, it.toString())
    }
    return StringBuilder()
}

/** Checks four (value, parameter name) pairs for null. */
fun checkNotNullPairs(ax: String?, name: String, curveName: String?, signatureName: String, ay: String?, aSignatureName: String, bx: String?, bSignatureName: String) {
    // Each name argument is used as the parameter name in the error raised when its paired value
    // is null.
    Intrinsics.checkNotNullParameter(ax, name)
    Intrinsics.checkNotNullParameter(curveName, signatureName)
    Intrinsics.checkNotNullParameter(ay, aSignatureName)
    Intrinsics.checkNotNullParameter(bx, bSignatureName)
}

fun putXmssOid(oid: String, map: HashMap<String, DefaultXMSSMTOid>, key: String) {
    // A key that is already present is overwritten with a new DefaultXMSSMTOid.
    map[key] = DefaultXMSSMTOid(oid)
}

fun getBooleanFlag(flagField: Flags.BooleanFlagField, index: Int, name: String): Boolean {
    val value = flagField[index]
    Intrinsics.checkNotNullExpressionValue(value, name)
    return value
}

fun digestWithOffset(remainder: Int, varSize: Int, size: Int, digest: RIPEMD160Digest, index: Int, blockSize: Int): Int {
      // The three sizes are summed with Int wrap-around before the call; for example, 2, 3 and 5
      // pass 10, and blockSize is added to what the call returns.
      return digest.m(remainder + varSize + size, index) + blockSize
}

/**
 * Codes 1 to 5 map to names; any other code, including 0, takes the else branch.
 */
fun operationName(typeInt: Int): String =
    when (typeInt) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }
