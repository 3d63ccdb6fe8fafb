/*
 * Pairs a success flag with an error string, as a plain class.
 */
package com.soldedex.iso.sdk.bean

class PlayTransResult(
    val success: Boolean,
    val error: String,
)
