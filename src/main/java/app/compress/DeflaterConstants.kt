/*
 * Holds one fixed byte sequence, decoded once from hex with okio.
 */
package app.compress

import okio.ByteString
import okio.ByteString.Companion.decodeHex

internal object DeflaterConstants {
    val sentinelBytes: ByteString = "000000ffff".decodeHex()
}
